/*
 * Static helpers used across screens: money and number formatting, date text, screen width, a date
 * picker that writes its result into a TextView, a foreground check, conversion from GPS to map
 * coordinates, WebView setup, and sizing a ListView to its full content. No state is kept between
 * calls. Each method works only on its arguments and on the platform services it queries.
 */
package com.jallalor.bid.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期、数字格式与若干界面小工具
 */
public class DateNow {

    /**
     * 屏幕宽度（像素）
     */
    public static int px(Activity activity) {
        // Reads the metrics of the activity window's default display, so this needs an Activity
        // rather than any Context.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 金额显示：保留两位小数，如 12.5 -> "12.50"
     */
    public static String formatTwoDecimals(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        // String.valueOf keeps the decimal text as written, so 2.675 rounds half-up to 2.68,
        // whereas new BigDecimal(2.675) would hold the binary value just below it and give 2.67.
        // The 0.00 pattern then keeps trailing zeros, so 12.5 becomes 12.50.
        return df.format(new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double bumberDouble(double value) {
        // Uses the same rounding as formatTwoDecimals but returns a double, so trailing zeros are
        // lost: 12.5 stays 12.5 and 3.14159 becomes 3.14.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 数组中的最大值（空数组为 0）
     */
    public static float getMaxValue(float[] values) {
        float max = 0;
        if (values == null || values.length == 0) {
            return max;
        }
        // Seeding with the first element instead of 0 makes all-negative input work: {-3, -1}
        // gives -1, not 0.
        max = values[0];
        for (float v : values) {
            if (v > max) {
                max = v;
            }
        }
        return max;
    }

    /**
     * 版本更新说明中的一行文字
     */
    public static TextView setUpdateContentText(Context context, String content, int color) {
        TextView textView = new TextView(context);
        // These are LinearLayout params, so the returned view is meant for a LinearLayout parent.
        // The 4dp margins are converted to pixels for the current density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        lp.setMargins(0, margin, 0, margin);
        textView.setLayoutParams(lp);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(content);
        return textView;
    }

    /**
     * 弹出日期选择框，选定后以 yyyy-MM-dd 写入 textView（初始为 textView 中已有的日期或今天）
     */
    public static void setDatePickDialog(final TextView textView, Context context) {
        final Calendar calendar = Calendar.getInstance();
        // An empty or non-date text makes parse throw, which leaves the calendar at today. The
        // picker then opens on that date.
        String text = textView.getText() == null ? "" : textView.getText().toString();
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (Exception ignored) {
            // 不是日期时从今天开始
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, as Calendar months do, so the three values pass
                // straight through. The fresh Calendar carries the current time of day, which the
                // yyyy-MM-dd output drops.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String TimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 以十分之一秒计的时长转为秒，保留一位小数：88 -> "8.8"
     */
    public static String formatTenthsAsSeconds(double tenthsOfSecond) {
        // Divides first, then formats to one decimal: 88 gives 8.8 and 5 gives 0.5.
        return new DecimalFormat("0.0").format(tenthsOfSecond / 10d);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package counts, so processes whose names carry
            // a suffix never match.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 纠偏：GPS 坐标转为百度地图坐标
     */
    public static LatLng jiupian(LatLng sourceLatLng) {
        // from must be called before coord and convert. convert returns the position in the map
        // SDK's own coordinate system.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * WebView 通用设置并加载地址：开启 JS 与 DOM 存储，页面内跳转留在 WebView 中
     */
    public static void setWebStyle(WebView webView, String url, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The client is installed before the first loadUrl, so links and redirects from the
        // initial page are handled here too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same WebView and the event is consumed.
                // Other schemes return false and are left to the WebView's default handling.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 嵌在 ScrollView 中的 ListView：按全部条目的高度设置列表高度
     */
    public static void setListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Before layout the width is 0, so items are measured with no width limit. After layout
        // they are measured no wider than the list.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                listView.getWidth() > 0 ? listView.getWidth() : 0,
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new item view is created for every row, and each is measured with unbounded height
            // to get its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows: three rows of 40 px with a 1 px divider give 120 + 2 =
        // 122 px. An empty adapter gives 0.
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
