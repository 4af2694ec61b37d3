/*
 * Tests NFCController end to end against a Python PN532 stub that serves two cards. openReader
 * clears the link path, starts the stub, polls every 20 ms until the stub creates the link, then
 * opens a controller. stopReader kills the stub and deletes the link after each test, so each test
 * must have started a reader.
 */
package cz.obtano.hardware.nfc;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Test;

/** The controller through libnfc, against stubs/pn532.py with two cards. */
public class NFCControllerTest {
  private static final Path LINK = Path.of("target/pn532");
  /**
   * A four-byte SELECT command header with no data; the stub answers it with status 90 00.
   */
  private static final byte[] SELECT = {0, (byte) 0xA4, 4, 0};
  private Process reader;

  private NFCController openReader() throws Exception {
    Files.deleteIfExists(LINK);
    reader = new ProcessBuilder("python3", "stubs/pn532.py", LINK.toString(), "04A1B2C3:20",
        "11223344556677:08").inheritIO().start();
    // This loop has no time limit, so it waits forever if the stub never creates the link.
    while (!Files.exists(LINK)) {
      Thread.sleep(20);
    }
    NFCController controller = new NFCController();
    controller.open();
    return controller;
  }

  @After
  public void stopReader() throws IOException {
    reader.destroy();
    Files.delete(LINK);
  }

  @Test
  public void opensAndCloses() throws Exception {
    Files.deleteIfExists(LINK);
    // With the link deleted and no stub running, open must fail with IOException.
    assertThrows(IOException.class, () -> new NFCController().open());
    NFCController controller = openReader();
    assertTrue(controller.opened());
    controller.close();
    assertFalse(controller.opened());
    controller.destruct();
    controller.delete();
  }

  @Test
  public void selectsCardsInTurn() throws Exception {
    NFCController controller = openReader();
    NFCISO14443ATarget first = controller.selectISO14443A();
    assertArrayEquals(new byte[] {4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}, first.getUid());
    assertTrue(first.isTransmissionProtocolCompliant());
    NFCISO14443ATarget second = controller.selectISO14443A();
    assertArrayEquals(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77}, second.getUid());
    assertFalse(second.isTransmissionProtocolCompliant());
    // Once both cards have been taken, selection returns null instead of throwing.
    assertNull(controller.selectISO14443A());
    controller.close();
    assertThrows(IOException.class, controller::selectISO14443A);
    controller.delete();
  }

  @Test
  public void exchangesApdus() throws Exception {
    NFCController controller = openReader();
    controller.selectISO14443A();
    controller.setApduTimeout(500);
    assertArrayEquals(new byte[] {(byte) 0x90, 0}, controller.sendAPDU(SELECT));
    // An unknown instruction byte gets status 6D 00 rather than an exception.
    assertArrayEquals(new byte[] {0x6D, 0}, controller.sendAPDU(new byte[] {0, 1, 0, 0}));
    controller.selectISO14443A();
    assertNull(controller.selectISO14443A());
    // After a selection returns null, sending an APDU throws.
    assertThrows(IOException.class, () -> controller.sendAPDU(SELECT));
    controller.delete();
  }
}
