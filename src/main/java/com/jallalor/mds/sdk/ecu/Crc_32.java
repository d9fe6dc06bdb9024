/*
 * Computes a CRC-32 over the whole array and returns its 32 bits as four bytes, high byte first.
 * Null input throws.
 */
package com.jallalor.mds.sdk.ecu;

import java.util.zip.CRC32;

/**
 * 文件的CRC32，4字节大端
 */
public class Crc_32 {

    public static byte[] getCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, data.length);
        long v = crc32.getValue();
        // For example, v = 0x12345678 yields {0x12, 0x34, 0x56, 0x78}.
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
