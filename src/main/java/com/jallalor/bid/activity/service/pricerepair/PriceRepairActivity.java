/*
 * Opens the bidding form in one of four modes. Each static starter fills a Params with a from code
 * and its data, posts it as a sticky EventBus event, then starts the activity; initView sets up
 * the layout, navigation container, animations and title, then gotoPriceRepair takes the Params,
 * configures a PriceRepairFragment from it and pushes that fragment. The activity closes itself
 * once its fragment stack empties.
 */
package com.jallalor.bid.activity.service.pricerepair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import de.greenrobot.event.EventBus;

@Deprecated
public class PriceRepairActivity extends BaseWashActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_price_repair);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        tvTitle.setText("发起竞价");
        tvRight.setVisibility(View.INVISIBLE);
        gotoPriceRepair();
    }

    public void gotoPriceRepair() {
        // Takes the Params posted by a starter and removes it at once; a sticky event otherwise
        // stays stored, so a later launch that posts nothing would reuse old data instead of
        // falling back to NORMAL.
        Params params = EventBus.getDefault().getStickyEvent(Params.class);
        EventBus.getDefault().removeStickyEvent(Params.class);
        PriceRepairFragment repairFragment = new PriceRepairFragment();
        if (params != null) {
            System.out.println("###gotoPriceRepair:" + params.from + "->" + params.record);
            // from picks the fragment mode: 0 and 3 pass the CheckRecord, 1 passes the
            // SelfDiagnosis and 2 passes nothing. A value outside 0 to 3 matches no case, so
            // setViewModel is not called.
            switch (params.from) {
                case 0:
                    repairFragment.setViewModel(PriceRepairFragment.ViewModel.RECORD);
                    repairFragment.setRecord(params.record);
                    break;
                case 1:
                    repairFragment.setViewModel(PriceRepairFragment.ViewModel.SELFREPORT);
                    repairFragment.setSelfDiagnosis(params.selfDiagnosis);
                    break;
                case 2:
                    repairFragment.setViewModel(PriceRepairFragment.ViewModel.NORMAL);
                    break;
                case 3:
                    repairFragment.setViewModel(PriceRepairFragment.ViewModel.REALTIME);
                    repairFragment.setRecord(params.record);
                    break;
            }
        } else {
            repairFragment.setViewModel(PriceRepairFragment.ViewModel.NORMAL);
        }
        pushFragment(repairFragment, null);
    }

    @Override
    public void finishView(IBaseView iBaseView) {
        super.finishView(iBaseView);
        // Runs after the base class has handled the finished view; when that leaves no fragment on
        // the stack, for example after the single bidding fragment finishes, the activity ends
        // too.
        if (getStack().size() == 0) {
            finish();
        }
    }

    /**
     * 从检测记录进入竞价界面
     */
    public static void startFromCheckRecord(Context context, CheckRecord checkRecord) {
        Params params = new Params();
        params.record = checkRecord;
        params.from = 0;
        // Posting before startActivity means the Params is already stored when the new activity
        // reaches gotoPriceRepair.
        EventBus.getDefault().postSticky(params);
        context.startActivity(new Intent(context, PriceRepairActivity.class));
    }

    public static void startFromSelfCheck(Context context, SelfDiagnosis diagnosis) {
        Params params = new Params();
        params.from = 1;
        params.selfDiagnosis = diagnosis;
        EventBus.getDefault().postSticky(params);
        context.startActivity(new Intent(context, PriceRepairActivity.class));
    }

    public static void startFromRelTime(Context context, CheckRecord checkRecord){
        Params params = new Params();
        params.record = checkRecord;
        params.from = 3;
        EventBus.getDefault().postSticky(params);
        context.startActivity(new Intent(context, PriceRepairActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        Params params = new Params();
        params.from = 2;
        EventBus.getDefault().postSticky(params);
        // Only this starter uses startActivityForResult, so the caller gets a result under
        // requestCode; the other three start without one.
        activity.startActivityForResult(new Intent(activity, PriceRepairActivity.class), requestCode);
    }

    /**
     * Carries entry data from the starters to gotoPriceRepair; each starter sets only the fields
     * its from value uses, e.g. from=1 sets selfDiagnosis and leaves record null.
     */
    public static class Params {
        SelfDiagnosis selfDiagnosis;
        CheckRecord record;
        int from; //0为来自检测记录、1来自自检
                  //2 normal
                  // 3 realtime
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }
}
