// SWIG interface: ByteArray travels as Java byte[], NFCError as java.io.IOException.
%module hardware_nfc

%{
#include "hardware_nfc.h"

static jbyteArray toJavaBytes(JNIEnv* jenv, const ByteArray& bytes) {
  jbyteArray array = jenv->NewByteArray(bytes.length());
  jenv->SetByteArrayRegion(array, 0, bytes.length(), (const jbyte*) bytes.data());
  return array;
}
%}

%include "std_string.i"

%typemap(jni) ByteArray "jbyteArray"
%typemap(jtype) ByteArray "byte[]"
%apply ByteArray { ByteArray*, const ByteArray& }
// A copy on the stack, which frees itself: the destructor's action is empty.
%typemap(in) ByteArray* (ByteArray temp), const ByteArray& (ByteArray temp) {
  jbyte* bytes = jenv->GetByteArrayElements($input, 0);
  temp = ByteArray((const char*) bytes, jenv->GetArrayLength($input));
  jenv->ReleaseByteArrayElements($input, bytes, JNI_ABORT);
  $1 = &temp;
}
%feature("action") ByteArray::~ByteArray ";"
%typemap(out) ByteArray "$result = toJavaBytes(jenv, $1);"
// Only the constructors return ByteArray*: their new object is copied out, then freed.
%typemap(out) ByteArray* "$result = toJavaBytes(jenv, *$1); delete $1;"

%typemap(throws, throws="java.io.IOException") NFCError {
  SWIG_JavaThrowException(jenv, SWIG_JavaIOException, $1.what());
  return $null;
}
%catches(NFCError) NFCController::NFCController;
%catches(NFCError) NFCController::open;
%catches(NFCError) NFCController::selectISO14443A;
%catches(NFCError) NFCController::sendAPDU;

%include "hardware_nfc.h"
