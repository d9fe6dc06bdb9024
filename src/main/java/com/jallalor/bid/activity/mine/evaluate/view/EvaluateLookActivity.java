/*
 * Shows an existing evaluation for one order. launch puts the order number in the intent,
 * onGetBundle reads it back, and onCreate binds views, builds the list, then triggers a refresh. A
 * refresh shows the loading view and calls getEvaInfo, which sends the order number through the
 * presenter. The reply arrives in getEvaInfoResult, which fills the technician list below a header
 * and has updateUi write the user, business rating, text and images into that header.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.evaluate.presenter.EvaluateLookPresenter;
import com.jallalor.bid.adapter.evaluate.EvaLookTechAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.CircleImageView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class EvaluateLookActivity extends BaseMVPActivity<EvaluateLookPresenter> implements EvaluateLookView {
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    private EvaLookTechAdapter mAdapterTech;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    IconGridView gridview;
    private BidImageAdapter mAdapterIcon;

    /**
     * The adapter is built over this same list, so getEvaInfoResult refills it in place and then
     * notifies the adapter instead of creating a new one.
     */
    private List<CommentDetailResponse.DataBean.TechnicianInfoBean> technicianInfoBeanList;

    private String orderNum;
    private PicAuthView pvItemTechIconEvaLook;
    private TextView tvItemUserNameEvaLook;
    private TextView tvItemTimeEvaLook;
    private TextView tvItemCompanyNameEvaLook, tvItemGradeEvaLook, tvItemDescribeEvaLook;
    private RatingBar rbItemGradeEvaLook;
    private CircleImageView ivItemTechIconEvaLook;

    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, EvaluateLookActivity.class);
        // This extra key must match the one read in onGetBundle.
        intent.putExtra("orderNum", orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected EvaluateLookPresenter createPresenter() {
        return new EvaluateLookPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eva_list_without_padding);
        // Binding has to come before initUI, which uses mTvTitle, mTvRight, layoutSmartC and
        // mRecyclerView; initData runs last because it depends on the refresh setup done in
        // initUI.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("查看评价");
        mTvRight.setVisibility(View.GONE);
        // Each refresh shows the loading view and requests the detail again; getEvaInfoResult
        // switches back to the normal view.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getEvaInfo();
            }
        });
        technicianInfoBeanList = new ArrayList<>();
        mAdapterTech = new EvaLookTechAdapter(technicianInfoBeanList);
        // The header is inflated without a parent and its child views are looked up once here, so
        // updateUi can write to them after every load.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_item_evaluate_look,null);
        pvItemTechIconEvaLook = (PicAuthView) headView.findViewById(R.id.pvItemTechIconEvaLook);
        tvItemUserNameEvaLook = (TextView) headView.findViewById(R.id.tvItemUserNameEvaLook);
        tvItemTimeEvaLook = (TextView) headView.findViewById(R.id.tvItemTimeEvaLook);
        tvItemCompanyNameEvaLook = (TextView) headView.findViewById(R.id.tvItemCompanyNameEvaLook);
        tvItemGradeEvaLook = (TextView) headView.findViewById(R.id.tvItemGradeEvaLook);
        rbItemGradeEvaLook = (RatingBar) headView.findViewById(R.id.rbItemGradeEvaLook);
        tvItemDescribeEvaLook = (TextView) headView.findViewById(R.id.tvItemDescribeEvaLook);
        gridview = (IconGridView) headView.findViewById(R.id.noScrollgridview);

        mAdapterTech.addHeaderView(headView);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAdapterTech);
        mAdapterIcon = new BidImageAdapter(activity);
        // Only removal and preview do anything: removing an image deletes the file at its path,
        // and a preview opens PhotoActivity at the tapped position.
        mAdapterIcon.setCallBack(new BidImageAdapter.CallBack() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onAdd(int length, String path) {

            }

            @Override
            public void onRemove(int position, String path) {
                FileUtil.delFile(path);
            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> data) {
                PhotoActivity.startActivity(activity, data, position, true);
            }
        });
        gridview.setAdapter(mAdapterIcon);
    }

    @Override
    protected void initData() {
        // The first load goes through layoutSmartC.onRefresh rather than a direct getEvaInfo call.
        layoutSmartC.onRefresh();
    }

    @Override
    public void getEvaInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.detail");
        map.put("orderNum", orderNum);
        mvpPresenter.evaLook(map);
    }

    @Override
    public void getEvaInfoResult(boolean result, String message, CommentDetailResponse.DataBean data) {
        // The loading view is cleared on both outcomes; on failure the message is not shown, and
        // the list and header keep their previous content.
        layoutSmartC.showNormal();
        if (result) {
            if (data != null) {
                // The rows are replaced only when the reply includes technician info; if that list
                // is null, the old rows stay.
                if (data.getTechnicianInfo() != null) {
                    technicianInfoBeanList.clear();
                    technicianInfoBeanList.addAll(data.getTechnicianInfo());
                }
            }
            // updateUi and the notify run on every success, even when data is null, in which case
            // updateUi leaves the header untouched.
            updateUi(data);
            mAdapterTech.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    private void updateUi(CommentDetailResponse.DataBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getUserInfo() != null) {
                tvItemUserNameEvaLook.setText(dataBean.getUserInfo().getAnonyUserName());
                tvItemTimeEvaLook.setText(TimeUtils.longToTime(dataBean.getUserInfo().getCreateTime(), -1));
            }
            if(dataBean.getBusinessInfo()!=null){
                tvItemCompanyNameEvaLook.setText(dataBean.getBusinessInfo().getBusinessName());
                rbItemGradeEvaLook.setStar(dataBean.getBusinessInfo().getStarLevel());
                // The star level is written both to the rating bar and as text; concatenating it
                // with an empty string gives its text form.
                tvItemGradeEvaLook.setText(""+dataBean.getBusinessInfo().getStarLevel());

                // When the content is empty by TextUtils.isEmpty, a fixed placeholder text is
                // shown instead.
                if (!TextUtils.isEmpty(dataBean.getBusinessInfo().getContent())) {
                    tvItemDescribeEvaLook.setText(dataBean.getBusinessInfo().getContent());
                } else {
                    tvItemDescribeEvaLook.setText("该小主未评价！");
                }

                // Images go to the grid adapter only when the list exists and has at least one
                // entry.
                if (dataBean.getBusinessInfo().getImages()!=null&&dataBean.getBusinessInfo().getImages().size()!=0) {
                    mAdapterIcon.addTotal(dataBean.getBusinessInfo().getImages());
                }
            }
        }
    }
}
