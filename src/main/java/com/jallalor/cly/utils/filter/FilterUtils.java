/*
 * Builds arrays of Android InputFilter objects for form fields, each pairing a LengthFilter cap
 * with, where needed, a character-stripping filter or a numeric-format filter. WFilter and
 * PlateFilter delete every character matched by a negated character class, trim the rest and may
 * upper-case it, and Android inserts what they return in place of the typed text. MilesFilter
 * instead returns null to accept, an empty string to reject, or a shortened slice of the input,
 * measuring lengths with getTextLength. Android runs an array's filters in order, so the length
 * cap trims the raw insertion before characters are stripped.
 */
package com.jallalor.cly.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterUtils {

    /**
     * 车牌号
     */
    public static final String REGEX_PLATE = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z](([DF](?![A-Z0-9]*[IO])[0-9]{4})|([0-9]{5}[DF])))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1})$";

    /**
     * 匹配数字、大小写字母以外的字符
     */
    public static final String REGEX_W = "[^a-zA-Z0-9]";


    /**
     * 匹配车牌号输入允许字符以外的字符
     */
    public static final String REGEX_PLATE_INPUT = "[^京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领挂学警港澳a-zA-Z0-9]";


    /**
     * 长度过滤器
     */
    public static InputFilter lengthFilter(int max) {
        // LengthFilter counts UTF-16 chars, so a Chinese character counts as one here, unlike in
        // getTextLength.
        InputFilter inputFilter =new InputFilter.LengthFilter(max);
        return inputFilter;
    }

    /**
     * Counts each char above 255 as 2 and every other char as 1, so "京A1" gives 2+1+1 = 4.0 and an
     * empty string gives 0; a null string throws NullPointerException at length().
     */
    public static double getTextLength(String str) {
        double valueLength = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 255) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * vin 码过滤器
     */
    public static InputFilter[] vinFilters() {
        // A 17-char cap, after which only ASCII letters and digits remain, upper-cased.
        return new InputFilter[]{lengthFilter(17), new WFilter(true)};
    }

    /**
     * eng 发动机特征码过滤器
     */
    public static InputFilter[] engFilters() {
        // The same pair as vinFilters.
        return new InputFilter[]{lengthFilter(17), new WFilter(true)};
    }

    /**
     * 车牌号过滤器
     */
    public static InputFilter[] plateFilters() {
        // An 8-char cap; PlateFilter then keeps plate characters and upper-cases ASCII letters.
        return new InputFilter[]{lengthFilter(8), new PlateFilter()};
    }

    /**
     * 发动机过滤器
     */
    public static InputFilter[] engineFilters() {
        // Shorter 8-char cap with the same ASCII-only, upper-casing filter as the VIN field.
        return new InputFilter[]{lengthFilter(8), new WFilter(true)};
    }

    /**
     * 联系人
     */
    public static InputFilter[] nameFilters() {
        return new InputFilter[]{lengthFilter(15)};
    }

    /**
     * 联系地址，故障地址
     */
    public static InputFilter[] addressFilters() {
        return new InputFilter[]{lengthFilter(30)};
    }

    /**
     * 故障描述
     */
    public static InputFilter[] describeFilters() {
        return new InputFilter[]{lengthFilter(250)};
    }

    /**
     * 行驶里程
     */
    public static InputFilter[] milesFilters(int integerNumber, int decimalNumber) {
        return new InputFilter[]{new MilesFilter(integerNumber, decimalNumber)};
    }

    /**
     * 过滤特殊字符
     */
    public static class WFilter implements InputFilter {

        /**
         * Chooses whether filter upper-cases its output; the no-arg constructor leaves it false.
         */
        private boolean isUpperCase = false;

        public WFilter(boolean isUpperCase) {
            this.isUpperCase = isUpperCase;
        }

        public WFilter() {
            this(false);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The regex runs over the whole source string, so typing "a-b" with isUpperCase true
            // returns "AB"; if everything is stripped, "" is returned and nothing is inserted.
            Pattern p = Pattern.compile(REGEX_W);
            Matcher m = p.matcher(source.toString());
            String temp = m.replaceAll("").trim();
            return isUpperCase ? temp.toUpperCase() : temp;
        }
    }


    /**
     * 过滤特殊字符
     */
    public static class PlateFilter implements InputFilter {


        public PlateFilter() {

        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Keeps ASCII letters, digits and the Chinese characters listed in REGEX_PLATE_INPUT,
            // so "a 1" becomes "A1".
            Pattern p = Pattern.compile(REGEX_PLATE_INPUT);
            Matcher m = p.matcher(source.toString());
            String temp = m.replaceAll("").trim();
            return temp.toUpperCase();
        }
    }


    public static class MilesFilter implements InputFilter {
        private int decimalNumber = 2;
        private int integerNumber = 5;

        /**
         * integerNumber caps the digits before the point, decimalNumber caps the digits after it.
         */
        public MilesFilter(int integerNumber, int decimalNumber) {
            this.decimalNumber = decimalNumber;
            this.integerNumber = integerNumber;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除时直接返回
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            // Splits on a literal dot: with no dot the array has one element, and "12." yields
            // only ["12"] because split drops trailing empty strings.
            String[] splitArray = dValue.split("\\.");

            // No point yet and the input is not a lone point, so only the integer part grows; with
            // integerNumber 5, a sixth digit after "12345" is rejected (5+1 > 5).
            if (!dValue.contains(".") && !".".equals(source.toString())) {
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > integerNumber) {
                    return "";
                }
            } else if (dValue.contains(".")) {
                // A full integer part with the cursor at or before index integerNumber rejects the
                // input, e.g. "12345.6" with dstart 3; at dstart 6, right after the point, typing
                // is still allowed.
                double num = getTextLength(splitArray[0]);
                if (num == integerNumber && dstart <= integerNumber) {
                    return "";
                }
                // The total limit is integer digits + point + decimals, e.g. 5+1+2 = 8.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > integerNumber + decimalNumber + 1) {
                    return "";
                }
            } else {
                // Reached only when a lone "." is typed into text without a point; it is accepted
                // unless the same total limit would be passed.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > integerNumber + decimalNumber + 1) {
                    return "";
                }
            }


            //小数点后
            if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                // The fraction is checked only when the cursor lies right of the existing point.
                String dValueChild = splitArray[1];
                // The fraction length plus the inserted length is compared with decimalNumber. With
                // "12.34" and decimalNumber 2, one typed char gives diff 1 and is shortened by one
                // char.
                int diff = dValueChild.length() + (end - start) - decimalNumber;
                if (diff > 0) {
                    // Math.max keeps the end index at least start, so a paste longer than the room
                    // left gives an empty slice instead of a reversed range.
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            // null makes Android keep the typed text as it is.
            return null;
        }
    }

}
