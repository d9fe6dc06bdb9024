/*
 * Reads the protocol reply stored under strUseLabel and turns it into a bit mask of success, jump
 * and tip flags. When the reply asks for a tip, process builds a ten-entry UIShowData, posts it to
 * the handler, then reads the user's answer from the UIReturnDataQueue. Some answers replace the
 * mask with one of the constants declared here. Tip state 3 builds its text and title from a JSON
 * path message parsed by the private helpers.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class JudgeTipJumpStep extends StepInfo implements FunctionStep {
	// 读到VIN号错误
	public static final int VW_VIN_Read_FAILED = 4097;
	// VIN读取是否正确 : 正确
	public static final int VW_VIN_Read_YES = 4098;
	// VIN读取是否正确 : 不正确
	public static final int VW_VIN_Read_NO = 4099;
	// 通信超时退出的提示信息（超时，是否退出？）
	public static final int ECU_TIME_OUT_EXIT_YES = 256;
	/**
	 * These constants all lie outside 0 to 7, the range of the flag mask, so callers can tell them
	 * apart from it.
	 */
	public static final int ECU_TIME_OUT_EXIT_NO = 257;
	private String strUseLabel = "";
	/**
	 * Replaced by the body text when the header's jump state is 1.
	 */
	private String strJumpLabel = "";

	/**
	 * One-shot flag: the next process call forces tip state 1, then clears it.
	 */
	private boolean mScanPauseTag = false;

	public void setUseLabel(String strUseLabel) {
		if (strUseLabel != null) {
			strUseLabel = strUseLabel.trim();
		}
		this.strUseLabel = strUseLabel;
	}

	public void setScanPauseTag() {
		mScanPauseTag = true;
	}

	public String getUseLabel() {
		return strUseLabel;
	}

	public void setJumpLabelLabel(String strJumpLabel) {
		if (strJumpLabel != null) {
			strJumpLabel = strJumpLabel.trim();
		}
		this.strJumpLabel = strJumpLabel;
	}

	public String getJumpLabel() {
		return strJumpLabel;
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue uiDataQueue, Context context) {

		Vector<Byte> vReturn;

		Vector myVector;
		UIShowData objAryUIShowData;

		vReturn = ProtocolDataMap.getProtocolDataByLabel(strUseLabel);

		// No stored reply or a failed parse gives 0, meaning no success, jump or tip.
		if (null == vReturn) {
			return 0;
		}
		ProtocolHeader header = new ProtocolHeader();
		ProtocolBody body = new ProtocolBody();
		ProtocolBody msgBody = new ProtocolBody();
		if (!Function.getJumpAndTipInfoByProtocolData(vReturn, header, body, msgBody)) {
			return 0;
		}

		// First byte 3 ends the step before any flags are read.
		if (vReturn.get(0) == 3) {
			return VW_VIN_Read_FAILED;
		}

		// Bit 1 is success, bit 2 jump and bit 4 tip; a successful reply with a tip but no jump
		// gives 1|4 = 5.
		int nJumpOrTip = 0;
		if (1 == header.getSuccess()) {
			nJumpOrTip = 1;
		}

		if (1 == header.getJumpState()) {
			nJumpOrTip |= 0x02;
			strJumpLabel = Function.byteArrayToString(body.getVectorValue());
		}
		if (mScanPauseTag) {
			header.setTipState((byte) 1);
			mScanPauseTag = false;
		}
		if (header.getTipState() >= 1) {
			nJumpOrTip |= 0x04;

			try {
				String BodyVectorValueString = Function.byteArrayToString(msgBody.getVectorValue());
				// Message text is "ID:detail": the ID is mapped through the string table, and a
				// detail part, if present, is appended after " : ".
				String[] dataArray = BodyVectorValueString.split(":");
				String tipString = Function.changeToStringID(dataArray[0], FunctionList.getMapStrTable());
				if (dataArray.length > 1)
					tipString += " : " + dataArray[1];

				byte tipState = header.getTipState();
				// 类型3，消息中包含路径，直接发送路径
				ReloadPathBean msgPathBean = null;
				String title = null;

				// Tip state 3 takes its text and title from a JSON path message, when one exists,
				// and replaces the text split on ':'.
				if (tipState == 3) {
					msgPathBean = parseMsgData();
					if (msgPathBean != null) {
						tipString = getMsgTipContent(msgPathBean);
						title = getMsgTitle(msgPathBean);
					}
				}
				objAryUIShowData = new UIShowData();

				// The raw ID, not the mapped text, picks the dialog type.
				if (dataArray[0].equals("ID_STR_TIME_OUT") || dataArray[0].equals("ID_STR_FRAME_TIME_OUT")) {
					objAryUIShowData.setScanDialogType("time_out");
				} else {
					objAryUIShowData.setScanDialogType("no_msg_tip");
				}
				myVector = new Vector();
				if (vReturn.get(0) == 4) {
					tipString += context.getResources().getString(R.string.str_alert_check_vin);
					myVector.add(tipString);
				} else {
					myVector.add(tipString);
				}
				objAryUIShowData.setLabel(strLabel);
				// Slot 1 holds the JSON title only for tip state 3 with a parsed bean; otherwise
				// it holds the caption, or "" without a context.
				if (header.getTipState() == 3 && title != null && msgPathBean != null) {
					myVector.add(title);
					objAryUIShowData.setActiveInfo(msgPathBean.getActiveInfo());
				} else {
					if (context != null) {
						myVector.add(context.getString(R.string.str_alert_info_caption));
					} else {
						myVector.add("");
					}
				}
				// The first byte picks the dialog: 2 gives type 4, 4 gives type 1 with the VIN
				// check note and extra VIN1 and VIN2 entries, and anything else gives type 2.
				if (vReturn.get(0) == 2) {
					objAryUIShowData.setType(4);
				} else if (vReturn.get(0) == 4) {
					objAryUIShowData.setType(1);

					myVector.add("VIN1");
					myVector.add("VIN2");
				} else// 弹框显示
				{
					objAryUIShowData.setType(2);
				}
				// 补空
				int nStringNum = myVector.size();
				// Pads to ten entries, so tip plus caption is followed by eight empty strings.
				while (nStringNum < 10) {
					myVector.add("");
					nStringNum++;
				}

				String actionPath = uiDataQueue.getActionPath();
				if (actionPath != null) {
					objAryUIShowData.setActionPath(actionPath);
				}
				objAryUIShowData.setVectorValue(myVector);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = objAryUIShowData;
				msg.arg1 = 0;
				handler.sendMessage(msg);
				// Any reply not matched below, including type 2 without "OK", returns the same
				// mask.
				UIReturnData objUIReturnData = uiDataQueue.get();
				if (objUIReturnData != null) {
					if (objUIReturnData.getType() == 2) // ok/cancel
					{
						if (objUIReturnData.getVectorValue().size() > 0) {
							String strValue = objUIReturnData.getVectorValue().get(0);
							if (strValue.equals("OK")) {
								return nJumpOrTip;
							}
						}
					} else if (objUIReturnData.getType() == 4 || objUIReturnData.getType() == 5) {
						// Type 4 or 5 answers map YES and NO to the timeout constants, and type 1
						// answers map them to the VIN constants.
						String strValue = objUIReturnData.getVectorValue().get(0);

						if (strValue.equals("YES")) {
							return ECU_TIME_OUT_EXIT_YES;
						} else if (strValue.equals("NO")) {
							return ECU_TIME_OUT_EXIT_NO;
						}
					} else if (objUIReturnData.getType() == 1) // YES/NO
					{
						String strValue = objUIReturnData.getVectorValue().get(0);

						if (strValue.equals("YES")) {
							return VW_VIN_Read_YES;
						} else if (strValue.equals("NO")) {
							return VW_VIN_Read_NO;
						}
					}
				}
			} catch (Exception e) {
				// An exception returns the mask built so far, with the tip bit set.
				e.printStackTrace();
			}
		}
		return nJumpOrTip;
	}

	/**
	 * Builds one line per entry in the map's iteration order: the key mapped through the string
	 * table, then ":value" unless the value is "NULL". A null or empty map gives "".
	 */
	private String getMsgTipContent(ReloadPathBean msgPathBean) {

		Map<String, String> msg = msgPathBean.getMsg();
		if (msg != null && msg.size() > 0) {
			StringBuilder str = new StringBuilder();
			Iterator<String> ite = msg.keySet().iterator();
			while (ite.hasNext()) {
				String key = ite.next();
				str.append(Function.changeToStringID(key, FunctionList.getMapStrTable()));
				String value = msg.get(key);
				if (!value.equals("NULL")) {
					str.append(":");
					str.append(value);
				}
				str.append("\n");
			}
			return str.toString();
		}
		return "";
	}

	private String getMsgTitle(ReloadPathBean msgPathBean) {
		String title = msgPathBean.getMsgTitle();
		if (title != null) {
			return Function.changeToStringID(title, FunctionList.getMapStrTable());
		}
		return "";
	}

	/**
	 * Parses the JSON path message for strUseLabel with Gson; null when there is none.
	 */
	private ReloadPathBean parseMsgData() {
		String msgString = Function.analyseReloadPathFromProtocol(strUseLabel);
		if (msgString != null) {
			Gson gson = new Gson();
			return gson.fromJson(msgString, ReloadPathBean.class);
		}
		return null;
	}

}
