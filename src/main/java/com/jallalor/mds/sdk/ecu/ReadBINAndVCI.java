/*
 * Queries a VCI over a Bluetooth socket for its firmware versions, picks newer SDK or APP firmware
 * from locally cataloged files, and pushes the chosen file to the device in YMODEM frames.
 * ReadVCIInfo sends the read-info command and parses length-prefixed version strings. isUpdateVCI
 * compares them with the XML catalog and returns at most one map keyed "SDK" or "APP", which the
 * runnable built by start consumes. The runnable walks a fixed command handshake, then feeds
 * replies into receiveDataAnalyse, which drives YModemSendStart, YModemSendContent and DataSender1
 * one frame per acknowledgement. The streams, YMODEM counters and flags, msHardFile, msBINType and
 * mIsReceiving are instance fields shared by these methods and the inner runnable, so one instance
 * should serve one exchange at a time, ending in threadFinish.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadBINAndVCI {
	/********************
	 * @Description:UI的接口定义接口
	 *******************/
	public interface BroadUpdatePro {
		void getUpdatePro(int pro);
	}

	private static final String TAG = "Refresh";
	/**
	 * Payload size of each STX content frame; the file is cut into slices of this size and the
	 * last slice is zero-padded to it.
	 */
	public static final int BLOCK_SIZE = 1024;
	public interface UpdateVciInter {
		public static final int UPDATE_VCI_START = 90;
		public static final int UPDATE_VCI_OVER = 91;
	}

	/**
	 * Streams of the socket in use; set by ReadVCIInfo and run, used by every send method and
	 * nulled by threadFinish, so a send needs one of those to have fetched them first.
	 */
	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;

	/**
	 * Loop flag for ReadVCIInfo's poll and the runnable's transfer loop; receiveDataAnalyse,
	 * DataSender1 and YModemSendContent clear it to end a transfer. run never sets it to true, so
	 * its transfer loop relies on the true value ReadVCIInfo leaves after parsing a reply.
	 */
	boolean mIsReceiving = false;
	/**
	 * Sent as the wire block number; as a byte it wraps, and the cast of 0xff minus it still gives
	 * the right complement, e.g. index 0x80 (-128) gives 383, whose low byte is 0x7F.
	 */
	byte mbYmodemIndex = 0;// ymodem第几帧
	boolean mbFileIsEnd = false;// 文件数据是不是都发完了
	boolean mbYmodemIsEnd = false;// ymodem最后结束标志是否已经发送
	boolean mbFlowIsEnd = false;// 最后的重启命令有没有发送
	int mnHardFileLength = 0;// 固件大小
	/**
	 * 0 means the header frame is still due; content block n of 1 or more covers file bytes
	 * (n-1)*BLOCK_SIZE up to n*BLOCK_SIZE.
	 */
	int mnYmodemBlock = 0;// ymodem已发送帧数（不回绕）
	/**
	 * Chooses the callback value in threadFinish; set from the caller's type in ReadVCIInfo and
	 * per map entry in run.
	 */
	String msBINType = "APP";// 发送的固件类型
	/**
	 * File read by receiveDataAnalyse when the header frame is due; run replaces it with the
	 * chosen entry's URLVer before each download.
	 */
	String msHardFile = "/mnt/sdcard/historyLoginUser/SDK_V1.3.bin";

	/**
	 * The whole firmware file after BinEncryptUtils.encryption, sliced into content frames.
	 */
	byte[] mbaFileContent = null;// 文件内容

	/**
	 * Command frames share one layout: a type byte, a two-byte total frame length high byte first,
	 * a command byte, then a checksum equal to the low eight bits of the sum of the bytes before
	 * it, e.g. 05+00+05+03 = 0x0D for CMMD_DOWNLOAD_SDK.
	 */
	public static final byte[] CMMD_CHECK_CRC_SUCESS =// CRC校验成功
	{
			0, 0, 5, 0, 5 };
	public static final byte[] CMMD_CHECK_CRC_FAIL =// CRC校验失败
	{
			0, 0, 5, 1, 6 };
	/**
	 * Sent first by run, and sent again by threadFinish whenever an exchange ends.
	 */
	public static final byte[] CMMD_START_UPDATE_VCI =// 进入升级VCI模式
	{
			(byte) 0xC3, 0, 5, 0, (byte) 0xC8, };
	public static final byte[] CMMD_READ_VCI =// VCI信息
	{
			(byte) 0xC4, 0, 5, 0, (byte) 0xC9 };
	public static final byte[] CMMD_RESTART =// VCI重启
	{
			5, 0, 5, 0, 10 };
	/**
	 * Six-byte reply with two data bytes; 05+00+06+4F+4B = 0xA5, so the checksum rule holds.
	 * checkOK and receiveDataAnalyse's 0x05 case both match it.
	 */
	public static final byte[] CMMD_OK =// VCI重启ok
	{
			5, 0, 6, 79, 75, (byte) 165 };
	public static final byte[] CMMD_DOWNLOAD_SDK =// 下载机下载SDK固件
	{
			5, 0, 5, 3, 13 };
	public static final byte[] CMMD_DOWNLOAD_APP =// 下载机下载APP固件
	{
			5, 0, 5, 4, 14 };

	/**
	 * Same bytes that YModemSendContent writes literally as the restart command after the YMODEM
	 * end frame.
	 */
	public static final byte[] CMMD_START_PROGRAM =// 启动程序
	{
			5, 0, 5, 2, 12 };

	public static final byte[] CMMD_BLUETOOTH_COMMUNICATION_FORCE =// 蓝牙通讯协议升级
	{
			5, 0, 5, (byte) 0xD0, (byte) 0xDA };

	/**
	 * Set through setInface; while null, threadFinish reports nothing.
	 */
	public BroadUpdatePro broadUpdatePro;
	private boolean catchException = false;

	/**
	 * Sends CMMD_READ_VCI and polls up to 10 times, 300 ms apart; returns null on a dropped
	 * connection or a caught I/O, interrupt or parse error, and otherwise the BinInfo, whose
	 * fields stay unset when no reply came within the 10 polls.
	 */
	public BinInfo ReadVCIInfo(BluetoothSocket btSocket, String BINType)
	{
		BinInfo binInfo = new BinInfo();
		msBINType = BINType;
		try
		{
			// Clears BluetoothDataTransfer's start flag while this method owns the streams; only
			// the success path sets it again.
			BluetoothDataTransfer.getInstace().setStart(false);
			byte[] buffer = new byte[128];
			int nTimes = 0;
			mInputStream = btSocket.getInputStream();
			mOutputStream = btSocket.getOutputStream();
			/* 读取VCI信息 */
			mOutputStream.write(CMMD_READ_VCI, 0, CMMD_READ_VCI.length);

			LogMds.d("Refresh", "发送读取VCI信息");
			mIsReceiving = true;

			while (mIsReceiving)
			{
				// A dropped socket ends the poll through threadFinish and a null result.
				if(!btSocket.isConnected())
				{
					mIsReceiving = false;
					threadFinish(0);
					return null;
				}
				// Zeroing makes the bytes past this reply read as 0 when scanned and logged.
				Arrays.fill(buffer, (byte)0);
				if (mInputStream.available() > 0)
				{
					int size = mInputStream.read(buffer);
					// a reply split over several reads is read on until its C4 frame is whole
					for (int nWait = 0; size > 0 && size < buffer.length && !RwVciUitls.isFrameComplete(buffer, size) && nWait < 10; )
					{
						if (mInputStream.available() > 0)
						{
							size += mInputStream.read(buffer, size, buffer.length - size);
						}
						else
						{
							// At most 10 empty waits of 50 ms, so about half a second is spent
							// completing a split reply.
							nWait++;
							Thread.sleep(50);
						}
					}
					LogMds.d("Refresh", "-->反馈数据长度：" + size + "收到的数据：" + byte2HexStr(buffer));
					/* 查找C4帧头 */
					int nCount;
					// Scans all 128 bytes for the 0xC4 type byte; if none is found nCount ends at
					// 128, the step below points past the buffer, and the caught
					// ArrayIndexOutOfBoundsException makes the method return null.
					for (nCount = 0; nCount < buffer.length; nCount++)
					{
						LogMds.i(TAG, "reciver count=" + nCount);
						if ((buffer[nCount] & 0xFF) == 0xC4)
						{
							break;
						}
					}
					/* 接着获取PCB版本号 */
					nCount += 3;
					int nVer = buffer[nCount];
					nCount += 1;
					// A negative length byte makes copyOfRange throw IllegalArgumentException,
					// caught below; a length running past the buffer end is zero-filled by
					// copyOfRange.
					byte[] verbyte = Arrays.copyOfRange(buffer, nCount, nCount + nVer);
					String str = null;
					str = new String(verbyte, "ISO-8859-1");
					LogMds.d("Refresh", "pcbString=" + str);
					binInfo.setPCBVer(str);
					/* 接着获取Loader版本号 */
					nCount += nVer;
					// The loader string is only logged, never stored.
					nVer = buffer[nCount];
					nCount += 1;
					verbyte = Arrays.copyOfRange(buffer, nCount, nCount + nVer);
					str = new String(verbyte, "ISO-8859-1");
					LogMds.d("Refresh", "blString=" + str);
					nCount += nVer;

					nVer = buffer[nCount];
					nCount += 1;
					verbyte = Arrays.copyOfRange(buffer, nCount, nCount + nVer);
					str = new String(verbyte, "ISO-8859-1");
					LogMds.d("Refresh", "sdkString=" + str);
					binInfo.setSDKBINVer(str);
					nCount += nVer;

					nVer = buffer[nCount];
					nCount += 1;
					verbyte = Arrays.copyOfRange(buffer, nCount, nCount + nVer);
					str = new String(verbyte, "ISO-8859-1");
					LogMds.d("Refresh", "appString=" + str);
					binInfo.setAPPBINVer(str);
					nCount += nVer;

					/* 接着获取配置版本号 */
					nVer = buffer[nCount];
					nCount += 1;
					verbyte = Arrays.copyOfRange(buffer, nCount, nCount + nVer);
					str = new String(verbyte, "ISO-8859-1");

					// One parsed reply ends the poll with mIsReceiving still true, which the
					// runnable's transfer loop later depends on.
					break;
				}
				nTimes++;
				// After 10 polls without data the loop ends and the method takes the success path
				// with an unfilled BinInfo.
				if (nTimes >= 10)
				{
					mIsReceiving = false;
				}
				Thread.sleep(300);
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
			threadFinish(0);
			return null;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			threadFinish(0);
			return null;
		} catch (ArrayIndexOutOfBoundsException  e) {
			e.printStackTrace();
			threadFinish(0);
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			threadFinish(0);
			return null;
		}
		BluetoothDataTransfer.getInstace().setStart(true);
		return binInfo;
	}

	/******************** 
	 * @Description:
	 * @param :VciID 蓝牙标识
	 *        BinType 升级的固件类型
	 * @return : 可升级版本列表
	 * @throws Throwable 
	 *******************/
	public List<Map<String,BinInfo>> isUpdateVCI(String VciID , BluetoothSocket btSocket, String BinType) throws Throwable
	{
		// Selects the XML catalog by BinType, returning null for any type other than "APP" or
		// "SDK", a missing catalog file or no device reply; otherwise returns a list that is empty
		// or holds one map whose single key is BinType.
		List<BinInfo> binInfos = null;
		String xmlPhat = "";
		int i = 0;
		
		if (BinType.equals("APP"))
		{
			xmlPhat = WorkPath.mVciDataPath + VciID + "/APPBINInfo.xml";
		}
		else if (BinType.equals("SDK"))
		{
			xmlPhat = WorkPath.mVciDataPath + VciID + "/SDKBINInfo.xml";
		}
		else
		{
			LogMds.d("XML", "BINType error!");
			return null;
		}
		
		BinInfo maxBinInfo = null;
		boolean IsFileExit = (new File(xmlPhat)).exists();
		if (!IsFileExit)
		{
			return null;
		}
		List<Map<String, BinInfo>> bininfoList=  new ArrayList<Map<String, BinInfo>>();	
		Map<String, BinInfo> binInfoMap = new HashMap<String, BinInfo>();
		SetAndGetXML setClass = new SetAndGetXML();		
		BinInfo binInfo = new BinInfo();
		/**
		 * 读取VCI信息
		 */
		binInfo = ReadVCIInfo(btSocket, BinType);
		if (binInfo == null) 
		{
			LogMds.i("Refresh", "----binInfo-----null");
			return null;
		}
		if (BinType.equals("SDK"))
		{
			binInfos = new ArrayList<BinInfo>();	
			binInfos = setClass.getBINinfos(VciID, "SDK");
			// SDK candidates must match the device's PCB version and carry a higher SDK version by
			// String.compareTo, or the device must report the not-available text; among those
			// whose file exists the highest version wins. compareTo goes character by character,
			// so e.g. "1.10" sorts below "1.9".
			for (i = 0; i < binInfos.size(); i++)
			{
				BinInfo mBinInfo = new BinInfo();
				mBinInfo = binInfos.get(i);
				/* PCB版本号是否一致，高于VCI的SDK版本号，并且文件存在 */
				if (binInfo.getPCBVer().equals(mBinInfo.getPCBVer())
						&& (mBinInfo.getSDKBINVer().compareTo(binInfo.getSDKBINVer()) > 0||binInfo.getSDKBINVer().contains("Not Available Must Be Upgraded")))
				{
					File tempFile = new File(mBinInfo.getURLVer());
					if (tempFile.exists() && tempFile.isFile())
					{
						if (maxBinInfo != null)
						{
							// Keeps the current maximum unless the new entry compares strictly
							// greater, so ties favour the earlier catalog entry.
							if (maxBinInfo.getSDKBINVer().compareTo(mBinInfo.getSDKBINVer()) >= 0)
							{
								mBinInfo = maxBinInfo;
							}
						}
						maxBinInfo = mBinInfo;
					}
				}
			}
			if (maxBinInfo != null)
			{
				binInfoMap.put("SDK", maxBinInfo);
				bininfoList.add(binInfoMap);
			}
		} 
		else if (BinType.equals("APP"))
		{
			binInfos = new ArrayList<BinInfo>();	
			binInfos = setClass.getBINinfos(VciID, "APP");
			for (i = 0; i < binInfos.size(); i++)
			{
				BinInfo mBinInfo = new BinInfo();
				mBinInfo = binInfos.get(i);
				/* SDK版本号是否不高于VCI的SDK版本号，并且APP版本高于VCI的APP版本，并且文件存在 */				
				String verSDK = binInfo.getSDKBINVer();
				// APP candidates need the device's SDK version, compared on its last four
				// characters, to be at least the candidate's, plus a higher APP version or the
				// not-available text; e.g. device "0012" and candidate "0010" pass. A version
				// shorter than four characters makes substring throw, which escapes through throws
				// Throwable.
				verSDK = verSDK.substring(verSDK.length()-4, verSDK.length());
				String mVeSDK = mBinInfo.getSDKBINVer();
				mVeSDK = mVeSDK.substring(mVeSDK.length()-4, mVeSDK.length());
				if ((verSDK.compareTo(mVeSDK) > 0 || verSDK.compareTo(mVeSDK) == 0) 
						&& (mBinInfo.getAPPBINVer().compareTo(binInfo.getAPPBINVer()) > 0||binInfo.getAPPBINVer().contains("Not Available Must Be Upgraded")))
				{
					File tempFile = new File(mBinInfo.getURLVer());
					if (tempFile.exists() && tempFile.isFile())
					{
						if (maxBinInfo != null)
						{
							if (maxBinInfo.getAPPBINVer().compareTo(mBinInfo.getAPPBINVer()) >= 0)
							{
								mBinInfo = maxBinInfo;
							}
						}
						maxBinInfo = mBinInfo;
					}
				}
			}
			if (maxBinInfo != null)
			{
				binInfoMap.put("APP", maxBinInfo);
				bininfoList.add(binInfoMap);
			}
		}
		// An empty list means the device answered but no newer catalog entry with an existing file
		// qualified.
		return bininfoList;
	}
	
	/******************** 
	 * @Description:
	 * @param :带下载的SDK、APP固件列表
	 * @return : 需要下载的SDK、APP固件列表 
	 * @throws Throwable 
	 *******************/
	public static List<BinInfo> isDownloadBIN(List<BinInfo> binInfoList, String VciID) throws Throwable
	{
		// Drops a candidate only when a local catalog entry matches it (PCB and SDK versions for
		// SDK, SDK and APP versions for APP) and the candidate's own URLVer file exists. With a
		// missing or empty catalog every candidate of that type is kept, and candidates of any
		// other type are dropped.
		Map<String, File> fileMap = new HashMap<String, File>();
		List<BinInfo> binInfos = new ArrayList<BinInfo>();
		List<BinInfo> binInfosSDK = null;
		List<BinInfo> binInfosAPP = null;
		int i = 0,j = 0;
		binInfosSDK =  new ArrayList<BinInfo>();
		// Both catalogs are loaded even when binInfoList turns out to be null.
		binInfosSDK = SetAndGetXML.getBINinfos(VciID, "SDK");
		binInfosAPP =  new ArrayList<BinInfo>();
		binInfosAPP = SetAndGetXML.getBINinfos(VciID, "APP");
		if (binInfoList == null) 
		{
			return null;
		}
		for (i = 0; i < binInfoList.size(); i++)
		{
			boolean IsDown = true;
			BinInfo temBinInfo = new BinInfo();
			temBinInfo = binInfoList.get(i);
			if (temBinInfo.getBINType().equals("SDK"))
			{
				if ((binInfosSDK != null) && (binInfosSDK.size() > 0))
				{
					for (j = 0; j < binInfosSDK.size();j++)
					{
						if (temBinInfo.getPCBVer().equals(binInfosSDK.get(j).getPCBVer())
								&& temBinInfo.getSDKBINVer().equals(binInfosSDK.get(j).getSDKBINVer()) )
						{
							String binFilePath = temBinInfo.getURLVer();
							File tempFile = new File(binFilePath);
							if (tempFile.exists())
							{
								IsDown = false;
							}
							// Only the first matching catalog entry is considered; if the
							// candidate's file is absent at that point it is still kept.
							break;
						}
					}
					if (IsDown) 
					{
						binInfos.add(temBinInfo);
					}
				}
				else
				{
					binInfos.add(temBinInfo);
				}
			}
			else if (temBinInfo.getBINType().equals("APP"))
			{
				if ((binInfosAPP != null) && (binInfosAPP.size() > 0))
				{
					for (j = 0; j < binInfosAPP.size();j++)
					{
						if (temBinInfo.getSDKBINVer().equals(binInfosAPP.get(j).getSDKBINVer()) 
								&& temBinInfo.getAPPBINVer().equals(binInfosAPP.get(j).getAPPBINVer()))
						{
							String binFilePath = temBinInfo.getURLVer();
							File tempFile = new File(binFilePath);
							if (tempFile.exists())
							{
								IsDown = false;
							}
							break;
						}
					}
					if (IsDown) 
					{
						binInfos.add(temBinInfo);
					}
				}
				else
				{
					binInfos.add(temBinInfo);
				}
			}
		} 
		
		return binInfos;
	}
	/**
	 * 命令帧分析：数据包类型（1字节）	数据长度（2字节）	电脑指令/回复（1字节）	数据（可有可无）	校验和（1字节）
	 * 数据包类型：05（两帧即以内）	C3（三帧通信）
	 * 数据长度：从数据包类型到数据（包含数据）之间的所有字节数，高位在前低位在后
	 * 电脑指令/回复：AA 程序启动	04 开始通信	03 固件下载开始
	 * 校验和计算：数据包长度-2（校验和之前的字节相加）
	 */
	private int receiveDataAnalyse(int nYmodemErrorCount, int nLength, byte[] baBuffer) throws IOException
	{

		// Appends new bytes to ReadBinAndVciByteBuffer and dispatches on its first byte. The
		// success and acknowledgement cases strip what they consumed and call themselves with null
		// and 0, which re-parses buffered bytes without appending, while more than one byte
		// remains. Returns 99 only after a full OK frame, otherwise 0.
		if((null != baBuffer) && (nLength > 0))
		{
			// 把新接收的数据放到缓冲区
			ReadBinAndVciByteBuffer.append(baBuffer, nLength);
		}

		LogMds.d(TAG, "传递过来的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));

		switch(ReadBinAndVciByteBuffer.mbData[0])
		{
		case 0x00 :// 数据帧规格:00 00 05 xx yy zz
			LogMds.d(TAG, "首位00");
			// 过滤错误帧头包，防止错误数据导致指针越界

			if (ReadBinAndVciByteBuffer.mnLength >= 5){
				if (ReadBinAndVciByteBuffer.mbData[0] == 0x00 && ReadBinAndVciByteBuffer.mbData[1] == 0x00 && 0x05 == ReadBinAndVciByteBuffer.mbData[2])
				{
					// 00 00 05 00 05 equals CMMD_CHECK_CRC_SUCESS, and 00 00 05 01 06 below equals
					// CMMD_CHECK_CRC_FAIL.
					if ((0x00 == ReadBinAndVciByteBuffer.mbData[3]) && (0x05 == ReadBinAndVciByteBuffer.mbData[4]))// 下位机返回成功
					{
						LogMds.d(TAG, "下位机返回成功的报文");
						// 清除数据
						ReadBinAndVciByteBuffer.removeBefore(5);
						LogMds.d(TAG, "移除后的缓冲区的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
						// A single leftover byte is not parsed; receiving stops with it still
						// buffered.
						if (ReadBinAndVciByteBuffer.mnLength > 1)
						{
							receiveDataAnalyse(nYmodemErrorCount, 0, null);
						}
						else
						{
							mIsReceiving = false;
						}
					}
					else if ((0x01 == ReadBinAndVciByteBuffer.mbData[3]) && (0x06 == ReadBinAndVciByteBuffer.mbData[4]))// , 下位机返回失败
					{
						LogMds.d(TAG, "》》》下位机返回失败的报文，原因未知");
						ReadBinAndVciByteBuffer.clear();
						mIsReceiving = false;
					}
					else
					{
						LogMds.d(TAG, "未知报文，待分析");
						mIsReceiving = false;
					}
				}
				else
				{
					LogMds.d(TAG, "未知报文，待分析");
					mIsReceiving = false;
				}
			}else{
				LogMds.d(TAG, "数据不全，停止接收");
				mIsReceiving = false;
				break;
			}

			break ;
		case 0x18 : /* 取消命令 */
			LogMds.d(TAG, "收到0x18取消指令");
			// 清除数据
			ReadBinAndVciByteBuffer.clear();
			mIsReceiving = false;
			break ;
		case 0x06 :
		case 0x43 :// ACK
		{
			LogMds.d(TAG, "首位06或43");
			int i ;
			// Counts the run of 06 and 43 bytes from index 1, e.g. buffered 43 43 06 05 gives i =
			// 3, and the frame starting at 05 is then parsed by the nested call.
			for(i = 1; 0x06 == ReadBinAndVciByteBuffer.mbData[i] ||0x43 == ReadBinAndVciByteBuffer.mbData[i]; i++);
			// 清除数据
			if(ReadBinAndVciByteBuffer.mnLength <= i)
			{
				ReadBinAndVciByteBuffer.clear();
				LogMds.d(TAG, "EcuByteBuffer.clear()");
			}
			else
			{
				ReadBinAndVciByteBuffer.removeBefore(i);
				LogMds.d(TAG, "移除后的缓冲区的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
				if (ReadBinAndVciByteBuffer.mnLength > 1)
				{
					receiveDataAnalyse(nYmodemErrorCount, 0, null);
				}
				else
				{
					mIsReceiving = false;
				}
			}
			// After any nested parse, this level sends one frame: the header while mnYmodemBlock
			// is 0, otherwise the next content step.
			if(mnYmodemBlock == 0)// 准备发送第一帧数据
			{
				LogMds.d(TAG, "准备发送Ymodem第一帧数据");

				// The file is loaded only when the header is due; available() on the fresh stream
				// is taken as its size, and a short read clears mIsReceiving but the header still
				// goes out.
				FileInputStream FlashProgramFileStream = new FileInputStream(msHardFile);
				mnHardFileLength = FlashProgramFileStream.available();
				mbaFileContent = new byte[mnHardFileLength];

				if(FlashProgramFileStream.read(mbaFileContent) == mnHardFileLength)
				{
					LogMds.d(TAG, "文件读取成功");
				}
				else
				{
					LogMds.e(TAG, "文件没有读完！！");
					mIsReceiving = false;
				}
				// Content frames carry the bytes left in mbaFileContent after this call, while the
				// size announced in the header is mnHardFileLength, read before it.
				BinEncryptUtils.encryption(mbaFileContent,mnHardFileLength);
				FlashProgramFileStream.close();

				// The header is block 0; afterwards both counters are 1, so the next
				// acknowledgement sends the first content block.
				YModemSendStart();
				mbYmodemIndex++;
				mnYmodemBlock++;
				LogMds.d(TAG, "YModem第一帧发送完成" + mbYmodemIndex);

			}
			else
			{
				if(mnYmodemBlock > 0)
				{
					YModemSendContent();
				}
			}
		}

		break ;

		case 0x05 ://回复帧分析：05（1字节）	00（1字节）	05（1字节）	回复1（1字节）	回复2（1字节）
			LogMds.d(TAG, "首位05");
			// Only the complete six-byte OK frame counts; receiving continues while fewer than six
			// bytes are buffered, but six or more that fail to match end it.
			if (ReadBinAndVciByteBuffer.mnLength >= 6 && 0x05 == ReadBinAndVciByteBuffer.mbData[0] && (0x00 == ReadBinAndVciByteBuffer.mbData[1] && (0x06 == ReadBinAndVciByteBuffer.mbData[2]))&& ((0x4F == ReadBinAndVciByteBuffer.mbData[3]) && (0x4B == ReadBinAndVciByteBuffer.mbData[4])&& ((byte) 0xA5 == ReadBinAndVciByteBuffer.mbData[5])))
			{
				// mbFlowIsEnd turns true once YModemSendContent has sent the restart command, so
				// an OK then means the device restarted; before that, an OK makes DataSender1 send
				// the command for nYmodemErrorCount, which the runnable always passes as 0.
				if (mbFlowIsEnd)// 发送reset kill之后
				{
					LogMds.d(TAG, "重启成功");
					mIsReceiving = false;
				}
				else
				{
					DataSender1(nYmodemErrorCount);
				}
				// 清除数据
				ReadBinAndVciByteBuffer.clear();
				return 99;
			}
			else
			{
				LogMds.d(TAG, "数据不全，继续接收");
				mIsReceiving = ReadBinAndVciByteBuffer.mnLength < 6;
				return 0;
			}

		default :
			// 清除数据
			ReadBinAndVciByteBuffer.clear();
			LogMds.d(TAG, "未知报文，请确认" + (null != baBuffer ? byte2HexStr(baBuffer) : ""));
			mIsReceiving = false;
			break ;
		}
		return 0 ;
	}

	/**
	 * 根据步骤号向下位机发送对应命令
	 */
	private void DataSender1(int nYmodemErrorCount) throws IOException
	{
		// Sends one five-byte command chosen by step number: 0 sends 05 00 05 AA B4, 1 sends 05 00
		// 05 00 0A, 2 sends 05 00 05 04 0E, each ending in the byte-sum checksum; any other step
		// stops receiving without sending.
		int nCount;
		// Eight bytes are allocated but only the first nCount, five, are written.
		byte[] tx = new byte[8];
		Arrays.fill(tx, (byte)0);
		switch(nYmodemErrorCount)
		{
		case 0 ://重启下位机
			/*** 发送5 0 5 AA B4*/
			LogMds.d(TAG, "下位机重启成功");
			nCount = 0;
			tx[nCount++] = 0x05;
			tx[nCount++] = 0x00;
			tx[nCount++] = 0x05;
			tx[nCount++] = (byte)0xAA;
			tx[nCount++] = (byte)0xB4;

			LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
			mOutputStream.write(tx, 0, nCount);
			LogMds.d(TAG, "发送数据后");

			break;
		case 1 ://接收到AA命令，发送00命令
			/*** 发送05 00 05 00 0A*/
			LogMds.d(TAG, "下位机接收到AA命令");
			nCount = 0;
			tx[nCount++] = 0x05;
			tx[nCount++] = 0x00;
			tx[nCount++] = 0x05;
			tx[nCount++] = 0x00;
			tx[nCount++] = 0x0A;

			LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
			mOutputStream.write(tx, 0, nCount);
			LogMds.d(TAG, "发送数据后");

			break;
		case 2://接收到00命令，发送04命令
		/*** 发送05 00 05 04 0E*/
			LogMds.d(TAG, "下位机接收到00命令");
			nCount = 0;
			tx[nCount++] = 0x05;
			tx[nCount++] = 0x00;
			tx[nCount++] = 0x05;
			tx[nCount++] = 0x04;
			tx[nCount++] = 0x0E;

			LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
			mOutputStream.write(tx, 0, nCount);
			LogMds.d(TAG, "发送数据后");

			break;
		default :
			LogMds.d(TAG, "不知道是第几步了:" + nYmodemErrorCount);
			mIsReceiving = false;
			break;
		}
	}
	
	/**
	 * 创建ymodem第一帧数据：
	 * 文件名IMSApp.bin + 空字节0x00
	 * 文件大小字符串 + 空字节0x00
	 * 其余数据区填0x00，末尾两字节为CRC
	 */
	private void YModemSendStart() throws IOException
	{
		// Builds the 133-byte block-0 frame: SOH 0x01, block index, its complement, a 128-byte
		// data region holding an eleven-byte NUL-terminated name and the size, and a big-endian
		// CRC over all 128 data bytes including the zero padding.
		int i,j;
		byte[] tx = new byte[133];
		byte[] dataRegion = new byte[128];
		Arrays.fill(tx, (byte)0);
		Arrays.fill(dataRegion, (byte)0);
		i = 0;
		tx[i++] = 0x01;
		tx[i++] = mbYmodemIndex;
		tx[i++] = (byte)( 0xff - tx[1]);

		j = 0;
		dataRegion[j++] = 0x49;
		dataRegion[j++] = 0x4D;
		dataRegion[j++] = 0x53;
		dataRegion[j++] = 0x41;
		dataRegion[j++] = 0x70;//p
		dataRegion[j++] = 0x70;//p
		dataRegion[j++] = 0x2E;//.
		dataRegion[j++] = 0x62;//b
		dataRegion[j++] = 0x69;
		dataRegion[j++] = 0x6E;//n
		dataRegion[j++] = 0x00;

		// The size is written as decimal ASCII after the name, e.g. a 40000-byte file adds the
		// five bytes of "40000" at offset 11 and a NUL at offset 16.
		String sFileSize = "" + mnHardFileLength;
		byte[] sizearray = sFileSize.getBytes();
		LogMds.d(TAG, "文件大小：" + mnHardFileLength + " 0X形式：" + byte2HexStr(sizearray));
		System.arraycopy(sizearray, 0, dataRegion, j, sizearray.length);
		j += sizearray.length;
		dataRegion[j++] = 0x00;

		LogMds.d(TAG, "数据区内容：" + byte2HexStr(dataRegion));

		System.arraycopy(dataRegion, 0, tx, i, j);
		i += j;

		// Moves i to the CRC position, 3 header bytes plus 128 data bytes, whatever length the
		// name and size took.
		i = 3 + 128;
		int crcCheck = CRC16(dataRegion, 128);
		tx[i++] = (byte) ((crcCheck & 0xFF00)>>8);
		tx[i++] = (byte) ((crcCheck & 0x00FF));

		LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
		mOutputStream.write(tx, 0, i);
		LogMds.d(TAG, "发送数据后");

	}
	/**
	 * 创建ymodem内容帧数据，文件发完后依次发送EOT、结束帧和重启命令
	 */
	private void YModemSendContent() throws IOException
	{
		// Each call does one step, triggered by one acknowledgement: the next STX block while file
		// bytes remain, then on later calls EOT, the empty block-0 end frame, the restart command,
		// and finally clearing mIsReceiving if yet another acknowledgement arrives.
		int i,j;
		i = 0;
		// For a 2500-byte file, blocks 1 and 2 send bytes 0 to 1023 and 1024 to 2047, block 3
		// sends the last 452 bytes zero-padded, and at block 4, 3*1024 = 3072 is at least 2500, so
		// the end sequence starts.
		if((mnYmodemBlock -1)*BLOCK_SIZE >= mnHardFileLength)
		{
			LogMds.d(TAG, "文件传送完成");

			if(!mbFileIsEnd)
			{
				byte[] tx = new byte[2];
				Arrays.fill(tx, (byte)0);
				LogMds.d(TAG, "准备发送EOT");
				mbFileIsEnd = true;
				i = 0;
				tx[i++] = 0x04;//last byte EOT(0x04)
				LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
				mOutputStream.write(tx, 0, i);
				LogMds.d(TAG, "文件结束标志EOT完成");

			}
			else if(!mbYmodemIsEnd)
			{
				byte[] tx = new byte[134];
				Arrays.fill(tx, (byte)0);

				LogMds.d(TAG, "准备发送结束帧");
				i = 0;
				tx[i++] = (byte)0x01;
				tx[i++] = (byte)0x00;
				tx[i++] = (byte)0xFF;
				LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
				// Writes all 134 buffer bytes: SOH, block 0, its complement 0xFF, then 131 zero
				// bytes.
				mOutputStream.write(tx, 0, 134);
				LogMds.d(TAG, "结束帧完成");
				mbYmodemIsEnd = true;

			}
			else if(!mbFlowIsEnd)// 发送重启指令
			{
				byte[] tx = new byte[8];
				Arrays.fill(tx, (byte)0);

				LogMds.d(TAG, "准备发送重启命令");
				i = 0;
				//05 00 05 02 0C
				tx[i++] = 0x05;
				tx[i++] = 0x00;
				tx[i++] = 0x05;
				tx[i++] = 0x02;
				tx[i++] = 0x0c;
				LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
				mOutputStream.write(tx, 0, 5);
				LogMds.d(TAG, "发送数据后");

				// Once set, the next OK frame in receiveDataAnalyse's 0x05 case ends the exchange
				// as a restart.
				mbFlowIsEnd = true;

			}
			else
			{
				LogMds.d(TAG, "数据延迟问题");
				mIsReceiving = false;
			}

		}
		else
		{
			byte[] tx = new byte[BLOCK_SIZE + 5];
			Arrays.fill(tx, (byte)0);
			byte[] dataRegion = new byte[BLOCK_SIZE];
			Arrays.fill(dataRegion, (byte)0);
			int readLength = BLOCK_SIZE;
			// Only the last block can be short; readLength then covers what is left and the rest
			// of dataRegion stays 0.
			if(mnYmodemBlock * BLOCK_SIZE > mnHardFileLength)
			{
				readLength = mnHardFileLength - (mnYmodemBlock -1)*BLOCK_SIZE;
			}

			LogMds.d(TAG, "准备发送文件内容" + mbYmodemIndex);
			i = 0;
			j = 0;
			tx[i++] = 0x02;
			tx[i++] = mbYmodemIndex;
			tx[i++] = (byte)( 0xff - tx[1]);

			System.arraycopy(mbaFileContent, (mnYmodemBlock -1)*BLOCK_SIZE, dataRegion, 0, readLength);

			System.arraycopy(dataRegion, 0, tx, 3, readLength);
	       // The CRC always covers the full BLOCK_SIZE region, padding included.
	       int crcCheck = CRC16(dataRegion, BLOCK_SIZE);
	       tx[BLOCK_SIZE + 3] = (byte) ((crcCheck & 0xFF00)>>8);
	       tx[BLOCK_SIZE + 3 +1] = (byte) ((crcCheck & 0x00FF));

	       LogMds.d(TAG, "发送数据前:" + byte2HexStr(tx));
			mOutputStream.write(tx, 0, BLOCK_SIZE + 5);
			mbYmodemIndex ++;
			mnYmodemBlock ++;

			LogMds.d(TAG, "文件内容帧发送成功");
			LogMds.d(TAG, "还剩下的内容字节数：" + (mnHardFileLength - mbYmodemIndex*BLOCK_SIZE > 0? (mnHardFileLength - mbYmodemIndex*BLOCK_SIZE):0));

		}

	}

	/**
	 * 同pc端的CRC校验
	 * @param data I
	 * @param nLength I
	 * @return
	 */
	int CRC16(byte[] data, int nLength) {
		// Runs each byte through UpdateCRC16 and then two zero bytes, which flush the register in
		// this bit-by-bit CRC-16 with polynomial 0x1021 and start value 0, the checksum carried by
		// YMODEM CRC frames.
		int i;
	    int crc =0;
	   for(i = 0; i < nLength; i++) {
		   crc = UpdateCRC16(crc, data[i] & 0xFF);
	   }
	   crc = UpdateCRC16(crc, 0x00);
	   crc = UpdateCRC16(crc, 0x00);
	   return crc& 0xFFFF;
    }

	/**
	 * 同pc端的UpdateCRC16校验
	 * @param crc I
	 * @param c I
	 * @return int
	 */
	 int UpdateCRC16(int crc, int c)
	 {
       // The 0x100 marker sits above the data byte; each pass shifts the next data bit, most
       // significant first, into bit 0 of crc, and the loop ends after eight passes, when the
       // marker reaches bit 16.
       int TmpC = c | 0x100;
       do {
         crc <<= 1;
         TmpC <<= 1;
         if((TmpC & 0x100) != 0)
         {
           crc++;
         }
         // When a 1 leaves bit 15 the polynomial 0x1021 is XORed in; bits above 15 are left in
         // place and removed by the final mask.
         if((crc & 0x10000) != 0)
         {
           crc = (crc ^ 0x1021);
         }
       }
       while((TmpC & 0x10000) == 0);
       return crc & 0xFFFF;
   }

	/******************** 
	 * @Description:  用于校验返回的字节是否为固定checkCRC成功码
	 *******************/
	public static Boolean checkCRCSuccess(byte[] binfo)
	{
		// Compares only the first five bytes of binfo, ignoring anything after them; an array
		// shorter than five throws ArrayIndexOutOfBoundsException.
		int i = 0;
		for (i = 0 ; i < CMMD_CHECK_CRC_SUCESS.length;i++)
		{
			if(CMMD_CHECK_CRC_SUCESS[i] != binfo[i])
			{
				break;
			}
		}
		if (i == CMMD_CHECK_CRC_SUCESS.length)
		{
			return true;
		}
		return false;
	}
	
	/******************** 
	 * @Description: 用于校验返回的字节是否为固定checkCRC失败码
	 *******************/
	public static Boolean checkCRCFail(byte[] binfo)
	{
		// Same prefix test as checkCRCSuccess, against the five-byte failure reply.
		int i = 0;
		for (i = 0 ; i < CMMD_CHECK_CRC_FAIL.length;i++)
		{
			if(CMMD_CHECK_CRC_FAIL[i] != binfo[i])
			{
				break;
			}
		}
		if (i == CMMD_CHECK_CRC_FAIL.length)
		{
			return true;
		}
		return false;
	}
	
	/******************** 
	 * @Description:  用于校验返回的OK码
	 *******************/
	public static Boolean checkOK(byte[] binfo)
	{
		// run calls this on its zero-filled 128-byte buffer, so a reply counts as OK when its
		// first six bytes equal CMMD_OK, whatever follows.
		int i = 0;
		for (i = 0 ; i < CMMD_OK.length;i++)
		{
			if(CMMD_OK[i] != binfo[i])
			{
				break;
			}
		}
		if (i == CMMD_OK.length)
		{
			return true;
		}
		return false;
	}
	/******************** 
	 * @Description:  字节码转换为16进制
	 *******************/
	public String byte2HexStr(byte[] b)
	{
		// Two uppercase hex digits per byte with no separator, over the whole array, e.g. {0x05,
		// (byte) 0xAA} gives "05AA"; callers pass full buffers, so zero padding is logged too.
		String stmp = "";
		StringBuilder sb = new StringBuilder("");
		for (int n = 0; n < b.length; n++)
		{
			stmp = Integer.toHexString(b[n] & 0xFF);
			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
			
		}
		return sb.toString().toUpperCase();
	}
	
	/******************** 
	 * @Description: 固件更新线程
	 *******************/
	public class RefreshVCIThread implements Runnable {
		
        /**
         * As an inner class it reads and writes the outer instance's streams, counters and flags
         * directly; the constructor replaces this empty list with the caller's list.
         */
        private List<Map<String, BinInfo>> bininfoList=  new ArrayList<Map<String, BinInfo>>();
		private BluetoothSocket socket;
		public RefreshVCIThread(List<Map<String, BinInfo>> binInfoList, BluetoothSocket btSocket)
		{
			this.bininfoList = binInfoList;
			this.socket = btSocket;
		}
		
		/**
		 * Runs the handshake in order, each step waiting for CMMD_OK: CMMD_START_UPDATE_VCI, 05 00
		 * 05 AA B4, CMMD_RESTART, CMMD_BLUETOOTH_COMMUNICATION_FORCE; then downloads the first map
		 * with an "SDK" or "APP" key and returns. A failed step restores the start flag and calls
		 * threadFinish(0).
		 */
		@Override
		public void run(){
			/**
			 * 接口标志
			 */
			 Boolean err = false;
			try {		
				BluetoothDataTransfer.getInstace().setStart(false);
				mInputStream = socket.getInputStream();
				mOutputStream = socket.getOutputStream();
				// Resets the YMODEM flags; mnYmodemBlock is reset only in the download branches
				// below.
				mbYmodemIndex = 0;// ymodem第几帧
				mbFileIsEnd = false;// 文件数据是不是都发完了
				mbYmodemIsEnd = false;// ymodem最后结束标志是否已经发送
				mbFlowIsEnd = false;// 最后的重启命令有没有发送
				
				/**
				 * 进入升级模式
				 */
				mOutputStream.write(CMMD_START_UPDATE_VCI,0,5);
				LogMds.d(TAG, "send CMMD_START_UPDATE_VCI");
				/**
				 * 监听反馈
				 */
				byte[] buff_re = new byte[128];
				int nCount = 0;
				// Up to 10 polls 50 ms apart; nCount reaching 10 means no OK arrived.
				for (nCount = 0; nCount < 10; nCount++)
				{
					Arrays.fill(buff_re, (byte)0);
					int nSize = mInputStream.available();
					LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + nSize);
					if (nSize > 0)
					{
						LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + mInputStream.read(buff_re));
						LogMds.d(TAG, "ok success" + byte2HexStr(buff_re));
						if (checkOK(buff_re))
						{
							LogMds.d(TAG, "ok success" + byte2HexStr(buff_re));
							break;
						}
					}
					Thread.sleep(50);
				}
				/**
				 * 进入升级模式成功
				 */
				if (nCount >= 10)
				{
					LogMds.d(TAG, "CMMD_START_UPDATE_VCI fail");
					BluetoothDataTransfer.getInstace().setStart(true);
					threadFinish(0);
					return;
					
				}
				LogMds.d(TAG, "go on");
				/**
				 * 发送05 00 05 AA B4
				 */
				byte[] toothSettings = new byte[5];
				toothSettings[0] = (byte) 0x05;
				toothSettings[1] = (byte) 0x00;
				toothSettings[2] = (byte) 0x05;
				toothSettings[3] = (byte) 0xaa;
				toothSettings[4] = (byte) 0xb4;
				err = false;
				mOutputStream.write(toothSettings, 0, toothSettings.length);
				
				// From here each step is judged by err, the last checkOK result, rather than by
				// nCount.
				for (nCount = 0; nCount < 10; nCount++)
				{
					LogMds.d(TAG, "send buff");
					Arrays.fill(buff_re, (byte)0);
					if (mInputStream.available() > 0)
					{
						mInputStream.read(buff_re);
						LogMds.d(TAG, "read buff" + byte2HexStr(buff_re));
						err = checkOK(buff_re);
						if(err)							
						{
							break;
						}
					}
					Thread.sleep(50);
				}
				
				if (!err)
				{
					LogMds.d(TAG, "0x05, 0x00, 0x05, 0xAA, 0xB4 fail");
					BluetoothDataTransfer.getInstace().setStart(true);
					threadFinish(0);
					return;
				}
				
				/**************************Restart VCI**************************/
				mOutputStream.write(CMMD_RESTART, 0, CMMD_RESTART.length);
				LogMds.d(TAG, "send CMMD_RESTART");
				
				// The inclusive bound gives this wait and the later ones 11 polls.
				for (nCount = 0; nCount <= 10; nCount++)
				{
					Arrays.fill(buff_re, (byte)0);
					if (mInputStream.available() > 0)
					{
						mInputStream.read(buff_re);
						LogMds.d(TAG, "read CMMD_RESTART" + byte2HexStr(buff_re));
						err = checkOK(buff_re);
						if(err)							
						{
							break;
						}
					}
					Thread.sleep(50);
				}
				
				if (!err)
				{
					LogMds.d(TAG, "CMMD_RESTART fail");
					BluetoothDataTransfer.getInstace().setStart(true);
					threadFinish(0);
					return;
				}
				
				// 设置强制固件升级
				LogMds.d(TAG, "send CMMD_BLUETOOTH_COMMUNICATION_FORCE");
				mOutputStream.write(CMMD_BLUETOOTH_COMMUNICATION_FORCE,0,CMMD_BLUETOOTH_COMMUNICATION_FORCE.length);
				for (nCount = 0; nCount <= 10; nCount++)
				{
					Arrays.fill(buff_re, (byte) 0);
					if (mInputStream.available() > 0)
					{
						mInputStream.read(buff_re);
						LogMds.d(TAG, "read CMMD_BLUETOOTH_COMMUNICATION_FORCE" + byte2HexStr(buff_re));
						err = checkOK(buff_re);
						if (err) {
							break;
						}
					}
					Thread.sleep(50);
				}
				if (!err)
				{
					LogMds.d(TAG, "CMMD_BLUETOOTH_COMMUNICATION_FORCE fail");
					BluetoothDataTransfer.getInstace().setStart(true);
					threadFinish(0);
					return;
				}
				
				//**************************Download Program**************************//
				if (bininfoList.size() > 0)
				{
					int nInfoCount = 0;
					for (nInfoCount = 0; nInfoCount < bininfoList.size();nInfoCount++)
					{
						Map<String, BinInfo> binInfoMap = new HashMap<String, BinInfo>();
						binInfoMap = bininfoList.get(nInfoCount);
						if (binInfoMap.get("SDK") != null) 
						{
							msBINType = "SDK";
							mbYmodemIndex = 0;// ymodem第几帧
							mnYmodemBlock = 0;
							mbFileIsEnd = false;// 文件数据是不是都发完了
							mbYmodemIsEnd = false;// ymodem最后结束标志是否已经发送
							mbFlowIsEnd = false;// 最后的重启命令有没有发送
							msHardFile = binInfoMap.get("SDK").getURLVer();
							File hardfile = new File(msHardFile);
							if (!hardfile.exists() || !hardfile.isFile())
							{
								BluetoothDataTransfer.getInstace().setStart(true);
								threadFinish(0);
								return;
							}
							else
							{
								LogMds.d(TAG, msHardFile);
								/**************************Download SDK**************************/
								mOutputStream.write(CMMD_DOWNLOAD_SDK, 0, CMMD_DOWNLOAD_SDK.length);
								Thread.sleep(300);
								LogMds.d(TAG, "send CMMD_DOWNLOAD_SDK");
								
								// Waits for a reply starting with 0x43; that byte is consumed here
								// and not passed to receiveDataAnalyse, so the header frame goes
								// out only on a later 06 or 43.
								for (nCount = 0; nCount <= 10; nCount++)
								{
									Arrays.fill(buff_re, (byte)0);
									if (mInputStream.available() > 0)
									{
										mInputStream.read(buff_re);
										LogMds.d(TAG, "read CMMD_DOWNLOAD_SDK" + byte2HexStr(buff_re));
										if(buff_re[0] == 0x43 )							
											
										{
											break;
										}
									}
									Thread.sleep(300);
								}
								if (nCount >= 10)
								{
									BluetoothDataTransfer.getInstace().setStart(true);
									threadFinish(0);
									return;
								}
								
								// Feeds each read into receiveDataAnalyse until it, a dropped
								// socket or an exception clears mIsReceiving; the loop runs only
								// if mIsReceiving was left true before run.
								while(mIsReceiving)
								{
									if (!socket.isConnected() || mInputStream == null)
									{
										mIsReceiving = false;
									}
									else if(mInputStream.available()>0)
									{
										nCount = mInputStream.read(buff_re);
										LogMds.d(TAG, "SDK read ack" + nCount + "   " + byte2HexStr(buff_re));
										// nCount, the byte count just read, goes in as nLength,
										// and step 0 makes an early OK send 05 00 05 AA B4.
										receiveDataAnalyse(0,nCount, buff_re);
										Arrays.fill(buff_re, (byte)0);
									}
									Thread.sleep(300);
								}
								BluetoothDataTransfer.getInstace().setStart(true);
								// threadFinish takes the callback value from msBINType, here
								// "SDK", giving 1.
								threadFinish(1);
								return;
							}
						}
						else if (binInfoMap.get("APP") != null) 
						{
							// Unlike the SDK branch, the file is checked before the YMODEM state
							// is reset, and the 0x43 wait polls every 100 ms.
							msBINType = "APP";
							msHardFile = binInfoMap.get("APP").getURLVer();
							File hardfile = new File(msHardFile);
							if (!hardfile.exists() || !hardfile.isFile())
							{
								BluetoothDataTransfer.getInstace().setStart(true);
								threadFinish(0);
								return;
							}
							else
							{
								LogMds.d(TAG, msHardFile);
								mbYmodemIndex = 0;// ymodem第几帧
								mnYmodemBlock = 0;
								mbFileIsEnd = false;// 文件数据是不是都发完了
								mbYmodemIsEnd = false;// ymodem最后结束标志是否已经发送
								mbFlowIsEnd = false;// 最后的重启命令有没有发送
								/**************************Download APP**************************/
								mOutputStream.write(CMMD_DOWNLOAD_APP, 0, CMMD_DOWNLOAD_APP.length);
								LogMds.d(TAG, "send CMMD_DOWNLOAD_APP");
								
								for (nCount = 0; nCount <= 10; nCount++)
								{
									Arrays.fill(buff_re, (byte)0);
									if (mInputStream.available() > 0)
									{
										mInputStream.read(buff_re);
										LogMds.d(TAG, "read CMMD_DOWNLOAD_APP" + byte2HexStr(buff_re));
										if(buff_re[0] == 0x43 )							
											
										{
											break;
										}
									}
									Thread.sleep(100);
								}
								if (nCount >= 10)
								{
									BluetoothDataTransfer.getInstace().setStart(true);
									threadFinish(0);
									return;
								}
								
								while(mIsReceiving)
								{
									if (!socket.isConnected() || mInputStream == null)
									{
										mIsReceiving = false;
									}
									else if(mInputStream.available()>0)
									{
										nCount = mInputStream.read(buff_re);
										LogMds.d(TAG, "APP read ack" + nCount + "   " +byte2HexStr(buff_re));
										receiveDataAnalyse(0,nCount, buff_re);
										Arrays.fill(buff_re, (byte)0);
									}
									Thread.sleep(300);
								}
								BluetoothDataTransfer.getInstace().setStart(true);
								threadFinish(0);
								return;
								
							}
						}
					}
				}
				// Reached when the list is empty or no map has either key; threadFinish is not
				// called, so the listener hears nothing.
				BluetoothDataTransfer.getInstace().setStart(true);
				return;
			
			} catch (IOException e) {
				e.printStackTrace();
				// An I/O or interrupt error ends the transfer, restores the start flag and runs
				// threadFinish(0).
				mIsReceiving = false;
				catchException = true;
				BluetoothDataTransfer.getInstace().setStart(true);
				threadFinish(0);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				mIsReceiving = false;
				catchException = true;
				BluetoothDataTransfer.getInstace().setStart(true);
				threadFinish(0);
			}
		}
	}	
	
	/**
	 * Returns the Thread unstarted; the caller must start it, and it shares this instance's state
	 * with any other call in progress.
	 */
	public Thread start(List<Map<String, BinInfo>> binInfoList, BluetoothSocket btSocket){
		
		/******************** 
		 * @Description: 创建固件更新线程（未启动）
		 *******************/
		Runnable t = new RefreshVCIThread(binInfoList, btSocket);
		return new Thread(t);
	}
	
	/**
	 * Ends an exchange: sends CMMD_START_UPDATE_VCI if a stream is set, waits one second, reports
	 * 0 for msBINType "APP" or 1 for "SDK", and drops both stream references, so a later send
	 * needs ReadVCIInfo or run to fetch them again.
	 */
	private void threadFinish(int isSuccess)
	{
		try {
			// A failed write is only printed; the wait is skipped but the listener is still
			// notified.
			if (mOutputStream != null) 
			{
				mOutputStream.write(CMMD_START_UPDATE_VCI,0,5);
			}
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (broadUpdatePro != null) 
		{
			if (msBINType != null && msBINType.equals("APP"))
			{
				broadUpdatePro.getUpdatePro(0);//0 app，1 sdk
			}
			else if (msBINType != null && msBINType.equals("SDK"))
			{
				broadUpdatePro.getUpdatePro(1);//0 app，1 sdk
			}
		}

		mInputStream = null;
		mOutputStream = null;
	}

	/**
	 * Registers the listener called by threadFinish; passing null stops notifications.
	 */
	public void setInface(BroadUpdatePro broadUpdatePro)
	{
		this.broadUpdatePro = broadUpdatePro;
	}
}
