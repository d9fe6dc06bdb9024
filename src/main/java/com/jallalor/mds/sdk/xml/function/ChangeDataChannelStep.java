/*
 * Holds a channel type and the labels meant for a successful or failed switch as plain properties.
 * process returns 0 without reading them, posting a message or touching the queue.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

public class ChangeDataChannelStep extends StepInfo implements FunctionStep{


	/**
	 * Defaults to "BLUETOOTH", and both labels default to empty strings; the setters store values
	 * unchanged, null included.
	 */
	private String channelType = "BLUETOOTH";//通道类型

	/**
	 * 切换成功、失败时对应的标签名
	 */
	private String changeSuccessLabel = "";
	private String changeFailedLabel = "";
	
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public String getChangeSuccessLabel() {
		return changeSuccessLabel;
	}
	public void setChangeSuccessLabel(String changeSuccessLabel) {
		this.changeSuccessLabel = changeSuccessLabel;
	}
	public String getChangeFailedLabel() {
		return changeFailedLabel;
	}
	public void setChangeFailedLabel(String changeFailedLabel) {
		this.changeFailedLabel = changeFailedLabel;
	}
	
	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue,Context context) {

		return 0;
	}

}
