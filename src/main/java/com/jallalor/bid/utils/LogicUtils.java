/*
 * Turns status codes and labels from server data into what the screens show: localized strings,
 * drawable ids, colors, visibility values, enabled states, and filter or sort keys for requests.
 * Every method is static and the class has no fields, so calls share no state and can run in any
 * order. Most methods compare a code with literal values and fall back to a default such as null,
 * "", or the drawable used for code "0". The bid service list uses a linked pair:
 * getRepairBidServiceStateBn picks up to four button labels for a service state and hides the
 * empty ones through setBidServiceStateButtonName, while getRepairBidServiceBnClick sends a click
 * with button index 0 to 3 to a listener callback. Index 0 to 3 matches the first to fourth label,
 * so a change to one state's labels needs the same change in the click routing. The maintenance
 * methods read gap mileage and gap time from MainCareMiles to build a dialog message and choose
 * text colors.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.IBidServiceListItemViewClickListener;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

/**
 * 逻辑相关utils
 * 
 */
public class LogicUtils
{

    /**
     * 商家类型
     * 
     * @param context 上下文
     * @param category 商家类型
     * @return 商家类型
     */
    public static String getCategoryGoldShops(Context context, String category)
    {
        // Codes "0", "1" and "2" each map to a string resource, and any other code returns null,
        // so callers must handle null. The category must not be null, because equals is called on
        // it directly; getShopsGoldShops, by contrast, checks for null first.
        if (category.equals("0"))
        {
            return context.getString(R.string.bn_category_one_shops);
        }
        if (category.equals("1"))
        {
            return context.getString(R.string.bn_category_second_shops);
        }
        if (category.equals("2"))
        {
            return context.getString(R.string.bn_category_third_shops);
        }
        return null;
    }

    /**
     * 商家类型
     * 
     * @param context 上下文
     * @param category 商家类型
     * @return 商家类型
     */
    public static String getShopsGoldShops(Context context, String category)
    {
        // A null or empty category returns null before any comparison. Codes "0" to "4" map to the
        // five shop type names, and any other value also returns null. getMaintainServiceCategory
        // reverses this mapping, turning each of these five names back into its code.
        if (category == null || category.equals(""))
        {
            return null;
        }
        if (category.equals("0"))
        {
            return context.getString(R.string.bn_type_factory_shops);
        }
        if (category.equals("1"))
        {
            return context.getString(R.string.bn_type_quickrepair_shops);
        }
        if (category.equals("2"))
        {
            return context.getString(R.string.bn_type_fours_shops);
        }
        if (category.equals("3"))
        {
            return context.getString(R.string.bn_type_chain_shops);
        }
        if (category.equals("4"))
        {
            return context.getString(R.string.bn_type_majorrepair_shops);
        }
        return null;
    }

    /**
     * 商家地图图标
     * 
     * @param category 商家类型
     */
    public static int getLocationMapGoldShops(String category)
    {
        // Codes "0" to "4" select a map marker drawable. Any other non-null code falls back to the
        // factory marker, the same one used for "0", so an unknown type still draws a marker
        // instead of failing. A null category throws, because equals is called on it.
        if (category.equals("0"))
        {
            return R.drawable.location_factory_shops;
        }
        if (category.equals("1"))
        {
            return R.drawable.location_quickrepair_shops;
        }
        if (category.equals("2"))
        {
            return R.drawable.location_fours_shops;
        }
        if (category.equals("3"))
        {
            return R.drawable.location_chain_shops;
        }
        if (category.equals("4"))
        {
            return R.drawable.location_majorrepair_shops;
        }
        return R.drawable.location_factory_shops;
    }

    /**
     * 商家地图图标
     * 
     * @param category 商家类型
     */
    public static int getLocationMapGoldShopsBig(String category)
    {
        // Large-marker version of getLocationMapGoldShops, with the same codes and the same
        // fallback to the code "0" drawable. When a shop type is added, both methods need the new
        // branch or the two marker sizes will stop matching.
        if (category.equals("0"))
        {
            return R.drawable.location_factory_shops_big;
        }
        if (category.equals("1"))
        {
            return R.drawable.location_quickrepair_shops_big;
        }
        if (category.equals("2"))
        {
            return R.drawable.location_fours_shops_big;
        }
        if (category.equals("3"))
        {
            return R.drawable.location_chain_shops_big;
        }
        if (category.equals("4"))
        {
            return R.drawable.location_majorrepair_shops_big;
        }
        return R.drawable.location_factory_shops_big;
    }

    /**
     * 工匠地图图标
     * 
     * @param grade 等级
     */
    public static int getLocationMapGoldTechinician(String grade)
    {
        // Grades "0" to "4" map to grade_00 to grade_04, and any other non-null grade falls back
        // to grade_00. For example, "9" draws the same marker as "0".
        if (grade.equals("0"))
        {
            return R.drawable.grade_00;
        }
        if (grade.equals("1"))
        {
            return R.drawable.grade_01;
        }
        if (grade.equals("2"))
        {
            return R.drawable.grade_02;
        }
        if (grade.equals("3"))
        {
            return R.drawable.grade_03;
        }
        if (grade.equals("4"))
        {
            return R.drawable.grade_04;
        }
        return R.drawable.grade_00;
    }

    /**
     * 工匠地图图标
     * 
     * @param grade 等级
     */
    public static int getLocationMapGoldTechinicianBig(String grade)
    {
        // Large counterpart of getLocationMapGoldTechinician, with the same grade codes and the
        // same fallback to grade_00_big for any unlisted value.
        if (grade.equals("0"))
        {
            return R.drawable.grade_00_big;
        }
        if (grade.equals("1"))
        {
            return R.drawable.grade_01_big;
        }
        if (grade.equals("2"))
        {
            return R.drawable.grade_02_big;
        }
        if (grade.equals("3"))
        {
            return R.drawable.grade_03_big;
        }
        if (grade.equals("4"))
        {
            return R.drawable.grade_04_big;
        }
        return R.drawable.grade_00_big;
    }

    /**
     * 从0-9装换为1-10
     * 
     * @param category 商家类型
     * @return 商家类型
     */
    public static String getShopsCategoryStateGoldShops(Context context, String category)
    {
        // Builds a numbered level label from a numeric code. Values below 20 count in the "little"
        // series, using code modulo 10 plus 1; values of 20 or more count in the "middle" series,
        // using code modulo 20 plus 1. For example, "3" gives 4 little, "12" gives 3 little, and
        // "25" gives 6 middle.
        int result = 1;
        // format starts empty, so a null or empty code and an unparseable code both return "",
        // never null.
        String format = "";
        if (category == null || category.equals(""))
        {
            return format;
        }
        try
        {
            result = Integer.parseInt(category);
            // Integer division by 20 is zero for codes 0 to 19, which selects the "little" series.
            // For example, 19 / 20 = 0 gives 19 % 10 + 1 = 10, and 20 / 20 = 1 gives 20 % 20 + 1 =
            // 1 in the "middle" series.
            if (result / 20 <= 0)
            {
                result = result % 10 + 1;
                format = result + context.getString(R.string.tv_category_state_little);
            }
            else
            {
                result = result % 20 + 1;
                format = result + context.getString(R.string.tv_category_state_middle);
            }
        }
        catch (Exception e)
        {
            // A non-numeric code such as "a" makes parseInt throw before format is assigned, so
            // the method prints the stack trace and returns the empty string.
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 从0-9装换为1-10
     * 
     * @param category 商家类型
     * @return 商家类型
     */
    public static int getShopsCategoryStateGoldShops(String category)
    {
        // Same arithmetic as the Context overload but returns only the number. A null or empty
        // code returns 1. When parseInt throws, result keeps its starting value of 1, so "abc"
        // also gives 1. For example, "7" gives 8 and "21" gives 2.
        int result = 1;
        if (category == null || category.equals(""))
        {
            return result;
        }
        try
        {
            result = Integer.parseInt(category);
            if (result / 20 <= 0)
            {
                result = result % 10 + 1;
            }
            else
            {
                result = result % 20 + 1;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 商家类型认证
     *
     * @param category 商家类型
     * @return 是否认证，false为未认证
     */
    public static boolean isCertificateShopsD(String category)
    {
        // Only "3" returns true. The codes "0", "1" and "2" set false again explicitly, and any
        // other non-null value keeps the starting false. A null category throws, because equals is
        // called on it.
        boolean state = false;
        if (category.equals("0"))
        {
            state = false;
        }
        else if (category.equals("1"))
        {
            state = false;
        }
        else if (category.equals("2"))
        {
            state = false;
        }
        else if (category.equals("3"))
        {
            state = true;
        }
        return state;
    }

    /**
     * 服务方式
     * 
     * @param context 上下文
     * @param category 服务方式
     * @return 服务方式
     */
    public static String getServiceWayGoldShops(Context context, String category)
    {
        // "0" returns bn_service_ts_shops2, "1" returns bn_service_dtd_shops, and "2" returns
        // bn_service_ts_shops. Any other non-null code falls back to the same text as "1".
        if (category.equals("0"))
        {
            return context.getResources().getString(R.string.bn_service_ts_shops2);
        }
        if (category.equals("1"))
        {
            return context.getResources().getString(R.string.bn_service_dtd_shops);
        }
        if (category.equals("2"))
        {
            return context.getResources().getString(R.string.bn_service_ts_shops);
        }
        return context.getResources().getString(R.string.bn_service_dtd_shops);
    }

    /**
     * 状态显示
     *
     * @param btNo 状态
     * @param textView 状态显示
     * @param context 上下文
     */
    public static void stateRecordPress(String btNo, TextView textView, Context context)
    {
        // Sets the status text for each listed code; "0" and "-5" both show state_bidding_7. A
        // code matching no branch, such as "2", leaves whatever text the TextView already holds,
        // so a reused list row can keep an earlier row's status. btNo must not be null.
        if (btNo.equals("0"))
        {
            textView.setText(context.getString(R.string.state_bidding_7));
        }
        else if (btNo.equals("1"))
        {
            textView.setText(context.getString(R.string.state_bidding_8));
        }
        else if (btNo.equals("3"))
        {
            textView.setText(context.getString(R.string.state_bidding_2));
        }
        else if (btNo.equals("4"))
        {
            textView.setText(context.getString(R.string.state_bidding_18));
        }
        else if (btNo.equals("5"))
        {
            textView.setText(context.getString(R.string.state_bidding_5));
        }
        else if (btNo.equals("7"))
        {
            textView.setText(context.getString(R.string.state_bidding_11));
        }
        else if (btNo.equals("8"))
        {
            textView.setText(context.getString(R.string.state_bidding_13));
        }
        else if (btNo.equals("6"))
        {
            textView.setText(context.getString(R.string.state_bidding_6));
        }
        else if (btNo.equals("-6"))
        {
            textView.setText(context.getString(R.string.state_bidding_15));
        }
        else if (btNo.equals("-5"))
        {
            textView.setText(context.getString(R.string.state_bidding_7));
        }
        else if (btNo.equals("8"))
        {
            textView.setText(context.getString(R.string.state_bidding_14));
        }
    }

    /**
     * 隐藏付款按钮
     * <p>
     * 状态为0或1时显示付款按钮，其他状况不显示
     *
     * @param btNo 状态
     */
    public static int isHidePayButtonRepair(String btNo)
    {
        // Returns a View visibility constant that can be passed straight to setVisibility: VISIBLE
        // for "0" or "1", and GONE for every other non-null code.
        if (btNo.equals("0") || btNo.equals("1"))
        {
            return View.VISIBLE;
        }
        else
        {
            return View.GONE;
        }
    }

    /**
     * 状态为0时按钮可点击，否则置灰不可点击
     *
     * @param btNo 状态
     * @param context 上下文
     * @param button 查询结果
     */
    public static void stateRecordPress(String btNo, Context context, IconButton button)
    {
        // Overload told apart from the TextView version by parameter order. Both branches set the
        // color and the enabled flag together, so a reused button is reset each time: black and
        // clickable only for "0", gray and disabled otherwise.
        if (btNo.equals("0"))
        {
            button.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            button.setEnabled(true);
        }
        else
        {
            button.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_gray));
            button.setEnabled(false);
        }
    }

    /**
     * 根据状态设置按钮文字，状态为-6时显示指定文字
     */
    public static void stateFreeCheck(String btNo, IconButton button, Context context)
    {
        // Chooses the appointed-record label only for "-6"; statePressFreeCheck reports the same
        // test as a boolean, so the two stay consistent for a given code.
        if (btNo.equals("-6"))
        {
            button.setText(context.getString(R.string.title_dtc_bidding_record_shops_appoint));
        }
        else
        {
            button.setText(context.getString(R.string.title_dtc_bidding_record_shops));
        }
    }

    /**
     * 状态是否为-6
     *
     * @param btNo 状态
     */
    public static boolean statePressFreeCheck(String btNo)
    {
        // The result is simply btNo.equals("-6"), and the if/else only spells out both values. A
        // null btNo throws.
        boolean result = false;
        if (btNo.equals("-6"))
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * 状态为4、5、7时按钮置灰不可点击，否则可点击
     *
     * @param trackState 状态
     * @param context 上下文
     * @param button 查询结果
     * @return 按钮是否可点击
     */
    public static boolean stateRecordTrackPress(String trackState, Context context, IconButton button)
    {
        // "4", "5" and "7" gray out and disable the button; any other non-null state makes it
        // black and enabled. The return value repeats the enabled flag, so a caller can gate
        // further click logic without reading the button back.
        if (trackState.equals("5") || trackState.equals("7") || trackState.equals("4"))
        {
            button.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_gray));
            button.setEnabled(false);
            return false;
        }
        else
        {
            button.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            button.setEnabled(true);
            return true;
        }
    }

    /**
     * 商家级别
     * 
     * @param context 上下文
     * @param grade 商家级别
     * @return 商家级别
     */
    public static String getGradeShops(Context context, String grade)
    {
        // A null or empty grade returns tv_grade_05 instead of null. Codes "0" to "4" map to
        // tv_grade_00 to tv_grade_04, while any other non-empty value, such as "7", returns null.
        if (grade == null || grade.equals(""))
        {
            return context.getString(R.string.tv_grade_05);
        }
        if (grade.equals("0"))
        {
            return context.getString(R.string.tv_grade_00);
        }
        if (grade.equals("1"))
        {
            return context.getString(R.string.tv_grade_01);
        }
        if (grade.equals("2"))
        {
            return context.getString(R.string.tv_grade_02);
        }
        if (grade.equals("3"))
        {
            return context.getString(R.string.tv_grade_03);
        }
        if (grade.equals("4"))
        {
            return context.getString(R.string.tv_grade_04);
        }
        return null;
    }

    /**
     * 添加车辆维修状态
     * 
     * @param view 布局容器
     * @param names 状态名字
     */
    public static void addCurrentView(LinearLayout view, String[] names, Context context)
    {
        // Creates one 9sp white tag TextView per name and appends it to the container. Existing
        // children are not removed, so calling this twice on the same layout shows every tag
        // twice. The order of names sets the order of the tags.
        for (int i = 0; i < names.length; i++)
        {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            textView.setTextColor(context.getResources().getColor(R.color.white_1));
            LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only tags after the first get a left margin, so the spacing appears between tags and
            // not before the first one.
            if (i != 0)
            {
                textParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_left);
            }
            // The background is chosen by comparing the display text with the localized
            // tv_repair_flag strings. Names must therefore be those exact resource strings for the
            // current locale, and a name matching none of them is still shown, but with no
            // background.
            if (names[i].equals(context.getString(R.string.tv_repair_flag_00)))
            {
                textView.setBackgroundResource(R.drawable.tv_repaiir_flag_00);
            }
            else if (names[i].equals(context.getString(R.string.tv_repair_flag_01)))
            {
                textView.setBackgroundResource(R.drawable.tv_repaiir_flag_01);
            }
            else if (names[i].equals(context.getString(R.string.tv_repair_flag_02)))
            {
                textView.setBackgroundResource(R.drawable.tv_repaiir_flag_02);
            }
            else if (names[i].equals(context.getString(R.string.tv_repair_flag_03)))
            {
                textView.setBackgroundResource(R.drawable.tv_repaiir_flag_03);
            }
            else if (names[i].equals(context.getString(R.string.tv_repair_flag_04)))
            {
                textView.setBackgroundResource(R.drawable.tv_repaiir_flag_04);
            }
            textView.setText(names[i]);
            // setPadding takes raw pixels, not density units, so the padding's size on screen
            // changes with screen density while the text size in sp does not.
            textView.setPadding(10, 3, 10, 3);
            textView.setLayoutParams(textParams);
            view.addView(textView);
        }
    }

    /**
     * 将光标移到文本末尾
     * 
     * @param editText 输入框
     */
    public static void getTextSelection(EditText editText)
    {
        // A null EditText or empty text returns early, because there is no text to place the
        // cursor after. Otherwise the cursor goes to the end: for the text "abc", setSelection(3).
        if (editText == null || TextUtils.isEmpty(editText.getText().toString()))
        {
            return;
        }
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 保养状态弹出框显示内容
     * 
     * @param context 上下文
     * @param model 状态
     * @return 显示内容
     */
    public static String getMainTainDialogMessage(Context context, MainCareMiles model)
    {
        // The branch is chosen by gap mileage first: from 0 to 1000, below 0, or above 1000. Gap
        // time then picks the message inside each band. A null model returns "". For a non-null
        // model, getData() must not return null, because every branch calls it.
        StringBuilder temp = new StringBuilder();
        if (model == null)
        {
            return "";
        }
        else
        {
            // Inside the 0 to 1000 band, a time above 15 and up to 30 shows both gaps. For
            // example, mileage 800 and time 20 give message6, 800, unit_km, "/", 20, unit_day,
            // then message2. A negative time gives message8. Any other time, such as 45 or 10,
            // shows only the mileage with message3.
            if (model.getData().getGapMileage() >= 0 && model.getData().getGapMileage() <= 1000)
            {
                if (model.getData().getGapTime() > 15 && model.getData().getGapTime() <= 30)
                {
                    temp.append(context.getString(R.string.dialog_message6_maintain))
                        .append(model.getData().getGapMileage())
                        .append(context.getString(R.string.unit_km))
                        .append("/").append(model.getData().getGapTime()).append(context.getString(R.string.unit_day))
                        .append(context.getString(R.string.dialog_message2_maintain));
                }
                else if (model.getData().getGapTime() < 0)
                {
                    temp.append(context.getString(R.string.dialog_message8_maintain))
                        .append(context.getString(R.string.dialog_message2_maintain));
                }
                else
                {
                    temp.append(context.getString(R.string.dialog_message3_maintain))
                        .append(model.getData().getGapMileage())
                        .append(context.getString(R.string.unit_km))
                        .append(context.getString(R.string.dialog_message2_maintain));
                }
            }
            else if (model.getData().getGapMileage() < 0)
            {
                // With mileage already negative, a time of 0 or less picks message5 and a positive
                // time picks message7. message2 is appended afterwards in both cases.
                if (model.getData().getGapTime() <= 0)
                {
                    temp.append(context.getString(R.string.dialog_message5_maintain));
                }
                else
                {
                    temp.append(context.getString(R.string.dialog_message7_maintain));
                }
                temp.append(context.getString(R.string.dialog_message2_maintain));
            }
            else
            {
                // For mileage above 1000, only the time is reported: 0 to 30 days gives message4
                // with the day count, and a negative time gives message8. A time above 30 matches
                // neither branch, so, for example, mileage 1500 and time 60 return "".
                if (model.getData().getGapTime() >= 0 && model.getData().getGapTime() <= 30)
                {
                    temp.append(context.getString(R.string.dialog_message4_maintain))
                        .append(model.getData().getGapTime())
                        .append(context.getString(R.string.unit_day))
                        .append(context.getString(R.string.dialog_message2_maintain));
                }
                else if (model.getData().getGapTime() < 0)
                {
                    temp.append(context.getString(R.string.dialog_message8_maintain))
                        .append(context.getString(R.string.dialog_message2_maintain));
                }
            }
        }
        return temp.toString();
    }

    /**
     * @param context 上下文
     * @param model 状态
     * @return 颜色
     */
    public static int getMainTainMilesColor(Context context, MainCareMiles model)
    {
        // White is the default for a null model and for a gap of exactly 0, which returns early.
        // The bands are: above 500 up to 1000 is yellow; above 0 up to 500 is red; below 0 uses
        // the "out" color; above 1000 is white. For example, 700 gives yellow, 300 red, -10 out,
        // and 1500 white.
        int color = context.getResources().getColor(R.color.white_1);
        if (model == null)
        {
            return color;
        }
        if (model.getData().getGapMileage() == 0)
        {
            return color;
        }
        else
        {
            if (model.getData().getGapMileage() > 500 && model.getData().getGapMileage() <= 1000)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            }
            else if (model.getData().getGapMileage() >= 0 && model.getData().getGapMileage() <= 500)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_red);
            }
            else if (model.getData().getGapMileage() < 0)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_out);
            }
            else
            {
                color = context.getResources().getColor(R.color.white_1);
            }
        }
        return color;
    }

    /**
     * @param context 上下文
     * @param model 状态
     * @return 颜色
     */
    public static int getMainTainTimesColor(Context context, MainCareMiles model)
    {
        // The same scheme as the mileage color, but in days and with red and yellow bands set at
        // 15 and 30: 0 is white, above 0 up to 15 is red, above 15 up to 30 is yellow, below 0 is
        // out, and above 30 is white. These 15 and 30 limits match the time limits in
        // getMainTainDialogMessage.
        int color = context.getResources().getColor(R.color.white_1);
        if (model == null)
        {
            return color;
        }
        if (model.getData().getGapTime() == 0)
        {
            return color;
        }
        else
        {
            if (model.getData().getGapTime() >= 0 && model.getData().getGapTime() <= 15)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_red);
            }
            else if (model.getData().getGapTime() > 15 && model.getData().getGapTime() <= 30)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            }
            else if (model.getData().getGapTime() < 0)
            {
                color = context.getResources().getColor(R.color.matain_distance_miles_out);
            }
            else
            {
                color = context.getResources().getColor(R.color.white_1);
            }
        }
        return color;
    }

    /**
     * 保养服务筛选条件
     *
     * @return 筛选条件
     */
    public static String getMaintainServiceCategory(Context context, String condition)
    {
        // Converts a shop type name shown in the filter back to its code, reversing
        // getShopsGoldShops. For example, the bn_type_fours_shops text gives "2". The
        // maintain_service_filter_type label, null, empty and any unmatched text all return "".
        // The match is on localized text, so the condition must come from the same resources.
        if (condition == null || condition.equals(""))
        {
            return "";
        }
        if (condition.equals(context.getString(R.string.bn_type_factory_shops)))
        {
            return "0";
        }
        else if (condition.equals(context.getString(R.string.bn_type_quickrepair_shops)))
        {
            return "1";
        }
        else if (condition.equals(context.getString(R.string.bn_type_fours_shops)))
        {
            return "2";
        }
        else if (condition.equals(context.getString(R.string.bn_type_chain_shops)))
        {
            return "3";
        }
        else if (condition.equals(context.getString(R.string.bn_type_majorrepair_shops)))
        {
            return "4";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_type)))
        {
            return "";
        }
        else
        {
            return "";
        }
    }

    /**
     * 保养服务综合筛选
     *
     * @return 筛选条件
     */
    public static String getMaintainServiceCompre(Context context, String condition)
    {
        // Turns a chosen sort label into a "field direction" string, for example the composite_1
        // label into "distance asc". The plain composite label, null, empty and unmatched text
        // return "". The last label is compared against a literal string rather than a resource,
        // so it matches only that exact text, whatever the locale.
        if (condition == null || condition.equals(""))
        {
            return "";
        }
        if (condition.equals(context.getString(R.string.maintain_service_filter_composite)))
        {
            return "";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_composite_1)))
        {
            return "distance asc";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_composite_2)))
        {
            return "evaluateLevel desc";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_composite_3)))
        {
            return "count desc";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_composite_4)))
        {
            return "fansAge desc";
        }
        else if (condition.equals(context.getString(R.string.maintain_service_filter_composite_5)))
        {
            return "shopLevel desc";
        }
        else if ("工龄最高".equals(condition))
        {
            return "repairAge desc";
        }
        else
        {
            return "";
        }
    }

    /**
     * Maps order state codes "1" to "10" to status text; "5", "6" and "7" share the cancelled
     * text. "8" and "9" return a literal string, not a resource, so that text does not follow the
     * app's locale. Null, empty and other codes return "".
     */
    public static String getOrderShowState(Context context, String state)
    {
        if (state == null || state.equals(""))
        {
            return "";
        }
        if (state.equals("1"))
        {
            return context.getString(R.string.order_pay_state_nopay);
        }
        else if (state.equals("2"))
        {
            return context.getString(R.string.order_pay_state_pay);
        }
        else if (state.equals("3"))
        {
            return context.getString(R.string.order_pay_state_receive);
        }
        else if (state.equals("4"))
        {
            return context.getString(R.string.order_pay_state_timeout);
        }
        else if (state.equals("5") || state.equals("6") || state.equals("7"))
        {
            return context.getString(R.string.order_pay_state_cancle);
        }
        else if (state.equals("8") || state.equals("9"))
        {
            return "商家已拒接";
        }
        else if (state.equals("10"))
        {
            return context.getString(R.string.order_pay_state_finish);
        }
        else
        {
            return "";
        }
    }

    /**
     * Action label for the order button; the grouping differs from getOrderShowState. For example,
     * "2" and "3" share finish_order, "6" to "9" share refund_progress, and "5" is not listed, so
     * it returns "" just like null, empty or unknown codes.
     */
    public static String getOrderButtonState(Context context, String state)
    {
        if (state == null || state.equals(""))
        {
            return "";
        }
        if (state.equals("1"))
        {
            return context.getString(R.string.order_pay_state_gopay);
        }
        else if (state.equals("2") || state.equals("3"))
        {
            return context.getString(R.string.order_pay_state_finish_order);
        }
        else if (state.equals("4"))
        {
            return context.getString(R.string.order_pay_state_again_appoint);
        }
        else if (state.equals("6") || state.equals("7")
            || state.equals("8") || state.equals("9"))
        {
            return context.getString(R.string.order_pay_state_refund_progress);
        }
        else if (state.equals("10"))
        {
            return context.getString(R.string.order_pay_state_appoint_maintain);
        }
        else
        {
            return "";
        }
    }

    /**
     * 状态为5、9、10时可以删除订单
     * 
     * @param state 订单状态
     */
    public static boolean getOrderDeleteButtonState(Context context, String state)
    {
        // Only "5", "9" and "10" return true. Null, empty and every other code return false, so a
        // missing state never offers deletion.
        if (state == null || state.equals(""))
        {
            return false;
        }
        if (state.equals("5") || state.equals("9") || state.equals("10"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 退款，客服审核中10，退款中20，退款成功30
     * 
     * @param context 上下文
     * @param value 数据
     */
    public static String getRefundStateContent(Context context, String value)
    {
        // Empty input, "0", and any unlisted code all show order_refund_no. Only "10", "20" and
        // "30" get their own text, so an unexpected code such as "40" is shown as no refund.
        if (TextUtils.isEmpty(value))
        {
            return context.getString(R.string.order_refund_no);
        }
        else if (value.equals("0"))
        {
            return context.getString(R.string.order_refund_no);
        }
        else if (value.equals("10"))
        {
            return context.getString(R.string.order_refund_under_review);
        }
        else if (value.equals("20"))
        {
            return context.getString(R.string.order_refund_refunding);
        }
        else if (value.equals("30"))
        {
            return context.getString(R.string.order_refund_success);
        }
        else
        {
            return context.getString(R.string.order_refund_no);
        }
    }

    /**
     * 退款状态字体颜色
     * 
     * @param context 上下文
     * @param value 数据
     */
    public static int getRefundStateColor(Context context, String value)
    {
        // The color choices do not line up one-to-one with getRefundStateContent. "0" and "30"
        // both use color_refund_success; "10" uses the under-review color; and empty, "20" and
        // unknown codes all use the orange text color.
        if (TextUtils.isEmpty(value))
        {
            return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
        }
        else if (value.equals("0"))
        {
            return context.getResources().getColor(R.color.color_refund_success);
        }
        else if (value.equals("10"))
        {
            return context.getResources().getColor(R.color.color_refund_under_review);
        }
        else if (value.equals("20"))
        {
            return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
        }
        else if (value.equals("30"))
        {
            return context.getResources().getColor(R.color.color_refund_success);
        }
        else
        {
            return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);
        }
    }

    /**
     * 退款状态背景
     * 
     * @param context 上下文
     * @param value 数据
     */
    public static int getRefundStateBitmap(Context context, String value)
    {
        // Picks the refund status drawable. Empty, "0" and unknown codes all use
        // order_refund_fail, while "10", "20" and "30" select the check, process and success
        // images.
        if (TextUtils.isEmpty(value))
        {
            return R.drawable.order_refund_fail;
        }
        else if (value.equals("0"))
        {
            return R.drawable.order_refund_fail;
        }
        else if (value.equals("10"))
        {
            return R.drawable.order_refund_check;
        }
        else if (value.equals("20"))
        {
            return R.drawable.order_refund_process;
        }
        else if (value.equals("30"))
        {
            return R.drawable.order_refund_success;
        }
        else
        {
            return R.drawable.order_refund_fail;
        }
    }

    /**
     * 商家类型认证详情
     *
     * @param context 上下文
     * @param level 商家类型
     * @return 商家类型
     */
    public static String getShopsCategoryStateGoldShopsDetail(Context context, String level)
    {
        // Same level arithmetic as getShopsCategoryStateGoldShops, with two differences: the
        // number is passed through CommonUtils.formatInteger before the suffix is added, and null
        // or empty input returns null rather than "". A non-numeric level still returns "",
        // because format starts empty and the exception is caught.
        if (level == null || level.equals(""))
        {
            return null;
        }
        int result = 1;
        String format = "";
        try
        {
            result = Integer.parseInt(level);
            if (result / 20 <= 0)
            {
                result = result % 10 + 1;
                format = CommonUtils.formatInteger(result)
                    + context.getString(R.string.tv_category_state_little);
            }
            else
            {
                result = result % 20 + 1;
                format = CommonUtils.formatInteger(result)
                    + context.getString(R.string.tv_category_state_middle);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获取技师的阅读数量
     *
     * @param list 技师的列表
     * @return 阅读数量
     */
    public static int getShopsReadCount(List<GoldTechnicianModel> list)
    {
        // Counts models whose read_state equals "0"; a null read_state is skipped, not counted.
        // For example, read states "0", "1" and null give 1. The list itself must not be null,
        // because the for-each loop calls iterator() on it.
        int readCount = 0;
        for (GoldTechnicianModel model : list)
        {
            if (model.getRead_state() != null && model.getRead_state().equals("0"))
            {
                readCount = readCount + 1;
            }
        }
        return readCount;
    }

    /**
     * 根据服务方式和状态获取商家状态文字
     */
    public static String getRepairShopsState(Context context, String serviceWay, String state)
    {
        // The state text depends on serviceWay "0" or "1", and the two tables differ only for
        // states "4" and "7". Way "0" maps "4" to state_bidding_18 and "7" to state_bidding_11,
        // while way "1" maps "4" to state_bidding_11 and "7" to state_bidding_4. Any other
        // serviceWay, or an unlisted state such as "2", returns "". Both arguments must be
        // non-null.
        String nameState = "";
        if (serviceWay.equals("0"))
        {
            if (state.equals("0"))
            {
                nameState = context.getString(R.string.repair_shops_state_0);
            }
            else if (state.equals("1"))
            {
                nameState = context.getString(R.string.state_bidding_1);
            }
            else if (state.equals("3"))
            {
                nameState = context.getString(R.string.state_bidding_2);
            }
            else if (state.equals("4"))
            {
                nameState = context.getString(R.string.state_bidding_18);
            }
            else if (state.equals("5"))
            {
                nameState = context.getString(R.string.state_bidding_5);
            }
            else if (state.equals("6"))
            {
                nameState = context.getString(R.string.state_bidding_6);
            }
            else if (state.equals("7"))
            {
                nameState = context.getString(R.string.state_bidding_11);
            }
        }
        else if (serviceWay.equals("1"))
        {
            if (state.equals("0"))
            {
                nameState = context.getString(R.string.repair_shops_state_0);
            }
            else if (state.equals("1"))
            {
                nameState = context.getString(R.string.state_bidding_1);
            }
            else if (state.equals("3"))
            {
                nameState = context.getString(R.string.state_bidding_2);
            }
            else if (state.equals("4"))
            {
                nameState = context.getString(R.string.state_bidding_11);
            }
            else if (state.equals("5"))
            {
                nameState = context.getString(R.string.state_bidding_5);
            }
            else if (state.equals("6"))
            {
                nameState = context.getString(R.string.state_bidding_6);
            }
            else if (state.equals("7"))
            {
                nameState = context.getString(R.string.state_bidding_4);
            }
        }
        return nameState;
    }

    /**
     * 竞价服务列表item状态文字颜色
     *
     * @param serviceState 服务状态
     */
    public static void getRepairBidServiceStateContent(Context context, int serviceState, TextView tvServiceState)
    {
        // Colors the status text by group: failed, unpaid, unserviced or finished, so, for
        // example, state 52 gets state_order_finish. A state outside every case, such as 5, leaves
        // the TextView's current color unchanged, which a reused row can carry over from an
        // earlier item.
        switch (serviceState)
        {
            case 1:
            case 2:
            case 75:
            case 4:
                tvServiceState.setTextColor(context.getResources().getColor(R.color.state_order_failed));
                break;
            case 3:
            case 30:
            case 40:
            case 66:
            case 70:
                tvServiceState.setTextColor(context.getResources().getColor(R.color.state_order_unpay));
                break;
            case 10:
            case 20:
            case 35:
            case 50:
            case 60:
            case 64:
            case 65:
            case 67:
                tvServiceState.setTextColor(context.getResources().getColor(R.color.state_order_unservice));
                break;
            case 11:
            case 51:
            case 52:
            case 80:
                tvServiceState.setTextColor(context.getResources().getColor(R.color.state_order_finish));
                break;
        }
    }

    /**
     * 竞价服务列表item按钮名称
     *
     * @param tvServiceState 服务状态
     */
    public static void getRepairBidServiceStateBn(Context context, int tvServiceState, TextView tvBnRevoke,
        TextView tvButton1, TextView tvButton2, TextView tvButton3,
        IBidServiceListItemViewClickListener iBidServiceListItemViewClickListener, int itemType)
    {

        // The four slots feed tvBnRevoke and tvButton1 to tvButton3 in order, which matches button
        // indexes 0 to 3 in getRepairBidServiceBnClick. A slot left empty hides its button.
        String first = "";
        String second = "";
        String third = "";
        String fourth = "";
        // For example, state 40 fills all four slots: order detail, the offer or price label from
        // getTextRepairOrPrice, follow, and pay. State 4 fills only the third and fourth slots,
        // with delete and follow.
        switch (tvServiceState)
        {
            case 1:
            case 2:
            case 3:
                second = context.getString(R.string.delete_yes3);
                third = context.getString(R.string.repair_item_bn_follow);
                // The fourth label depends on itemType: only 2001 shows the price label, and every
                // other type shows offer info.
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 4:
                third = context.getString(R.string.delete_yes3);
                fourth = context.getString(R.string.repair_item_bn_follow);
                break;
            case 10:
                second = context.getString(R.string.repair_item_bn_direct_bid);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = context.getString(R.string.repair_item_bn_appoint);
                break;
            case 11:
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = context.getString(R.string.repair_item_bn_appoint);
                break;
            case 30:
            case 20:
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 35:
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = context.getString(R.string.repair_item_bn_pricce);
                break;
            case 40:
                first = context.getString(R.string.repair_item_bn_order_detail);
                second = getTextRepairOrPrice(context, itemType);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = context.getString(R.string.repair_item_bn_pay);
                break;
            case 50:
                first = context.getString(R.string.repair_item_bn_order_detail);
                second = getTextRepairOrPrice(context, itemType);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = context.getString(R.string.order_statement_code_key);
                break;
            case 51:
                first = context.getString(R.string.repair_item_bn_refund_cancle);
                second = context.getString(R.string.repair_item_bn_order_detail);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 52:
                first = context.getString(R.string.delete_yes3);
                second = context.getString(R.string.repair_item_bn_order_detail);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 64:
                second = context.getString(R.string.repair_item_bn_order_detail);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 65:
            case 66:
            case 67:
                first = context.getString(R.string.repair_item_bn_see_policy);
                second = context.getString(R.string.repair_item_bn_order_detail);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 70:
                // In state 70 the second button depends on the service module: SERVICE_1001 or
                // SERVICE_1004 shows order detail, and SERVICE_1002 shows see-policy. Any other
                // item type leaves it empty, so tvButton1 is hidden, and the click router does
                // nothing for index 1 in that case.
                if (itemType == ServiceModule.SERVICE_1001.getServiceModule() || itemType == ServiceModule.SERVICE_1004.getServiceModule())
                {
                    second = context.getString(R.string.repair_item_bn_order_detail);
                }
                else if (itemType == ServiceModule.SERVICE_1002.getServiceModule())
                {
                    second = context.getString(R.string.repair_item_bn_see_policy);
                }
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 75:
                first = context.getString(R.string.delete_yes3);
                second = context.getString(R.string.repair_item_bn_order_detail);
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            case 80:
                first = context.getString(R.string.delete_yes3);
                // State 80 uses the same module check as state 70 for the second slot, and also
                // fills the first slot with the delete label.
                if (itemType == ServiceModule.SERVICE_1001.getServiceModule() || itemType == ServiceModule.SERVICE_1004.getServiceModule())
                {
                    second = context.getString(R.string.repair_item_bn_order_detail);
                }
                else if (itemType == ServiceModule.SERVICE_1002.getServiceModule())
                {
                    second = context.getString(R.string.repair_item_bn_see_policy);
                }
                third = context.getString(R.string.repair_item_bn_follow);
                fourth = getTextRepairOrPrice(context, itemType);
                break;
            // An unlisted state leaves all four strings empty, so setBidServiceStateButtonName
            // hides every button on the item.
            default:
                break;
        }
        // The view update happens only here, after all four labels are decided, so every slot is
        // explicitly shown or hidden on each call.
        setBidServiceStateButtonName(tvBnRevoke, tvButton1, tvButton2, tvButton3, first, second, third, fourth);
    }

    /**
     * Only itemType 2001 returns repair_item_bn_pricce. 1001, 1002 and every other value return
     * repair_item_bn_offer_info. Placing default first does not change which case matches.
     */
    private static String getTextRepairOrPrice(Context context, int itemType)
    {
        String fourth;
        switch (itemType)
        {
            default:
                fourth = context.getString(R.string.repair_item_bn_offer_info);
                break;
            case 1001:
                fourth = context.getString(R.string.repair_item_bn_offer_info);
                break;
            case 1002:
                fourth = context.getString(R.string.repair_item_bn_offer_info);
                break;
            case 2001:
                fourth = context.getString(R.string.repair_item_bn_pricce);
                break;
        }
        return fourth;
    }

    /**
     * Routes a tap by service state and button index (0 to 3, the same order as the label slots)
     * to one listener callback with the item's model. For example, state 51 with index 0 calls
     * refundCancle. An index or state with no branch does nothing, which matches the hidden
     * buttons.
     */
    public static void getRepairBidServiceBnClick(Context context, int btnChar, int tvServiceState,
        IBidServiceListItemViewClickListener iBidServiceListItemViewClickListener, int itemType, PublishListResponse.DataBean models)
    {
        switch (tvServiceState)
        {
            case 1:
            case 2:
            case 3:
                // In states 1 to 3 the first slot has no label, so index 0 is not handled. Index 1
                // deletes, index 2 follows, and index 3 opens offer info, matching the labels set
                // for these states.
                if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.delBidServiceItem(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 4:
                // State 4 sets labels only in the third and fourth slots, so delete and follow are
                // reached through indexes 2 and 3 here, not 1 and 2 as in states 1 to 3.
                if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.delBidServiceItem(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                break;
            case 10:
                if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.directBid(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.appointInfo(models);
                }
                break;
            case 11:
                if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.appointInfo(models);
                }
                break;
            case 30:
            case 20:
            // State 35 shares this branch with 20 and 30, so its fourth button calls offerInfo
            // even though its label is repair_item_bn_pricce.
            case 35:
                if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 40:
                // State 40 uses all four indexes, from order detail at 0 to payment at 3, matching
                // the four labels set for it.
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.toPay(models);
                }
                break;
            case 50:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.orderFinishCode(models);
                }
                break;
            case 51:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.refundCancle(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 52:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.delBidServiceItem(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            // State 64 leaves the first slot empty when labels are set, so index 0 has no branch
            // here.
            case 64:
                if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 65:
            case 66:
            case 67:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.seePolicy(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 70:
                // This mirrors the label choice for state 70: order detail for SERVICE_1001 or
                // SERVICE_1004, see-policy for SERVICE_1002, and no action for any other module,
                // whose button is hidden.
                if (btnChar == 1)
                {
                    if (itemType == ServiceModule.SERVICE_1001.getServiceModule() || itemType == ServiceModule.SERVICE_1004.getServiceModule())
                    {
                        iBidServiceListItemViewClickListener.orderDetail(models);
                    }
                    else if (itemType == ServiceModule.SERVICE_1002.getServiceModule())
                    {
                        iBidServiceListItemViewClickListener.seePolicy(models);
                    }
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 75:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.delBidServiceItem(models);
                }
                else if (btnChar == 1)
                {
                    iBidServiceListItemViewClickListener.orderDetail(models);
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
            case 80:
                if (btnChar == 0)
                {
                    iBidServiceListItemViewClickListener.delBidServiceItem(models);
                }
                else if (btnChar == 1)
                {
                    // Same module check as state 70 for index 1; index 0 in state 80 deletes the
                    // item, matching its delete label.
                    if (itemType == ServiceModule.SERVICE_1001.getServiceModule() || itemType == ServiceModule.SERVICE_1004.getServiceModule())
                    {
                        iBidServiceListItemViewClickListener.orderDetail(models);
                    }
                    else if (itemType == ServiceModule.SERVICE_1002.getServiceModule())
                    {
                        iBidServiceListItemViewClickListener.seePolicy(models);
                    }
                }
                else if (btnChar == 2)
                {
                    iBidServiceListItemViewClickListener.follow(models);
                }
                else if (btnChar == 3)
                {
                    iBidServiceListItemViewClickListener.offerInfo(models);
                }
                break;
        }
    }

    /**
     * 设置按钮文字，文字为空时隐藏按钮
     *
     * @param tvBnRevoke 撤销按钮
     * @param tvButton1 删除按钮
     */
    private static void setBidServiceStateButtonName(TextView tvBnRevoke, TextView tvButton1, TextView tvButton2,
        TextView tvButton3, String revoke, String delete, String follow, String offerinfo)
    {
        // Each slot is handled on its own: text that is null or empty hides the view, and
        // otherwise the text is set and the view shown. Text is only set when shown, so a hidden
        // view keeps its old text until it is shown again. The parameter names do not fix the
        // content: for state 40, revoke receives the order detail label.
        if (!TextUtils.isEmpty(revoke))
        {
            tvBnRevoke.setText(revoke);
            tvBnRevoke.setVisibility(View.VISIBLE);
        }
        else
        {
            tvBnRevoke.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(delete))
        {
            tvButton1.setText(delete);
            tvButton1.setVisibility(View.VISIBLE);
        }
        else
        {
            tvButton1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(follow))
        {
            tvButton2.setText(follow);
            tvButton2.setVisibility(View.VISIBLE);

        }
        else
        {
            tvButton2.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(offerinfo))
        {
            tvButton3.setText(offerinfo);
            tvButton3.setVisibility(View.VISIBLE);
        }
        else
        {
            tvButton3.setVisibility(View.GONE);
        }
    }

    // 服务类型1001-1008不显示原价，其余显示
    public static boolean isShowOriPrice(int itemType){
        // stateToObj turns itemType into a ServiceModule constant. The eight modules SERVICE_1001
        // to SERVICE_1008 return false, and any other module returns true.
        switch (ServiceModule.SERVICE_1001.stateToObj(itemType)){
            case SERVICE_1001:
                return false;
            case SERVICE_1002:
                return false;
            case SERVICE_1003:
                return false;
            case SERVICE_1004:
                return false;
            case SERVICE_1005:
                return false;
            case SERVICE_1006:
                return false;
            case SERVICE_1007:
                return false;
            case SERVICE_1008:
                return false;
            default:
                return true;
        }
    }
}
