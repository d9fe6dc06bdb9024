/*
 * Posts one what=2 message whose arg1 reflects whether a use label is set, then returns 0 without
 * waiting for a reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

public class CloseStep extends StepInfo implements FunctionStep{

	/**
	 * close 字段下的 刷新 标签名
	 */
	private String strUseLabel = "";
		
	public void setUseLabel(String strUseLabel){
		this.strUseLabel = strUseLabel;
	}
	public String getUseLabel(){
		return this.strUseLabel;
	}
	
	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue ,Context context) {
		
		// arg1 is 1 when the label is null or empty. A non-empty label is never the same object as
		// "", so the comparison yields 0.
		int nState = 1;
		Log.i("CloseStep", "use_Label:"+strUseLabel);
		if(!"".equals(strUseLabel) && strUseLabel != null){
			nState = strUseLabel == "" ? 2 : 0;
		}
				
		Message msg = Message.obtain();	
		msg.what = 2;
		msg.arg1 = nState;
		handler.sendMessage(msg);
		
		return 0;
	}

}
