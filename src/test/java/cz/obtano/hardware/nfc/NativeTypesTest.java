package cz.obtano.hardware.nfc;

import static org.junit.Assert.*;

import org.junit.Test;

public class NativeTypesTest {
  @Test
  public void errorCarriesItsMessage() {
    NFCError error = new NFCError("no card");
    assertEquals("no card", error.getMessage());
    assertEquals("no card", error.what());
    error.delete();
  }

  @Test
  public void javaMadeTargetGivesItsUidAndFlag() {
    NFCISO14443ATarget target = new NFCISO14443ATarget("\u0004AB", 4, true);
    assertArrayEquals(new byte[] {4, 'A', 'B'}, target.getUid());
    assertTrue(target.isTransmissionProtocolCompliant());
    target.delete();
  }

  @Test
  public void byteArrayCalls() {
    assertArrayEquals(new byte[0], hardware_nfcJNI.new_ByteArray__SWIG_0());
    byte[] bytes = hardware_nfcJNI.new_ByteArray__SWIG_1("Hi!", 2);
    assertArrayEquals(new byte[] {'H', 'i'}, bytes);
    assertEquals('i', hardware_nfcJNI.ByteArray_get(bytes, 1));
    assertEquals("Hi", hardware_nfcJNI.ByteArray_data(bytes));
    assertEquals(2, hardware_nfcJNI.ByteArray_length(bytes));
    assertEquals("00 A4 04 00",
        hardware_nfcJNI.ByteArray_formatToHexString(new byte[] {0, (byte) 0xA4, 4, 0}));
    hardware_nfcJNI.delete_ByteArray(bytes);
  }
}
