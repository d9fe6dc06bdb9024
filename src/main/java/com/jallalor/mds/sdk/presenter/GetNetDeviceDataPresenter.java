/*
 * Requests the VCI binary list, covering SDK and APP entries, from the diagnose server and reports
 * the outcome to the view. "0022" and "0019" are passed through, any other non-success code is
 * reported as "0001", a transport failure as "10000", and a token error makes the view log in
 * again. On "0000", every entry is turned into a BinInfo with a local path under the VCI data
 * directory. ReadBINAndVCI picks which binaries need downloading, existing local copies of those
 * are deleted, and the full list goes back to the view.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.ecu.ReadBINAndVCI;
import com.jallalor.mds.sdk.httpbean.NetAppData;
import com.jallalor.mds.sdk.httpbean.NetDeviceDataBean;
import com.jallalor.mds.sdk.httpbean.NetSdkData;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.view.IGetNetDeviceDataView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetNetDeviceDataPresenter implements
		IGetNetDeviceDataPresenter {
	private IGetNetDeviceDataView mView;
	private OkHttpRequest mOkHttpRequest;

	public GetNetDeviceDataPresenter(
			IGetNetDeviceDataView mView) {
		super();
		this.mView = mView;
		mOkHttpRequest = OkHttpRequest.getInstance();
	}

	@Override
	public void getNetDeviceData(String DiagnoseServerUrl, String CustomerNo) {
		Map<String, String> mParam = new HashMap<String, String>();
		mParam.put("serviceno", "" + Config.MDS_SM_VCI_LIST_NOLOGIN);
		mParam.put("customerno", "" + CustomerNo);

		// The callback is built with the view's activity and progress indicator, which it is given
		// for showing request progress.
		mOkHttpRequest.get(DiagnoseServerUrl, mParam, new DialogOkhttpCallback<NetDeviceDataBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
			@Override
			public void onSuccess(Response response, NetDeviceDataBean netDeviceDataBean) {
				String resultcode = netDeviceDataBean.getResultcode();
				if (resultcode.equals("0000")) {
					// 请求成功
					// VCI类型
					handleGetNetDeviceSuccess(netDeviceDataBean);
				} else if (resultcode.equals("0022")) {
					// 版本号相同
					mView.getNetDeviceDataResult("0022", netDeviceDataBean.getVersion(), null);
				} else if (resultcode.equals("0019")) {
					// 未匹配到相应版本号
					mView.getNetDeviceDataResult("0019", netDeviceDataBean.getVersion(), null);
				} else if (resultcode.equals("0001")) {
					// "0001" and any unrecognized code are both reported as "0001", so the view
					// sees a single failure code.
					mView.getNetDeviceDataResult("0001", netDeviceDataBean.getVersion(), null);
				} else {
					mView.getNetDeviceDataResult("0001", netDeviceDataBean.getVersion(), null);
				}
			}
			@Override
			public void onTokenError(Response respond, int resultCode) {
				super.onTokenError(respond, resultCode);
				mView.loginAgain();
			}
			@Override
			public void onRequestFailure(Request request, IOException e) {
				super.onRequestFailure(request, e);
				// "10000" marks a network failure; no version or list is available.
				mView.getNetDeviceDataResult("10000", null, null);
			}
		});
	}

	private void handleGetNetDeviceSuccess(NetDeviceDataBean netDeviceDataBean) {
		// 版本号不同
		List<BinInfo> binInfos = new ArrayList<BinInfo>();
		for (int i = 0; i < netDeviceDataBean.getSdkdata().size(); i++) {
			BinInfo info = new BinInfo();
			info.setDownloadurl(netDeviceDataBean.getSdkdata().get(i).getUrl());
			info.setSDKBINVer(netDeviceDataBean.getSdkdata().get(i).getVersionnum());
			info.setPCBVer(netDeviceDataBean.getSdkdata().get(i).getPcbversionnum());
			info.setDescription(netDeviceDataBean.getSdkdata().get(i).getDescription());
			info.setFileLength(netDeviceDataBean.getSdkdata().get(i).getFilesize());
			String cutUrl = netDeviceDataBean.getSdkdata().get(i).getUrl();
			String fileName = cutUrl.substring(cutUrl.lastIndexOf("/") + 1, cutUrl.length());
			info.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "SDK" + File.separator + fileName);
			info.setBINType("SDK");
			info.setFileName(fileName);
			binInfos.add(info);
		}
		for (int i = 0; i < netDeviceDataBean.getAppdata().size(); i++) {
			BinInfo info = new BinInfo();
			info.setDownloadurl(netDeviceDataBean.getAppdata().get(i).getUrl());
			info.setAPPBINVer(netDeviceDataBean.getAppdata().get(i).getVersionnum());
			info.setSDKBINVer(netDeviceDataBean.getAppdata().get(i).getMinsdkversionnum());
			info.setDescription(netDeviceDataBean.getAppdata().get(i).getDescription());
			info.setFileLength(netDeviceDataBean.getAppdata().get(i).getFilesize());
			String cutUrl = netDeviceDataBean.getAppdata().get(i).getUrl();
			String fileName = cutUrl.substring(cutUrl.lastIndexOf("/") + 1, cutUrl.length());
			info.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "APP" + File.separator + fileName);
			info.setBINType("APP");
			info.setFileName(fileName);
			binInfos.add(info);
		}
		List<BinInfo> binUrls = new ArrayList<BinInfo>();
		/*******************
		 * 判断下载的文件是否存在 不存在，则下载 存在且完整，则不下载
		 *****************************************/

		if (binInfos.size() != 0) {
			// Any Throwable from isDownloadBIN is only printed; binUrls stays the empty list and
			// is handled as nothing to download.
			try {
				binUrls = ReadBINAndVCI.isDownloadBIN(binInfos, "IMS_HJG");
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// A null or empty selection reports the server's code and version with a null list,
			// meaning no binary needs fetching.
			if (binUrls == null || binUrls.size() == 0) {
				mView.getNetDeviceDataResult(
						netDeviceDataBean.getResultcode(),
						netDeviceDataBean.getVersion(), null);
				return;
			}

			String deleteDescription = "";
			for (int i = 0; i < binUrls.size(); i++) {
				deleteDescription = deleteDescription
						+ binUrls.get(i).getDescription() + " ";
				binUrls.get(i).getFileLength();
				// Each binary chosen for download has its existing local file deleted first.
				File deleteFile = new File(binUrls.get(i).getURLVer());
				if (deleteFile.exists()) {// 存在，则先删除
					deleteFile.delete();
				}
			}
		}
		// The complete binInfos list is returned, not just the entries chosen for download. When
		// the server lists no binaries, this is an empty list.
		mView.getNetDeviceDataResult(netDeviceDataBean.getResultcode(),
				netDeviceDataBean.getVersion(), binInfos);
	}
	
}
