/*
 * Shows the price breakdown and main projects of one repair quote. initView takes a
 * GoldTechnicianModel from the hosting activity's intent extras. It fills a header row with the
 * estimated price, the completed price and the repair description, then lists the model's main
 * projects through MainProjectAdapter below that header. initData and setListener are empty, so
 * all setup happens while the view is built.
 */
package com.jallalor.bid.fragment.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.service.MainProjectAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.MainProject;

import java.util.List;

public class MainProjectDetailFragment extends BaseFragment {
	private ListView listView_every;//服务主项
	private TextView tvProjectNameValueD;//项目名称
	private TextView tvRealPriceValueD;//完工价格
	private TextView tvHeadViewDesD;//服务类别
	private MainProjectAdapter mMainProjectAdapter;
	private List<MainProject> list;
	GoldTechnicianModel goldTechnicianModel;
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View contentView = inflater.inflate(R.layout.fragment_detail_bidding, null);
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		// The hosting activity must have been started with a "detailproject" extra holding a
		// GoldTechnicianModel. Both this model and its project list are read here, before the
		// private initView uses them.
		goldTechnicianModel = (GoldTechnicianModel) bundle.get("detailproject");
		list = goldTechnicianModel.getListMainProject();
		initView(contentView);
		return contentView;
	}

	@Override
	public void initData(Bundle bundle) {

	}

	@Override
	public void setListener() {

	}
	private void initView(View view){
		setBFBack(R.drawable.back_new, view);
		setBFBackClickListener(view);
		setBFTitle(getResources().getString(R.string.title_detail_report_sprice), view);
		listView_every=(ListView)view.findViewById(R.id.lvDetail);
		// The header is inflated on its own with no parent and only becomes part of the list at
		// addHeaderView below.
		View mHeadView = LayoutInflater.from(context).inflate(R.layout.headview_lv_detail_bidding, null);
		tvProjectNameValueD=(TextView)mHeadView.findViewById(R.id.tvProjectNameValueD);
		tvRealPriceValueD=(TextView)mHeadView.findViewById(R.id.tvRealPriceValueD);
		tvHeadViewDesD=(TextView)mHeadView.findViewById(R.id.tvHeadViewDesD);
		listView_every.setFooterDividersEnabled(true);
		// A discount type of "0" shows the discounted price, and any other value, including null,
		// shows the original price. For example, type "0" with price "120" gives the currency unit
		// followed by "120". A null price shows only the unit.
		if(goldTechnicianModel.getDiscount_type()!=null && goldTechnicianModel.getDiscount_type().equals("0")){
			tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en)+(goldTechnicianModel.getPrice()==null?"":goldTechnicianModel.getPrice()));//预估价格(优惠)
		}else{
			tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en)+(goldTechnicianModel.getOriginal_price()==null?"":goldTechnicianModel.getOriginal_price()));//预估价格（原价）
		}
		tvRealPriceValueD.setText(context.getString(R.string.unit_money_en)+goldTechnicianModel.getPrice());//完工价格
		tvHeadViewDesD.setText(goldTechnicianModel.getRepairs_item());//服务描述
		// The header is added before setAdapter, so it sits as the first row above the adapter's
		// project rows.
		listView_every.addHeaderView(mHeadView);
		mMainProjectAdapter=new MainProjectAdapter(context,list);
		listView_every.setAdapter(mMainProjectAdapter);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			// Tapping the back row closes the whole hosting activity, not just this fragment.
			case R.id.linearBack:  getActivity().finish();
				break;
		}
	}
}
