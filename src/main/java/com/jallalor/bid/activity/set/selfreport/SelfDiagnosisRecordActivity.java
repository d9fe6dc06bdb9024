/*
 * Shows a paged list of records for the code stored by getFrameSn, first from a local cache and
 * then from the server through getMatainCareRecord. A pull-to-refresh reloads page 1 and replaces
 * the list, while a load-more asks for the page held in status and appends it. updateRecord is
 * where selfDialogsises and mAdapter are built or extended, and onItemClick indexes into that same
 * list to open SelfDiagnosisReportActivity. Error and empty responses swap the list for a
 * no-network banner, a no-network panel with a retry button, or a no-data panel.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.record.SelfDiagonosisRecordAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的保养报告
 */
public class SelfDiagnosisRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView pullRefreshSeftRecord;
	private LinearLayout lienatTitleNoNetwork, lienarNoData;
	private TextView tcNoData;
	private Button bnLoadNetWork;
	private ViewGroup lienarNetWork;
	private SelfDiagnosises selfDialogsises;
	private SelfDiagonosisRecordAdapter mAdapter;
	private PullToRefreshLayout prl;
	/**
	 * Next page to request, counted from 1. A refresh resets it to 1 and each successful non-empty
	 * page adds one, so after a refresh it is 2 and the first load-more asks for "2".
	 */
	private int status = 1;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_self_diagnosis_record);
		ViewColor.setColor(this, getResources().getColor(R.color.bn_company_color));
		initView();
		// Cached records are shown before the request so the list is not blank while loading.
		// initView must run first because this step uses the list view it finds.
		initDataCurrent();
		prl.refresh();
	}

	private void initView() {
		setBack(R.drawable.back_white);
		setBATitleColor(context.getResources().getColor(R.color.white_1));
		setBAMainTitle(getString(R.string.title_self_diagnosis));
		setBARightButtonColor(context.getResources().getColor(R.color.white_1));
		setBARightButton(getString(R.string.tv_check_realtime_title_right));
		setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
		setTitleLeftListener();
		setTitleRightListener();

		this.pullRefreshSeftRecord=(ListView) findViewById(R.id.pullRefreshSeftRecord);
		pullRefreshSeftRecord.setOnItemClickListener(this);
		prl = (PullToRefreshLayout) findViewById(R.id.prl);

		prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				status = 1;
				getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", true);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more does not touch status; it asks for whatever page the last successful
				// response left there.
				getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", false);
			}
		});
	}

	/**
	 * 缓存数据适配
	 */
	private void initDataCurrent() {
		SelfDiagnosises jbtSelfDiagnosis = CacheUtils.getInstance().readGson(getContext(), SelfDiagnosisRecordActivity.class.getName(), SelfDiagnosises.class);
		// An empty or missing cache shows nothing here, leaving the no-data and no-network views
		// to the server response.
		if(jbtSelfDiagnosis != null && jbtSelfDiagnosis.getData() != null && jbtSelfDiagnosis.getData().size() != 0) {
			// With cached rows but no connection, the offline banner is shown above the cached
			// list.
			if (!NetWorkUtils.isHasNetWork(context)) {
				setNetWorkTitle(View.VISIBLE);
			}
			updateRecord(jbtSelfDiagnosis, true);
		}
	}

	/**
	 * 查看记录
	 * 
	 * @param jbtSelfDiagnosis
	 */
	private void updateRecord(SelfDiagnosises jbtSelfDiagnosis, boolean isRefresh) {
		if (jbtSelfDiagnosis != null) {
			// A refresh replaces the backing list and sets a fresh adapter on the list view.
			if (isRefresh || selfDialogsises == null || mAdapter == null) {
				selfDialogsises = jbtSelfDiagnosis;
				mAdapter = new SelfDiagonosisRecordAdapter(context, selfDialogsises.getData());
				pullRefreshSeftRecord.setAdapter(mAdapter);
			} else {
				// Appending needs selfDialogsises and mAdapter; a load-more before any page was
				// shown is handled above as a first page instead.
				selfDialogsises.getData().addAll(jbtSelfDiagnosis.getData());
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 设置是否断网状态
	 * 
	 * @param visibility
	 */
	private void setNetWorkTitle(int visibility) {
		// The banner is looked up once and kept. Each call also re-sets its click listener, which
		// opens the system Wi-Fi settings.
		if (lienatTitleNoNetwork != null) {
			lienatTitleNoNetwork.setVisibility(visibility);
		} else {
			lienatTitleNoNetwork = (LinearLayout) findViewById(R.id.lienatTitleNoNetwork);
			lienatTitleNoNetwork.setVisibility(visibility);
		}
		lienatTitleNoNetwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
	}

	public void getMatainCareRecord(final String vinCode, String page, final boolean isRefresh) {
		getModel().getSelfDiagnosisRecord(vinCode, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber<SelfDiagnosises>(this) {
					@Override
					public void onError(Throwable e) {
						// Failures during load-more change no views. On refresh, a network error
						// shows only the banner when rows are already on screen, or the full
						// no-network panel with the list hidden when there are none.
						if(isRefresh) {
							if(selfDialogsises != null && selfDialogsises.getData() != null && selfDialogsises.getData().size() != 0) {
								if (e instanceof NetworkErrorException) {
									setNetWorkTitle(View.VISIBLE);
								}
							} else {
								if (e instanceof NetworkErrorException) {
									setNoNetEorkEmptyView(View.VISIBLE);
									setPullView(View.GONE);
								}
							}
						}
						// The pull layout is told the load failed in every case, so its refresh or
						// load-more indicator stops.
						prl.refreshFinish(PullToRefreshLayout.FAIL);
					}

					@Override
					public void onNext(SelfDiagnosises jbtSelfDiagnosis) {
						super.onNext(jbtSelfDiagnosis);
						// The load is marked a success before the result code is checked, so a
						// response with any other code still stops the indicator but updates
						// nothing.
						prl.refreshFinish(PullToRefreshLayout.SUCCEED);
						if ("10000".equals(jbtSelfDiagnosis.getResult()) || "24016".equals(jbtSelfDiagnosis.getResult())) {
							if(isRefresh) {
								if(jbtSelfDiagnosis.getData() != null && jbtSelfDiagnosis.getData().size() != 0) {
									// Only refresh results are cached, including the empty page
									// handled below, so the cache holds the latest first page.
									CacheUtils.getInstance().saveGson(getContext(), TAG, jbtSelfDiagnosis);
									updateRecord(jbtSelfDiagnosis, true);
									status += 1;
								} else {
									CacheUtils.getInstance().saveGson(getContext(), TAG, jbtSelfDiagnosis);
									if(selfDialogsises != null && selfDialogsises.getData() != null && selfDialogsises.getData().size() != 0){
										// Clearing the shared list empties the adapter in place
										// before the no-data panel replaces the pull layout.
										selfDialogsises.getData().clear();
										if(mAdapter != null) {
											mAdapter.notifyDataSetChanged();
										}
									} else {
										if(mAdapter != null) {
											mAdapter.notifyDataSetChanged();
										}
									}
									setNoDataEmptyView(View.VISIBLE);
									setPullView(View.GONE);
								}
							} else {
								if(jbtSelfDiagnosis.getData() != null && jbtSelfDiagnosis.getData().size() != 0) {
									updateRecord(jbtSelfDiagnosis, false);
									status += 1;
								} else {
									// An empty load-more keeps status unchanged, so a later
									// load-more asks for the same page again.
									ToastView.setToast(context, getString(R.string.nothing_more));
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linearBack:// 点击返回
			onBackPressed();
			break;
		case R.id.linearRight:// 点击报价记录
			gotoBiddingRecord();
			break;
		}
	}

	/**
	 * 跳转到报价记录
	 */
	private void gotoBiddingRecord() {
		Intent toRecord = new Intent(context, BiddingRecordActivity.class);
		Bundle recordData = new Bundle();
		recordData.putInt("iconFunctionActivity", 0);
		toRecord.putExtras(recordData);
		startActivity(toRecord);
	}

	/**
	 * 跳转到自检报告
	 */
   private void gotoSelfReport(int status){
	   // The parameter is the clicked list position, not the page field status that it shadows. It
	   // indexes selfDialogsises, which is non-null once rows have been shown.
	   Intent toSelfReport = new Intent();
		toSelfReport.setClass(context, SelfDiagnosisReportActivity.class);
	   Bundle reportData = new Bundle();
	   //报告连接
	   reportData.putSerializable("selfreport",selfDialogsises.getData().get(status));
	   //显示位置
	   reportData.putInt("selfreportEnter",40011);
	   toSelfReport.putExtras(reportData);
	   startActivity(toSelfReport);
   }
	
	/**
	 * 设置无数据情况状态栏背景
	 * 
	 * @param visibility 0是显示，4、8是隐藏
	 */
	private void setNoDataEmptyView(int visibility) {
		if (lienarNoData == null) {
			lienarNoData = (LinearLayout) findViewById(R.id.lienarNoData);
		}
		if (tcNoData == null) {
			tcNoData = (TextView) findViewById(R.id.tcNoData);
		}
		tcNoData.setText(getString(R.string.data_no_info));
		Drawable textViewLeftImg = context.getResources().getDrawable(R.drawable.no_data);
		// Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
		// variant, draws with the drawable's own bounds. This sizes the icon above the text from
		// the dimension resources.
		textViewLeftImg.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_width_size),
				context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_height_size));
		tcNoData.setCompoundDrawables(null, textViewLeftImg, null, null);
		lienarNoData.setBackgroundColor(context.getResources().getColor(R.color.white_1));
		lienarNoData.setVisibility(visibility);
	}

	private void setPullView(int visibility) {
		prl.setVisibility(visibility);
	}

	private void setNoNetEorkEmptyView(int visibility) {
		if (lienarNetWork == null) {
			lienarNetWork = (ViewGroup) findViewById(R.id.lienarNetWork);
		}
		if (bnLoadNetWork == null) {
			bnLoadNetWork = (Button) findViewById(R.id.bnLoadNetWork);
		}
		lienarNetWork.setVisibility(visibility);
		// Retry hides the panel, brings back the pull layout that the error hid, and starts a
		// refresh.
		bnLoadNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lienarNetWork.setVisibility(View.GONE);
				prl.setVisibility(View.VISIBLE);
				prl.refresh();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		gotoSelfReport(position);
	}

}
