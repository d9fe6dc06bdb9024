/*
 * Converts between bytes and standard Base64 text with = padding and no line breaks, in plain
 * Java. Encoding packs each 3 bytes into a 24-bit int and writes four 6-bit alphabet indexes.
 * Decoding reverses this through a lookup table filled once in the static block: it feeds 6 bits
 * at a time into an accumulator and writes a byte whenever 8 bits are ready.
 */
package com.nordavo.standard.cryptography;

import java.io.ByteArrayOutputStream;

/**
 * 标准 Base64（RFC 4648 字母表，带 = 补位，不换行）。纯 Java，不依赖 Android。
 */
public final class Base64
{
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by char code below 128. Each entry holds the 6-bit value of an alphabet char, or -1
     * for any other char, which decode rejects.
     */
    private static final int[] DECODE_TABLE = new int[128];

    static
    {
        for (int i = 0; i < DECODE_TABLE.length; i++)
        {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
    }

    private Base64()
    {
    }

    /** 字节编码成 Base64 文本 */
    public static String encodeToString(byte[] bytes)
    {
        // The capacity is the exact output size, since every started group of 3 bytes yields 4
        // chars. For example, 4 bytes give (4 + 2) / 3 * 4 = 8.
        StringBuilder sb = new StringBuilder((bytes.length + 2) / 3 * 4);
        int i = 0;
        while (i + 3 <= bytes.length)
        {
            int n = ((bytes[i] & 0xff) << 16) | ((bytes[i + 1] & 0xff) << 8) | (bytes[i + 2] & 0xff);
            sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f])
                    .append(ALPHABET[(n >> 6) & 0x3f]).append(ALPHABET[n & 0x3f]);
            i += 3;
        }
        int rest = bytes.length - i;
        if (rest == 1)
        {
            // With one byte left, its 8 bits give two chars, the second holding 4 zero bits, then
            // two pads. The byte 0x4D gives n = 0x4D0000, indexes 19 and 16, so the output is
            // "TQ==".
            int n = (bytes[i] & 0xff) << 16;
            sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f]).append("==");
        } else if (rest == 2)
        {
            int n = ((bytes[i] & 0xff) << 16) | ((bytes[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f])
                    .append(ALPHABET[(n >> 6) & 0x3f]).append('=');
        }
        return sb.toString();
    }

    /** Base64 文本解码成字节；空白字符被忽略，遇到非法字符抛 IllegalArgumentException */
    public static byte[] decode(String text)
    {
        // Reading stops at the first '=', so text after it is ignored. Leftover bits fewer than 8
        // at the end are dropped, so "TQ" and "TQ==" both yield the single byte 0x4D.
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '=')
            {
                break;
            }
            if (Character.isWhitespace(c))
            {
                continue;
            }
            // Chars at or above 128 fall outside the table and are treated as illegal rather than
            // indexing past its end.
            int value = c < 128 ? DECODE_TABLE[c] : -1;
            if (value < 0)
            {
                throw new IllegalArgumentException("Illegal base64 character: " + c);
            }
            // Only the low bits of buffer matter. bits stays at 13 or less, so high bits lost as
            // the int shifts never reach the masked byte.
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8)
            {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
