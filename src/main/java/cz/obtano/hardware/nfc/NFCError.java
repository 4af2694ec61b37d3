/*
 * An exception whose message text lives in a native error object reached through a pointer;
 * getMessage reads that text via what, and delete or finalize free the object once when this
 * wrapper owns it.
 */
package cz.obtano.hardware.nfc;

public class NFCError extends Exception {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NFCError(long cPtr, boolean cMemoryOwn) {
    super();
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NFCError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hardware_nfcJNI.delete_NFCError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * super() stores no message, so this override is what makes the native text show in stack traces
   * and logs.
   */
  public String getMessage() {
    return what();
  }

  public NFCError(String message) {
    this(hardware_nfcJNI.new_NFCError(message), true);
  }

  public String what() {
    return hardware_nfcJNI.NFCError_what(swigCPtr, this);
  }

}
