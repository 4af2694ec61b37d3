// The NFC binding's C++ classes, on libnfc; hardware_nfc.i wraps them for Java.
#ifndef HARDWARE_NFC_H
#define HARDWARE_NFC_H

#include <nfc/nfc.h>
#include <cstdio>
#include <iostream>
#include <string>

class ByteArray {
 public:
  ByteArray() {}
  ByteArray(const char* data, int length) : bytes(data, length) {}
  ~ByteArray() {}
  char get(size_t i) const { return bytes[i]; }
  const char* data() const { return bytes.data(); }
  size_t length() const { return bytes.size(); }
  // Two uppercase hex digits a byte, one space between bytes.
  std::string formatToHexString() const {
    std::string hex;
    char digits[4];
    for (size_t i = 0; i < bytes.size(); i++) {
      snprintf(digits, sizeof digits, i ? " %02X" : "%02X", (unsigned char) bytes[i]);
      hex += digits;
    }
    return hex;
  }

 private:
  std::string bytes;
};

class NFCError {
 public:
  NFCError(const std::string& message) : message(message) {}
  const char* what() const { return message.c_str(); }

 private:
  std::string message;
};

class NFCISO14443ATarget {
 public:
  // uid holds the raw UID bytes, atr the card's ATQA.
  NFCISO14443ATarget(const std::string& uid, unsigned int atr, bool tpc_compliant)
      : uid(uid), atr(atr), tpc_compliant(tpc_compliant) {}
  ByteArray getUid() { return ByteArray(uid.data(), uid.size()); }
  bool isTransmissionProtocolCompliant() { return tpc_compliant; }

 private:
  std::string uid;
  unsigned int atr;
  bool tpc_compliant;
};

class NFCController {
 public:
  NFCController() {
    nfc_init(&context);
    if (!context) throw NFCError("Unable to init libnfc");
  }
  ~NFCController() { destruct(); }
  // Safe to call twice.
  void destruct() {
    close();
    delete target;
    target = NULL;
    if (context) nfc_exit(context);
    context = NULL;
  }
  // Opens the device that LIBNFC_DEFAULT_DEVICE names.
  void open() {
    device = nfc_open(context, NULL);
    if (!device) throw NFCError("Unable to open NFC device");
    if (nfc_initiator_init(device) < 0) {
      NFCError error(nfc_strerror(device));
      close();
      throw error;
    }
  }
  bool opened() { return device; }
  void close() {
    if (device) nfc_close(device);
    device = NULL;
  }
  // The card in the field, or NULL; the controller owns it.
  NFCISO14443ATarget* selectISO14443A() {
    requireDevice();
    delete target;
    target = NULL;
    nfc_target found;
    int res = nfc_initiator_select_passive_target(device, {NMT_ISO14443A, NBR_106}, NULL, 0, &found);
    if (res < 0) throw NFCError(nfc_strerror(device));
    if (res == 0) return NULL;
    const nfc_iso14443a_info& info = found.nti.nai;
    target = new NFCISO14443ATarget(std::string((char*) info.abtUid, info.szUidLen),
                                    info.abtAtqa[0] << 8 | info.abtAtqa[1], info.btSak & 0x20);
    return target;
  }
  ByteArray sendAPDU(const ByteArray& command) {
    requireDevice();
    if (verboseOutput) std::cout << "> " << command.formatToHexString() << std::endl;
    uint8_t response[512];
    int res = nfc_initiator_transceive_bytes(device, (uint8_t*) command.data(), command.length(),
                                             response, sizeof response, apduTimeout);
    if (res < 0) throw NFCError(nfc_strerror(device));
    ByteArray result((char*) response, res);
    if (verboseOutput) std::cout << "< " << result.formatToHexString() << std::endl;
    return result;
  }
  void verbose(bool enable) { verboseOutput = enable; }
  // Milliseconds; -1, libnfc's default, until set.
  void setApduTimeout(int nTimeout) { apduTimeout = nTimeout; }

 private:
  void requireDevice() {
    if (!device) throw NFCError("NFC device not opened");
  }
  nfc_context* context = NULL;
  nfc_device* device = NULL;
  NFCISO14443ATarget* target = NULL;
  bool verboseOutput = false;
  int apduTimeout = -1;
};

#endif
