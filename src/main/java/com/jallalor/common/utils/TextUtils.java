/*
 * String helpers: emptiness checks, a shortened uppercase MD5 hex digest, an 11-digit phone check,
 * a size span over a whole string, a pick of the first non-empty value, and masking of all but the
 * outer two characters on each side.
 */
package com.jallalor.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feature: 字符串相关操作工具类
 */

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns true if any argument is null or empty. With no arguments it returns false.
     */
    public static boolean isHasEmpty(CharSequence... str) {

        for (CharSequence text : str) {
            if (text == null || text.length() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * MD5加密
     *
     * @param source
     * @return
     */
    public static String encryptionMD5(String source) {
        StringBuffer sb = new StringBuffer("");
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it.
            md.update(source.getBytes());

            byte b[] = md.digest();
            int i;

            // Each byte is made unsigned and written as two hex digits, e.g. -1 becomes 255 and
            // then "ff", and 10 becomes "0a", giving 32 characters.
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Keeps only the first 16 hex characters, which are the first 8 digest bytes, in upper
        // case.
        return sb.toString().substring(0, 16).toUpperCase();
    }

    /**
     * 手机号验证
     *
     * @param phone
     * @return
     */
    public static boolean isMobilePhone(String phone) {
        // Any string of exactly eleven digits matches. Spaces, a plus sign or dashes make it fail.
        Pattern mobilePattern = Pattern.compile("^\\d{11}$");
        Matcher m = mobilePattern.matcher(phone);
        return m.matches();
    }

    /**
     * 获取改变了字体大小的字符串
     *
     * @param tvString
     * @return
     */
    public static SpannedString setTextHintSize(String tvString, int fontSize) {
        // Returns null for empty input, so callers must handle null.
        if (isEmpty(tvString)) {
            return null;
        }
        SpannableString ss = new SpannableString(tvString);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(ss);
    }

    /**
     * 获取第一个不为空的字符串
     *
     * @param str
     * @return
     */
    public static String getNoEmptyData(String ... str) {


        // Returns "" when every argument is empty or when none are given.
        for (String text : str) {
            if (!isEmpty(text)) {
                return text;
            }
        }

        return "";
    }

    /**
     * 比如身份证号：123456789001234
     * 替换成这样：12***********34
     * @param str
     * @return
     */
    public static String getStarString(String str) {

        // Strings shorter than six characters are returned unmasked.
        if (isEmpty(str) || str.length()<6) {
            return str;
        }

        // Marks where the last two characters start. For "12345678", strLength is 6, so i runs
        // 2..5, giving four stars and the result "12****78".
        int strLength = str.length() - 2;
        StringBuilder starBuffer = new StringBuilder();
        for (int i = 2; i < strLength; i++) {
            starBuffer.append("*");
        }

        return str.substring(0, 2) + starBuffer + str.substring(strLength);
    }
}
