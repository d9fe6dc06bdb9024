/*
 * Holds one parsed function's id, typed parameters and steps, and walks the steps with the cursor
 * nCurrentStep. FormatParam fills the parameter list that GetParamValueByName searches.
 * getNextStep reads the step keyed one past the cursor and then advances it. setNextStep places
 * the cursor so that the following getNextStep lands on a labelled step.
 */
package com.jallalor.mds.sdk.xml.function;

import com.jallalor.mds.sdk.utils.FunctionParamType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FunctionUnit {
	private String strId = "";
	private TreeMap<Integer,FunctionStep> mapSteps;
	private List<FunctionParam> arrayFunctionParam;
	private int nCurrentStep;
	private int waitSeconds;
	private ECUActivate ecuActivate;
	
	
	/**
	 * Entries are comma-separated, and each is a type word and a name split by one space: "INT
	 * a,STRING b" gives FPT_INT a and FPT_STRING b. Null or empty input returns early and keeps
	 * any earlier list.
	 */
	public void FormatParam(String strParam)
	{
		if(strParam == null || "".equals(strParam))
		{
			return;
		}
		arrayFunctionParam = new ArrayList<FunctionParam>();
		String[] arrayParam = strParam.split(",");
		for (int i = 0; i < arrayParam.length; i++) {
			String strPara = arrayParam[i];
			
			String[] arrTemp = strPara.split(" ");
			FunctionParam objFunctionParam= new FunctionParam();
			objFunctionParam.setnType(getFunctionParamType(arrTemp[0]));
			objFunctionParam.setStrName(arrTemp[1]);
			arrayFunctionParam.add(objFunctionParam);
		}
	}
	
	/**
	 * Matching ignores case and the first match wins, with "" when nothing matches; the list must
	 * already be set by FormatParam or the setter.
	 */
	public String GetParamValueByName(String strName)
	{
		String strRet = "";
		for (int i = 0; i < arrayFunctionParam.size(); i++) {
			FunctionParam objFunctionParam = arrayFunctionParam.get(i);
			if(objFunctionParam.getStrName().equalsIgnoreCase(strName))
			{
				strRet = objFunctionParam.getStrValue();
				break;
			}
		}
		return strRet;
	}

	public int getCurrentStep() {
		return nCurrentStep;
	}

	public void setCurrentStep(int nCurrentStep) {
		this.nCurrentStep = nCurrentStep;
	}

	public Map<Integer, FunctionStep> getMapSteps() {
		return mapSteps;
	}

	public void setMapSteps(TreeMap<Integer, FunctionStep> mapSteps) {
		this.mapSteps = mapSteps;
	}
	
	/**
	 * TreeMap keys ascend, so this is the lowest-keyed step; null for a null or empty map.
	 */
	public FunctionStep getFirstStep() {	
		if(null != mapSteps)
		{
			Iterator iterator = mapSteps.keySet().iterator();
			if (iterator.hasNext()) {
				// 获取map中第一个数据值
				Object obj = iterator.next();
				return mapSteps.get(obj);
			}
		}
		return null;
	}

	public FunctionStep getNextStep() {	
		FunctionStep objFunctionStep = null;
		if(null != mapSteps)
		{
			// Keys are expected to run from 1 to size. With three steps and cursor 2, this reads
			// key 3 and moves the cursor to 3, and the next call returns null.
			if(nCurrentStep > mapSteps.size() - 1)
			{
				return null;
			}
			objFunctionStep = mapSteps.get(nCurrentStep + 1);
			nCurrentStep++;
		}
		return objFunctionStep;
	}

	public void setNextStep(String strNextLabel) {	
		if(null != mapSteps)
		{
			Iterator iterator = mapSteps.keySet().iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				StepInfo objStepInfo = (StepInfo) mapSteps.get(obj);
				if(strNextLabel.equals(objStepInfo.getStepLabel()))
				{
					// The cursor goes one below the matched key so getNextStep returns this step
					// next; no match leaves the cursor unchanged.
					nCurrentStep = (Integer)obj;
					nCurrentStep--;
					break;
				}
			}
		}
	}
	
	

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		if(strId != null){
			strId = strId.trim();
		}
		this.strId = strId;
	}

	public int getWaitSeconds() {
		return waitSeconds;
	}

	public void setWaitSeconds(int waitSeconds) {
		this.waitSeconds = waitSeconds;
	}
	
	public ECUActivate getEcuActivate() {
		return ecuActivate;
	}

	public void setEcuActivate(ECUActivate ecuActivate) {
		this.ecuActivate = ecuActivate;
	}

	public int getnCurrentStep() {
		return nCurrentStep;
	}

	public void setnCurrentStep(int nCurrentStep) {
		this.nCurrentStep = nCurrentStep;
	}

	public List<FunctionParam> getArrayFunctionParam() {
		return arrayFunctionParam;
	}

	public void setArrayFunctionParam(List<FunctionParam> arrayFunctionParam) {
		this.arrayFunctionParam = arrayFunctionParam;
	}

	/**
	 * Null or an unknown word gives -1.
	 */
	public int getFunctionParamType(String name)
	{
		int nRet = -1;
		if(name == null)
		{
			return nRet;
		}
		
		if(name.equalsIgnoreCase("INT"))
		{
			nRet = FunctionParamType.FPT_INT;
		}
		else if(name.equalsIgnoreCase("STRING"))
		{
			nRet = FunctionParamType.FPT_STRING;
		}
		else if(name.equalsIgnoreCase("COMMAND"))
		{
			nRet = FunctionParamType.FPT_COMMAND;
		}
		return nRet;
	}

}
