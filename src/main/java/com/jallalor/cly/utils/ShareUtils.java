/*
 * Builds share links for several report types and passes them to a ShareContent panel. Each public
 * method URL-encodes its values into a query string, joins a fixed host with a path segment, and
 * forwards the link with the app's share title, a content line and the logo drawable. Fault
 * reports skip this path and go straight to ShareContent. Every method needs a live Activity,
 * because the share title is read from its resources.
 */
package com.jallalor.cly.utils;

import android.app.Activity;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.ShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 车联分享：拼好分享页地址后用分享面板分享（测速报告、里程、体检报告、轨迹）
 */
public class ShareUtils {
    private static final String SHARE_HOST = "http://share.vendor.example/share/";

    /**
     * URL 编码（UTF-8）
     */
    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /**
     * String.valueOf turns numbers into text before encoding, so 12.5 becomes "12.5" and "a b"
     * becomes "a+b". If the encoding step throws, the raw text is used instead.
     */
    private static String enc(Object value) {
        try {
            return encode(String.valueOf(value));
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * The query string goes to ShareContent separately from the host plus path, so values must
     * already be encoded when they reach here.
     */
    private static void share(Activity activity, String path, String params, String content) {
        new ShareContent().shareContentWithQuery(activity, SHARE_HOST + path, params,
                activity.getResources().getString(R.string.share_title), content, R.drawable.logo);
    }

    /**
     * 分享测速报告
     */
    public static void shareSpeedTest(Activity activity, double usedTime, int param, String ranking, String user,
                                      String reportId, String plate, String carModel) {
        // Each value is encoded on its own and only the separators stay literal, so a plate such
        // as "A&B" cannot break into an extra parameter.
        String params = "usedTime=" + enc(usedTime) + "&param=" + enc(param) + "&ranking=" + enc(ranking)
                + "&user=" + enc(user) + "&id=" + enc(reportId) + "&plate=" + enc(plate) + "&carModel=" + enc(carModel);
        // The content line uses the raw double and ranking, so a time of 4.2 seconds shows as
        // "4.2" here while the link carries the encoded value.
        share(activity, "speedtest", params, "我的百公里加速测试成绩：" + usedTime + "秒，排名" + ranking);
    }

    /**
     * 分享里程统计
     */
    public static void shareAllMileage(Activity activity, String user, String date, String type) {
        String params = "user=" + enc(user) + "&date=" + enc(date) + "&type=" + enc(type);
        share(activity, "mileage", params, "我的行车里程统计");
    }

    /**
     * 分享体检报告
     */
    public static void shareCheckReport(Activity activity, String type, String shareUrl, String userName, String tel,
                                        String plateNum, String vehicleName) {
        String params = "type=" + enc(type) + "&url=" + enc(shareUrl) + "&userName=" + enc(userName) + "&tel=" + enc(tel)
                + "&plateNum=" + enc(plateNum) + "&vehicleName=" + enc(vehicleName);
        share(activity, "checkreport", params, "我的爱车体检报告");
    }

    /**
     * 分享故障检测报告（报告信息加密后放入链接）
     */
    public static void shareFaultReport(Activity activity, String sn, String diagnoseId, String userName,
                                        String addTime) throws UnsupportedEncodingException {
        new ShareContent().shareFaultReport(activity, sn, diagnoseId, userName, addTime);
    }

    /**
     * 分享行车轨迹（多条轨迹的 id 用逗号连接）
     */
    public static void shareTracksNew(Activity activity, List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            // Joins with commas and no trailing separator, so ["7", "9"] gives "7,9".
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(ids.get(i));
            }
        }
        // The whole joined string is encoded once, so "7,9" travels as "7%2C9"; a null list yields
        // an empty ids value.
        share(activity, "tracks", "ids=" + enc(sb.toString()), "我的行车轨迹");
    }
}
