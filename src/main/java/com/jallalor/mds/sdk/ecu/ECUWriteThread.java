/*
 * Runs one VCI flashing job on its own thread over an already connected Bluetooth socket. The job
 * loads a binary file, a data file or a byte array, or just sends a reset frame. run() sends the
 * first request frame and then polls the socket input. Each chunk is appended to the shared
 * ByteBuffer and passed to ReceiveDataAnalytical, which dispatches on the first buffered byte and
 * sends the next request. That request/reply exchange repeats until a handler clears mIsReceiving
 * and sets ecuWriteResult. Flash is treated as SECTION_COUNT sections of mOneOfSection bytes; each
 * section holds a 12-byte header (wipe count, file size, CRC) followed by the content. Every step
 * keeps its state in fields of the singleton, and progress and the final result are posted to the
 * caller's Handler.
 */
package com.jallalor.mds.sdk.ecu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过蓝牙向VCI的Flash刷写文件、装载应用程序或发送复位命令的单例线程
 */
@SuppressLint("NewApi") public class ECUWriteThread implements Runnable {
	/**
	 * Taken from the runtime class, so log lines are tagged with the simple class name.
	 */
	String TAG = this.getClass().getSimpleName().toString();
	public static final int			UPDATE_VCI_APP_DEMO_BIN_START	= 238;
	public static final int			UPDATE_VCI_APP_DEMO_BIN_FINISH	= 239;
	/**
	 * Used as Message.what for progress messages from showHandlerSendProgress, so a Handler can
	 * tell them apart from the result codes below.
	 */
	public static final int				WRITE_STATE						= 10000;
	
	/**
	 * 标志线程连接的次数
	 */
	private int connetTime = 0;
	
	/**
	 * Result codes are posted as both Message.what and arg1 by returnEcuWriteResult.
	 * ecuWriteResult starts at -1, so a loop that ends without any handler choosing a code reports
	 * -1.
	 */
	public static final int				RESULT_APP_CC_SUCCESS			= 0x00;	// 应用程序刷写协议正常结束
	public static final int				RESULT_APP_CC_ERROR				= 0x10;	// 应用程序刷写协议出错
	public static final int				RESULT_UNKNOW_DATA_ERROR		= 0x07;	// 未知数据包
	public static final int				RESULT_RECEIVER_DATA_TIME_OUT	= 0x0F;	// 反馈超时
	public static final int				RESULT_APP_TOO_LARGE			= 0x01;	// 程序大小超限
	public static final int				RESULT_FILE_NOT_FOUND			= 0x0A;	// 文件不存在
	public static final int				RESULT_APP_CRC_ERROR			= 0x02;	// 完整性校验未通过
	public static final int				RESULT_APP_INVALID				= 0x03;	// 程序非法
	public static final int				RESULT_VCI_CC_SUCCESS			= 0x08;	// vci烧写成功
	public static final int				RESULT_VCI_CC_FAILED			= 0x09;	// vci烧写失败
	public static final int				RESULT_READ_FLASH_ERROR			= 0x04;	// 数据错误，读flash失败
	public static final int				RESULT_WRITE_FLASH_ERROR		= 0x05;	// 数据错误，写flash失败
	
	public static final int				RESULT_WIPE_FLASH_ERROR			= 0x06;	// 数据错误，擦除flash失败
	
	public static final int				RESULT_BLUETOOCH_DISCONNET		= 0x0B;	// 蓝牙断开连接
	public static final int				RESULT_VCI_RESET_SUCCESS		= 0x0D;	// vci复位成功
	public static final int				RESULT_VCI_RESET_FAILED			= 0x0E;	// vci复位失败
	public static final int				RESULT_WRITE_FILE_SUCCESS		= 0x11;	// 文件刷写成功
	public static final int				RESULT_RECEIVER_DATA_NOT_COMPLETE	= 0x0C;// 接收的数据不完整
	public static final int				RESULT_CRC_CHECK_SUCCESS		= 0x13;	// CRC校验成功
	public static final int				RESULT_SUCCESS_PRASE_FILE		= 0x12;	// 文件解析成功
	
	/**
	 *  向Flash刷写数据文件
	 */
	public static final int	ECU_WRITE_FILE					= 0x1;
	
	/**
	 *  向VCI烧录应用程序bin文件并装载
	 */
	public static final int	ECU_WRITE_EXE					= 0x0;
	
	/**
	 *  发送复位VCI 指令
	 */
	public static final int	ECU_WRITE_COMMAND				= 0x2;

	/**
	 * Taken from mSocket at the start of run(). returnEcuWriteResult sets them back to null after
	 * every job type except ECU_WRITE_COMMAND.
	 */
	private InputStream					mInputStream;
	private OutputStream				mOutputStream;
	
	private BluetoothSocket				mSocket					= null;
	private Thread						mThread;
	
	/**
	 * sendResetVciCommand does nothing while this is empty and clears it afterwards. The
	 * byte-array overload of setAndRunEcuWrite leaves it unchanged.
	 */
	private String						mfilePath				= "";	//烧录文件路径
	/**
	 * Set to null by the path-based overloads, so in ECU_WRITE_FILE mode run() reads the file only
	 * when no array was supplied.
	 */
	private byte[]						mBytesFile				= null;		//烧录字节文件
	
	/**
	 * Total content length in bytes. It is the end point for chunked writes, the value stored in
	 * header offset 4, and the divisor for progress percentages.
	 */
	private int							mFileLength				= 0;
	private String						mFileContentS			= "";
	private byte[]						mFileContent;
	/**
	 * The 4 CRC bytes written to header offset 8. mFileCRC32Value is their uppercase hex string,
	 * and it is compared with the 4 bytes read back from a section.
	 */
	private byte[]						mFileCRC32Valuebytes	= new byte[4];
	private String						mFileCRC32Value			= "";
	
	/**
	 * Loop flag for run(). Every terminal branch of the reply handlers clears it and sets
	 * ecuWriteResult.
	 */
	private boolean						mIsReceiving			= false;
	private Handler						mHandler;
	private Message						mMessage;
	private int							mEcuWriteType;			// ECU_WRITE_EXE / ECU_WRITE_FILE / ECU_WRITE_COMMAND
	
	/**
	 * Never reassigned in this class, so section n starts at n * mOneOfSection; for example,
	 * section 2 starts at 0x800000.
	 */
	private int							mStartAddress			= 0;
	/**
	 * Header layout inside a section: wipe count at +0, file size at +4, CRC at +8, content from
	 * +12.
	 */
	private int							mOneOfWipeTimesSize		= 4;											// 存储擦除次数的头文件的空间
	private int							mOneOfFileSize			= 4;											// 存储文件大小的头文件的空间
	private int							mOneOfCRCSize			= 4;											// 存储CRC值的头文件的空间
	/**
	 * Filled from bytes 3–6 of the C7 reply.
	 */
	private int							mFlashSize				= 0;											// 总的Flash大小
	/**
	 * Starts at 1 and is replaced by bytes 7–10 of the C7 reply. The erase request sends
	 * mOneOfSection / mWipeUnit as its length.
	 */
	private int							mWipeUnit				= 1;											// 最小擦除单元
	/**
	 * 0x400000 is 4 MiB, so 8 sections span 0x000000 to 0x1FFFFFF.
	 */
	private int							mOneOfSection			= 0x400000;										// 一个分区的大小=4M
	/**
	 * Only the overloads that take a section set it; every flash address in the flow is derived
	 * from it.
	 */
	private int							mCurrentSection			= 0;											// 当前所在的分区号，从0-> SECTION_COUNT - 1,总共分割8个区
	/**
	 * Records the head byte of the last frame built by each sender.
	 */
	private byte						mCurrentByte;															// 最后发送的命令字
	
	/**
	 * Decides how the next successful CA (read) reply is used. 0 compares the 4 bytes read with
	 * the file CRC; 1 treats them as the wipe count and then erases the section.
	 */
	private int							mReadStep			= 0;											// ECU读步骤，0：对比CRC，1：擦除
	/**
	 * Advanced by getWriteDataFromFlashSuccess on each acknowledged write. The CB handler also
	 * checks it: 0 means the CRC check came from the read path, not after writing.
	 */
	private int							mWriteStep			= 0;											// ECU写步骤，
	private final int					stepWipeTimes		= 0;											// 写入擦除次数步骤
	private final int					stepWriteFileSize		= 1;											// 写入文件大小步骤
	private final int					stepWriteContent	= 2;											// 写入文件内容步骤
	private final int					stepWriteCRC		= 3;											// 写入CRC步骤
	private final int					stepCheckCRC		= 4;											// 校验CRC步骤
	
	/**
	 * Offset in mFileContent of the next chunk to send. Reset to 0 at the start of run().
	 */
	private int							sendedLength		= 0;								// 初始化已发送的长度
	private int							mFailedTimes		= 0;
	
	/**
	 * Public and mutable. findCRC32FromFlash uses it as the upper bound for section numbers.
	 */
	public static int					SECTION_COUNT	= 8 ;											// 分区总数
	
	/**
	 * Section numbers are appended and logged by checkCrcSuccess; nothing in this class removes
	 * them.
	 */
	private List<Integer>	wipeList		= new ArrayList<Integer>();		// CRC校验成功的分区号
	
	private int							ecuWriteResult			= -1;
	/**
	 * Counts consecutive polls with no available input. Any received chunk resets it to 0.
	 */
	private int							mReceiveEmptyDataCount	= 0;		// 结束读取，反馈数据为0的次数
	/**
	 * Last integer percentage sent to the Handler. Starting at -1 makes sure the first chunk is
	 * always reported.
	 */
	private int							mTempProgress			= -1;
	
	/**
	 * Hex text of the wipe count read from flash. startWriteWipeTimes parses it and writes the
	 * value plus one.
	 */
	String wipetimes = "1";
	boolean bstartSend = false;
	
	/**
	 * Private so the single instance from getInstance is the only one. Its fields carry the state
	 * of whichever job ran last.
	 */
	private ECUWriteThread() {
	}
	
	/**
	 * 解析VCI返回的数据帧
	 * 
	 * @throws IOException
	 */
	private int ReceiveDataAnalytical(int currentSection, int receviceLength,
			byte[] receiveBytes) throws IOException {
		// Returns 99 only after an accepted C7 reply; otherwise it returns 0. Results are reported
		// by setting mIsReceiving and ecuWriteResult, and most branches send the next request
		// before returning.
		int retCode = 0;

		// 把接收到的数据放到缓存区
		if (receiveBytes != null && receviceLength > 0)
			ByteBuffer.Append(receiveBytes, receviceLength);

		LogMds.i(TAG, "帧头为：" + Integer.toHexString(ByteBuffer.mbData[0] & 0xff));
		// Switching on a byte sign-extends it, so a label such as 0XFFFFFFC7 (int -57) matches a
		// first byte of 0xC7. The buffer can still hold bytes from earlier chunks, so dispatch is
		// on the oldest unconsumed byte.
		switch (ByteBuffer.mbData[0]) {
		case 0XFFFFFFC7:
			// Byte 2 must be the reply length 0x0C. If it is not, nothing is consumed and the next
			// chunk is appended to the same buffer.
			if (((byte) 0XFFFFFFC7 == ByteBuffer.mbData[0] && (byte) 0X000C == ByteBuffer.mbData[2])) {
				// 对FLASH信息进行赋值 总大小，最小擦除单元
				LogMds.i(TAG, "接收正确");
				// Must run before ByteBuffer.clear(), because it reads bytes 3–10 of the buffered
				// reply.
				getFlashInfoReceiver();
				ByteBuffer.clear();
				// 开始找出第一个分区的CRC
				findCRC32FromFlash();
				// Set after findCRC32FromFlash has sent its read. Replies are handled on this same
				// thread only after this method returns, so the next CA reply is still treated as
				// a CRC comparison.
				mReadStep = 0;
				retCode = 99;
			}
			break;
		case 0XFFFFFFCB:
			// 计算CRC校验成功
			LogMds.i(TAG, "CB 接收正确");
			// Byte 7 carries the CB status. With mWriteStep at 0, the stored CRC already matched
			// and the section is accepted directly. Otherwise this is the check after writing, and
			// it goes through the write state machine, whose stepCheckCRC case calls
			// checkCrcSuccess. Any other status byte leaves the buffer in place.
			if (((byte) 0XFFFFFFCB == ByteBuffer.mbData[0] && 0X0000 == ByteBuffer.mbData[7]))
			{
				LogMds.i(TAG, "CB 校验成功");
				ByteBuffer.clear();
				if( 0 == mWriteStep )
				{
					checkCrcSuccess();
				}
				else
				{
					getWriteDataFromFlashSuccess();
				}
			}
			else if (((byte) 0XFFFFFFCB == ByteBuffer.mbData[0] && 0X0001 == ByteBuffer.mbData[7]))
			{
				LogMds.i(TAG, "CB 校验失败");
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_CRC_ERROR;
			}
			break;
		case 0XFFFFFFCC:
			// The status in byte 3 picks the result: 0 success, 1 too large, 2 CRC failure, 3
			// invalid, anything else a generic load error. Every branch ends the job.
			if (((byte) 0XFFFFFFCC == ByteBuffer.mbData[0] && 0X0000 == ByteBuffer.mbData[3])) {
				LogMds.i(TAG, "CC 00 装载成功，结束循环");
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_CC_SUCCESS;
			} else if (((byte) 0XFFFFFFCC == ByteBuffer.mbData[0] && (byte) 0X0001 == ByteBuffer.mbData[3])) {
				LogMds.i(TAG, "CA 01 应用程序大小超限");
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_TOO_LARGE;
			} else if (((byte) 0XFFFFFFCC == ByteBuffer.mbData[0] && (byte) 0X0002 == ByteBuffer.mbData[3])) {
				LogMds.i(TAG, "CA 02 文件完整性校验不通过");
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_CRC_ERROR;
			} else if (((byte) 0XFFFFFFCC == ByteBuffer.mbData[0] && (byte) 0X0003 == ByteBuffer.mbData[3])) {
				LogMds.i(TAG, "CA 03 应用程序非法");
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_INVALID;
			} else {
				mIsReceiving = false;
				ecuWriteResult = RESULT_APP_CC_ERROR;
			}
			break;
		case 0XFFFFFFCA:
			LogMds.i(TAG, "CA 接收正确");
			// Byte 7 is the read status. The payload size is the big-endian frame length in bytes
			// 1–2 minus 9 (head, 2 length bytes, 4 address bytes, status, checksum). For example,
			// a length of 13 gives 4 payload bytes.
			if (((byte) 0XFFFFFFCA == ByteBuffer.mbData[0] && (byte) 0X0000 == ByteBuffer.mbData[7])) {
				LogMds.i(TAG, "CA 00 接收正确");
				byte[] ContentBytes = new byte[4];
				Arrays.fill(ContentBytes, (byte) 0);
				int Content = 0;
				Content = ((ByteBuffer.mbData[1] << 8) & 0xFF00)
						| (ByteBuffer.mbData[2] & 0xFF);
				// 获取擦除次数数据区域的值
				Content = Content - 1 - 2 - 4 - 1 - 1;

				// 把FLASH返回的数据放到content里
				ByteBuffer.RemoveBefore(8);
				// RemoveBefore(8) dropped the head, length, address and status bytes, so the
				// payload now starts at index 0.
				System.arraycopy(ByteBuffer.mbData, 0, ContentBytes, 0, Content);
				LogMds.i(TAG, "CA 01 接收正确，内容为:"
						+ byte2HexStr(ContentBytes));
				// Passed on as 8 uppercase hex characters, the same form as mFileCRC32Value, so
				// the two can be compared as strings.
				getReadDataFromFlash(byte2HexStr(ContentBytes));
			} else {
				LogMds.i(TAG, "CA 01 接收错误，超出帧范围");
				mIsReceiving = false;
				ecuWriteResult = RESULT_READ_FLASH_ERROR;
			}
			break;
		case 0XFFFFFFC8:
			// A successful erase starts the write chain at the section start. Resetting mWriteStep
			// makes the next C9 acknowledgement advance from the wipe count to the file size.
			if (((byte) 0XFFFFFFC8 == ByteBuffer.mbData[0] && 0X0000 == ByteBuffer.mbData[3])) {
				mWriteStep = stepWipeTimes;
				LogMds.i(TAG, "C8 接收正确:" + mCurrentSection);
				startWriteWipeTimes(mStartAddress + mOneOfSection
						* mCurrentSection);
				ByteBuffer.clear();
			} else {
				mIsReceiving = false;
				ecuWriteResult = RESULT_WIPE_FLASH_ERROR;
			}
			break;
		case 0XFFFFFFC9:
			// Byte 7 is the write status. Success advances the write chain, which sends the next
			// frame before the buffer is cleared. A status other than 0 or 1 leaves the buffer
			// untouched.
			if (((byte) 0XFFFFFFC9 == ByteBuffer.mbData[0] && 0X0000 == ByteBuffer.mbData[7])) {
				getWriteDataFromFlashSuccess();
				ByteBuffer.clear();
				
				mFailedTimes = 0;
			} else if (((byte) 0XFFFFFFC9 == ByteBuffer.mbData[0] && 0X0001 == ByteBuffer.mbData[7]))
			{
				// Only logs the step that failed. The job then ends with RESULT_WRITE_FLASH_ERROR
				// whatever the step was.
				getWriteDataFromFlashFailed();
				mIsReceiving = false;	// 结束执行
				ecuWriteResult = RESULT_WRITE_FLASH_ERROR;	// 写操作错误
			}
			break;
		case 0XFFFFFFC1:
			if (((byte) 0XFFFFFFCC == ByteBuffer.mbData[0] && 0X52 == ByteBuffer.mbData[3])) {
				LogMds.i(TAG, "0xCC 00 装载成功，结束循环");
				mIsReceiving = false;
				ecuWriteResult = RESULT_VCI_CC_SUCCESS;
			} else {
				LogMds.i(TAG, "CA 01 应用程序大小超限");
				mIsReceiving = false;
				ecuWriteResult = RESULT_VCI_CC_FAILED;
			}
			break;
		case 0X00:
			LogMds.i(TAG, "首位00");
			// Only two exact 5-byte frames are recognised, and in each the last byte is the sum of
			// the first four, the same byte-sum checksum the senders compute. A 00-led chunk
			// shorter than 5 bytes is not waited on; the job ends at once.
			if (ByteBuffer.mnLength >= 5) {
				if (ByteBuffer.mbData[0] == 0
						&& ByteBuffer.mbData[1] == 0
						&& ByteBuffer.mbData[2] == 5
						&& ByteBuffer.mbData[3] == 0
						&& ByteBuffer.mbData[4] == 5) {
					LogMds.i(TAG, "下位机返回成功的报文");
					// The acknowledgement ends the loop only for reset jobs. For other job types
					// it is consumed and parsing continues.
					if (mEcuWriteType == ECU_WRITE_COMMAND) {
						LogMds.i(TAG, "VCI复位成功");
						mIsReceiving = false;
					}
					ByteBuffer.RemoveBefore(5);
					// 如果复位之后数据还没有接受完，接着分析
					if (ByteBuffer.mnLength > 1) {
						// Called with null and 0 so nothing is appended again; it parses only the
						// bytes left after the 5-byte acknowledgement.
						ReceiveDataAnalytical(currentSection, 0, null);
					}
				} else if (ByteBuffer.mbData[0] == 0
						&& ByteBuffer.mbData[1] == 0
						&& ByteBuffer.mbData[2] == 5
						&& ByteBuffer.mbData[3] == 1
						&& ByteBuffer.mbData[4] == 6) {
					LogMds.i(TAG, "》》》下位机返回失败的报文，原因未知");
					ByteBuffer.clear();
					mIsReceiving = false;
					ecuWriteResult = RESULT_UNKNOW_DATA_ERROR;	// 未知数据包
				} else {
					// ///////////////////////////////////未知报文处理///////////////////////////////////
					LogMds.i(TAG, "未知报文，待分析");
					mIsReceiving = false;
					ecuWriteResult = RESULT_UNKNOW_DATA_ERROR;
				}
			} else {
				LogMds.i(TAG, "数据不全，停止接收");
				mIsReceiving = false;
				ecuWriteResult = RESULT_RECEIVER_DATA_NOT_COMPLETE;
			}
			break;
		case 0X05:
			LogMds.i(TAG, "首位05");
			// 重启应答：05 00 06 'O' 'K' A5
			if (ByteBuffer.mnLength >= 6
					&& ByteBuffer.mbData[0] == 5
					&& ByteBuffer.mbData[1] == 0
					&& ByteBuffer.mbData[2] == 6
					&& ByteBuffer.mbData[3] == 79
					&& ByteBuffer.mbData[4] == 75
					&& ByteBuffer.mbData[5] == (byte) 0XFFFFFFA5) {
				LogMds.i(TAG, "重启成功");
				mIsReceiving = false;
				ecuWriteResult = RESULT_VCI_RESET_SUCCESS;
			} else {
				LogMds.i(TAG, "重启失败");
				mIsReceiving = false;
				ecuWriteResult = RESULT_VCI_RESET_FAILED;
			}
			break;

		// Any other first byte ends the job with RESULT_WRITE_FLASH_ERROR.
		default:
			LogMds.i(TAG, "其他");
			mIsReceiving = false;
			ecuWriteResult = RESULT_WRITE_FLASH_ERROR;
			break;
		}
		return retCode;
	}

	private void checkCrcSuccess() {
		// Runs once the section's stored CRC matches the file. For ECU_WRITE_EXE it sends the load
		// command pointing at header offset 4; for example, section 1 gives 0x400004. For
		// ECU_WRITE_FILE the job ends successfully. ECU_WRITE_COMMAND adds the section to the list
		// and does nothing more.
		LogMds.i(TAG, "添加到list中的块" + mCurrentSection);
		wipeList.add(mCurrentSection);
		for (int i = 0; i < wipeList.size(); i++) {
			LogMds.i(TAG, "wipeList中的块" + wipeList.get(i));
		}
		// 开始执行装载程序VCI
		if (mEcuWriteType == ECU_WRITE_EXE) {
			installAppInVci(mStartAddress + mOneOfSection * mCurrentSection
					+ mOneOfWipeTimesSize);
		} else if( mEcuWriteType == ECU_WRITE_FILE )
		{
			String strStartAddress =
					getStringAddr( mStartAddress + mOneOfSection * mCurrentSection );
			LogMds.i( TAG, "数据刷写成功,本次刷写的falsh首地址 address= 0x" + strStartAddress );
			
			mIsReceiving = false;	// 停止接受数据
			ecuWriteResult = RESULT_WRITE_FILE_SUCCESS;	//返回写文件成功
		}
	}

	/**
	 * Formats an address as 8 big-endian hex digits; for example, 0x400000 becomes "00400000".
	 */
	private String getStringAddr(int intAddr) {
		// 地址( XX XX XX XX )
		byte[] btAddress = new byte[4];
		Arrays.fill(btAddress, (byte) 0);
		btAddress[0] = (byte) ((intAddr & 0xFF000000) >> 24);
		btAddress[1] = (byte) ((intAddr & 0x00FF0000) >> 16);
		btAddress[2] = (byte) ((intAddr & 0x0000FF00) >> 8);
		btAddress[3] = (byte) ((intAddr & 0x000000FF));
		return byte2HexStr(btAddress);
	}

	/******************************************************************************************
	 *******
	 * 下面是FLASH的读写相关的操作
	 ******************
	 ************************************************************************* * */
	private void findCRC32FromFlash() {
		// For a valid section it requests the 4 CRC bytes at header offset 8; for example, section
		// 1 reads at 0x400008. A negative section ends the job with ecuWriteResult still -1.
		LogMds.i(TAG, "当期寻找的块：" + mCurrentSection);
		if (mCurrentSection < 0) {
			mIsReceiving = false;
			mCurrentSection = 0;
		} else if (mCurrentSection > SECTION_COUNT - 1) {
			LogMds.i(TAG, "8个分区都没有正确结果，开始down新的文件到vci，开始读取擦除次数");
			// A section number beyond SECTION_COUNT - 1 skips the CRC read and goes straight to
			// reading the wipe count. mReadStep 1 then routes that reply to the erase.
			readWipeTimesFromFlash();
			// 为擦除做准备
			mReadStep = 1;
		} else {
			// 读取当前分区的CRC32数值(起始地址+擦除次数+文件大小之后)
			readDataFromFlash(mStartAddress + mOneOfWipeTimesSize
					+ mOneOfFileSize + mCurrentSection * mOneOfSection, 4);
		}
	}

	private void readWipeTimesFromFlash() {
		// 读取当前分区的擦除次数
		if (mCurrentSection < 8) {
			// Sections 0–7 request the 4-byte wipe count at header offset 0. For any higher number
			// mCurrentSection is reset to 0 and no request is sent, so no reply arrives until the
			// polling times out.
			readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection,
					4);
		} else {
			mCurrentSection = 0;
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}

	private void getReadDataFromFlash(String content) {
		// In step 0, an empty or different CRC means the section must be rewritten: its wipe count
		// is read first, and mReadStep 1 makes that reply trigger the erase. A match goes straight
		// to the VCI-side CRC check at header offset 4.
		switch (mReadStep) {
		case 0:
			// 对比读取到的CRC值
			LogMds.i(TAG, "CRC 校验: content:" + content + ", mFileCRC32Value:" + mFileCRC32Value);
			if (!content.equals("") && content.equals(mFileCRC32Value)) {
				LogMds.i(TAG, "CA 01 接收正确，对比成功");
				ByteBuffer.clear();
				// CRC校验，停止读
				ComFileCRC32InVci(mStartAddress + mOneOfWipeTimesSize
						+ mCurrentSection * mOneOfSection);
			} else {
				LogMds.i(TAG, "CA 01 接收正确，继续对比");
				ByteBuffer.clear();
				readWipeTimesFromFlash();
				mReadStep = 1;
			}
			break;
		case 1:
			LogMds.i(TAG, " 擦除 mCurrentSection:" + mCurrentSection +", 区块大小mOneOfSection:" + mOneOfSection +", 最小擦除mWipeUnit:" + mWipeUnit);
			LogMds.i(TAG, "历史擦除次数 :" + content);
			
			// Kept for startWriteWipeTimes, which runs after the erase is acknowledged. For
			// example, "0000000A" is written back as 11.
			wipetimes = content;

			LogMds.i(TAG, "找到要擦除的块A :" + mCurrentSection);
			ByteBuffer.clear();
			// The erase length is in erase units. For example, with a unit of 0x1000 the section
			// size 0x400000 becomes 0x400.
			wipeFlashSection(mStartAddress + mCurrentSection * mOneOfSection,
					mOneOfSection / mWipeUnit);
			break;
		default:
			break;
		}
	}

	/**
	 * 开始写擦除次数
	 */
	private void startWriteWipeTimes(int startAddress) {
		LogMds.i(TAG, "原始擦除次数:" + wipetimes);
		// 先把16进制字符串转为数值，并进行加1计数
		long longWipTime = Long.parseLong(wipetimes, 16);
		longWipTime += 1;
		LogMds.i(TAG, "写入擦除次数:" + longWipTime);
		// 擦除次数( XX XX XX XX )
		byte[] aryBt = new byte[4];
		Arrays.fill(aryBt, (byte) 0);
		aryBt[0] = (byte) ((longWipTime & 0xFF000000) >> 24);
		aryBt[1] = (byte) ((longWipTime & 0x00FF0000) >> 16);
		aryBt[2] = (byte) ((longWipTime & 0x0000FF00) >> 8);
		aryBt[3] = (byte) (longWipTime & 0x000000FF);
		writeDataToFlash(startAddress, aryBt);
	}

	/**
	 * 开始写文件大小
	 */
	private void startWriteFileSize(int startAddress) {
		// Stored at header offset 4 in big-endian order; for example, 5000 bytes is written as 00
		// 00 13 88.
		LogMds.i(TAG, "写入文件大小:" + mFileLength);
		// 文件大小( XX XX XX XX )
		int fileLength = mFileLength;
		// 字节数组
		byte[] aryBt = new byte[4];
		Arrays.fill(aryBt, (byte) 0);
		aryBt[0] = (byte) ((fileLength & 0xFF000000) >> 24);
		aryBt[1] = (byte) ((fileLength & 0x00FF0000) >> 16);
		aryBt[2] = (byte) ((fileLength & 0x0000FF00) >> 8);
		aryBt[3] = (byte) (fileLength & 0x000000FF);
		writeDataToFlash(startAddress, aryBt);
	}

	/**
	 * 开始写文件内容
	 */
	private void startWriteFileContent() {
		// 设置一次刷写的大小为1k
		int writeSize = 1024;
		// Chunks are at most 1024 bytes, with the remainder in the last one. For example, 2500
		// bytes go out as 1024, 1024 and 452 at section start + 12, + 1036 and + 2060.
		if (mFileLength - sendedLength < 1024) {
			writeSize = mFileLength - sendedLength;
		}

		byte[] writeBytes = new byte[writeSize];
		Arrays.fill(writeBytes, (byte) 0);
		System.arraycopy(mFileContent, sendedLength, writeBytes, 0, writeSize);
		// 这里为地址+12字节信息头+已发送长度
		writeDataToFlash(mStartAddress + mCurrentSection * mOneOfSection + 12
				+ sendedLength, writeBytes);
		// 累加已发送的长度
		sendedLength = sendedLength + writeSize;
		LogMds.i(TAG, "写入文件大小:" + mFileLength + "当前写入大小:" + sendedLength);
		// 将消息反馈给主界面
		int progress = sendedLength * 100 / mFileLength;
		if (progress > mTempProgress) {
			showHandlerSendProgress("", sendedLength, mFileLength);
			mTempProgress = progress;
		}
	}

	/**
	 * 获取 刷写信息到Flash成功
	 */
	private void getWriteDataFromFlashSuccess() {
		LogMds.i(TAG, "getWriteDataFromFlash");
		// Each successful acknowledgement moves one step and sends the next frame. Wipe count is
		// followed by file size at +4, then content chunks until sendedLength reaches mFileLength,
		// then CRC at +8, then the CB check at +4, and finally checkCrcSuccess.
		switch (mWriteStep) {
		// 写入擦除次数成功
		case stepWipeTimes:
			LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入擦除次数成功");
			mWriteStep = stepWriteFileSize;
			startWriteFileSize(mStartAddress + mOneOfSection * mCurrentSection
					+ 4);
			break;
		// 写入文件大小成功
		case stepWriteFileSize:
			LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件大小，成功:"
					+ (mFileLength - sendedLength));
			mWriteStep = stepWriteContent;
			startWriteFileContent();
			break;
		case stepWriteContent:
			LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件内容,成功  ");
			// mFileLength - sendedLength > 0 ,说明文件还没有写完，停留在当前状态，继续写
			if (mFileLength - sendedLength > 0) {
				startWriteFileContent();
				
			} else {
				// mFileLength - sendedLength == 0,说明文件写完了，开始写CRC
				mWriteStep = stepWriteCRC;
				LogMds.i(TAG, "getWriteDataFromFlashSuccess 文件写入成功，写入crc ");
				writeDataToFlash(mStartAddress + mOneOfSection * mCurrentSection
						+ 8, mFileCRC32Valuebytes);
			}
			break;
		case stepWriteCRC:
			LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入crc成功，校验内容");
			// CRC校验，停止读
			mWriteStep = stepCheckCRC;
			ComFileCRC32InVci(mStartAddress + mOneOfSection * mCurrentSection
					+ mOneOfWipeTimesSize);
			break;
		case stepCheckCRC:
			LogMds.i(TAG, "getWriteDataFromFlashSuccess 校验文件成功");
			// Reset before checkCrcSuccess so that a later CB reply or job starts from the
			// read-path meaning of step 0.
			mWriteStep = stepWipeTimes;
			checkCrcSuccess();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取 刷写信息到Flash失败
	 */
	private void getWriteDataFromFlashFailed() {
		// Only logs. The caller in ReceiveDataAnalytical sets the result and stops the loop.
		LogMds.i(TAG, "getWriteDataFromFlashFailed");
		
		switch (mWriteStep) {
		// 写入擦除次数失败
		case stepWipeTimes:
			LogMds.i(TAG, "getWriteDataFromFlashFailed 写入擦除次数失败");
			break;
		// 写入文件大小失败
		case stepWriteFileSize:
			LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件大小失败");
			break;
		case stepWriteContent:
			LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件内容失败");
			break;
		case stepWriteCRC:
			LogMds.i(TAG, "getWriteDataFromFlashFailed 写入CRC失败");
			break;
		case stepCheckCRC:
			LogMds.i(TAG, "getWriteDataFromFlashFailed 校验文件失败");
			break;
		default:
			break;
		}
	}

	/*******************************************************************************************
	 ********* 开始重启VCI
	 *************
	 *****************************************************************************************
	 * * */
	private void restartVCI() {
		// 第一步 准备重启命令
		byte[] restartBytes = new byte[8];
		Arrays.fill(restartBytes, (byte) 0);
		LogMds.d(TAG, "准备发送重启命令");
		restartBytes[0] = (byte) 0XFFFFFFC3;
		// 如果长度需要大于8bit的话，那么需要转换两位
		restartBytes[1] = (byte) ((0x0000 & 0xFF00) >> 8);
		restartBytes[2] = (byte) (5);
		restartBytes[3] = (byte) 0X00;
		restartBytes[4] = (byte) 0XFFFFFFC8;

		// 第二步 发送重启命令
		try {
			// Only the first five bytes are sent. The fifth, 0xC8, is 0xC3 + 0x05, the same
			// byte-sum checksum the other builders compute.
			mOutputStream.write(restartBytes, 0, 5);
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogMds.i(TAG, "发送VCI重启数据后");
	}

	/*******************************************************************************************
	 ********* 开始发送复位VCI的指令
	 *************
	 *****************************************************************************************
	 * * */
	private void resetVci() {
		// 第一步 准备复位命令：C1 00 0A AA "RESET" 校验和
		byte[] resetBytes = new byte[10];
		Arrays.fill(resetBytes, (byte) 0);
		resetBytes[0] = (byte) 0XFFFFFFC1;
		// 如果长度需要大于8bit的话，那么需要转换两位
		resetBytes[1] = (byte) ((resetBytes.length & 0xFF00) >> 8);
		resetBytes[2] = (byte) (resetBytes.length & 0xFF);
		resetBytes[3] = (byte) 0XFFFFFFAA;
		resetBytes[4] = (byte) 0X52;// R
		resetBytes[5] = (byte) 0X45;// E
		resetBytes[6] = (byte) 0X53;// S
		resetBytes[7] = (byte) 0X45;// E
		resetBytes[8] = (byte) 0X54;// T
		// 计算校验和
		for (int i = 0; i < resetBytes.length - 1; i++) {
			// The checksum is the sum of bytes 0–8, wrapping modulo 256 through byte arithmetic.
			resetBytes[9] += resetBytes[i];
		}
		mCurrentByte = resetBytes[0];

		// 第二步 发送复位命令
		try {
			mOutputStream.write(resetBytes, 0, resetBytes.length);
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			LogMds.i(TAG, "发送VCI复位命令后");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*******************************************************************************************
	 ********* 开始提取FLASH的相关信息，如总大小，最小擦除单元
	 *************
	 *****************************************************************************************
	 * * */
	public void getFlashInfoSender() {
		// 第一步 直接寻找FLASH的起始地址和大小
		byte[] flashBytes = new byte[5];
		Arrays.fill(flashBytes, (byte) 0);
		// A 5-byte request: head, two length bytes (00 05), a zero byte, and the byte-sum
		// checksum. The 0xC7 reply is dispatched in ReceiveDataAnalytical, which then starts the
		// CRC search.
		flashBytes[0] = (byte) 0XFFFFFFC7;
		// 如果长度需要大于8bit的话，那么需要转换两位
		flashBytes[1] = (byte) ((flashBytes.length & 0xFF00) >> 8);
		flashBytes[2] = (byte) (flashBytes.length & 0xFF);
		flashBytes[3] = (byte) 0X00;
		// 计算校验和
		for (int i = 0; i < flashBytes.length - 1; i++) {
			flashBytes[4] += flashBytes[i];
		}
		mCurrentByte = flashBytes[0];

		// 第二步先发送FLASH信息的内容
		try {
			mOutputStream.write(flashBytes, 0, flashBytes.length);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getFlashInfoReceiver() {
		// Reads two big-endian 32-bit values from the buffered C7 reply. Each mask removes the
		// sign extension of the shifted byte; for example, 0x80 at index 3 contributes exactly
		// 0x80000000.
		int TotalLength = 0;
		// 提取FLASH总大小信息
		TotalLength = ((ByteBuffer.mbData[3] << 24) & 0xFF000000)
				| ((ByteBuffer.mbData[4] << 16) & 0x00FF0000)
				| ((ByteBuffer.mbData[5] << 8) & 0x0000FF00)
				| (ByteBuffer.mbData[6] & 0X000000FF);
		LogMds.i(TAG, "Flash总大小:" + TotalLength);
		mFlashSize = TotalLength;
		// 提取最小擦除单元信息
		TotalLength = ((ByteBuffer.mbData[7] << 24) & 0xFF000000)
				| ((ByteBuffer.mbData[8] << 16) & 0x00FF0000)
				| ((ByteBuffer.mbData[9] << 8) & 0x0000FF00)
				| (ByteBuffer.mbData[10] & 0X000000FF);
		LogMds.i(TAG, "最小擦除单元:" + TotalLength);
		mWipeUnit = TotalLength;
	}

	/*********************************************************************************************
	 *********
	 * 开始擦除FLASH的内容
	 **********************
	 **************************************************************************
	 * *
	 */
	public void wipeFlashSection(int address, int Length) {
		// The 12-byte frame is head, length, 4 address bytes, 4 length bytes in erase units, and
		// checksum. The 20 s sleep blocks this job thread, so the C8 reply is read from the socket
		// only after the pause.
		LogMds.i(TAG, "擦除块:" + Length);
		// 开始执行擦除操作，擦除相关数据
		byte[] writeBytes = new byte[12];
		Arrays.fill(writeBytes, (byte) 0);
		// 命令头
		writeBytes[0] = (byte) 0XFFFFFFC8;
		// 如果长度需要大于8bit的话，那么需要转换两位
		writeBytes[1] = (byte) ((writeBytes.length & 0xFF00) >> 8);
		writeBytes[2] = (byte) (writeBytes.length & 0xFF);
		// 存储地址( XX XX XX XX )
		writeBytes[3] = (byte) ((address & 0xFF000000) >> 24);
		writeBytes[4] = (byte) ((address & 0x00FF0000) >> 16);
		writeBytes[5] = (byte) ((address & 0x0000FF00) >> 8);
		writeBytes[6] = (byte) (address & 0x000000FF);

		// 擦除大小( XX XX XX XX )
		writeBytes[7] = (byte) ((Length & 0xFF000000) >> 24);
		writeBytes[8] = (byte) ((Length & 0x00FF0000) >> 16);
		writeBytes[9] = (byte) ((Length & 0x0000FF00) >> 8);
		writeBytes[10] = (byte) (Length & 0x000000FF);
		// 计算校验和
		for (int i = 0; i < writeBytes.length - 1; i++) {
			writeBytes[11] += writeBytes[i];
		}
		mCurrentByte = writeBytes[0];

		try {
			// 向Flasj擦除数据
			mOutputStream.write(writeBytes, 0, writeBytes.length);
			try {
				// 为了保证区块的擦除能够顺利进行，这里停留20S的时间
				Thread.sleep(20000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			LogMds.i(TAG, "发送 擦除Flash 后");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*********************************************************************************************
	 *********
	 * 开始向FLASH的内容写入数据
	 **********************
	 **************************************************************************
	 * *
	 */
	public void writeDataToFlash(int address, byte[] ContentBytes) {
		// The frame length is payload + 8 (head, 2 length bytes, 4 address bytes, checksum). For
		// example, a 1024-byte chunk gives 1032 = 0x0408. There is no pause here; the next chunk
		// is sent only when the C9 acknowledgement is parsed.
		byte[] writeBytes = new byte[ContentBytes.length + 8];
		Arrays.fill(writeBytes, (byte) 0);
		// 命令头
		writeBytes[0] = (byte) 0XFFFFFFC9;
		// 如果长度需要大于8bit的话，那么需要转换两位
		writeBytes[1] = (byte) ((writeBytes.length & 0xFF00) >> 8);
		writeBytes[2] = (byte) (writeBytes.length & 0xFF);
		// 存储地址( XX XX XX XX )
		writeBytes[3] = (byte) ((address & 0xFF000000) >> 24);
		writeBytes[4] = (byte) ((address & 0x00FF0000) >> 16);
		writeBytes[5] = (byte) ((address & 0x0000FF00) >> 8);
		writeBytes[6] = (byte) (address & 0x000000FF);
		System.arraycopy(ContentBytes, 0, writeBytes, 7, ContentBytes.length);
		// 	计算校验和
		for (int i = 0; i < writeBytes.length - 1; i++) {
			writeBytes[writeBytes.length - 1] += writeBytes[i];
		}
		mCurrentByte = writeBytes[0];

		try {
			// 向Flasj写入数据
			mOutputStream.write(writeBytes, 0, writeBytes.length);
			LogMds.i(TAG, "发送 向指定位置写入数据 后");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*********************************************************************************************
	 *********
	 * 开始向FLASH的指定位置读取数据，主要用来读取擦除次数或已存储的CRC
	 **********************
	 ****************************************************
	 * *********************************
	 */
	public void readDataFromFlash(int address, int ReadSize) {
		// 准备读数据命令
		byte[] readBytes = new byte[12];
		// The reply arrives as a CA frame whose payload ReceiveDataAnalytical passes to
		// getReadDataFromFlash. The 300 ms pause gives the VCI time to answer before polling
		// resumes.
		Arrays.fill(readBytes, (byte) 0);
		// 命令头
		readBytes[0] = (byte) 0XFFFFFFCA;
		// 如果长度需要大于8bit的话，那么需要转换两位
		readBytes[1] = (byte) ((readBytes.length & 0xFF00) >> 8);
		readBytes[2] = (byte) (readBytes.length & 0xFF);
		// 读取地址( XX XX XX XX )
		readBytes[3] = (byte) ((address & 0xFF000000) >> 24);
		readBytes[4] = (byte) ((address & 0x00FF0000) >> 16);
		readBytes[5] = (byte) ((address & 0x0000FF00) >> 8);
		readBytes[6] = (byte) (address & 0x000000FF);
		// 读取的大小( XX XX XX XX )
		readBytes[7] = (byte) ((ReadSize & 0xFF000000) >> 24);
		readBytes[8] = (byte) ((ReadSize & 0x00FF0000) >> 16);
		readBytes[9] = (byte) ((ReadSize & 0x0000FF00) >> 8);
		readBytes[10] = (byte) (ReadSize & 0x000000FF);
		// 计算校验和
		for (int i = 0; i < readBytes.length - 1; i++) {
			readBytes[11] += readBytes[i];
		}
		mCurrentByte = readBytes[0];

		// 发送读数据命令
		try {
			mOutputStream.write(readBytes, 0, readBytes.length);
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			LogMds.i(TAG, "发送  从指定位置开始读取数据 1:");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	/*********************************************************************************************
	 *********
	 * 开始校验刷写进去的文件，命令由CRC校验，与已有的标记下来的CRC
	 **************
	 *******************************************************************************
	 * *
	 */
	private void ComFileCRC32InVci(int StartAddress) {
		// 准备校验文件完整性命令
		byte[] crcBytes = new byte[8];
		Arrays.fill(crcBytes, (byte) 0);
		// 命令头
		crcBytes[0] = (byte) 0XFFFFFFCB;
		// 如果长度需要大于8bit的话，那么需要转换两位
		crcBytes[1] = (byte) ((crcBytes.length & 0xFF00) >> 8);
		crcBytes[2] = (byte) (crcBytes.length & 0xFF);

		// 文件大小的起始地址( XX XX XX XX )
		crcBytes[3] = (byte) ((StartAddress & 0xFF000000) >> 24);
		crcBytes[4] = (byte) ((StartAddress & 0x00FF0000) >> 16);
		crcBytes[5] = (byte) ((StartAddress & 0x0000FF00) >> 8);
		crcBytes[6] = (byte) (StartAddress & 0x000000FF);
		// 计算校验和
		for (int i = 0; i < crcBytes.length - 1; i++) {
			crcBytes[7] += crcBytes[i];
		}
		mCurrentByte = crcBytes[0];

		try {
			LogMds.i(TAG, "发送  校验文档完整性 0:" + byte2HexStr(crcBytes));
			// 发送校验命令
			mOutputStream.write(crcBytes, 0, crcBytes.length);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			LogMds.i(TAG, "发送  校验文档完整性 1:");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*********************************************************************************************
	 *********
	 * 开始通过装载程序给VCI 正式写入程序的正式文件
	 **************
	 *******************************************************************************
	 * *
	 */
	private void installAppInVci(int StartAddress) {
		// 开始执行安装文件程序
		byte[] installBytes = new byte[8];
		Arrays.fill(installBytes, (byte) 0);
		// 命令头
		installBytes[0] = (byte) 0XFFFFFFCC;
		// 如果长度需要大于8bit的话，那么需要转换两位
		installBytes[1] = (byte) ((installBytes.length & 0xFF00) >> 8);
		installBytes[2] = (byte) (installBytes.length & 0xFF);
		// 起始地址( XX XX XX XX )
		installBytes[3] = (byte) ((StartAddress & 0xFF000000) >> 24);
		installBytes[4] = (byte) ((StartAddress & 0x00FF0000) >> 16);
		installBytes[5] = (byte) ((StartAddress & 0x0000FF00) >> 8);
		installBytes[6] = (byte) (StartAddress & 0x000000FF);
		// 计算校验和
		for (int i = 0; i < installBytes.length - 1; i++) {
			installBytes[7] += installBytes[i];
		}
		mCurrentByte = installBytes[0];

		try {
			LogMds.i(TAG, "发送  装载应用程序 前:" + byte2HexStr(installBytes));
			// 发送装载命令
			mOutputStream.write(installBytes, 0, installBytes.length);
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			LogMds.i(TAG, "发送   装载应用程序 后:");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("DefaultLocale") public String byte2HexStr(byte[] b) {
		// Two uppercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF"; an empty array
		// gives "".
		String stmp = "";
		String result = "";
		for (int n = 0; n < b.length; n++) {
			stmp = Integer.toHexString(b[n] & 0xff);
			if (stmp.length() == 1)
				result = result + "0" + stmp;
			else
				result = result + stmp;
		}
		return result.toUpperCase();
	}
	
	/**
	 * volatile so the double-checked locking in getInstance never sees a partly constructed
	 * instance.
	 */
	private static volatile ECUWriteThread		mInstance		= null;
	
	/**
	 * 获取单例
	 */
	public static ECUWriteThread getInstance(){
		if (mInstance == null) {
			synchronized (ECUWriteThread.class) {
				if (mInstance == null) {
					mInstance = new ECUWriteThread();
				}
			}
		}
		return mInstance;

	}
	
	/*******************************************************************************************
	 * 　　函数名：setAndRunEcuWrite 　　函数功能描述：
	 * @param socket				蓝牙连接Socket
	 * @param filePath				烧录文件路径
	 * @param mEcuWriteType			写文件类型<br/> 0 ： 烧录VCI程序<br/> 1 ： 刷写数据文件<br/> 2 : 发送复位命令<br/>
	 * @param mHandler			进度消息处理Handler
	 *******************************************************************************************
	 */
	public void setAndRunEcuWrite(BluetoothSocket socket,
			String filePath, int mEcuWriteType,
			Handler mHandler) {
		
		// Stops BluetoothDataTransfer before this job reads the same socket input; run() and
		// returnEcuWriteResult turn it back on. This overload keeps the mCurrentSection left by
		// the previous job, and every overload starts a new thread without waiting for one already
		// running.
		BluetoothDataTransfer.getInstace().setStart(false);
		
		this.mSocket = socket;
		this.mfilePath = filePath;
		this.mBytesFile = null;
		
		this.mHandler = mHandler;
		
		this.mEcuWriteType = mEcuWriteType;
		
		mThread = new Thread(this);
		mThread.start();
	}
	
	public void setAndRunEcuWrite(BluetoothSocket socket, String filePath, int mEcuWriteType, int currentSection,
			Handler mHandler)
	{
		BluetoothDataTransfer.getInstace().setStart(false);
		
		this.mCurrentSection = currentSection;
		
		this.mSocket = socket;
		this.mfilePath = filePath;
		this.mBytesFile = null;
		this.mEcuWriteType = mEcuWriteType;

		this.mHandler = mHandler;
		
		mThread = new Thread(this);
		mThread.start();
	}
	/**
	 * 
	 * 　　函数名：setAndRunEcuWrite
	 * 　　函数功能描述：
	 * @param socket    蓝牙连接Socket
	 * @param bytesFile 烧录字节文件
	 * @param ecuWriteType  写文件类型<br>
	 * 0：烧录VCI程序<br>
	 * 1：刷写数据文件<br>
	 * 2：发送复位命令<br>
	 * @param currentSection    文件区块
	 * @param handler		进度消息处理Handler
	 */
	public void setAndRunEcuWrite(BluetoothSocket socket, byte[] bytesFile, int ecuWriteType, int currentSection,
			Handler handler)
	{
		BluetoothDataTransfer.getInstace().setStart(false);
		
		this.mCurrentSection = currentSection;
		
		this.mSocket = socket;
		this.mBytesFile = bytesFile;
		this.mEcuWriteType = ecuWriteType;
		this.mHandler = handler;
		mThread = new Thread(this);
		mThread.start();
	}
	
	/*******************************************************************************************
	 * 　　函数名：sendResetVciCommand 　　函数功能描述： 发送VCI复位命令并等待结束
	 * 
	 *******************************************************************************************
	 */
	public void sendResetVciCommand() {
		// 向VCI发出复位命令
		if (TextUtils.isEmpty(mfilePath)) {
			return;
		}
		
		BluetoothDataTransfer.getInstace().setStart(false);

		mEcuWriteType = ECU_WRITE_COMMAND;
		mThread = new Thread(this);
		mThread.start();
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mfilePath = "";
	}

	
	/*******************************************************************************************
	 * 　　函数名：run 　　函数功能描述：
	 *******************************************************************************************
	 */
	@Override
	public void run() {
		// Resets the per-job counters before anything is sent, so progress and the result never
		// carry over from the previous job.
		mReceiveEmptyDataCount = 0;
		
		int currentsection = 0;

		try {
			
			// 指示是否在接收数据中
			mIsReceiving = true;
			// 初始化已发送的长度
			sendedLength = 0;
			// 初始化文件长度
			mFileLength = 0;
			ecuWriteResult = -1;
			mTempProgress = -1;
			LogMds.i(TAG, "开始建立连接");
			// Without a connected socket the job ends at once; the loop is never entered.
			if (mSocket != null && mSocket.isConnected()) {
				LogMds.i(TAG, "蓝牙已经连上！");
				mInputStream = mSocket.getInputStream();
				mOutputStream = mSocket.getOutputStream();
			} else {
				LogMds.i(TAG, "蓝牙未连接");
				mIsReceiving = false;
				ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;
				returnEcuWriteResult( ecuWriteResult );
				return;
			}

			// 清除原有的缓存数据，使准备工作完全
			ByteBuffer.clear();
			
			if( mEcuWriteType == ECU_WRITE_EXE ) {
				// 第一步 打开文档，得到文件大小
				if (new File(mfilePath).exists()) {
					FileInputStream fin = new FileInputStream(mfilePath);
					// available() is used as the file size. The array is kept and the CRC computed
					// only when one read() returns the full length.
					mFileLength = fin.available();
					// 创建一个文件长度大小的字节数组
					mFileContent = new byte[mFileLength];
					Arrays.fill(mFileContent, (byte) 0);
					// 读文件代码
					if (fin.read(mFileContent) == mFileLength) {
						mFileLength = mFileContent.length;
						LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
						// bin文件加密
						BinEncryptUtils.encryption(mFileContent, mFileLength);
						// 根据读入的数据，计算CRC值
						mFileCRC32Valuebytes = Crc_32
								.getCRC32(mFileContent);
						mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
						LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
					}
					// 获取FLASH信息
					getFlashInfoSender();
				} else {
					// 说明文件不存在,不需要进一步操作
					mIsReceiving = false;
					ecuWriteResult = RESULT_FILE_NOT_FOUND;
				}
			} else if( mEcuWriteType == ECU_WRITE_FILE ){
				// A supplied byte array is used only when it is non-empty and no file path
				// applies. A null decrypt result becomes an empty array, so mFileLength is 0.
				if (mBytesFile == null && new File(mfilePath).exists())
				{
					
					if( DebugState.getInstance().isEncrypted() ){
						byte[] encryptContent = BinEncryptUtils.decryptTxtFile(mfilePath);
						if( encryptContent==null )
							encryptContent = new byte[0];
						mFileContent = encryptContent;					
					}else {
						// 采用txt文档来保存FLASW的内容
						mFileContentS = ImportDataFile.readFromFile(
								mfilePath, "");
						mFileContent = Function.hexStringToBytes(mFileContentS);
					}
					mFileLength = mFileContent.length;
					LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
					mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
					mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
					LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
					
					getFlashInfoSender();
				}
				else if( mBytesFile!=null && mBytesFile.length > 0 )
				{
					mFileContent = mBytesFile;
					mFileLength = mFileContent.length;
					LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);
					mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
					mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
					LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
					
					getFlashInfoSender();
				}
				else
				{
					// 说明文件不存在,不需要进一步操作
					mIsReceiving = false;
					ecuWriteResult = RESULT_FILE_NOT_FOUND;
				}
			}
			else if( mEcuWriteType == ECU_WRITE_COMMAND ) {
				// Only sends the frame. The loop below then waits for the 00-led acknowledgement
				// or the 05-led reply.
				resetVci();
			}
			
			// 第二步，接收信息，接收准备
			byte[] receiverData = new byte[128];
			BluetoothDataTransfer.getInstace().setStart(false);

			while (mIsReceiving)
			{
				
				LogMds.i(TAG, "---mSocket---" + mSocket.isConnected());
				if (!mSocket.isConnected())
				{
					ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;	// 蓝牙断开连接
					mIsReceiving = false;
					break;
				}
				Arrays.fill(receiverData, (byte) 0);
				
				// Reads at most 128 bytes per poll. Longer replies arrive over several iterations
				// and build up in ByteBuffer until a handler consumes or clears them.
				int dataLength = mInputStream.available();
				
				LogMds.i(TAG, "反馈数据的有效长度 mInputStream.available()：" + dataLength);
				
				if( dataLength > 0 )
				{
					mReceiveEmptyDataCount = 0;
					
					dataLength = mInputStream.read(receiverData);
					LogMds.i(TAG, "-->反馈数据长度：" + dataLength);
					if (ECUWriteThread.this.ReceiveDataAnalytical(
							currentsection, dataLength, receiverData) == 99)
						currentsection = currentsection + 1;
				}
				else
				{
					mReceiveEmptyDataCount++;
					
					// 连续300次接收不到数据，则超时停止接收
					if( mReceiveEmptyDataCount < 300 ) {
						if( mReceiveEmptyDataCount > 50 && mReceiveEmptyDataCount%10 == 0 ) {
						}
						
						LogMds.i(TAG, "接收不到数据的次数moReceiveEmptyDataCount："+mReceiveEmptyDataCount);
						
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						ecuWriteResult = RESULT_RECEIVER_DATA_TIME_OUT;
						mIsReceiving = false;
						break;
					}
				}
			}
				
			returnEcuWriteResult( ecuWriteResult );

			BluetoothDataTransfer.getInstace().setStart(true);
			
		} catch (IOException e) {
			e.printStackTrace();
			mIsReceiving = false;
			returnEcuWriteResult( RESULT_BLUETOOCH_DISCONNET );
		}

	}
	
	/**
	 * 通过抽取直接读取通讯端口字节
	 * @throws IOException
	 */
	private void readCurrentSectionFile() throws IOException {

			// Requests 128 bytes from the section start. After the 300 ms pause inside
			// readDataFromFlash it reads whatever is available straight into ByteBuffer.mbData,
			// without Append, and then ends the receive loop.
			Log.e("TAG","readFileByte - >" + Arrays.toString(Arrays.copyOfRange(mFileContent, 0, 128)));
			
			readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection,
					128);
			byte ecuByteFile[] = ByteBuffer.mbData;

			int ecuByteFileSize = mInputStream.available();
			if (ecuByteFileSize > 0) {
				ecuByteFileSize = mInputStream.read(ecuByteFile);
			}
			Log.e("TAG","ecuByteFileSize - >" + ecuByteFileSize);
			Log.e("TAG","ecuByteFile - >" + Arrays.toString(ecuByteFile));
			// 读取之后,退出循环
			mIsReceiving = false;
	}
	
	/**
	 * 显示发送进度
	 * @param message
	 */
	private void showHandlerSendProgress(String message, int finishedCount, int totalCount) {
		
		// Sends a WriteStateBean with the byte counts. If the socket has dropped, the message code
		// becomes RESULT_BLUETOOCH_DISCONNET and the receive loop is stopped.
		int msgWhat = WRITE_STATE;
		
		if (!mSocket.isConnected()) {
			// 当Socket未连接的时候，stop the recevice loop.
			msgWhat = RESULT_BLUETOOCH_DISCONNET;
			mIsReceiving = false;
		}
		
		WriteStateBean writeStateBean = new WriteStateBean();
		
		writeStateBean.setTask(message);
		writeStateBean.setState(finishedCount);
		writeStateBean.setTotal(totalCount);
		
		if( mHandler != null ) {
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = writeStateBean;
			
			mHandler.sendMessage(msg);
		}
	}
	
	private void returnEcuWriteResult( int writeResult )
	{
		int msgWhat = writeResult;

		// A dropped or missing socket overrides whatever result was passed in.
		if (mSocket == null || !mSocket.isConnected()) {
			// 当Socket未连接的时候，stop the recevice loop.
			msgWhat = RESULT_BLUETOOCH_DISCONNET;
			mIsReceiving = false;
		}
		
		BluetoothDataTransfer.getInstace().setStart(true);
		
		// Reset jobs post no message and keep the streams; sendResetVciCommand's caller learns the
		// job has ended through join().
		if (mEcuWriteType == ECU_WRITE_COMMAND) {
			return;
		}
		
		mInputStream = null;
		mOutputStream = null;

		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.arg1 = msgWhat;
			mHandler.sendMessage(msg);
		}
	}
}
