/*
 * Converts beans from the device SDK and the Baidu location and map libraries into the app's own
 * beans. It also formats durations in seconds as Chinese text, optionally with separate text sizes
 * for numbers and units. The time-span builder depends on the exact unit strings that
 * secondToTimeStr emits. The check-state converters reshape per-system diagnostic data: one builds
 * a record with counts and a score, the other flattens fault and normal systems into one list.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 转化结果的工具类
 */
public class ConvertUtils {
    /**
     * 将百度地址定位后获取到的bd地址转换做车里眼定位的地址
     * @param bdLocation 百度地址定位结果
     * @return 用于车里眼上传的地址
     */
    public static JBTAddress BDLocationToJBTAddress(BDLocation bdLocation) {
        JBTAddress jbtAddress = null;
        try {
            if (bdLocation != null) {
                // The building name is preferred. Failing that, street and street number are
                // concatenated with no separator.
                String name = bdLocation.getBuildingName();
                if (TextUtils.isEmpty(name))
                    name = bdLocation.getStreet() + bdLocation.getStreetNumber();
                double lat = bdLocation.getLatitude();
                double lon = bdLocation.getLongitude();
                jbtAddress = new JBTAddress(name, lat, lon);
                jbtAddress.setAddress(bdLocation.getAddrStr());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jbtAddress;
    }

    /**
     * Copies the message text, ID, time and type; a null message throws here. The list overload
     * skips a null list and returns an empty one.
     */
    public static JBTMessage MessageToJBTMessage(Message message) {
        JBTMessage jbtMessage = new JBTMessage();
        jbtMessage.setMESSAGE(message.getMESSAGE());
        jbtMessage.setMSGID(message.getMSGID());
        jbtMessage.setTIME(message.getTIME());
        jbtMessage.setTYPE(message.getTYPE());
        return jbtMessage;
    }

    public static List<JBTMessage> MessageToJBTMessage(List<Message> messages) {
        List<JBTMessage> jbtMessages = new ArrayList<>();
        if (messages != null) {
            for (Message message : messages) {
                jbtMessages.add(MessageToJBTMessage(message));
            }
        }
        return jbtMessages;
    }

    public static double doubleScale(double n, int d) {
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on that value. For
        // example, 2.675 is stored just below 2.675 and rounds to 2.67 at scale 2.
        BigDecimal bd = new BigDecimal(n);
        return bd.setScale(d, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String secondToTimeStr(int second) {
        String timeStr = "";
        // Example: 3725 gives h 1, m 2, s 5, and the result is "1小时2分钟" with the seconds dropped.
        // 125 gives "2分钟5秒". Zero or any negative input leaves every part at or below 0 and
        // returns "--".
        int h = second / 3600;
        int m = (second % 3600) / 60;
        int s = (second % 3600) % 60;
        if (h > 0) {
            timeStr = h + "小时" + m + "分钟";
        } else if (m > 0) {
            timeStr = m + "分钟" + s + "秒";
        } else if (s > 0) {
            timeStr = s + "秒";
        } else {
            timeStr = "--";
        }
        return timeStr;
    }

    public static CharSequence secondToTimeSpan(Context context, int second) {
        Resources resources = context.getResources();
        // Numbers and units take their pixel sizes from two dimension resources.
        return secondToTimeSpan(
                context,
                second,
                resources.getDimensionPixelSize(R.dimen.record_total_text_context_size),
                resources.getDimensionPixelSize(R.dimen.record_total_text_context_size2)
        );
    }

    public static CharSequence secondToTimeSpan(Context context, int second, int numberSize, int unitSize) {
        String timeStr = secondToTimeStr(second);
        Spannable ss = new SpannableString(timeStr);
        // Unit positions are found with indexOf, and the number spans fill the gaps between them.
        // For "1小时2分钟", h is 1 and m is 4, giving number 0–1, unit 1–3, number 3–4 and unit 4–6.
        // "--" contains no unit, so it gets no spans.
        int h = timeStr.indexOf("小时");
        int m = timeStr.indexOf("分钟");
        int s = timeStr.indexOf("秒");
        if (h != -1) {
            ss.setSpan(new AbsoluteSizeSpan(numberSize), 0, h, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The unit text "小时" and "分钟" is 2 characters long and "秒" is 1, which sets each unit
            // span's width. Numbers use numberSize, units use unitSize.
            ss.setSpan(new AbsoluteSizeSpan(unitSize), h, h + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (m != -1) {
            int minuteStart = 0;
            if (h != -1) {
                minuteStart = h + 2;
            }
            ss.setSpan(new AbsoluteSizeSpan(numberSize), minuteStart, m, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(unitSize), m, m + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (s != -1) {
            int secondStart = 0;
            // Seconds follow the minute unit when present, otherwise the hour unit, otherwise they
            // start at 0.
            if (m != -1) {
                secondStart = m + 2;
            } else if (h != -1) {
                secondStart = h + 2;
            }
            ss.setSpan(new AbsoluteSizeSpan(numberSize), secondStart, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(unitSize), s, s + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static ArrayList<LatLng> gpsDataToLatLngList(List<GPSData> gpsDataList) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        if (gpsDataList != null) {
            for (GPSData gpsData : gpsDataList) {
                // Each GPS point is converted with BDLocationUtils.gpsToBd0911, and input order is
                // kept. A null list gives an empty list.
                LatLng latLng = BDLocationUtils.gpsToBd0911(gpsData.getLATITUDE(), gpsData.getLONGITUDE());
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    public static JBTDTC checkStateSystemToJBTDtc(SystemBean stateSystem, String time) {
        JBTDTC jbtdtc = new JBTDTC();
        jbtdtc.setID(stateSystem.getSYSTEMID());
        jbtdtc.setDTCS(stateSystem.getDTC());
        jbtdtc.setDTCCOUNT(stateSystem.getDTCCOUNT());
        jbtdtc.setSYSTEM_NAME(stateSystem.getSYSTEMNAME());
        // time must be a numeric string; Long.valueOf throws NumberFormatException otherwise, and
        // this method does not catch it.
        jbtdtc.setTIME(DateUtils.formatTime(Long.valueOf(time)));
        return jbtdtc;
    }

    public static CheckRecord checkStateToCheckRecord(CheckState checkState) {
        CheckRecord record = new CheckRecord();
        record.setID(checkState.getDIAGNOSERESULTID());
        record.setSTATE(checkState.getSTATE());

        record.setSYSTEMS(checkState.getSYSTEMS());
        record.setUuid(checkState.getUuid());
        record.setNormalCount(checkState.getNormalCount());
        record.setErrorCount(checkState.getErrorCount());
        record.setTIME(DateUtils.getDateTime(Long.valueOf(checkState.getLASTTIME())));
        // A null systems list counts as 0 systems. The score is computed by AlgorithmUtils from
        // the same list.
        record.setSYSTEMCOUNT((checkState.getSYSTEMS()!=null)?checkState.getSYSTEMS().size():0);//所有系统数
        int score= AlgorithmUtils.calculationScoreBySystem(checkState.getSYSTEMS());
        record.setSCORE(score);
        return record;
    }

    /**
     * 将DTC中的故障系统和正常系统转换成List<SystemBean>
     *
     * @param dtc 故障码数据
     * @return 转换后的系统列表
     */
    public static List<SystemBean> checkDtcToCheckRecord(DTC dtc) {
        // Fault systems set both ID and SYSTEMID from getID and carry a DTC count. Normal systems
        // set only SYSTEMID, name and DTC. A null dtc or empty lists give an empty result.
        List<SystemBean> checkRecords = new ArrayList<SystemBean>();
        // Fault systems come first, then normal systems.
        if (dtc != null && dtc != null && dtc.getFAULTDTC() != null && dtc.getFAULTDTC().size() != 0) {
            for (int i = 0; i < dtc.getFAULTDTC().size(); i++) {
                SystemBean record = new SystemBean();
                record.setDTC(dtc.getFAULTDTC().get(i).getDTCS());
                record.setID(dtc.getFAULTDTC().get(i).getID());
                record.setSYSTEMID(dtc.getFAULTDTC().get(i).getID());
                record.setDTCCOUNT(dtc.getFAULTDTC().get(i).getDTCCOUNT());
                record.setSYSTEMNAME(dtc.getFAULTDTC().get(i).getSYSTEM_NAME());
                checkRecords.add(record);
            }
        }
        if (dtc != null && dtc.getNORMALDTC() != null && dtc.getNORMALDTC().size() != 0) {
            for (int j = 0; j < dtc.getNORMALDTC().size(); j++) {
                SystemBean record = new SystemBean();
                record.setDTC(dtc.getNORMALDTC().get(j).getDTCS());
                record.setSYSTEMNAME(dtc.getNORMALDTC().get(j).getSYSTEM_NAME());
                record.setSYSTEMID(dtc.getNORMALDTC().get(j).getID());
                record.setDTC(dtc.getNORMALDTC().get(j).getDTCS());
                checkRecords.add(record);
            }
        }
        return checkRecords;
    }
}
