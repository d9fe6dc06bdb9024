/*
 * Builds a fault-code table on a worker thread and hands it to an IShowDtcView through a Handler.
 * startPrase stores its inputs and starts a thread whose run calls parseData. parseData posts
 * LOADING_START, fills listItems with a header row and one Dtc per code read from the protocol
 * data, trims the main menu to clear-code entries, then posts LOADING_OVER. The handler passes the
 * fields parseData wrote to the view, so they must be set before LOADING_OVER is sent.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ShowDtcPresenter implements Runnable {
	private boolean isUsePublicDtc = false;
	private static final int LOADING_START = 0;
	private static final int LOADING_OVER = 1;
	private String strFunctionID;
	private String strLabel;

	private List<Object> listItems;
	private IShowDtcView mDtcView;

	private Context mContext;

	private UIShowData mUiShowData;

	private List<MDSMenu> listMdsMenu;
	private Thread mPraseDtcThread;
	private List<MyTreeElement> myElement = new ArrayList<MyTreeElement>();
	private String mSystemLanguage;

	/**
	 * Must be called before anything else, since run and the handler read the fields set here;
	 * each call starts a new thread and replaces listItems with an empty list.
	 */
	public void startPrase(Context context, UIShowData uiShowData,
			String language, IShowDtcView showDtcView) {
		mContext = context;
		mUiShowData = uiShowData;
		mDtcView = showDtcView;
		mSystemLanguage = language;
		listItems = new ArrayList<Object>();
		mPraseDtcThread = new Thread(this);
		mPraseDtcThread.start();
	}

	@Override
	public void run() {
		parseData(mUiShowData, mSystemLanguage);
	}

	private void parseData(UIShowData uiShowData, String systemLanguage) {
		mHandler.sendEmptyMessage(LOADING_START);
		// Decided once, before the loop, from the FunctionList fault-code map; it chooses whether
		// codes with no library entry are rewritten as P/C/B/U text.
		boolean isPcbu = getDtcCodeTypeFormDtcLib();

		DtcLibXmlParse dtcLibParser = DtcLibXmlParse.getInstance();
		// 首行
		Dtc dtcFirst = new Dtc();
		dtcFirst.setId(mContext.getString(R.string.str_header_serial_number));
		dtcFirst.setFaultCode(mContext.getString(R.string.str_header_trouble_code));
		dtcFirst.setDescription(mContext.getString(R.string.str_header_description));
		dtcFirst.setStatus(mContext.getString(R.string.str_header_status));
		dtcFirst.setType(mContext.getString(R.string.str_header_type));

		listItems.add(dtcFirst);

		if (uiShowData != null) {
			for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
				ParamInfo pm = Function.analyseParam(uiShowData
						.getVectorValue().get(i));

				// Type 1 gives the function id, type 2 the label, and type 0 names a
				// ProtocolDataMap block holding the fault codes; other types are ignored.
				if (pm.getType() == 1) {
					strFunctionID = pm.getValue();
				} else if (pm.getType() == 2) {
					strLabel = pm.getLabel();
				} else {
					if (pm.getType() == 0) {
						Vector<Byte> vectorProtocolData = ProtocolDataMap
								.getProtocolDataByLabel(pm.getValue());

						int dataCount = vectorProtocolData.size();

						ProtocolHeader protocolHeader = new ProtocolHeader();
						Vector<ProtocolTwoBody> list = new Vector<ProtocolTwoBody>();

						boolean protocolRes = Function.getTwoDataByProtocolData(
								vectorProtocolData, protocolHeader, list);
						if (protocolRes == true) {
							int dtcCount = list.size();

							boolean isFind = false;
							String dtcId = "";

							for (int i_dtc = 0; i_dtc < dtcCount; i_dtc++) {
								Dtc dtc = new Dtc();

								isFind = false;
								// Row numbers start at 1 because row 0 of listItems is the header.
								dtc.setId(String.valueOf(i_dtc + 1));

								dtcId = Function.byteArrayToString(list.get(i_dtc)
										.getIDData().getVectorValue());
								dtc.setFaultCode(dtcId);

								Dtc dtcLib = null;
								// Lookup order: the private library when DtcLibXmlParse says to
								// use it, else the FunctionList map; the public library is tried
								// only when that found nothing.
								if (dtcLibParser.usePrivateLibDtc()) {
									dtcLib = dtcLibParser.getPrivateLibDtc(
											dtcId, systemLanguage);
								} else {
									Map<String, Dtc> mapDtc = FunctionList
											.getMapDTC();

									if (mapDtc != null) {
										dtcLib = mapDtc.get(dtcId);
									}
								}

								// isFind: 在公共故障码库中找到
								if (dtcLib == null
										&& dtcLibParser.usePubicLibDtc()) {
									dtcLib = dtcLibParser.getPublicLibDtc(dtcId,
											systemLanguage);
									// Set even if the public lookup returned null; the else branch
									// below clears it then, so a row is typed public only when a
									// public entry was found.
									isFind = true;
								}

								if (dtcLib != null) {
									dtc.setFaultCode(dtcLib.getFaultCode());
									dtc.setDescription(dtcLib.getDescription());
								} else {
									// Without a library entry the raw code stays, except that
									// P/C/B/U libraries rewrite codes longer than two characters.
									if (isPcbu) {
										if (dtcId != null && dtcId.length() > 2) {
											dtc.setFaultCode(changeDtcIdToPcbuStr(dtcId));
										} else {
											dtc.setFaultCode(dtcId);
										}
									}
									isFind = false;
								}

								dtc.setStatus(Function
										.changeToStringID(Function
												.byteArrayToString(list.get(i_dtc)
														.getStateData()
														.getVectorValue()),
												FunctionList.getMapStrTable()));
								if (!isFind) {
									dtc.setType(mContext.getString(R.string.str_privateLibDtc));
								} else {
									isUsePublicDtc = true;
									dtc.setType(mContext.getString(R.string.str_pubicLibDtc));
								}
								listItems.add(dtc);
							}

						}
					}
				}
			}
		}

		String fileName = "StrTable.txt";

		// The menu list needs the active path, so it is built only when uiShowData is present.
		if (uiShowData != null) {
			String path = uiShowData.getActivePath();

			Map<String, StrTable> map = StrTableParse.parse(path, fileName,
					DebugState.getInstance().isEncrypted());

			Main m = new MainXmlParse(map).parseMain(path);
			getMenuList(m);
		}
		// listMdsMenu is still null here when uiShowData is null or the main menu is absent.
		mHandler.sendEmptyMessage(LOADING_OVER);
	}

	/**
	 * 是否为PCBU的类型
	 */
	private boolean getDtcCodeTypeFormDtcLib() {
		Map<String, Dtc> mapDtc = FunctionList.getMapDTC();
		if (mapDtc == null) {
			return false;
		}
		// Returns true at the first non-null entry whose code starts with P, C, B or U, ignoring
		// case. Null entries do not advance count, so with more than five entries the loop stops
		// after five non-null ones in iteration order.
		int count = 0;
		String dtcCode = null;
		for (Map.Entry<String, Dtc> _dtc : mapDtc.entrySet()) {
			Dtc dtc = _dtc.getValue();
			if (dtc == null) {
				continue;
			} else {
				dtcCode = dtc.getFaultCode().substring(0, 1);
				if (dtcCode.equalsIgnoreCase("P")
						|| dtcCode.equalsIgnoreCase("C")
						|| dtcCode.equalsIgnoreCase("B")
						|| dtcCode.equalsIgnoreCase("U")) {
					return true;
				}
			}
			if (count > 3 && (count + 1) < mapDtc.size()) {
				break;
			}
			count = count + 1;
		}
		return false;
	}

	private String changeDtcIdToPcbuStr(String dtcId) {
		if (dtcId == null) {
			return "";
		}
		byte[] buff = Hex2StrUtils.hexStringToByte(dtcId);
		// (buff[0] & 0xFF) / 64 is always 0 to 3, so the top two bits pick the letter and the low
		// six bits follow as hex. Example: "4123" has first byte 0x41 = 65, 65 / 64 = 1 gives 'C',
		// 0x01 goes to toHexString1, then "23" is appended.
		int firstBit = (buff[0] & 0xFF) / 64;
		char[] pcbu = new char[] { 'P', 'C', 'B', 'U' };
		String fristSting = String.valueOf(pcbu[firstBit]);
		String secondSting = Hex2StrUtils
				.toHexString1((byte) (buff[0] & 0x3F));
		String end = dtcId.substring(2);
		return (fristSting + secondSting + end).toUpperCase();
	}

	/**
	 * 获取主菜单中 ClearDtcNumber 为 4 的子菜单
	 * 
	 * @param m
	 */
	private void getMenuList(Main m) {
		if (m == null) {
			return;
		}
		MDSMenu mdsMenu = m.getMainMenu();
		if (mdsMenu != null) {
			listMdsMenu = mdsMenu.getVectorChildren();

			// Removing through the iterator lets the list change while it is walked.
			Iterator<MDSMenu> iterator = listMdsMenu.iterator();
			while (iterator.hasNext()) {
				MDSMenu menu = iterator.next();
				if (menu.getClearDtcNumber() != 4) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
	 * the view is called there, not on the parsing thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADING_START:
				mDtcView.showLoading();
				break;
			case LOADING_OVER:
				mDtcView.showLoadFinish(listItems, isUsePublicDtc,
						strFunctionID, strLabel, listMdsMenu);
				break;
			}
		}
	};
}
