package com.jallalor.bid.bluetooth.uploadreport;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IUploadReportContract {
	interface IView extends IBaseView {
		/**
		 * Shown when an upload fails, either as a failed response or as an error.
		 */
		void showRetryDialog();

		/**
		 * reportNum is the diagnosis report number the server returns after a successful upload.
		 */
		void gotoSelfDiagnosisReport(String reportNum);
	}

	interface IPresenter extends IBasePresenter {
		/**
		 * 上传扫描报告
		 *
		 * @param uid          用户Id
		 * @param duration     扫描时长
		 * @param reportResult 扫描结果JSON str
		 */
		void reportUpload(String uid, String duration, String reportResult);
	}
}
