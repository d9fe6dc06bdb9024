/*
 * Validates ID card numbers. checkIDcard rejects empty input and checks the 15- or 18-character
 * shape with verIDcardForm; for 18 characters it then checks the final character with
 * verifyIDcardLastNum.
 */
package com.jallalor.bid.utils;

import android.text.TextUtils;

import java.util.Arrays;

public class CheckUtils {

    public static boolean checkIDcard(String IDcard) {
        boolean ret;
        char[] IDcardCharArr;

        if (TextUtils.isEmpty(IDcard)) {
            return false;
        }

        if (verIDcardForm(IDcard)) {
            IDcardCharArr = new char[0];
            for (int i = 0; i < IDcard.length(); i++) {
                IDcardCharArr = Arrays.copyOf(IDcardCharArr, IDcardCharArr.length + 1);
                IDcardCharArr[IDcardCharArr.length - 1] = IDcard.charAt(i);
            }
            // A 15-digit number has no check character, so it passes on form alone and the ||
            // skips the checksum.
            ret = IDcard.length() == 15 || verifyIDcardLastNum(IDcardCharArr);
        } else {
            ret = false;
        }
        return ret;
    }

    public static boolean verIDcardForm(String IDcard) {
        // Accepts exactly 15 digits, or 17 digits followed by a digit, X or x.
        String qualifiedForm = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        return IDcard.matches(qualifiedForm);
    }

    public static boolean verifyIDcardLastNum(char[] arr) {
        int SUM = 0;
        int iSUM;
        int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] verifyCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        // Precondition: arr holds exactly 18 chars, so i runs 0..16 over the 17 weights;
        // checkIDcard guarantees this.
        for (int i = 0; i < arr.length - 1; i++) {
            SUM = SUM + (arr[i] - '0') * wi[i];
        }
        // The remainder 0..10 indexes verifyCode, e.g. a remainder of 2 expects 'X' and a
        // remainder of 0 expects '1'.
        iSUM = SUM % 11;
        char last = arr[arr.length - 1];
        if ('x' == last)
            last = 'X';
        if (verifyCode[iSUM] == last) {
            return true;
        } else {
            return false;
        }
    }

}
