package com.jallalor.uart;

/**
 * 串口数据工具
 */
public class Utils {

    /**
     * 字节转十六进制文字，如 {0x0A, 0xFF} → "0A FF"
     *
     * @param offset 起始位置
     * @param length 长度（超出数组时截到末尾）
     */
    public static String bytesToHexString(byte[] src, int offset, int length) {
        if (src == null || length <= 0 || offset < 0 || offset >= src.length) {
            return "";
        }
        int end = Math.min(src.length, offset + length);
        StringBuilder sb = new StringBuilder((end - offset) * 3);
        for (int i = offset; i < end; i++) {
            String hex = Integer.toHexString(src[i] & 0xFF).toUpperCase();
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
            if (i < end - 1) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
