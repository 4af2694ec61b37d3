/*
 * Wraps a native NFC controller held as a raw pointer, forwarding each call to a static native
 * method in hardware_nfcJNI along with that pointer and this wrapper. The public constructor
 * allocates the native controller and takes ownership of it. delete frees it at most once and
 * zeroes the pointer, with finalize calling delete as a fallback.
 */
package cz.obtano.hardware.nfc;

public class NFCController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NFCController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NFCController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The own flag is cleared before the native free and the pointer is then zeroed, so an explicit
   * delete followed by finalize frees the native object only once; a non-owning wrapper just drops
   * its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hardware_nfcJNI.delete_NFCController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NFCController() throws java.io.IOException {
    this(hardware_nfcJNI.new_NFCController(), true);
  }

  public void destruct() {
    hardware_nfcJNI.NFCController_destruct(swigCPtr, this);
  }

  public void open() throws java.io.IOException {
    hardware_nfcJNI.NFCController_open(swigCPtr, this);
  }

  public boolean opened() {
    return hardware_nfcJNI.NFCController_opened(swigCPtr, this);
  }

  public void close() {
    hardware_nfcJNI.NFCController_close(swigCPtr, this);
  }

  public NFCISO14443ATarget selectISO14443A() throws java.io.IOException {
    long cPtr = hardware_nfcJNI.NFCController_selectISO14443A(swigCPtr, this);
    // A zero pointer from native code means no target was selected and becomes null; the target is
    // built with ownership false, so its delete never frees native memory.
    return (cPtr == 0) ? null : new NFCISO14443ATarget(cPtr, false);
  }

  public byte[] sendAPDU(byte[] command) throws java.io.IOException {
    return hardware_nfcJNI.NFCController_sendAPDU(swigCPtr, this, command);
  }

  public void verbose(boolean enable) {
    hardware_nfcJNI.NFCController_verbose(swigCPtr, this, enable);
  }

  public void setApduTimeout(int nTimeout) {
    hardware_nfcJNI.NFCController_setApduTimeout(swigCPtr, this, nTimeout);
  }

}
