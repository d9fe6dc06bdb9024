/*
 * Shows the detail of one bidding record passed in through the intent. It fills in the
 * description, an optional expected price and a grid of image thumbnails. Tapping a grid cell
 * opens PhotoActivity at that position. The activity uses the thumbnail list that was built in the
 * same order as the images.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.adapter.IconGridShowAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BiddingRepairDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    @ViewInject(R.id.tvDescribeDetail)
    private TextView tvDescribeDetail;
    @ViewInject(R.id.gvIconShowPriceDetail)
    private IconGridView gvIconShowPriceDetail;
    /**
     * Set only when the record has at least one image. Otherwise it stays null.
     */
    private IconGridShowAdapter mAdapter;
    @ViewInject(R.id.linearPriceExpectDetail)
    private LinearLayout linearPriceExpectDetail;
    @ViewInject(R.id.tvPriceExpectDetail)
    private TextView tvPriceExpectDetail;

    private BiddingRecordModel biddingRecordModel;
    /**
     * Its indexes match the grid adapter's positions, because both come from the same
     * getListImages list in the same order.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_repair_detail);
        // Binds the @ViewInject fields. It has to run after setContentView, or the views cannot be
        // found.
        x.view().inject(this);
        // The launching intent must supply a serializable BiddingRecordModel under "recordInfo".
        // Every line in initView dereferences it.
        biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().getSerializable("recordInfo");
        initView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    private void initView() {
        // Passes the activity itself as the click handler, so taps reach the onClick override
        // below.
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_reback);
        tvMainTitle.setText(getString(R.string.title_record_detail));
        tvDescribeDetail.setText(biddingRecordModel.getDescription());

        // The price row is shown only when isThePrice() is true. Otherwise it is removed from the
        // layout with GONE, not just hidden.
        if (biddingRecordModel.isThePrice()) {
            tvPriceExpectDetail.setText(biddingRecordModel.getPrice());
            linearPriceExpectDetail.setVisibility(View.VISIBLE);
        } else {
            linearPriceExpectDetail.setVisibility(View.GONE);
        }

        // A null or empty image list leaves both the adapter and the thumbnail list unset, so the
        // grid shows no cells.
        if (biddingRecordModel.getListImages() == null ||
                biddingRecordModel.getListImages().size() == 0) {

        } else {
            for (int i = 0; i < biddingRecordModel.getListImages().size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(biddingRecordModel.getListImages().get(i)));
            }

            mAdapter = new IconGridShowAdapter(context,biddingRecordModel.getListImages());
            gvIconShowPriceDetail.setAdapter(mAdapter);
        }

        // The listener is attached even when there is no adapter. No item can be clicked in that
        // case, so onItemClick is never reached with an empty list.
        gvIconShowPriceDetail.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position of the tapped cell is used directly as the index into mThumbViewInfoList,
        // which relies on the matching order noted above.
        PhotoActivity.startActivity(this, mThumbViewInfoList, position, true);
    }
}
