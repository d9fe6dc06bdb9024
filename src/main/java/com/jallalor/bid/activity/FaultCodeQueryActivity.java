/*
 * Lists explanations for vehicle fault codes in one of three modes, chosen by the int extra
 * "faultcode". Mode 0 posts the comma-separated codes from "falutcode", together with the system
 * id and the stored car model id, to a server. Modes 1 and 2 render a record passed in
 * "recordInfo" with their own adapters. initView(Bundle) first runs the private initView to
 * prepare the list, then branches. In mode 0 the response handler appends rows to the shared list
 * and adds placeholder rows for requested codes the server did not explain. It then shows them
 * through FaultCodeAdapter together with dataStrings.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.adapter.FaultCodeAdapter;
import com.jallalor.bid.adapter.FaultCodeDtcAdapter;
import com.jallalor.bid.adapter.FaultCodeRepairAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 故障码解析界面
 * 
 */
public class FaultCodeQueryActivity extends BaseActivity{
	@ViewInject(R.id.linearBack)
	private LinearLayout linearBack;
	@ViewInject(R.id.ivBack)
	private ImageView ivBack;

	private String falutcode;
	private String systemidString;
	private int intentTemp=0;
	private static final String TAG="FaultCodeQueryActivity";
	/**
	 * Created once in initView and only ever appended to; every successful response adds rows to
	 * whatever it already holds.
	 */
	private List<Map<String, Object>> list;
	private ListView listView_every;
	private FaultCodeAdapter adapter;
	/**
	 * [0] is the system name and [1] the time. Both are filled only in mode 0, the only mode whose
	 * adapter uses them.
	 */
	private String dataStrings[];
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fault_code_query);
		x.view().inject(this);
		// Must run before the branches, because modes 1 and 2 set adapters on listView_every.
		initView();
		// Bundle.getInt returns 0 for an absent key, so a bundle without "faultcode" takes the
		// network path. Values other than 0–2 leave the list showing only its footer.
		intentTemp=getIntent().getExtras().getInt("faultcode");
		if(intentTemp==0){
			falutcode=getIntent().getExtras().getString("falutcode");
			systemidString=getIntent().getExtras().getString("systemid");
			dataStrings=new String[2];
			dataStrings[0]=getIntent().getExtras().getString("system");
			dataStrings[1]=getIntent().getExtras().getString("time");
			if (NetWorkWhetherConnect.isNetworkAvailable(this)) {
				String carmodlenumber = mSharedFileUtils.getCarModelId();
				// The query needs a car model id; without one it only shows a toast asking the
				// user to set the vehicle model.
				if(carmodlenumber!=null){
					if(NetWorkWhetherConnect.isNetworkAvailable(this)){
						getNetContent(ParamsPostData.paramsFalutCode("3", carmodlenumber, systemidString, falutcode));
					}else{
						ToastView.setToast(getApplicationContext(),getResources().getString(R.string.no_network));
					}
				}else{
					ToastView.setToast(this.getApplicationContext(),"请设置车型");
				}
			}else{
				ToastView.setToast(getApplicationContext(),getResources().getString(R.string.no_network));
			}
		}else if(intentTemp==1){
			FalutSystemModel systemModel=(FalutSystemModel) getIntent().getExtras().get("recordInfo");
			FaultCodeDtcAdapter faultCodeDtcAdapter=new FaultCodeDtcAdapter(context, systemModel.getData(), systemModel.getFalutsystem());
			listView_every.setAdapter(faultCodeDtcAdapter);
		}else if(intentTemp==2){
			ReplayInfo replayInfo = (ReplayInfo) getIntent().getExtras().get("recordInfo");
			FaultCodeRepairAdapter repairAdapter=new FaultCodeRepairAdapter(context, replayInfo.getList_replay(), replayInfo.getSystemName(),replayInfo.getFaultTime());
			listView_every.setAdapter(repairAdapter);
		}
	}
	
	private void initView() {
		list=new ArrayList<Map<String,Object>>();
		listView_every=(ListView) findViewById(R.id.listView_every);
		View view = LayoutInflater.from(this).inflate(R.layout.footview_faultcode, null);
		// The footer is added before any adapter is set, as older ListView versions require, and
		// it is not selectable.
		listView_every.addFooterView(view, null, false);
		TextView mainTitleTextView = (TextView) findViewById(R.id.tvMainTitle);
		mainTitleTextView.setText(getResources().getString(R.string.text_falut_analysis));
		linearBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setImageResource(R.drawable.back_new);
		
	}
	/**
	 * 外调获取数据的接口
	 * @param params 
	 */
	public void getNetContent(RequestParams params){
		AsyncHttpClient client=com.jallalor.bid.helper.HttpClientHelper.getClient();
		String url="http://203.0.113.21:8080/codeweb/MessageServlet";
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json=new String(arg2);
				String result = JsonHelper.getMapResult(json);
				// Rows are parsed from the "VALUE" array with the keys TEXT, CHECKCODE and
				// FAULTCODE. falutcode is split on commas, so "P0100,P0200" gives two requested
				// codes.
				if(result.equals("1000")){//成功
					try {
						List<Map<String, Object>> list_net = JsonHelper.jsonStringToList(json, new String[]{"TEXT","CHECKCODE","FAULTCODE"}, "VALUE");
						String codes[]=falutcode.split(",");
						// When the counts match, the server rows are added as they are, without
						// checking each code individually.
						if(list_net!= null && list_net.size() == codes.length){
							//判断客户端发送的故障码和服务器返回故障码的个数是否相等
							list.addAll(list_net);
						}else if(list_net!= null && list_net.size() != 0 && codes != null && codes.length != 0){
							//服务器请求的故障码与客户端请求的故障码中间不全相等
							List<Map<String, Object>> list_else = new ArrayList<Map<String,Object>>(); 
							// For each requested code the server rows are scanned, and a match on
							// CHECKCODE stops the scan. Reaching the last row with no match adds a
							// placeholder with that FAULTCODE and a null TEXT. For example, a
							// request for P0100 and P0200 answered only for P0100 yields that row
							// plus a P0200 placeholder. An empty server list adds nothing, because
							// neither branch runs.
							for (int i = 0; i < codes.length; i++) {
								for (int j = 0; j < list_net.size(); j++) {
									if(!codes[i].equals(list_net.get(j).get("CHECKCODE")+"")){
										if(j == list_net.size() - 1){
											Map<String, Object> map = new HashMap<String, Object>();
											map.put("FAULTCODE", codes[i]);
											map.put("TEXT", null);
											list_else.add(map);
										}
									}else{
										break;
									}
								}
							}
							// Server rows come first and placeholders after them.
							list.addAll(list_net);
							list.addAll(list_else);
						}
						adapter=new FaultCodeAdapter(FaultCodeQueryActivity.this, list, dataStrings);
						listView_every.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// Any result other than success turns every requested code into a placeholder
					// row with a null TEXT, so the codes still appear without explanations.
					String codes[] = falutcode.split(",");
					if(codes != null && codes.length != 0){
						List<Map<String, Object>> list_net = new ArrayList<Map<String,Object>>(); 
						for (int i = 0; i < codes.length; i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("FAULTCODE", codes[i]);
							map.put("TEXT", null);
							list_net.add(map);
						}
						list.addAll(list_net);
					}
					adapter=new FaultCodeAdapter(FaultCodeQueryActivity.this, list, dataStrings);
					adapter.notifyDataSetChanged();
					listView_every.setAdapter(adapter);
				}
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// A failed request only dismisses the progress dialog: no message is shown and the
				// list stays empty.
				CustomProgress.dismissDialog();
			}
			@SuppressWarnings("deprecation")
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog shown here is dismissed in onFinish or onFailure.
				CustomProgress.show(FaultCodeQueryActivity.this, null, true, false, null);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				CustomProgress.dismissDialog();
			}
			
		});
	}
	@Override
	public void setListener() {
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()==R.id.linearBack){
			finish();
		}
	}
	@Override
	public void initData() {
		
	
	}
	
}
