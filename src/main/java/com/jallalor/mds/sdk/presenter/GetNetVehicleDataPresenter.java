/*
 * Fetches the vehicle series catalogue and uses an MD5 to detect changes. On "0000", the returned
 * MD5 is compared with the one sent. If they are equal, result 1 is reported with no data.
 * Otherwise the static MapVehicleAnalysis.mNetVehicleDatas list is replaced, the new MD5 and its
 * JSON are persisted through SharedFileUtils, and result 0 is reported with that list. Other
 * outcomes: "0022" gives 1, "0019" and "0001" give 2, any other code or a network failure gives 3,
 * and a token error makes the view log in again.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.NetVehicleDataBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.view.IGetNetVehicleDataView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetNetVehicleDataPresenter extends BasePresenter {
	private IGetNetVehicleDataView mView;
	/**
	 * Set at the start of each request and read in its callback, so overlapping requests overwrite
	 * one another's value.
	 */
	private String mVehicleMd5;
	private String mNewVehicleMd5;
	private SharedFileUtils mSharedFileUtils;

	public GetNetVehicleDataPresenter(IGetNetVehicleDataView mView) {
		super();
		this.mView = mView;
		this.mContext = mView.getActivity();
		mOkHttpRequest = OkHttpRequest.getInstance();
		mSharedFileUtils = mView.getSharedFileUtils();
	}

	/**
	 * An empty version means no guid parameter is sent.
	 */
	public void getNetVehicleData(String md5, String url, String customerNo) {
		getNetVehicleData(md5, url, customerNo, "");
	}

	public void getNetVehicleData(String md5, String url, String customerNo, String version) {
		mVehicleMd5 = md5;
		Map<String, String> mParam = new HashMap<String, String>();
		mParam.put("customerno", "" + customerNo);
		mParam.put("serviceno", "" + Config.MDS_SM_VEHICLE_LIST_NOLOGIN);
		mParam.put("md5", mVehicleMd5);
		// 获取车系目录新增的GUID
		if (!TextUtils.isEmpty(version) && !version.equals("0")) {
			mParam.put("guid", version);
		}
		mOkHttpRequest.get(url, mParam, new DialogOkhttpCallback<NetVehicleDataBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
			@Override
			public void onSuccess(Response response, NetVehicleDataBean vehicleDataBean) {
				String resultcode = vehicleDataBean.getResultcode();
				if (resultcode.equals("0000")) {
					// 请求成功
					mNewVehicleMd5 = vehicleDataBean.getMd5();
					// 如果当前的md5与服务器返回的md5一致，说明响应数据没有改变，无需更新本地数据到map中
					if (mNewVehicleMd5.equals(mVehicleMd5)) {
						mView.getNetVehicleDataResult(1, null);// 实体对象为空，小于网络数据实体类
					} else {
						// The shared static list is cleared and refilled in place, so other
						// holders of that list see the new content. It is then serialized for
						// storage.
						MapVehicleAnalysis.mNetVehicleDatas.clear();
						MapVehicleAnalysis.mNetVehicleDatas.addAll(vehicleDataBean.getContent());
						mSharedFileUtils.setNetVehicleDataMd5(mNewVehicleMd5);
						String tempJsonStr = GsonUtils.toJsonStr(MapVehicleAnalysis.mNetVehicleDatas);
						mSharedFileUtils.setNetVehicleDataJsonStr(tempJsonStr);
						mView.getNetVehicleDataResult(0, MapVehicleAnalysis.mNetVehicleDatas);
					}
				} else if (resultcode.equals("0022")) {
					mView.getNetVehicleDataResult(1, null);// 实体对象为空，小于网络数据实体类
				} else if (resultcode.equals("0019")) {
					// 未匹配到相关信息
					mView.getNetVehicleDataResult(2, null);// 实体对象为空，等于网络数据实体类
				} else if (resultcode.equals("0001")) {
					// 未匹配到相关信息
					mView.getNetVehicleDataResult(2, null);// 实体对象为空，等于网络数据实体类
				} else {
					HttpRespondCode.handleRespond(mContext, resultcode);
					mView.getNetVehicleDataResult(3, null);// 数据异常
				}
			}
			@Override
			public void onTokenError(Response respond, int resultCode) {
				// Only asks the view to log in again; the base callback's token handling is not
				// invoked here.
				mView.loginAgain();
			}
			@Override
			public void onRequestFailure(Request request, IOException e) {
				super.onRequestFailure(request, e);
				mView.getNetVehicleDataResult(3, null);// 数据异常
			}
		});
	}
}
