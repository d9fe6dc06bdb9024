package com.jallalor.mds.sdk.sort;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（按GB2312一级汉字的拼音排序区间），用于品牌按字母分组；
 * 字母和数字原样保留，其它字符忽略
 */
public class CharacterParser {

    private static final int[] SECTION = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser mInstance;

    public static synchronized CharacterParser getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParser();
        }
        return mInstance;
    }

    /**
     * @return 每个汉字取拼音首字母后的串（小写），不能转换时为空串
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            if (c < 128) {
                if (Character.isLetterOrDigit(c) || c == ' ') {
                    sb.append(c);
                }
                continue;
            }
            char letter = initial(c);
            if (letter != 0) {
                sb.append(letter);
            }
        }
        return sb.toString();
    }

    private char initial(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length < 2) {
                return 0;
            }
            int code = ((b[0] & 0xFF) - 160) * 100 + ((b[1] & 0xFF) - 160);
            if (code < SECTION[0] || code >= SECTION[SECTION.length - 1]) {
                return 0;
            }
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= SECTION[i] && code < SECTION[i + 1]) {
                    return LETTERS[i];
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }
}
