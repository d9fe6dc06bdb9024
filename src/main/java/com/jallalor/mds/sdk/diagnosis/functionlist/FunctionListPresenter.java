/*
 * Lists the child functions of a menu in an IFunctionListView and forwards the user's choices to
 * an AnalysePresenter. The constructor keeps the quit function, vehicle info and title leader from
 * the show data. buildFunctionList must run before selectItem, because selectItem indexes the
 * mFunctionElements list it fills.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FunctionListPresenter {
	private List<FunctionElement> mFunctionElements;
	private IFunctionListView mView;

	// 退出功能
	private String mQuitFunction;
	private String mVehicleInfo;
	private IntentTitleLeader mTitleLeader;

	public FunctionListPresenter(UIShowData showData, IFunctionListView v) {
		mQuitFunction = showData.getQuitFunction();
		mVehicleInfo = showData.getVehicle_info();
		mTitleLeader = showData.getTitleLeader();
		mView = v;
	}

	public void buildFunctionList(UIShowData showData, int pagePerForm) {
		mFunctionElements = new ArrayList<FunctionElement>();

		// A null showData leaves an empty list and returns without calling the view.
		if (showData == null) {
			return;
		}

		for (int i = 0; i < showData.getVectorValue().size(); i++) {
			ParamInfo pm = Function.analyseParam(showData.getVectorValue()
					.get(i));
			// Only type 21 parameters are used; the value is both the menu id whose children are
			// listed and the key for the scan lists.
			if (pm.getType() == 21) {

				String strID = pm.getValue();
				Map<String, List<String>> protocolData = ProtocolDataMap.mapGetProtocol;
				List<String> listScanFunction = new ArrayList<String>();
				List<String> listVector = null;
				List<String> listProtocolFunction = null;
				Map<String, List<String>> scanFunction = Function
						.analyseReturnStringForProtocol("scan_function");
				if (scanFunction != null) {
					listVector = Function.analyseReturnStringForProtocol(
							"scan_function").get(strID);
				}

				if (protocolData != null) {
					listProtocolFunction = protocolData.get(strID);
				}
				// The scan_function list is preferred; ProtocolDataMap.mapGetProtocol is used only
				// when it is absent, and listScanFunction stays empty when both are.
				if (listVector == null && listProtocolFunction != null) {
					listScanFunction.addAll(listProtocolFunction);
				} else if (listVector != null) {
					listScanFunction.addAll(listVector);
				}

				MDSMenu mdsMenuChild = null;
				if (FunctionList.getMapMenu() != null) {
					mdsMenuChild = FunctionList.getMapMenu().get(strID);
				}
				if (mdsMenuChild != null) {
					List<MDSMenu> arrayList = mdsMenuChild
							.getVectorChildren();

					if (arrayList != null) {
						// This removes children from arrayList in place before either loop below
						// reads it.
						screenFunction(arrayList, pagePerForm);
						// 扫描到的功能为空
						if (listScanFunction.size() == 0) {
							for (int j = 0; j < arrayList.size(); j++) {
								mFunctionElements
										.add(getFunctionElement(arrayList
												.get(j)));
							}
						} else {
							// With a scan list the order follows it: each scanned id adds the
							// first child with that ID, ids with no match add nothing, and a
							// repeated id adds the child again.
							for (int j = 0; j < listScanFunction.size(); j++) {
								for (int m = 0; m < arrayList.size(); m++) {
									if (arrayList.get(m).getID()
											.equals(listScanFunction.get(j))) {
										mFunctionElements
												.add(getFunctionElement(arrayList
														.get(m)));
										break;
									}
								}
							}
						}
					}

				}
			}
		}
		mView.showFunctionList(mFunctionElements);
	}

	/**
	 * 保存传入界面的必要数据
	 * 
	 * @param element
	 * @return
	 */
	private FunctionElement getFunctionElement(MDSMenu element) {
		FunctionElement fe = new FunctionElement();
		fe.setId(element.getID());
		fe.setCaption(element.getCaption());
		fe.setFunction(element.getFunction());
		return fe;
	}

	/**
	 * 单击某一条功能
	 * 
	 * @param index
	 * @param mAnalysePresenter
	 */
	public void selectItem(int index, AnalysePresenter mAnalysePresenter) {
		// index must lie within the list from the last buildFunctionList call.
		FunctionElement element = mFunctionElements.get(index);
		if (element != null) {
			String function = element.getFunction();
			FunctionUnit functionUnit = FunctionList
					.GetFunctionUnitById(function);
			if (functionUnit != null) {
				// The setters run before putAnalyseQueue so the queued unit goes with this title,
				// function id and vehicle info; an empty vehicle info is passed on as an empty
				// string.
				mAnalysePresenter.setIntentTitleLeader(mTitleLeader);
				mAnalysePresenter.setFunctionId(function);
				if (mVehicleInfo.length() != 0) {
					mAnalysePresenter.setVehicleInfo_VW(mVehicleInfo);
				} else {
					mAnalysePresenter.setVehicleInfo_VW("");
				}
				mAnalysePresenter.putAnalyseQueue(functionUnit);
			}
		}
	}

	/**
	 * 过滤掉不支持的功能
	 * 
	 * @param arrayList
	 * @param pagePerform
	 */
	private void screenFunction(List<MDSMenu> arrayList, int pagePerform) {
		Iterator<MDSMenu> iterator = arrayList.iterator();
		while (iterator.hasNext()) {
			MDSMenu m = iterator.next();
			// A child is dropped only when its permission equals pagePerform exactly.
			if (m.getPermission() == pagePerform) {
				iterator.remove();
			}
		}
	}

	/**
	 * 点击退出
	 * 
	 * @param mAnalysePresenter
	 */
	public void exitFunction(AnalysePresenter mAnalysePresenter) {
		// Nothing is queued when no quit function was given.
		if (!TextUtils.isEmpty(mQuitFunction)) {
			mAnalysePresenter.putAnalyseQueue(FunctionList
					.GetFunctionUnitById(mQuitFunction));
		}
	}
}
