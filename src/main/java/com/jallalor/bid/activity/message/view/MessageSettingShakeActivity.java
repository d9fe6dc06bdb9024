/*
 * Screen for editing one of two message settings, chosen by the int "type" extra: 101 is a
 * do-not-disturb toggle with a start-end time range, and 102 is a vibration toggle with a
 * three-level sensitivity radio group. onGetBundle reads the extras and fills defaults. initUI
 * parses the time or selects the radio button and shows the matching section. The listeners then
 * update the shared fields as the user edits. reBack returns those fields to the caller through
 * setResult, and both the back button and the back key lead there.
 */
package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageSettingShakePresenter;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.TimePicker;

public class MessageSettingShakeActivity extends BaseMVPActivity<MessageSettingShakePresenter> implements MessageSettingShakeView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvTimeNotDisturb)
    TextView tvTimeNotDisturb;
    @BindView(R.id.tbNotDiturb)
    ToggleButton tbNotDiturb;
    @BindView(R.id.tbShakeNotify)
    ToggleButton tbShakeNotify;
    @BindView(R.id.rlShakeNotify)
    RelativeLayout rlShakeNotify;
    @BindView(R.id.linearNotDisturb)
    LinearLayout linearNotDisturb;
    @BindView(R.id.linearShakeNotify)
    LinearLayout linearShakeNotify;
    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;

    /**
     * Screen mode: 101 means do-not-disturb time, 102 means vibration sensitivity. Other values
     * show neither section.
     */
    private int type;
    /**
     * One flag serves whichever toggle is visible for the current type. It starts from the
     * "openNotDisturb" extra and is returned under that same key.
     */
    private boolean isOpenChecked;
    /**
     * Sensitivity level from 1 to 3, mapped to radioMl, radioMm and radioMh.
     */
    private int shackSensitivity;
    /**
     * Range string shaped "HH:mm-HH:mm". It is shown in tvTimeNotDisturb and returned as the
     * "time" extra.
     */
    private String time;
    /**
     * These four strings seed the time picker's initial selection and must each hold an integer,
     * since reShakeNotify parses them.
     */
    private String hourCurrentStart;
    private String minuteCurrentStart;
    private String hourCurrentEnd;
    private String minuteCurrentEnd;

    /**
     * Opens the do-not-disturb form for a result. Pass type 101, since only that branch reads
     * "time".
     */
    public static void launch(Activity activity, int type, boolean isOpen, String time, int requestCode) {
        Intent intent = new Intent(activity, MessageSettingShakeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openNotDisturb", isOpen);
        intent.putExtra("time", time);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * Opens the vibration form for a result. Pass type 102, since only that branch reads
     * "shackSensitivity".
     */
    public static void launch(Activity activity, int type, boolean isOpen, int shackSeNum, int requestCode) {
        Intent intent = new Intent(activity, MessageSettingShakeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openNotDisturb", isOpen);
        intent.putExtra("shackSensitivity", shackSeNum);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // A missing type falls back to 101, the do-not-disturb mode.
        type = getIntent().getIntExtra("type", 101);
        isOpenChecked = getIntent().getBooleanExtra("openNotDisturb", false);
        switch (type) {
            case 101:
                time = getIntent().getStringExtra("time");
                // An empty time fills both the display string and the four picker fields. A
                // non-empty time is split later in initUI.
                if (TextUtils.isEmpty(time)) {//默认时间
                    time = "22:30-06:30";
                    hourCurrentStart = "22";
                    minuteCurrentStart = "30";
                    hourCurrentEnd = "06";
                    minuteCurrentEnd = "30";
                }
                break;
            case 102:
                shackSensitivity = getIntent().getIntExtra("shackSensitivity", 3);
                // Zero is treated like a missing value, so launching with shackSeNum 0 ends up at
                // 3 and checks radioMh.
                if (shackSensitivity == 0) shackSensitivity = 3;
                break;
        }


    }
    

    @Override
    protected MessageSettingShakePresenter createPresenter() {
        return new MessageSettingShakePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_shake_setting);
        // Binding must happen before initUI, which dereferences the bound views.
        ButterKnife.bind(this);
        initUI();
        // setListener runs after initUI, so the setChecked and check calls there don't fire the
        // listeners. The radio buttons' enabled state is therefore left as the layout defines it
        // until the vibration toggle is changed.
        setListener();
        initData();
        getJpushMessageRecordTest();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The right-hand title button is hidden in both modes.
        mTvRight.setVisibility(View.GONE);
        switch (type) {
            case 101:
                mTvTitle.setText("勿扰模式");
                linearNotDisturb.setVisibility(View.VISIBLE);
                // Example: "23:00-07:15" splits into "23:00" and "07:15", giving start hour "23",
                // start minute "00", end hour "07" and end minute "15".
                if (!TextUtils.isEmpty(time)) {
                    String[] splits = time.split("-");
                    // A string without "-" is replaced by the 22:30-06:30 default. Parts without
                    // ":" leave the matching hour and minute fields as they were.
                    if (splits.length >= 2) {
                        String[] starts = splits[0].split(":");
                        if (starts.length >= 2) {
                            hourCurrentStart = starts[0];
                            minuteCurrentStart = starts[1];
                        }
                        String[] ends = splits[1].split(":");
                        if (ends.length >= 2) {
                            hourCurrentEnd = ends[0];
                            minuteCurrentEnd = ends[1];
                        }
                    } else {
                        time = "22:30-06:30";
                        hourCurrentStart = "22";
                        minuteCurrentStart = "30";
                        hourCurrentEnd = "06";
                        minuteCurrentEnd = "30";
                    }
                }
                // Restores the incoming on/off state before any listener is attached.
                tbNotDiturb.setChecked(isOpenChecked);
                tvTimeNotDisturb.setText(time);
                break;
            case 102:
                mTvTitle.setText("震动设置");
                linearShakeNotify.setVisibility(View.VISIBLE);
                // Sensitivity values outside 1 to 3 leave the radio group with whatever selection
                // the layout gives it.
                if (shackSensitivity == 1) {
                    mRadioGroupShock.check(R.id.radioMl);
                } else if (shackSensitivity == 2) {
                    mRadioGroupShock.check(R.id.radioMm);
                } else if (shackSensitivity == 3) {
                    mRadioGroupShock.check(R.id.radioMh);
                }
                tbShakeNotify.setChecked(isOpenChecked);
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Both toggles share one listener, which tells them apart by view id.
        tbNotDiturb.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbShakeNotify.setOnCheckedChangeListener(mWordsCbChangeListener);

        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener mWordsCbChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            switch (compoundButton.getId()) {
                case R.id.tbNotDiturb:
                    if (isChecked) {
                        isOpenChecked = true;
                    } else {
                        isOpenChecked = false;
                    }
                    break;
                // Turning vibration off disables every radio button so sensitivity can't be
                // changed while it is off. Turning it on re-enables them.
                case R.id.tbShakeNotify:
                    if (isChecked) {
                        isOpenChecked = true;
                        enableRadioGroup(mRadioGroupShock);
                    } else {
                        isOpenChecked = false;
                        disableRadioGroup(mRadioGroupShock);
                    }
                    break;
            }
        }
    };

    /**
     * Maps the checked radio id back to the sensitivity level. Ids other than the three buttons
     * leave the level unchanged.
     */
    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioMl:
                    shackSensitivity = 1;
                    break;
                case R.id.radioMm:
                    shackSensitivity = 2;
                    break;
                case R.id.radioMh:
                    shackSensitivity = 3;
                    break;
            }
        }
    };

    //测试jpushMessageRecord model
    public void getJpushMessageRecordTest() {
        // Reads the stored push-order message record from the database and prints it to standard
        // output as JSON, or prints a notice when there is none.
        JpushOrderMsg msg = DatabaseHelper.queryJpushMessageRecord();
        if (msg != null) {
            String json = GsonUtils.toJsonStr(msg);
            System.out.println(json);
        } else {
            System.out.println("has empty record!!!");
        }
    }

    /**
     * The back key is routed to reBack so the edited values are returned instead of the activity
     * closing without a result.
     */
    @Override
    public void onBackPressed() {
        reBack();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        Intent intent = new Intent();
        // Only the extras that belong to the current mode are set. Any other type returns an
        // intent with no extras.
        switch (type) {
            case 101:
                intent.putExtra("openNotDisturb", isOpenChecked);
                intent.putExtra("time", time);
                break;
            case 102:
                intent.putExtra("openNotDisturb", isOpenChecked);
                intent.putExtra("shackSensitivity", shackSensitivity);
                break;
        }
        // Result code 200 is sent whether or not anything changed, so the caller should read the
        // extras rather than the code.
        setResult(200, intent);
        finish();
    }


    @OnClick(R.id.rlShakeNotify)
    public void reShakeNotify() {
        // The picker's start selection comes from the four hour/minute fields filled for type 101.
        // Picking a range updates only time and the label, so reopening the picker starts from
        // those fields, not from the last pick.
        TimePicker picker = new TimePicker(activity, 0);
        picker.setTopLineVisible(false);
        picker.setSelectedItem(Integer.parseInt(hourCurrentStart),//默认设置当前时分（小时，分钟，结束小时，结束分钟）
                                    Integer.parseInt(minuteCurrentStart),
                                    Integer.parseInt(hourCurrentEnd),
                                    Integer.parseInt(minuteCurrentEnd)
        );
        picker.setTitleText("开始时间", "结束时间");//设置自定义标题文案
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String starthour, String startminute, String endhour, String endminute) {//获取选中的时间字符串
                // Rebuilds the range in the same "HH:mm-HH:mm" form that initUI splits. For
                // example, 21, 00, 07 and 30 give "21:00-07:30".
                time = starthour + ":" + startminute + "-" + endhour + ":" + endminute;
                tvTimeNotDisturb.setText(time);
            }
        });

        picker.show();
    }

    /**
     * Disables each direct child of the group, so the user can't change the selection.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Re-enables each direct child of the group. This mirrors disableRadioGroup and is called when
     * the vibration toggle turns on.
     */
    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

}
