/*
 * Declares the static native entry points that every wrapper class calls. It loads the
 * hardware_nfc library when the class is first initialized, so if the library cannot be found, the
 * first wrapper use fails with a link error. The new_ functions return a pointer to a freshly
 * allocated native object, and the delete_ functions free one.
 */
package cz.obtano.hardware.nfc;

public class hardware_nfcJNI {
  static {
    System.loadLibrary("hardware_nfc");
  }

  /**
   * The ByteArray functions take Java byte arrays directly instead of a native pointer and wrapper
   * pair.
   */
  public final static native byte[] new_ByteArray__SWIG_0() ;
  public final static native byte[] new_ByteArray__SWIG_1(String jarg1, int jarg2) ;
  public final static native void delete_ByteArray(byte[] jarg1) ;
  public final static native char ByteArray_get(byte[] jarg1, long jarg2) ;
  public final static native String ByteArray_data(byte[] jarg1) ;
  public final static native long ByteArray_length(byte[] jarg1) ;
  public final static native String ByteArray_formatToHexString(byte[] jarg1) ;
  public final static native long new_NFCError(String jarg1) ;
  /**
   * Passing the wrapper next to its pointer keeps the wrapper reachable for the whole native call,
   * so its finalizer cannot free the object while native code is still using it.
   */
  public final static native String NFCError_what(long jarg1, NFCError jarg1_) ;
  public final static native void delete_NFCError(long jarg1) ;
  public final static native long new_NFCISO14443ATarget(String jarg1, long jarg2, boolean jarg3) ;
  public final static native byte[] NFCISO14443ATarget_getUid(long jarg1, NFCISO14443ATarget jarg1_) ;
  public final static native boolean NFCISO14443ATarget_isTransmissionProtocolCompliant(long jarg1, NFCISO14443ATarget jarg1_) ;
  public final static native void delete_NFCISO14443ATarget(long jarg1) ;
  /**
   * The calls declared with IOException are the ones whose wrapper methods also declare it,
   * letting native failures in create, open, select and sendAPDU reach Java callers.
   */
  public final static native long new_NFCController() throws java.io.IOException;
  public final static native void delete_NFCController(long jarg1) ;
  public final static native void NFCController_destruct(long jarg1, NFCController jarg1_) ;
  public final static native void NFCController_open(long jarg1, NFCController jarg1_) throws java.io.IOException;
  public final static native boolean NFCController_opened(long jarg1, NFCController jarg1_) ;
  public final static native void NFCController_close(long jarg1, NFCController jarg1_) ;
  public final static native long NFCController_selectISO14443A(long jarg1, NFCController jarg1_) throws java.io.IOException;
  public final static native byte[] NFCController_sendAPDU(long jarg1, NFCController jarg1_, byte[] jarg2) throws java.io.IOException;
  public final static native void NFCController_verbose(long jarg1, NFCController jarg1_, boolean jarg2) ;
  public final static native void NFCController_setApduTimeout(long jarg1, NFCController jarg1_, int jarg2) ;
}
