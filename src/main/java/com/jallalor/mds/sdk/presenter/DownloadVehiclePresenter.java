/*
 * Decides, per vehicle number, whether to ask the diagnose server for download info, start a fresh
 * package download, resume or pause an existing one, or leave a finished one alone. A vehicle's
 * task is looked up first in the shared OkHttpDownloadManager and then in the persisted
 * OkHttpDownloadDB; a database hit is wrapped in a new task and registered, so both stores stay
 * keyed by the same vehicle number. When neither holds a record, the server query leads through
 * getVehicleDownloadZipInfo to startDownLoad. Every task built here is added to the manager before
 * start is called on it.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadBean;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadInfo;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadVehiclePresenter {
	private Context mContext;
	private OkHttpDownloadManager mOkHttpDownloadManager;
	private OkHttpRequest mOkHttpRequest;
	/**
	 * Listener handed to every task this presenter builds or revives, so progress callbacks from
	 * all of them reach the same receiver.
	 */
	private ProgressListener mProgressListener;

	public DownloadVehiclePresenter(Context mContext,
			ProgressListener mProgressListener) {
		super();
		this.mContext = mContext;
		mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();
		mOkHttpRequest = OkHttpRequest.getInstance();
		this.mProgressListener = mProgressListener;
	}

	/**
	 * Acts as a toggle. NONE or PAUSE starts the task, and WAITING or LOADING pauses it, so
	 * calling downloadVehicle on a running item pauses it. Any status not listed here falls to
	 * default and nothing happens.
	 */
	private void changeDownloadStatus(DownloadTask task) {
		switch (task.progress.status) {
			case Progress.NONE:
			case Progress.PAUSE:
				task.start();
				break;
			case Progress.WAITING:
			case Progress.LOADING:
				task.pause();
				break;
			case Progress.ERROR:
				// An error about a missing or expired breakpoint file means the partial download
				// cannot be resumed, so the task restarts from scratch; any other error retries
				// with start.
				if (task.progress != null
						&& task.progress.exception != null
						&& task.progress.exception.getMessage() != null
						&& ("breakpoint file does not exist!"
								.equals(task.progress.exception.getMessage()) || "breakpoint file has expired!"
								.equals(task.progress.exception
										.getMessage()))) {
					task.restart();
					break;
				}
				task.start();
				break;
			default:
				break;
		}
	}

	/**
	 * The branch taken depends on the stored progress. With no record, the server is queried. When
	 * VersionUtils.checkVersionNew(progress.fileVersion, data.getMaxver()) returns true, the old
	 * record is dropped and a new task started. A FINISH task is redone only if its unzip path is
	 * gone. Any other status is toggled through changeDownloadStatus.
	 */
	public void downloadVehicle(VehicleData data, String diagnoseServerUrl,
			String customerNo) {
		DownloadTask downloadTask = mOkHttpDownloadManager
				.getDownloadTask(data.getVehiclenum());
		Progress progress;
		if (downloadTask != null) {
			progress = downloadTask.progress;
		} else {
			progress = OkHttpDownloadDB.getInstance()
					.get(data.getVehiclenum());
			if (progress != null) {
				downloadTask = new DownloadTask(progress, mProgressListener);
				mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(),
						downloadTask);
			}
		}
		// An empty versionNum makes getVehicleDataDownloadInfo use the new-program service number.
		if (progress == null) {
			getVehicleDataDownloadInfo(diagnoseServerUrl, customerNo,
					data.getVehiclenum(), "");
		}
		else if (VersionUtils
				.checkVersionNew(progress.fileVersion, data.getMaxver())) {
			// The stale database row and manager entry are removed first, so the new task
			// registered under the same vehicle number does not inherit old progress.
			OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());
			mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());
			DownloadTask task = getDownloadTaskFormVehicleData(data);
			mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
			task.start();
		} else {
			// downloadTask is non-null here, because a non-null progress came either from an
			// existing task or from a database row that was just wrapped in a new one. A finished
			// task whose unzip path still exists is left as is.
			if (downloadTask.progress.status == Progress.FINISH) {
				File unzipPath = new File(downloadTask.progress.unzipPath);
				if (!unzipPath.exists()) {
					OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());
					mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());
					DownloadTask task = getDownloadTaskFormVehicleData(data);
					mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
					task.start();
				}
			} else {
				// The listener is rebound so a task revived from the database or found in the
				// manager reports to this presenter's listener.
				downloadTask.setProgressListener(mProgressListener);
				changeDownloadStatus(downloadTask);
			}
		}
	}


	/**
	 * Same flow as the other overload, except when there is no local record: data already carrying
	 * a version path or a cipher code is downloaded directly, without the server query. The test
	 * flag is not read.
	 */
	public void downloadVehicle(VehicleData data, String diagnoseServerUrl, String customerNo, boolean test){
		DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(data.getVehiclenum());
		Progress progress;
		if(downloadTask != null){
			progress = downloadTask.progress;
		}else {
			progress = OkHttpDownloadDB.getInstance().get(data.getVehiclenum());
			if(progress != null){
				downloadTask = new DownloadTask(progress, mProgressListener);
				mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), downloadTask);
			}
		}
		if(progress == null) {
			// The server is queried only when both fields are empty.
			if (TextUtils.isEmpty(data.getVersionpath()) && TextUtils.isEmpty(data.getCiphercode())) {
				getVehicleDataDownloadInfo(diagnoseServerUrl, customerNo, data.getVehiclenum(), "");
			} else {
				DownloadTask task = getDownloadTaskFormVehicleData(data);
				mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
				task.start();
			}
		}else if(VersionUtils.checkVersionNew(progress.fileVersion, data.getMaxver())){
			OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());
			mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());
			DownloadTask task = getDownloadTaskFormVehicleData(data);
			mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
			task.start();
		}else {
			if(downloadTask.progress.status == Progress.FINISH){
				File unzipPath = new File(downloadTask.progress.unzipPath);
				if(!unzipPath.exists()) {
					OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());
					mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());
					DownloadTask task = getDownloadTaskFormVehicleData(data);
					mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
					task.start();
				}
			}else {
				downloadTask.setProgressListener(mProgressListener);
				changeDownloadStatus(downloadTask);
			}
		}
	}

	/**
	 * Does nothing when the vehicle has no task or when its task is unzipping.
	 */
	public void pauseDownload(VehicleData data) {
		DownloadTask downloadTask = mOkHttpDownloadManager
				.getDownloadTask(data.getVehiclenum());
		if (downloadTask == null) {
			return;
		}
		if (downloadTask.progress.status == Progress.UNZIPPING) {
			return;
		}
		downloadTask.pause();
	}

	private DownloadTask getDownloadTaskFormVehicleData(VehicleData data) {
		DownloadTask.Builder builder = new DownloadTask.Builder();
		String versionpath = data.getVersionpath();
		String ciphercode = data.getCiphercode();
		String clientpath = data.getClientpath().replace("\\", "/");
		String vehiclenum = data.getVehiclenum();
		builder.setTag(vehiclenum);
		builder.setFileVersion(vehiclenum);
		builder.setUrl(versionpath);
		// A versionpath without any "/" makes lastIndexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String dirUrl = versionpath.substring(0, versionpath
				.lastIndexOf("/"));
		builder.setFileVersion(dirUrl.substring(dirUrl
				.lastIndexOf("/") + 1, dirUrl.length()));
		builder.setFileSecret(ciphercode);
		builder.setFileName(versionpath.substring(
				versionpath.lastIndexOf("/"), versionpath.length()));
		builder.setSavePath(WorkPath.mDownloadPath);
		builder.setUnzipPath(resolveUnzipPath(clientpath));
		builder.setProgressListener(mProgressListener);
		builder.setLifeCycle(data.getLifecycle());
		return builder.build();
	}

	/**
	 * Concatenates the client path onto mDiagnosisProgramPath and throws IllegalArgumentException
	 * if the canonical result lies outside the canonical base. For example, "../x" resolves above
	 * the base and is rejected. The separator added to basePrefix stops a sibling such as "/base2"
	 * from matching "/base". The uncanonicalized joined path is what gets returned.
	 */
	private static String resolveUnzipPath(String clientpath) {
		String unzipPath = WorkPath.mDiagnosisProgramPath + clientpath;
		try {
			String basePath = new File(WorkPath.mDiagnosisProgramPath).getCanonicalPath();
			String targetPath = new File(unzipPath).getCanonicalPath();
			String basePrefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
				throw new IllegalArgumentException("Invalid client path: " + clientpath);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid client path: " + clientpath, e);
		}
		return unzipPath;
	}

	/**
	 * Parameters go into a TreeMap, so they are ordered by key. A blank versionNum requests the
	 * new-program service; otherwise versionnum is sent along with the program service number. The
	 * "" + prefix turns a null customerNo into "null". Only result code "0000" continues to the
	 * download.
	 */
	private void getVehicleDataDownloadInfo(String url, String customerNo, String vehicleNum, String versionNum){
		Map<String, String> mParam = new TreeMap<>();
		mParam.put("customerno", "" + customerNo);
		mParam.put("vehiclenum", vehicleNum);
		if(TextUtils.isEmpty(versionNum)){
			mParam.put("serviceno", "" + Config.MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN);
		}else{
			mParam.put("versionnum", versionNum);
			mParam.put("serviceno", "" + Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN);
		}
		mOkHttpRequest.get(url, mParam, new SimpleOkHttpCallback<VehicleDownloadInfo>(mContext) {
			@Override
			public void onSuccess(Response respond, VehicleDownloadInfo vehicleDownloadBean) {
				String resultcode = vehicleDownloadBean.getResultcode();
				if (resultcode.equals("0000")) {
					//请求成功
					getVehicleDownloadZipInfo(vehicleDownloadBean);
				} else {
					//其他错误提示
					HttpRespondCode.handleRespond(mContext, resultcode);
				}
			}
			@Override
			public void onTokenError(Response respond, int resultCode) {
				super.onTokenError(respond, resultCode);
			}
		});
	}

	/**
	 * POST variant that sends a JSON array with one object holding vehiclenum and maxver as
	 * versionnum, and on "0000" downloads the first entry of the returned data list. A
	 * JSONException is only printed, leaving the array possibly empty.
	 */
	private void getVehicleDataDownloadInfo(VehicleData vehicleData, String url, String customerNo){
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("vehiclenum", vehicleData.getVehiclenum());
			jsonObj.put("versionnum", vehicleData.getMaxver());
			jsonArray.put(jsonObj);
		}catch (JSONException e){
			e.printStackTrace();
		}
		Map<String, String> mParam = new TreeMap<>();
		mParam.put("serviceno","" + Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN);
		mParam.put("customerno", "" + customerNo);
		mParam.put("data", jsonArray.toString());
		mOkHttpRequest.post(url, mParam, new SimpleOkHttpCallback<VehicleDownloadBean>(mContext) {
			@Override
			public void onSuccess(Response respond, VehicleDownloadBean vehicleDownloadBean) {
				String resultcode = vehicleDownloadBean.getResultcode();
				if (resultcode.equals("0000")) {
					//请求成功
					getVehicleDownloadZipInfo(vehicleDownloadBean.getData().get(0));
				} else {
					//其他错误提示
					HttpRespondCode.handleRespond(mContext, resultcode);
				}
			}
			@Override
			public void onTokenError(Response respond, int resultCode) {
				super.onTokenError(respond, resultCode);
			}
		});
	}

	/**
	 * Copies the server's download fields into a fresh VehicleData; lifecycle is not copied, so
	 * the task gets whatever getLifecycle returns on a new object.
	 */
	private void getVehicleDownloadZipInfo(VehicleDownloadInfo infoBean) {
		VehicleData vehicleData = new VehicleData();
		vehicleData.setCiphercode(infoBean.getCiphercode());
		vehicleData.setVersionpath(infoBean.getVersionpath());
		vehicleData.setMaxver(infoBean.getVersionnum());
		vehicleData.setClientpath(infoBean.getClientpath());
		vehicleData.setVehiclenum(infoBean.getVehiclenum());
		startDownLoad(vehicleData);
	}

	/**
	 * Builds the task from the vehicle data, registers it under the vehicle number, starts it, and
	 * returns it so the caller can watch or control it.
	 */
	public DownloadTask startDownLoad(VehicleData vehicleData) {
		DownloadTask task = getDownloadTaskFormVehicleData(vehicleData);
		mOkHttpDownloadManager.addDownloadTask(vehicleData.getVehiclenum(),
				task);
		task.start();
		return task;
	}
}
