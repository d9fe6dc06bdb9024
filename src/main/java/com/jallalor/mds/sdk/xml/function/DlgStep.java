/*
 * Holds a dialog's settings. process packs ten of them, in a fixed order, into a UIShowData and
 * posts it with what=1. For dialog types 1, 2, 3, 6 and 7 it then reads one reply from the queue
 * and turns it into a return code. The receiver reads the values by position, so their order must
 * stay fixed.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

public class DlgStep extends StepInfo implements FunctionStep{
	
	/**
	 * 控件区
	 */
	private int nDlgType;
	private String strCaption = "";
	private String strNote = "";
	private String strYesJump = "";
	private String strNoJump = "";

	public String getStrNoteAlign() {
		return strNoteAlign;
	}


	public void setStrNoteAlign(String strNoteAlign) {
		// Null or empty becomes "center" through this setter; the field stays "" if the setter is
		// never called.
		if (strNoteAlign == null || strNoteAlign.isEmpty()) {
			this.strNoteAlign = new String("center");
		} else {
			this.strNoteAlign = strNoteAlign;
		}
	}


	private String strNoteAlign = "";

	
	private String strNoBtnCaption = "";
	private String strYesBtnCaption = "";
	private String strIsShowOkBtn = "";
	private String strClickOkBtnGoStep = "";
	private String strTimes = "";

	public String getStrNoBtnCaption() {
		return strNoBtnCaption;
	}


	public void setStrNoBtnCaption(String noBtnCaption) {
		if(noBtnCaption != null){
			this.strNoBtnCaption =noBtnCaption.trim();
		}else{
			this.strNoBtnCaption = noBtnCaption;
		}
	}


	public String getStrYesBtnCaption() {
		return strYesBtnCaption;
	}


	public void setStrYesBtnCaption(String yesBtnCaption) {
		if(yesBtnCaption != null){
			this.strYesBtnCaption =yesBtnCaption.trim();
		}else{
			this.strYesBtnCaption = yesBtnCaption;
		}
	}

	public String getTimes(){return strTimes;}
	public void setTimes(String strTimes){
		if(strTimes != null){
			this.strTimes = strTimes.trim();
		}else{
			this.strTimes = strTimes;
		}

	}

	public String getIsShowOkBtn() {
		return strIsShowOkBtn;
	}

	public void setIsShowOkBtn(String isShowOkBtn) {
		// Stored upper-cased, with "FALSE" for null or empty.
		if (isShowOkBtn == null || isShowOkBtn.isEmpty()) {
			this.strIsShowOkBtn = new String("FALSE");
		} else {
			this.strIsShowOkBtn = isShowOkBtn.toUpperCase();
		}
	}


	public String getClickOkBtnGoStep() {
		return strClickOkBtnGoStep;
	}

	public void setClickOkBtnGoStep(String strClickOkBtnGoStep) {
		this.strClickOkBtnGoStep = strClickOkBtnGoStep;
	}

	public DlgStep(){
	}
	
	public void setDlgType(int nDlgType){
		this.nDlgType = nDlgType;
	}
	
	public int getDlgType(){
		return this.nDlgType;
	}
	
	public void setCaption(String strCaption){
		if(strCaption != null){
			this.strCaption = strCaption.trim();
		}else{
			this.strCaption = strCaption;
		}
	}
	
	public String getCaption(){
		return this.strCaption;
	}
	
	public void setNote(String strNote){
		this.strNote = strNote;
	}
	
	public String getNote(){
		return this.strNote;
	}
	
	public void setYesJump(String strYesJump){
		if(strYesJump != null){
			this.strYesJump = strYesJump.trim();
		}else{
			this.strYesJump = strYesJump;
		}
	}
	
	public String getYesJump(){
		return this.strYesJump;
	}
	
	public void setNoJump(String strNoJump){
		if(strNoJump != null){
			this.strNoJump = strNoJump.trim();

		}else{
			this.strNoJump = strNoJump;
		}
	}
	
	public String getNoJump(){
		return this.strNoJump;
	}
	
	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue,Context context) {

		int nRet = 0;

		UIShowData uiShowData = new UIShowData();
		Vector<String> vData = new Vector<String>();

		uiShowData.setType(nDlgType);
		uiShowData.setLabel(strLabel);

		// Positions 0 to 9: note, caption, yes jump, no jump, yes caption, no caption, note align,
		// times, show-OK flag, OK jump.
		vData.add(strNote);
		vData.add(strCaption);
		vData.add(strYesJump);
		vData.add(strNoJump);
		vData.add(strYesBtnCaption);
		vData.add(strNoBtnCaption);
		vData.add(strNoteAlign);
		vData.add(strTimes);
		vData.add(strIsShowOkBtn);
		vData.add(strClickOkBtnGoStep);
		uiShowData.setScanDialogType("msg_tip");
		
		uiShowData.setVectorValue(vData);
		
		Message msg = Message.obtain();	
		msg.what = 1;
		msg.obj = uiShowData;
		handler.sendMessage(msg);
		
		UIReturnData uiReturnData;
		// Types 1 and 6 map YES to 1 and NO to 2, type 7 maps YES to 1 and NO to 5, and type 2
		// always gives 0. Type 3 maps OK to 3 and CANCEL to 4 without checking type or label. Any
		// other type returns 0 without reading the queue.
		switch(nDlgType){
		case 1:
			uiReturnData = dataQueue.get();
			if(uiReturnData != null){
				// A reply counts only when its type and label match this step; otherwise, or for
				// any other text, the result stays 0. The reply is not put back into the queue.
				if(this.nDlgType == uiReturnData.getType() && strLabel.equals(uiReturnData.getLabel())){
					if(uiReturnData.getVectorValue().size() > 0){
						String strResult = uiReturnData.getVectorValue().get(0);
						if(strResult.equals("YES")){
							nRet =  1;
						}else if(strResult.equals("NO")){
							nRet =  2;
						}
					}
				}
			}
			break;
		case 2:
			uiReturnData = dataQueue.get();
			if(uiReturnData != null){
				if(this.nDlgType == uiReturnData.getType() && strLabel.equals(uiReturnData.getLabel())){
					if(uiReturnData.getVectorValue().size() > 0){
						String str = uiReturnData.getVectorValue().get(0);
						if(str.equals("OK")){
							nRet = 0;
						}
					}
				}
			}
			break;
		case 3:
			uiReturnData = dataQueue.get();
			if(uiReturnData != null){
				// Type 3 accepts any reply with a value, whatever its type or label.
				if(uiReturnData.getVectorValue().size()>0){
					String str = uiReturnData.getVectorValue().get(0);
					if(str.equals("OK")){
						nRet = 3;
					}else if(str.equals("CANCEL")){
						nRet = 4;
					}
				}
			}
			break;
			
		case 6:
			uiReturnData = dataQueue.get();
			if(uiReturnData != null){
				if(this.nDlgType == uiReturnData.getType() && strLabel.equals(uiReturnData.getLabel())){
					if(uiReturnData.getVectorValue().size() > 0){
						String strResult = uiReturnData.getVectorValue().get(0);
						if(strResult.equals("YES")){
							nRet =  1;
						}else if(strResult.equals("NO")){
							nRet =  2;
						}
					}
				}
			}
			break;

		case 7:

			uiReturnData = dataQueue.get();
			if(uiReturnData != null){
				if(this.nDlgType == uiReturnData.getType() && strLabel.equals(uiReturnData.getLabel())){
					if(uiReturnData.getVectorValue().size() > 0){
						String strResult = uiReturnData.getVectorValue().get(0);
						if(strResult.equals("YES")){
							nRet =  1;
						}else if(strResult.equals("NO")){
							nRet =  5;
						}
					}
				}
			}
			break;

		}
		return nRet;
	}
}
