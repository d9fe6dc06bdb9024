/*
 * Backs a map screen's pager of free-check shops: it holds the shop list, gives each position's
 * category, coordinates and the count, and builds one card view per position. Tapping a card's
 * appoint button parses that shop's opening hours into the four hour and minute fields, then opens
 * a date-time picker bounded by those hours. The picked time goes either into a new booking upload
 * or into a re-appointment request, chosen by actionCode. The hour and minute fields are shared
 * state, so initAppointTime must run before onDateTimePicker, as the click listener does. A
 * successful new booking shows a prompt, signals the handler and posts an event, while a
 * successful re-appointment opens the bidding record screen and finishes the activity.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description : 免费检测商家地图界面Adapter
 **/
public class FreeCheckMapAdapter {
    /**
     * Context for inflating views, dialogs, toasts, the picker and starting screens; its
     * shared-file helper also supplies the user guid and name for re-appointment.
     */
    private BaseActivity activity;
    /**
     * Shops indexed by position; getCount treats null as empty, but getGoldShopsCategory and
     * instantiateItem index it directly and throw on null or an out-of-range position.
     */
    private List<GoldShopsModel> listGoldShops;
    /**
     * Decides what a picked time does, compared against GoldMapActivity action codes; a value
     * matching none of them makes the pick do nothing.
     */
    private int actionCode;
    /**
     * Gives the form map and the upload payload (getDrr) for a new booking; read only on the
     * create action.
     */
    private RepairFreeCheck mRepairFreeCheck;
    /**
     * Receives empty message 1000, delayed by 1500 ms, after a successful new booking.
     */
    private Handler mHandler;
    /**
     * Passed unchanged, together with oldBusinessId, to the re-appointment request.
     */
    private String faultId;
    private String oldBusinessId;
    /**
     * The four time fields are written by initAppointTime and read by onDateTimePicker; both hours
     * at 0 means the picker is not time-limited.
     */
    private int startHour = 0;//开始时间小时
    private int endHour = 0;//结束时间小时
    private int startMinute;//开始时间分钟
    private int endMinute;//结束时间分钟

    /**
     * Private; instances come from build.
     */
    private FreeCheckMapAdapter(BaseActivity activity, List<GoldShopsModel> goldShops,int actionCode,
                                RepairFreeCheck mRepairFreeCheck,Handler mHandler,String faultId,String oldBusinessId) {
        this.activity = activity;
        this.listGoldShops = goldShops;
        this.actionCode = actionCode;
        this.mRepairFreeCheck = mRepairFreeCheck;
        this.mHandler = mHandler;
        this.faultId = faultId;
        this.oldBusinessId = oldBusinessId;
    }

    public static FreeCheckMapAdapter build(BaseActivity activity, List<GoldShopsModel> goldShops,int actionCode,
                                            RepairFreeCheck mRepairFreeCheck,Handler mHandler,String faultId,String oldBusinessId) {
        return new FreeCheckMapAdapter(activity, goldShops,actionCode,mRepairFreeCheck,mHandler,faultId,oldBusinessId);
    }

    public String getGoldShopsCategory(int position) {
        return listGoldShops.get(position).getCategory();
    }

    /**
     * Splits the shop's gps string on commas, using the first part as latitude and the second as
     * longitude; for example "31.2,121.5" gives LatLng(31.2, 121.5). A null or empty list, a
     * missing part or a non-numeric part all give null, because exceptions are caught and only
     * printed.
     */
    public LatLng getLatLng(int position) {
        LatLng point = null;
        try {
            if (listGoldShops != null && listGoldShops.size() > 0) {
                point = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    public int getCount() {
        return listGoldShops == null ? 0 : listGoldShops.size();
    }

    /**
     * description:初始化预约时间
     **/
    private void initAppointTime(String shop_hours){
        // Only a "HH:mm-HH:mm" string sets the hours; an empty or differently shaped value
        // leaves all fields at 0 (no limit). A non-numeric part throws
        // NumberFormatException here.
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if(!TextUtils.isEmpty(shop_hours)){
            String[]shop_hours_split = shop_hours.split("-");
            if(shop_hours_split.length == 2){
                String[]startTime = shop_hours_split[0].split(":");
                String[]andTime = shop_hours_split[1].split(":");
                if(startTime.length == 2 && andTime.length == 2){
                    // A closing hour not after the opening hour (e.g. "22:00-06:00" or
                    // "09:00-09:30") resets both hours to 0, which onDateTimePicker treats as no
                    // limit; the minutes stay at 0.
                    if(Integer.parseInt(startTime[0]) >= Integer.parseInt(andTime[0])){
                        startHour = 0;
                        endHour = 0;
                    }else {
                        // For example "09:30-18:00" gives startHour 9, startMinute 30, endHour 18,
                        // endMinute 0.
                        startHour = Integer.parseInt(startTime[0]);
                        endHour = Integer.parseInt(andTime[0]);
                        startMinute = Integer.parseInt(startTime[1]);
                        endMinute = Integer.parseInt(andTime[1]);
                    }
                }
            }
        }
    }

    /**
     * description：预约时间
     */
    public void onDateTimePicker(final int position) {
        // Every Calendar.getInstance() call below reads the clock again. The selectable years run
        // from the current year to the next one.
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        // Without a limit the range is still passed, with all-zero times, after the limit is
        // turned off; with a limit the range is set first and the limit enabled afterwards.
        if(startHour == 0 && endHour == 0){
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1,startHour, startMinute, endHour, endMinute);
        }else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1,startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        // Preselects the current time when there is no limit or when the current hour lies
        // strictly between the start and end hours; for example, with hours 9:30-18:00 at 14:20 it
        // preselects today at 14:20.
        if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        endHour, endMinute);
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        endHour, Calendar.getInstance().get(Calendar.MINUTE));
            }
        }
        picker.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black), ContextCompat.getColor(activity, R.color.color_text_little_gray));
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(ContextCompat.getColor(activity, com.jallalor.bid.activity.R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);

        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // Joins the picker's strings as given, in the form year-month-day hour:minute.
                String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                // On the create action the time and the chosen shop's id are put into the booking
                // form map. If getStringObjectMap returns null, that null map is still passed on
                // to getNetContent.
                if (actionCode == GoldMapActivity.ACTION_CODE_FREECHECK_CREATEBID) {
                    Map<String, Object> map = mRepairFreeCheck.getStringObjectMap();
                    if (map != null) {
                        map.put("appointment_time", timeStr);
                        map.put("business_id", listGoldShops.get(position).getId());
                    }
                    getNetContent(map);
                } else if (actionCode == GoldMapActivity.ACTION_CODE_FREECHECK_REAPOINT || actionCode == GoldMapActivity.ACTION_CODE_FREECHCK_NODATA) {
                    //调接口通知已预约免费检测
                    getAgainFreeCheck(activity.mSharedFileUtils.getGuid(), activity.mSharedFileUtils.getUserName(),
                            faultId, oldBusinessId, listGoldShops.get(position).getId(), timeStr);
                }
            }
        });
        picker.show();
    }

    /**
     * description:预约免费检测
     **/
    private void getNetContent(Map<String, Object> map) {
        // Uploads the form map and the getDrr payload to the service URL through
        // OkHttpHelper.uploadImg. A progress dialog shows before the request and is dismissed on
        // failure and on completion. Exceptions thrown while starting the request are caught and
        // only printed.
        try {
            OkHttpHelper.getInstance().uploadImg("http://api.example:8080/bid/Service/", mRepairFreeCheck.getDrr(), map, new BaseCallback<String>() {
                @Override
                public void onRequestBefore(Request request) {
                    CustomProgress.show(activity, "正在加载....", false, false, null);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    CustomProgress.dismissDialog();
                    ToastView.setToast(activity, activity.getString(com.jallalor.bid.activity.R.string.fail_commit));
                }

                @Override
                public void onSuccess(Response response, String s) {
                    // Pulls the result code out of the response body; "0000" means the booking
                    // succeeded.
                    String result = JsonHelper.getMapResultDtc(s);
                        if (result.equals("0000")) {
                            setFreeCheckOrderFinishDialog();
                            // Shows the success prompt, then sends message 1000 to the handler 1.5
                            // seconds later and notifies EventBus subscribers that a booking
                            // succeeded.
                            mHandler.sendEmptyMessageDelayed(1000,1500);
                            EventBus.getDefault().post(new OnBiddingSuccessEvent());
                        } else {
                            // Any other code is looked up in the configured code-to-message map,
                            // and the matching message is toasted. A code with no entry produces
                            // no toast.
                            Map<String, String> map = Config.setNetReturnToastDtc();
                            Iterator iter = map.keySet().iterator();
                            while (iter.hasNext()) {
                                Object key = iter.next();
                                if (result.equals(key)) {
                                    ToastView.setToast(activity, map.get(key));
                                }
                            }
                        }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }

                @Override
                public void onRequestComplete(Response response) {
                    CustomProgress.dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description:再次预约
     **/
    public void getAgainFreeCheck(String guid, String userName, String faultId, String oldBusinessId,String shopId,String appointmentTime) {
        // Runs the request on the io scheduler and handles the result on the main thread. On
        // "0000" it moves to the bidding record screen; any other code toasts the server's
        // message.
        BaseActivity.getModel().getAgainFreeCheck(guid, userName, faultId,oldBusinessId,shopId,appointmentTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(activity, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if ("0000".equals(baseBean.getResult_code())) {
                            gotoAgainBiddingRecord();
                        } else {
                            ToastView.setToast(activity, baseBean.getMessage());
                        }
                    }
                });
    }

    private void setFreeCheckOrderFinishDialog() {
        // Shows the booking-success prompt dialog.
        PromptDialog.showFreeCheckOrderFinish(activity, activity.getString(com.jallalor.bid.activity.R.string.free_check_shops_appoint_success));
    }

    /**
     * descriptoin:再次预约后去竞价记录页面
     **/
    private void gotoAgainBiddingRecord() {
        // Opens BiddingRecordActivity with extra "iconFunctionActivity" set to 0, then finishes
        // the current activity so it leaves the back stack.
        Intent i = new Intent(activity, BiddingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iconFunctionActivity", 0);
        i.putExtras(bundle);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Inflates a new card view on every call without a parent and stores the holder as the view's
     * tag. A shop's fields fill the card only when it has an id.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public View instantiateItem(@NonNull ViewGroup container, final int position, LinkedList<View> recycledViews) {
        ViewHolderFreeCheck holder = new ViewHolderFreeCheck();
        View view = LayoutInflater.from(activity).inflate(com.jallalor.bid.activity.R.layout.adapter_lv_free_check, null);
        holder.flMS = (FlowLayout) view.findViewById(com.jallalor.bid.activity.R.id.flMS);
        holder.tvNameItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvNameItemMS);
        holder.tvAgeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeItemMS);
        holder.tvCategoryItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvCategoryItemMS);
        holder.tvAgeExplainItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeExplainItemMS);
        holder.tvGradeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvGradeItemMS);
        holder.tvRateValueItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvRateValueItemMS);
        holder.tvAddressItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAddressItemMS);
        holder.tvDistanceItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvDistanceItemMS);
        holder.tvShopsItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvShopsItemMS);
        holder.ivIconMS = (ImageView) view.findViewById(com.jallalor.bid.activity.R.id.ivIconMS);
        holder.linearMS = (LinearLayout) view.findViewById(com.jallalor.bid.activity.R.id.linearMS);
        holder.bnAppointFreeCheck = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.bnAppointFreeCheck);

        view.setTag(holder);

        // A shop with an empty id keeps its place in the layout but its content is hidden, and its
        // appoint button gets no click listener.
        holder.linearMS.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listGoldShops.get(position).getId())) {
            holder.linearMS.setVisibility(View.INVISIBLE);
        } else {
            holder.tvNameItemMS.setText(listGoldShops.get(position).getAbbreviation());
            if (!TextUtils.isEmpty(listGoldShops.get(position).getCategory())) {
                holder.tvShopsItemMS.setVisibility(View.VISIBLE);
                holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, listGoldShops.get(position).getCategory()));
            }else {
                holder.tvShopsItemMS.setVisibility(View.GONE);
            }
            // An empty fans_age shows as 0 before the age unit; a non-numeric value throws
            // NumberFormatException.
            holder.tvAgeItemMS.setText(CommonUtils.formatInteger(TextUtils.isEmpty(listGoldShops.get(position).getFans_age()) ? 0
                    : Integer.parseInt(listGoldShops.get(position).getFans_age())) + activity.getString(com.jallalor.bid.activity.R.string.tv_age_unit));
            // An empty level falls back to the default third-category text.
            if (!TextUtils.isEmpty(listGoldShops.get(position).getLevel())) {
                holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(activity, listGoldShops.get(position).getLevel()));
            } else {
                holder.tvCategoryItemMS.setText(activity.getString(com.jallalor.bid.activity.R.string.bn_category_third_shops));
            }
            // An empty shop_level leaves this text as the layout defines it, and an empty address
            // does the same below.
            if (!TextUtils.isEmpty(listGoldShops.get(position).getShop_level())) {
                holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(activity, listGoldShops.get(position).getShop_level()));
            }
            holder.tvGradeItemMS.setText(listGoldShops.get(position).getEvaluate_level());
            if (!TextUtils.isEmpty(listGoldShops.get(position).getAddress())) {
                holder.tvAddressItemMS.setText(listGoldShops.get(position).getAddress());
            }
            if (!TextUtils.isEmpty(listGoldShops.get(position).getDistance())) {
                // Appends the km unit string to the distance; an empty distance clears the text.
                holder.tvDistanceItemMS.setText(listGoldShops.get(position).getDistance() + activity.getString(com.jallalor.bid.activity.R.string.unit_km1));
            } else {
                holder.tvDistanceItemMS.setText("");
            }

            // Removes any children from the tag area before adding this shop's scope tags.
            holder.flMS.removeAllViews();
            // A null or empty scope gives no tags.
            String[] details = TextUtils.isEmpty(listGoldShops.get(position).getScope()) ? new String[0] : listGoldShops.get(position).getScope().split(",");
            int count = details.length;
            // More than five scope items show the first four plus an ellipsis tag as the fifth;
            // for example, seven items a through g show a, b, c, d, ······. Exactly five show as
            // they are.
            if (details.length > 5) {
                details[4] = "······";
                count = 5;
            }

            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) activity.getLayoutInflater().inflate(
                        com.jallalor.bid.activity.R.layout.item_wash_shop_scope, holder.flMS, false);

                tv.setText(details[i]);
                holder.flMS.addView(tv);
            }

            // A header image URL is loaded at 200x200 with rounded corners and a loading
            // placeholder; without one, a default drawable is loaded with the same corners but no
            // resize.
            if (!TextUtils.isEmpty(listGoldShops.get(position).getHeader_image())) {
                Picasso.with(activity).load(listGoldShops.get(position).getHeader_image())
                        .placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto) // 可选
                        .error(com.jallalor.bid.activity.R.drawable.shop_loading_auto)      // 可选
                        .resize(200, 200)                        // 可选
                        .transform(new RoundTransform(activity.getResources().getDimensionPixelOffset
                                (com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))                   // 可选
                        .into(holder.ivIconMS);
            } else {
                Picasso.with(activity).load(com.jallalor.bid.activity.R.drawable.img_jbt_def)
                        .placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto) // 可选
                        .error(com.jallalor.bid.activity.R.drawable.shop_loading_auto)      // 可选
                        .transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))                   // 可选
                        .into(holder.ivIconMS);
            }

            // The position is kept on the button's tag and read back on click, rather than taken
            // from the enclosing parameter.
            holder.bnAppointFreeCheck.setTag(position);
            holder.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Parses the opening hours first because onDateTimePicker reads the fields
                    // that this call resets.
                    initAppointTime(listGoldShops.get(position).getShop_hours());
                    onDateTimePicker(position);
                }
            });
        }

        return view;
    }

    /**
     * Holds the card's child views and is stored as the inflated view's tag.
     */
    private class ViewHolderFreeCheck {
        private FlowLayout flMS;
        private TextView tvNameItemMS;
        private TextView tvAgeItemMS;
        private TextView tvCategoryItemMS;
        private TextView tvAgeExplainItemMS;
        private TextView tvGradeItemMS;
        private TextView tvRateValueItemMS;
        private TextView tvAddressItemMS;
        private TextView tvDistanceItemMS;
        private TextView tvShopsItemMS;
        private ImageView ivIconMS;
        private LinearLayout linearMS;
        private TextView bnAppointFreeCheck;
    }
}
