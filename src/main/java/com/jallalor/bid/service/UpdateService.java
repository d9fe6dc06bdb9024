/*
 * Downloads an APK from a URL passed in the start intent, saves it to external storage, and shows
 * the progress in a notification. onStartCommand reads the extras, works out the target file,
 * posts a 0% notification and then starts updateRunnable on a new thread. That thread calls
 * downloadUpdateFile and reports the result to updateHandler. The handler then swaps the
 * notification for an install action or a failure text and stops the service. The progress
 * counters are fields shared by the worker thread and the notification code, and every notify call
 * uses id 0, so each notification replaces the last one.
 */
package com.jallalor.bid.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartActivity;
import com.jallalor.bid.network.NetWorkWhetherConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 自动更新服务
 *
 */
public class UpdateService extends Service{
	private static final String TAG = "UpdateService";
	/**
	 * Message codes that updateHandler switches on.
	 */
	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
	private String apkUrl;
	/**
	 * A string resource id whose text names the saved APK file.
	 */
	private int titleId = 0;
	private File updateDir = null;
	private File updateFile = null;
	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	RemoteViews contentView;
	/**
	 * Counts progress refreshes and also serves as the value of the progress bar.
	 */
	int downloadCount = 0;
	int currentSize = 0;
	/**
	 * Adds up across reads and is what downloadUpdateFile returns.
	 */
	long downloadedSize = 0; /*已下载的总大小*/
	/**
	 * Taken from Content-Length and used as the divisor for the percentage.
	 */
	int updateTotalSize = 0; /*文件总大小*/
	private boolean interceptFlag = false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.titleId = intent.getIntExtra("titleId", 0);
		this.apkUrl = intent.getStringExtra("url");
		// updateDir and updateFile are set only when storage is mounted. Otherwise they stay null,
		// the worker's exists() call throws, and the failure is reported as DOWNLOAD_FAIL.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			updateDir = new File(Environment.getExternalStorageDirectory(),"/sdcard/up/cly2.apk");
			updateFile = new File(updateDir.getPath(), getResources().getString(titleId) + ".apk");
		}
		this.updateNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// 通知点击后转向的Activity页面
		this.updateIntent = new Intent(this, StartActivity.class);
		// Until the download finishes, tapping the notification opens StartActivity. The handler
		// later replaces this with an install intent.
		this.updatePendingIntent = PendingIntent.getActivity(this, 0, this.updateIntent, 0);
		// 初始的通知界面，包括下载的名称，状态，0%
		this.updateNotification = this.buildNotification(this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", "0%", this.updatePendingIntent);
		// 使notification生效
		this.updateNotificationManager.notify(0, this.updateNotification);
		UpdateService.updateRunnable ur = new UpdateService.updateRunnable();
		// 这里开启了新线程去下载
		new Thread(ur).start();
		// The system will not recreate the service after it is killed, so an interrupted download
		// does not restart.
		return START_NOT_STICKY;
	}
	/**
	 * 下载新文件
	 */
	public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
		// Copies the response into saveFile in 1 KB chunks, overwriting the file because append is
		// false, and returns the running total downloadedSize.
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			updateTotalSize = httpConnection.getContentLength();
			is = httpConnection.getInputStream();
			fos = new FileOutputStream(saveFile, false);
			byte buffer[] = new byte[1024];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				downloadedSize += readsize; 
				// 进度每增加一个百分点才刷新一次通知
				if(downloadCount ==0||(int)(downloadedSize*100/updateTotalSize)-1>downloadCount){
					downloadCount++;
					updateNotification = buildNotification(this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", (int)(downloadedSize*100/updateTotalSize)+"%", updatePendingIntent);
					updateNotification.defaults = 0;// 进度刷新不响铃
					// A custom layout carries the bar, which is capped at 100 and driven by
					// downloadCount rather than by the shown percentage.
					updateNotification.contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
					updateNotification.contentView.setTextViewText(R.id.notificationTitleId, "汽修竞价");
					updateNotification.contentView.setProgressBar(R.id.notificationProgress, 100,downloadCount, false);
					updateNotificationManager.notify(0, updateNotification);
				}
			}
		} catch (Throwable e) {
			// The exception is rethrown so the caller sees the failure, while finally still
			// releases the connection and both streams.
			throw e;
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return downloadedSize;
	}
	/**
	 * 这个是下载的重要代码，是下载的实现部分
	 *
	 */
	class updateRunnable implements Runnable {
		/**
		 * The message is obtained once, when the runnable is built. This works because
		 * updateHandler is already set by the time onStartCommand creates the runnable.
		 */
		Message message = updateHandler.obtainMessage();
		public void run() {
			// Completion is assumed at first but is only sent when more than zero bytes arrived. A
			// zero-byte download sends no message at all.
			message.what = DOWNLOAD_COMPLETE;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!updateFile.exists()) {
					updateFile.createNewFile();
				}
				// 下载函数
				long size = downloadUpdateFile(apkUrl, updateFile);
				if (size > 0) {
					// 下载成功
					updateHandler.sendMessage(message);
				}
			} catch (Exception ex) {
				// This also catches the null file case from unmounted storage.
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				// 下载失败
				updateHandler.sendMessage(message);
			}
		}
	}
	/**
	 * A Handler built with no arguments binds to the thread that constructs the service, so
	 * handleMessage runs there and not on the download thread.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				// 点击安装PendingIntent
				Uri uri = Uri.fromFile(updateFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
				updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", "下载成功", updatePendingIntent);
				updateNotification.defaults = Notification.DEFAULT_SOUND;// 铃声提醒
				updateNotificationManager.notify(0, updateNotification);
				// 停止服务
				stopService(updateIntent);
				break;
			case DOWNLOAD_FAIL:
				// 下载失败
				updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", "下载失败",updatePendingIntent);
				updateNotificationManager.notify(0, updateNotification);
				break;
			default:
				break;
			}
			stopService(updateIntent);
		}
	};
	/**
	 * Downloads to a fixed path and checks network availability on each pass. It stops at end of
	 * stream, which sends DOWNLOAD_COMPLETE, or when interceptFlag is set. An IOException sends
	 * code 3, which the handler's default branch ignores except for the stopService call.
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try{
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
				conn.connect(); 
				conn.getContentLength(); 
				InputStream is = conn.getInputStream(); 
				File file = new File("/sdcard/up/cly2.apk");
				if(!file.exists()){
					file.mkdir();
				}
				File ApkFile = new File("/sdcard/up/cly2.apk");
				FileOutputStream fos = new FileOutputStream(ApkFile); 
				byte[] bt = new byte[1024];
				int len=-1;
				do {
					// While the network is unavailable, the loop keeps cycling without reading
					// until interceptFlag becomes true.
					if(NetWorkWhetherConnect.isNetworkAvailable(getApplicationContext())){
						if((len=is.read(bt))>0){
							fos.write(bt,0,len);
							if(downloadCount ==0||(int)(downloadedSize*100/updateTotalSize)-1>downloadCount){
								downloadCount++;
								updateNotification = buildNotification(UpdateService.this, R.drawable.ic_launcher, "汽修竞价升级", "汽修竞价", (int)(downloadedSize*100/updateTotalSize)+"%", updatePendingIntent);
								updateNotification.defaults = 0;// 进度刷新不响铃
								updateNotification.contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
								updateNotification.contentView.setTextViewText(R.id.notificationTitleId, "汽修竞价");
								updateNotification.contentView.setProgressBar(R.id.notificationProgress, 100,downloadCount, false);
								updateNotificationManager.notify(0, updateNotification);
							}
						}
						else if(len<=0){
							updateHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);
							break;
						}
						fos.write(bt,0,len);
					}
				} while(!interceptFlag);
				fos.close();
				is.close();
			}catch(MalformedURLException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
				updateHandler.sendEmptyMessage(3);
			}
		}
	};
	/**
	 * DEFAULT_ALL turns on sound, vibration and lights, and callers override defaults afterwards.
	 * Auto-cancel removes the notification when it is tapped.
	 */
	private Notification buildNotification(Context ctx, int iconResId,String tickerText, String title, String text, PendingIntent pisentIntent) {
		Notification.Builder builder = new Notification.Builder(ctx);
		builder.setSmallIcon(iconResId);
		builder.setTicker(tickerText);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		builder.setContentIntent(pisentIntent);
		// build() only exists from API 16, so older versions use getNotification().
		if (Build.VERSION.SDK_INT < 16) {
			return builder.getNotification();
		} else 
			return builder.build();
	}
}
