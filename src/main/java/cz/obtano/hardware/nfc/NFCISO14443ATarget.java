/*
 * Wraps a native ISO 14443-A target, holding its pointer and an ownership flag, and reads the UID
 * and the protocol-compliance flag through hardware_nfcJNI. Targets built by the public
 * constructor own and free their native object. Those returned by NFCController.selectISO14443A do
 * not own theirs, so their delete only zeroes the pointer.
 */
package cz.obtano.hardware.nfc;

public class NFCISO14443ATarget {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NFCISO14443ATarget(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NFCISO14443ATarget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hardware_nfcJNI.delete_NFCISO14443ATarget(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NFCISO14443ATarget(String uid, long atr, boolean tpc_compliant) {
    this(hardware_nfcJNI.new_NFCISO14443ATarget(uid, atr, tpc_compliant), true);
  }

  public byte[] getUid() {
    return hardware_nfcJNI.NFCISO14443ATarget_getUid(swigCPtr, this);
  }

  public boolean isTransmissionProtocolCompliant() {
    return hardware_nfcJNI.NFCISO14443ATarget_isTransmissionProtocolCompliant(swigCPtr, this);
  }

}
