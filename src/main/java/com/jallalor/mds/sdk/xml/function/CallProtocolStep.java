/*
 * Builds one packed parameter block from the step's parameter list, passes it with the function
 * name to ProtocolJNI.callInterface, and stores the returned frame under the step's label. Each
 * parameter's type code picks where its value comes from: the UI data queue, a constant, user
 * input requested through the handler, a file under Config.System_PATH, or the byte vector given
 * to setSystemByteVector. The block is a 4-byte little-endian count, then for each parameter a
 * 4-byte little-endian length (value plus terminator), the value bytes and a 0x00. process may
 * block on the queue and writes the static Config.RECFAST and Config.functionLabel.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.model.ByteArray;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBtnStatus;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolJNI;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CallProtocolStep extends StepInfo implements FunctionStep{

	/**
	 * Interface name handed to callInterface and to ProtocolBtnStatus; the setter trims it and
	 * allows null.
	 */
	private String strFunction = "";
	private List<ParamInfo> listParam;
	private static String TAG = "com.jallalor.mds.sdk.xml.function.CallProtocolStep";
	/**
	 * Raw bytes sent as the value of a type-32 parameter, used only when non-null and non-empty.
	 */
	private Vector<Byte> systemByteVector;
	public CallProtocolStep(){		
	}
	
	public void setFunction(String strFunction){
		if(strFunction != null){
			this.strFunction = strFunction.trim();
		}else{
			this.strFunction = strFunction;
		}
	}
	
	public String getFunction(){
		return this.strFunction;
	}
	
	public void setParamInfo(List<ParamInfo> listParams){
		this.listParam = listParams;
	}
	
	public List<ParamInfo> getParamInfo(){
		return this.listParam;
	}
	public Vector<Byte> getSystemByteVector() {
		return systemByteVector;
	}

	public void setSystemByteVector(Vector<Byte> systemByteVector) {
		this.systemByteVector = systemByteVector;
	}
	/**
	 * 按参数列表组装参数数据，调用协议接口，并保存返回的结果
	 */

	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue,Context context) {
		
		
		int nAppendLen = 0; //累计数据的长度
		int nParamNum = 0; //记录参数的个数
		int nCurrentParamLen = 0;	//记录当前参数长度		
		// The buffer has a fixed size and is passed whole to the interface however much of it is
		// filled; reaching the limit makes process return -1.
		byte[] byteParamTotalData = new byte[3072000]; //如果生成的param data 的长度超过3072000，就报错
		ByteArray returnValue = new ByteArray();

		
		//第一个长度代表的参数的个数
		nParamNum = listParam.size();
		// Parameter count in little-endian order; three parameters give 03 00 00 00.
		byteParamTotalData[0] = (byte) (nParamNum & 0x000000FF);
		byteParamTotalData[1] = (byte) ((nParamNum & 0x0000FF00) >> 8);
		byteParamTotalData[2] = (byte) ((nParamNum & 0x00FF0000) >> 16);
		byteParamTotalData[3] = (byte) ((nParamNum & 0xFF000000) >> 24);
		nAppendLen += 4;
		
		// RECFAST becomes true as soon as any parameter has a mode other than null, "" or "false",
		// and false otherwise. With an empty list it is left unchanged.
		for(int i = 0 ; i < listParam.size();i++)
		{
			if(listParam.get(i).getMode() == null||listParam.get(i).getMode().equals("")||listParam.get(i).getMode().equals("false"))
			{
				Config.RECFAST = false;
			}
			else
			{
				Config.RECFAST = true;
				break;
			}
		}

		for (int i = 0; i < nParamNum; i++) {
			if(strLabel != null)
			{
				if(strLabel.equals("active_ecu"))
				{
				}
			}
			// curStr starts empty, so a type that finds no value still contributes a zero-length
			// value with its terminator.
			String curStr = "";
			nCurrentParamLen = 0;

			if (listParam.get(i).getType() == 2) { // 数据流
				
				// Takes one queue entry and uses it only when its type is 2 and its label equals
				// the parameter value. An entry that does not match is not put back here, and the
				// value stays empty.
				UIReturnData uiData = dataQueue.get();
				if (uiData != null && uiData.getType() == listParam.get(i).getType()
						&& uiData.getLabel().equals(listParam.get(i).getValue())) {
					if ("data_stream_id".equals(listParam.get(i)
							.getValue())) {
						int nDataStreamCount = uiData.getVectorValue().size();
						StringBuffer stringBuffer = new StringBuffer(); // 数据流所有内容
						// Each piece is prefixed by its length in four hex digits. With 2 IDs,
						// tempStr is "0x0002" (6 chars), giving "0006" + "0x0002", and an ID "AB"
						// adds "0002AB" plus its format string.
						String tempStr = String.format("0x%04X", nDataStreamCount);
						stringBuffer.append(String.format("%04X",
								tempStr.length()));
						stringBuffer.append(tempStr);
						List dataStreamIdList = uiData.getVectorValue();
						// 动态赋值
						for (int j = 0; j < nDataStreamCount; j++) {

							stringBuffer.append(String.format("%04X",// 数据ID
									((String) dataStreamIdList.get(j)).length()));
							stringBuffer
									.append(((String) dataStreamIdList.get(j))
											.toString());
							stringBuffer
									.append(FunctionList
											.GetDataStreamFormatStr(((String) dataStreamIdList
													.get(j)).toString())); // 数据流结果
						}
						curStr = stringBuffer.toString(); // 结果 string
						nCurrentParamLen = curStr.length(); // 以String.length()作为长度

					} else {
						// For other labels the strings are simply concatenated in vector order.
						int nVectorCount = uiData.getVectorValue().size();
						List dataStreamIdList = uiData.getVectorValue();
						// 动态赋值
						String strTemp = "";
						for (int j = 0; j < nVectorCount; j++) {
							nCurrentParamLen += ((String) dataStreamIdList
									.get(j)).length();
							strTemp += ((String) dataStreamIdList.get(j))
									.toString();
						}
						curStr = strTemp;
					}
				}
			} else if (listParam.get(i).getType() == 3) { // 常量
				curStr = listParam.get(i).getValue();
				nCurrentParamLen = curStr.length();
			} else if (listParam.get(i).getType() == 4) { // 用户输入
				// 控件显示输入框，用户输入值
				UIShowData uiShowData = new UIShowData();
				List<String> listTemp = new ArrayList<String>();
				
				uiShowData.setType(listParam.get(i).getType());
				
				uiShowData.setLabel(listParam.get(i).getLabel());
				
				listTemp.add(listParam.get(i).getValue());
				uiShowData.setVectorValue(listTemp);
				Message msg = Message.obtain();
				msg.what = 5;
				msg.obj = uiShowData;
				handler.sendMessage(msg);

				// 用户输入之后，在点击确认后，会有输入的值
				List<UIReturnData> listTempData = new ArrayList<UIReturnData>();

				for (int j = 0; j < 100; j++) {
					UIReturnData uiReturnData = dataQueue.get();// 返回数据 dataQueue
					if(uiReturnData == null)
					{
						continue;
					}
					if (uiReturnData.getType() == listParam.get(i).getType()) {
						curStr = "";

						int count = uiReturnData.getVectorValue().size();
						for (int k = 0; k < count; k++) {
							Vector v = uiReturnData.getVectorValue();
							nCurrentParamLen += ((String) v.get(k)).length();
							curStr += ((String) v.get(k)).toString();
						}
						break;
					} else {
						listTempData.add(uiReturnData); //不是输入值的数据，先保存
					}
				}
				// 之前存入的数据，重新放回Queue中
				if (listTempData.size() > 0) {
					for (int j = 0; j < listTempData.size(); j++) {
						dataQueue.put(listTempData.get(j));
					}
				}
			} else if (listParam.get(i).getType() == 5) { //文件内容
				// 通过data中的 param的值，获取文件内容
				if (listParam.get(i).getValue().contains("fopen")) { // fopen("*.xml")
					// Uses the text between the first "(" and the last ")" as a path under
					// System_PATH, with "//" collapsed. The file is decrypted only when the debug
					// state and the file both report encryption. A missing file or any exception
					// leaves the value empty.
					try {
						String fileName = listParam.get(i).getValue();
						fileName = fileName.substring(
								fileName.indexOf("(") + 1,
								fileName.lastIndexOf(")"));
						String filePath = (Config.System_PATH + "/"
								+ fileName).replace("//", "/");
						if (new File(filePath).exists()) {
							if (DebugState.getInstance().isEncrypted()
									&& FunctionCrypto.isEncryptedFile(filePath)) {
								byte[] tempbyte = ImportDataFile
										.readFromFileByte(filePath, "");
								curStr = FunctionCrypto.Decrypt(tempbyte,
										Config.SECRETKEY);
							} else
								curStr = ImportDataFile.readFromFile(
										filePath, "");
							nCurrentParamLen = curStr.length();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					curStr = listParam.get(i).getValue();
					nCurrentParamLen = curStr.length();
				}
			} else if (listParam.get(i).getType() == 29) {
				// Same file read as the fopen form, but the parameter value is the file name
				// itself.
				try {
					String fileName = listParam.get(i).getValue();
					String filePath = (Config.System_PATH + "/" + fileName).replace("//", "/");
					if (new File(filePath).exists()) {
						if (DebugState.getInstance().isEncrypted()
								&& FunctionCrypto.isEncryptedFile(filePath)) {
							byte[] tempbyte = ImportDataFile
									.readFromFileByte(filePath, "");
							curStr = FunctionCrypto.Decrypt(tempbyte,
									Config.SECRETKEY);
						} else
							curStr = ImportDataFile.readFromFile(filePath,
									"");
						nCurrentParamLen = curStr.length();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (listParam.get(i).getType() == 24) { //文件路径

				// Config文件中，添加好路径
				curStr = Config.System_PATH + File.separator;
				nCurrentParamLen = curStr.length();
			}else if(listParam.get(i).getType() == 30)
			{
				// Takes the value from the queue, falling back to the parameter's own value only
				// when the queue returns null. Types 25, 33 and 34 below also fall back on an
				// empty string.
				curStr = dataQueue.getFileData();
				if(curStr == null)
				{
					curStr = listParam.get(i).getValue();
					nCurrentParamLen = curStr.length();
				}else{
					nCurrentParamLen = curStr.length();
				}
			}else if(listParam.get(i).getType() == 31)	//文件长度 + 文件内容的十六进制字符串
			{
				// The value is the file length in unpadded hex followed by the file bytes in hex;
				// a 3-byte file gives "3" and then six hex digits.
				byte[] data = ImportDataFile.readFromFileByte(Config.System_PATH + "/" + listParam.get(i).getValue(), "");
				String strfilelen = Long.toHexString(new File(Config.System_PATH + "/" + listParam.get(i).getValue()).length());
				curStr = strfilelen + Function.MbytesToHexString(data);
				if(curStr == null)
				{
					nCurrentParamLen = 2;
					curStr = "00";
				}else{
					nCurrentParamLen = curStr.length();
				}
			}else if(listParam.get(i).getType() == 8 || listParam.get(i).getType() == 23 || listParam.get(i).getType() == 22)
			{
				// Types 8, 22 and 23 send the parameter value as it is.
				curStr=listParam.get(i).getValue();
				nCurrentParamLen = curStr.length();
			}else if(listParam.get(i).getType() == 25)
			{
				curStr = dataQueue.getPinVIN();
				if(TextUtils.isEmpty(curStr))
				{
					curStr = listParam.get(i).getValue();
					nCurrentParamLen = curStr.length();
				}else{
					nCurrentParamLen = curStr.length();
				}
			}
			else if (listParam.get(i).getType() == 26) // 按钮状态
			{
				// Registers the function name and the still-empty returnValue with
				// ProtocolBtnStatus, then returns 0 at once. The interface is not called, and
				// later parameters are not packed.
				ProtocolBtnStatus.getInstances().setBtnStatusDataPool(strFunction,returnValue);
				nCurrentParamLen = listParam.get(i).getValue().length();
				return 0;
			}else if (listParam.get(i).getType() == 32)
			{
				if (getSystemByteVector() != null && getSystemByteVector().size() > 0) {
					// The length is the vector's size, and curStr is not used.
					nCurrentParamLen = getSystemByteVector().size();
				}else
				{
					curStr = listParam.get(i).getValue();
					nCurrentParamLen = curStr.length();
				}
			}else if(listParam.get(i).getType() == 33)
			{
				curStr = dataQueue.getEcuBrushData();
				if(TextUtils.isEmpty(curStr))
				{
					curStr = listParam.get(i).getValue();
					nCurrentParamLen = curStr.length();
				}else{
					nCurrentParamLen = curStr.length();
				}
			}else if(listParam.get(i).getType() == 34)
			{
				curStr=dataQueue.getECUBrushDriveData();
				if (TextUtils.isEmpty(curStr))
				{
					curStr=listParam.get(i).getValue();
					nCurrentParamLen=curStr.length();
				}else{
					nCurrentParamLen=curStr.length();
				}

			}
			else {
				// 其它类型的参数为空
				nCurrentParamLen = 0;
			}
			// Every string parameter is sized by its encoded bytes, not its characters, so the
			// length field and the copy below cover the whole value.
			if (!(listParam.get(i).getType() == 32 && getSystemByteVector() != null && getSystemByteVector().size() > 0)) {
				// On Android the default charset is UTF-8, so a character such as "é" counts 2
				// bytes here.
				nCurrentParamLen = curStr.getBytes().length;
			}
			// nAppendLen is the end offset of the data so far. Stopping at the limit before any
			// write keeps every write below inside the buffer.
			nAppendLen += 4 + nCurrentParamLen + 1; //4:一个数据的长度占用的字节，nCurrentParamLen:数据的长度，1:结尾的0x00
			if (nAppendLen >= 3072000) {
				return -1;
			}
			///////////////////设置长度和值，到byteParamTotalData////////////////////////
			int nLenPos = nAppendLen - nCurrentParamLen - 1 - 4; // 参数长度的起始位置，低字节在前
			byteParamTotalData[nLenPos] = (byte) (0x000000FF & (nCurrentParamLen + 1));// 参数长度
			byteParamTotalData[nLenPos + 1] = (byte) ((0x0000FF00 & (nCurrentParamLen + 1)) >> 8);// 参数长度

			byteParamTotalData[nLenPos + 2] = (byte) ((0x00FF0000 & (nCurrentParamLen + 1)) >> 16);
			byteParamTotalData[nLenPos + 3] = (byte) ((0xFF000000 & (nCurrentParamLen + 1)) >> 24);

			
			/**如果参数类型是向量字节流，就把数据按照字节流的方式赋值**/
			byte[] tempValue = null;
			if (listParam.get(i).getType() == 32 && getSystemByteVector() != null && getSystemByteVector().size() > 0) {
				tempValue = new byte[systemByteVector.size()];
				for (int j = 0; j < systemByteVector.size(); j++) {
					tempValue[j] = systemByteVector.get(j);
				}
			}else
			{
				// The length and the bytes both come from getBytes(), so the copy
				// takes nCurrentParamLen bytes of that array.
				tempValue = curStr.getBytes();
			}
			
			/**把字节流拷贝到 值 里面**/
			byte[] valueByte = new byte[nCurrentParamLen + 1]; //包括最后的0x00

			System.arraycopy(tempValue, 0, valueByte, 0, nCurrentParamLen);
			valueByte[nCurrentParamLen] = 0x00;

			System.arraycopy(valueByte, 0, byteParamTotalData, nAppendLen
					- nCurrentParamLen - 1, nCurrentParamLen + 1);// 参数值
		}		

		Log.i("BluetoothData", "----callProtocol----"+strLabel);
		// callInterface writes the reply frame into returnValue.
		ProtocolJNI.callInterface(strFunction, byteParamTotalData, returnValue);	//function,参数数组,返回值指针
		Vector<Byte> resultVector = new Vector<Byte>();

		ProtocolHeader protocolHeader = new ProtocolHeader();
		int iRet = 0;
		// Only a frame whose first byte is 0 to 4 counts as a reply; any other first byte returns
		// -1. If the header cannot be read, 0 is returned and nothing is stored.
		byte[] tempArr = returnValue.getByteArray(); //这里是一帧
		if(tempArr[0] == 0x00|| tempArr[0] == 0x01|| tempArr[0] == 0x02
				|| tempArr[0] == 0x03|| tempArr[0] == 0x04){
			if(Function.getHeaderByProtocolData(tempArr, protocolHeader))
			{
				// Copies the header's total length of bytes, capped at the size of the returned
				// array.
				for (int i = 0; i < protocolHeader.getTotalLen(); i++) {
					if (i >= tempArr.length) { // 不超过返回数据的长度
						break;
					}
					resultVector.add(tempArr[i]);
				}

				// 将结果存储起来，以待其它函数调用
				if(strLabel != null)
				{
					// Scan labels are stored in both maps and leave Config.functionLabel
					// unchanged. Any other label goes only into protocolDataMap and becomes
					// Config.functionLabel. With a null label nothing is stored.
					if(strLabel.equals("system_scanning")||strLabel.equals("scan_gateway")||strLabel.equals("UpdateSystemsInfo"))
					{
						/**这里是扫描车辆时候才存的**/
						ProtocolDataMap.protocolDataMap.put(strLabel, resultVector);
						ProtocolDataMap.protocolScanDataMap.put(strLabel, resultVector);
					}else
					{
						//存
						ProtocolDataMap.protocolDataMap.put(strLabel, resultVector);

						Config.functionLabel = strLabel;
					}
				}
			}
		}else{
			iRet = -1;	//接口调用失败
		}

		return iRet;
	}

}
