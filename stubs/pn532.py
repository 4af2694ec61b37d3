#!/usr/bin/env python3
"""Stand-in for a PN532 reader: pn532.py LINK [UID:SAK ...] answers libnfc's pn532_uart driver on
a pseudo-terminal linked at LINK. Each InListPassiveTarget puts the next card in the field."""
import os
import sys
import tty

STATUS_FIRST = {0x16, 0x52}  # PowerDown and InRelease answer with a status byte
cards = [(bytes.fromhex(uid), int(sak, 16)) for uid, sak in (a.split(':') for a in sys.argv[2:])]
card = None


def answer(command, data):
    global card
    if command == 0x00:  # Diagnose
        return data
    if command == 0x02:  # GetFirmwareVersion
        return bytes([0x32, 1, 6, 7])
    if command == 0x06:  # ReadRegister
        return bytes(len(data) // 2)
    if command == 0x4A:  # InListPassiveTarget: ATQA 00 04, SAK, UID, an ATS if ISO14443-4
        card = cards.pop(0) if cards else None
        if card is None:
            return b'\0'
        uid, sak = card
        return bytes([1, 1, 0, 4, sak, len(uid)]) + uid + (b'\5\x75\x77\x81\2' if sak & 0x20 else b'')
    if command == 0x40:  # InDataExchange: target number, then the APDU
        if card is None:
            return b'\1'  # timeout
        return b'\0\x90\0' if data[2] == 0xA4 else b'\0\x6D\0'
    return b'\0' if command in STATUS_FIRST else b''


def read(master, count):
    data = b''
    while len(data) < count:
        data += os.read(master, count - len(data))
    return data


master, slave = os.openpty()
tty.setraw(slave)
if os.path.lexists(sys.argv[1]):
    os.remove(sys.argv[1])
os.symlink(os.ttyname(slave), sys.argv[1])
start = b''
while True:
    start = (start + read(master, 1))[-3:]
    if start == b'\0\0\xff':
        start = b''
        length = read(master, 2)[0]
        if length:  # 0 is the host's ACK, whose postamble is skipped as noise
            frame = read(master, length + 2)  # D4, command, data, checksum, postamble
            body = bytes([0xD5, frame[1] + 1]) + answer(frame[1], frame[2:length])
            # an ACK, then the answer's frame
            os.write(master, b'\0\0\xff\0\xff\0\0\0\xff' + bytes([len(body), -len(body) & 0xFF])
                     + body + bytes([-sum(body) & 0xFF, 0]))
