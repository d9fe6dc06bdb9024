/*
 * Static helpers used across screens: dialing, dp conversion, image loading with Glide, styled
 * text spans, touch areas, time-left strings, order-state labels, Chinese numerals, dialog sizing,
 * letter index lists, version and link-parameter parsing, and default selections for the shop time
 * pickers. Methods keep no state of their own. The only shared data is the digit table CN_NUMBERS,
 * used by formatInteger.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类（拨号、尺寸换算、商家头像、文字样式、版本比较等）
 */
public class CommonUtils {

    /**
     * Indexed by digit value, 0 to 9.
     */
    private static final String[] CN_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 打开拨号界面并填入号码（不直接拨出）
     */
    public static void phoneRelate(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. Spaces around the
        // number are trimmed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context needs NEW_TASK, otherwise startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results: 3dp at density 1.5 is 4.5, and
        // adding 0.5 gives 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 加载商家/技师头像，radius 为圆角半径（px，0 为直角），无图时显示默认图
     */
    public static void showShopsHeadIcon(String url, Context context, int radius, ImageView imageView) {
        if (imageView == null || context == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity, so finishing or destroyed
        // activities are skipped. isDestroyed exists only from API 17.
        if (context instanceof Activity && (((Activity) context).isFinishing()
                || (android.os.Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()))) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo);
        if (radius > 0) {
            // Rounded corners are added only for a positive radius, so a radius of 0 or below
            // gives square images.
            options = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius));
        }
        // An empty url sets the default image directly, without making a Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.logo);
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 金额显示：小数部分（含小数点）缩小显示，如 "233333.00"
     */
    public static void getTextDifferentString(Context context, TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        int dot = text.indexOf('.');
        if (dot >= 0) {
            // Shrinks the text from the dot to the end to 75%: in 233333.00 only .00 is smaller.
            // Text with no dot is shown unchanged.
            span.setSpan(new RelativeSizeSpan(0.75f), dot, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 文字分两段：前 firstLength 个字符保持原样，其后 secondLength 个字符用 textSizePx 和 color 显示
     */
    public static void getTextDifferentString(Context context, TextView textView, String text, int firstLength,
                                              int secondLength, int textSizePx, int color) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Both bounds are clamped to the text. For abcdef with firstLength 2 and secondLength 10,
        // the span covers 2 to 6. A negative firstLength starts at 0, and an empty range adds no
        // span.
        int start = Math.max(0, Math.min(firstLength, text.length()));
        int end = Math.max(start, Math.min(firstLength + secondLength, text.length()));
        if (end > start) {
            span.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 扩大 View 的点击区域（单位 px）
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left,
                                               final int right) {
        if (view == null) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so it runs after the parent has laid out and the hit rectangle is real. The
        // rectangle is in the parent's coordinates.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds only one TouchDelegate, so a later call for a sibling replaces
                // this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差的文字描述（后者减前者），如 "剩余1天2小时3分钟"；
     * 已过期时为 "已超时1小时"；无法解析时返回空串
     */
    public static String getDateTimeMinus(String nowTime, String endTime) {
        if (TextUtils.isEmpty(nowTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // The start time must match the full pattern, while the end time goes through
            // parseLoose and may also be epoch milliseconds or lack seconds.
            Date now = sdf.parse(nowTime);
            Date end = parseLoose(endTime);
            if (now == null || end == null) {
                return "";
            }
            long diff = end.getTime() - now.getTime();
            boolean over = diff < 0;
            // Converts milliseconds to whole minutes, truncating and dropping the sign. over keeps
            // the direction.
            diff = Math.abs(diff) / 1000 / 60;
            // Example: 1563 minutes gives 1 day. 1563 % 1440 = 123, and 123 / 60 = 2 hours,
            // leaving 3 minutes, so the result is 剩余1天2小时3分钟.
            long days = diff / (60 * 24);
            long hours = diff % (60 * 24) / 60;
            long minutes = diff % 60;
            StringBuilder sb = new StringBuilder(over ? "已超时" : "剩余");
            if (days > 0) {
                sb.append(days).append("天");
            }
            // Hours appear whenever days do, even as 0: 1440 minutes gives 1天0小时0分钟.
            if (days > 0 || hours > 0) {
                sb.append(hours).append("小时");
            }
            sb.append(minutes).append("分钟");
            return sb.toString();
        } catch (ParseException e) {
            return "";
        }
    }

    private static Date parseLoose(String time) throws ParseException {
        String t = time.trim();
        // A string of digits only is read as epoch milliseconds.
        if (t.matches("\\d+")) {
            return new Date(Long.parseLong(t));
        }
        // Length decides the pattern. A string longer than 16 characters is read as yyyy-MM-dd
        // HH:mm:ss, anything shorter as yyyy-MM-dd HH:mm.
        String pattern = t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(t);
    }

    /**
     * 竞价商家按钮文字：bidState 为商家是否中标（"1" 中标），recordState 为竞价单状态
     */
    public static String getStateDtcSR(Context context, String bidState, String recordState) {
        // Only a winning bid (bidState 1) can show payment labels. Record state 1 gives pay, 3, 5
        // or 6 gives paid, and any other state gives confirmed. A non-winning bid always shows
        // confirm.
        if ("1".equals(bidState)) {
            if ("1".equals(recordState)) {
                return "付款";
            } else if ("3".equals(recordState) || "5".equals(recordState) || "6".equals(recordState)) {
                return "已付款";
            }
            return "已确认";
        }
        return "确认";
    }

    /**
     * 整数转中文数字，如 1 → "一"，10 → "十"，23 → "二十三"，105 → "一百零五"
     */
    public static String formatInteger(int num) {
        if (num < 0) {
            return "负" + formatInteger(-num);
        }
        if (num < 10) {
            return CN_NUMBERS[num];
        }
        // 10 to 19 are written without a leading 一: 10 gives 十 and 15 gives 十五.
        if (num < 20) {
            return "十" + (num % 10 == 0 ? "" : CN_NUMBERS[num % 10]);
        }
        // units is indexed by a digit's place counted from the right, so place 4 is 万 and place 8
        // is 亿.
        String[] units = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};
        String s = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            int pos = s.length() - 1 - i;
            // A zero digit only sets a flag. One 零 is written before the next non-zero digit, so
            // 1005 gives 一千零五 and 120 gives 一百二十 with no trailing zero.
            if (d == 0) {
                zero = true;
                // A zero in the ten-thousands place still needs 万 after the higher digits: 100000
                // gives 一十, then 万, making 一十万.
                if (pos == 4 && sb.length() > 0 && !sb.toString().endsWith("万")) {
                    sb.append("万");
                }
            } else {
                if (zero && sb.length() > 0) {
                    sb.append("零");
                }
                zero = false;
                sb.append(CN_NUMBERS[d]).append(pos < units.length ? units[pos] : "");
            }
        }
        return sb.toString();
    }

    /**
     * 按屏幕比例设置对话框宽高（高度按内容，不小于 heightScale 比例时不再拉伸）
     */
    public static void setDialogHeightAndWidth(Dialog dialog, Context context, double widthScale, double heightScale) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a fraction of the screen width: 0.8 on a 1080 px screen gives 864 px.
        lp.width = (int) (dm.widthPixels * widthScale);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View decor = window.getDecorView();
        // Setting a minimum height on the decor view lets the content grow taller while keeping at
        // least heightScale of the screen height.
        decor.setMinimumHeight((int) (dm.heightPixels * heightScale));
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 是否为英文字母
     */
    public static boolean isLetter(String str) {
        // True only when every character is an ASCII letter. Null and empty give false.
        return !TextUtils.isEmpty(str) && str.matches("[a-zA-Z]+");
    }

    /**
     * 按 A-Z 顺序取出列表中出现过的首字母（其他归入 "#"，放最后）
     */
    public static String[] getLetterSideBar(List<SortModel> list) {
        List<String> letters = new ArrayList<>();
        boolean hasOther = false;
        if (list != null) {
            for (SortModel model : list) {
                String letter = model.getSortLetters();
                // Only a single uppercase A-Z letter counts. Null, lowercase or longer values mark
                // the # group.
                if (letter == null || !letter.matches("[A-Z]")) {
                    hasOther = true;
                } else if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        }
        // Sorted after collection, with # appended last. This matches PinyinComparator's order, so
        // the result can be passed to SideBar.setLetterContent.
        java.util.Collections.sort(letters);
        if (hasOther) {
            letters.add("#");
        }
        return letters.toArray(new String[letters.size()]);
    }

    /**
     * 版本号比较，如 "1.2.10" 与 "1.2.9"：前者大返回 1，相等 0，小于 -1
     */
    public static int compareVersion(String version1, String version2) {
        // A null on either side counts as equal.
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0. 1.2.10 against 1.2.9 first differs at
        // part three, where 10 > 9, giving 1.
        int len = Math.max(v1.length, v2.length);
        for (int i = 0; i < len; i++) {
            long a = i < v1.length ? parseVersionPart(v1[i]) : 0;
            long b = i < v2.length ? parseVersionPart(v2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parseVersionPart(String part) {
        Matcher m = Pattern.compile("\\d+").matcher(part);
        // Uses the first run of digits in a part: 2beta reads as 2, and a part with no digits
        // reads as 0.
        return m.find() ? Long.parseLong(m.group()) : 0;
    }

    /**
     * 从链接的参数里取值，如 ("jbtshop://x?businessId=12&a=b", "businessId") → "12"；没有时返回空串
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int q = url.indexOf('?');
        // Without a ?, the whole string is treated as the query.
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with an empty key. The first match wins, and its value is
            // returned as written, without URL decoding.
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * 营业时间内默认选中当前时间，营业前选开门时间，营业后选打烊时间
     */
    public static void showShopsTimeLitmit(DateFutureTimeLitmitPicker picker, int startHour, int startMinute,
                                           int endHour, int endMinute) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added and the picker gets months counted from 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Only hours are compared here, so the opening and closing hours themselves fall to the
        // branches below.
        if (startHour < hour && hour < endHour) {
            picker.setSelectedItem(year, month, day, hour, minute);
        } else if (hour <= startHour) {
            // Before or during the opening hour, the selected minute is the later of startMinute
            // and the current minute. For example, opening at 9:30 when it is 9:10 selects 9:30.
            picker.setSelectedItem(year, month, day, startHour, startMinute <= minute ? minute : startMinute);
        } else {
            // During or after the closing hour, the selected minute is the earlier of endMinute
            // and the current minute. For example, closing at 18:00 when it is 20:15 selects
            // 18:00.
            picker.setSelectedItem(year, month, day, endHour, endMinute <= minute ? endMinute : minute);
        }
    }

    /**
     * 选中预约日期：当天已过打烊时间（或没有营业时间限制时过了当天）则默认次日，否则默认今天
     */
    public static void showShopsDateLimit(DateFutureMaintainPicker picker, int startHour, int startMinute,
                                          int endHour, int endMinute) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Both hours at 0 means no opening hours, and the date then always stays today.
        boolean limited = !(startHour == 0 && endHour == 0);
        // With closing time 18:30, the time 18:30 already counts as closed and moves the selection
        // to the next day. Calendar.add rolls the month and year over.
        if (limited && (hour > endHour || (hour == endHour && minute >= endMinute))) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 加载中对话框：转圈 + 文字
     *
     * @param cancelable 能否按返回键取消
     * @param gravity    对话框位置，0 为居中
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int gravity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dip2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        // Uses the Custom_Progress style from the lib package's resources. The dialog is returned
        // unshown, so the caller must call show.
        Dialog dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // A gravity of 0 means centered. Any other value is passed to the window as given.
            window.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
        }
        return dialog;
    }
}
