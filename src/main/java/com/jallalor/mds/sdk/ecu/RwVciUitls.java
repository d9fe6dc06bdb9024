/*
 * Sends fixed command frames to the VCI over an Android BluetoothSocket and checks or parses the
 * replies by polling the socket's InputStream. writeCmd writes one command and waits for a reply
 * whose leading bytes equal an expected pattern, using checkReciverBytes for the comparison.
 * readVciInfo sends the read command, gathers one reply frame with the help of isFrameComplete,
 * and decodes the version strings into a BinInfo. Both block the calling thread with 50 ms sleeps
 * until a reply arrives or the polling limit runs out.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 蓝牙底层通信相关命令
 *
 */
public class RwVciUitls {
    //设备Crc校验成功
    public static final byte[] CMMD_CHECK_CRC_SUCESS = new byte[]{0, 0, 5, 0, 5};

    //设备Crc校验失败
    public static final byte[] CMMD_CHECK_CRC_FAIL = new byte[]{0, 0, 5, 1, 6};

    public static final byte[] CMMD_START_UPDATE_VCI = new byte[]{(byte) 0xC3, (byte) 0x00, 0x05, 0x00, (byte) 0xC8};

    //读取VCI信息(版本)
    public static final byte[] CMMD_READ_VCI = new byte[]{(byte) 0xC4, 0x00, 0x05, (byte) 0x00, (byte) 0xC9};

    //设备重启
    public static final byte[] CMMD_RESTART = new byte[]{0x05, 0x00, 0x05, 0x00, 0x0A};

    //确认
    public static final byte[] CMMD_OK = new byte[]{0x05, (byte) 0x00, 0x06, 0x4F, (byte) 0x4B, (byte) 0xA5};

    //下载sdk情令
    public static final byte[] CMMD_DOWNLOAD_SDK = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x05, (byte) 0x03, 0x0d};

    //下载app情令
    public static final byte[] CMMD_DOWNLOAD_APP = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x05, (byte) 0x04, 0x0e};

    //启动bootload程序情令
    public static final byte[] CMMD_START_PROGRAM = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x05, (byte) 0x02, 0x0c};

    //强制进入BootLoader程序情令
    public static final byte[] CMMD_BLUETOOTH_COMMUNICATION_FORCE = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x05, (byte) 0xd0, (byte) 0xda};

    //蓝牙发送等待VCI复位命令(如果需要处理等待问题应在此命令的应答中处理，命令发送后，进入确认监听，指定此命令接收，并从确认监听中移除)
    public static final byte[] CMMD_WAITE_RESET_FINISH = new byte[]{(byte) 0x05, (byte) 0x00, (byte) 0x05, (byte) 0xaa, (byte) 0xb4};

    //发送下ymodem传数据请求
    public static final byte[] CMMD_YMODEM_WRITE_RESPOND = new byte[]{(byte) 0x43};


    /**
     * 写数据到VCI，并判断VCI返回信息是否正确
     *
     * @param btSocket 蓝牙Socket连接
     * @param wCmd     指令集
     * @param bResp    需要接收的数据
     * @param nTimeOut 超时控制
     * @return 数据是否相等
     */
    public static boolean writeCmd(BluetoothSocket btSocket, byte[] wCmd, byte[] bResp, int nTimeOut) {
        byte[] bNum = new byte[128];
        try {
            InputStream is = btSocket.getInputStream();
            OutputStream os = btSocket.getOutputStream();
            os.write(wCmd, 0, wCmd.length);
            Arrays.fill(bNum, (byte) 0);
            // Polls nTimeOut times with a 50 ms pause, so an nTimeOut of 20 waits about one
            // second. Each read overwrites the buffer from index 0, so the expected bytes must
            // start a read; a read that does not match is discarded.
            for (int i = 0; i < nTimeOut; i++) {
                Arrays.fill(bNum, (byte) 0);
                if (is.available() > 0) {
                    is.read(bNum);
                    boolean flag = checkReciverBytes(bResp, bNum);

                    if (flag) {
                        return true;
                    }
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 数据比对
     *
     * @param bResp  需要接收的数据由特征字符
     * @param bNum   接收的数据
     * @return 是否正确
     */
    public static boolean checkReciverBytes(byte[] bResp, byte[] bNum) {
        boolean sFlag = true;
        int nindex = 0;
        // A prefix test: it is true only when every byte of bResp equals the byte at the same
        // index of bNum. An empty bResp always passes, and bNum must be at least as long as bResp.
        for (int i = 0; i < bResp.length; i++) {
            if (bResp[i] == bNum[i]) {
                nindex++;
            } else {
                break;
            }
        }
        if (nindex != bResp.length) {
            sFlag = false;
        }
        return sFlag;

    }


    /**
     * Finds the first 0xc4 byte and reads the next two bytes as a big-endian length. The frame
     * counts as complete once at least that many bytes, counted from the 0xc4, are present; for
     * example, 0xc4 at index 2 followed by 0x00 0x08 needs a total of 10 or more. Returns false
     * when there is no 0xc4 or its length bytes are not yet read.
     */
    static boolean isFrameComplete(byte[] buf, int total) {
        for (int i = 0; i < total; i++) {
            if ((buf[i] & 0xff) == 0xc4) {
                if (i + 2 >= total) {
                    return false;
                }
                int frameLen = ((buf[i + 1] & 0xff) << 8) | (buf[i + 2] & 0xff);
                return total - i >= frameLen;
            }
        }
        return false;
    }

    /**
     * 获取VCI固件信息
     *
     * @param btSocket 蓝牙Socket连接
     * @return BinInfo
     */
    public static BinInfo readVciInfo(BluetoothSocket btSocket) {
        try {
            BinInfo binInfo = new BinInfo();
            BluetoothDataTransfer.getInstace().setStart(false);
            byte[] bNum = new byte[128];
            InputStream is = btSocket.getInputStream();
            OutputStream os = btSocket.getOutputStream();
            os.write(CMMD_READ_VCI, 0, CMMD_READ_VCI.length);
            boolean sFlag = true;
            int ncount = 0;
            // With no data, it waits up to 10 polls of 50 ms and then returns the still-empty
            // BinInfo rather than null; a dropped connection returns it the same way.
            while (sFlag) {
                if (btSocket.isConnected()) {
                    Arrays.fill(bNum, (byte) 0);
                    if (is.available() > 0) {
                        int total = is.read(bNum);
                        int waits = 0;
                        // Keeps reading into the rest of the same buffer until isFrameComplete
                        // agrees, the 128 bytes are full, the stream ends, or 10 idle 50 ms waits
                        // pass.
                        while (total > 0 && total < bNum.length && !isFrameComplete(bNum, total) && waits < 10) {
                            if (is.available() > 0) {
                                int n = is.read(bNum, total, bNum.length - total);
                                if (n < 0) {
                                    break;
                                }
                                total += n;
                            } else {
                                waits++;
                                Thread.sleep(50);
                            }
                        }
                        // without a 0xc4 header the index runs past the buffer
                        int index = bNum.length;
                        for (int i = 0; i < bNum.length; i++) {
                            if ((bNum[i] & 0xff) == 0xc4) {
                                index = i;
                                break;
                            }
                        }

                        // Skips the 0xc4 and its two length bytes. Each field after that is one
                        // length byte followed by that many ISO-8859-1 characters. With no header,
                        // index becomes 131 and reading bNum[131] throws, which the last catch
                        // turns into null.
                        index = index + 3;
                        // pcb
                        byte pcbLen =  bNum[index];
                        // copyOfRange pads with zero bytes when a field runs past the 128-byte
                        // buffer, so a truncated reply gives version text with trailing zero
                        // characters.
                        byte[] newbyte = Arrays.copyOfRange(bNum, index + 1,
                                (index + pcbLen + 1));
                        String pcbVer = new String(newbyte, "ISO-8859-1");
                        binInfo.setPCBVer(pcbVer);
                        // Example: a pcb length byte of 3 at index 3 gives the version from bytes
                        // 4..6 and moves index to 7, the next length byte.
                        index = index + pcbLen + 1;
                        // sdk长度
                        byte sdkLen = bNum[index];
                        // sdk
                        byte[] sdkbyte = Arrays.copyOfRange(bNum, index + 1,
                                (index + sdkLen + 1));
                        String sdkBinVer = new String(sdkbyte, "ISO-8859-1");
                        index = index + sdkLen + 1;
                        // sdk-bin长度
                        byte sdkbinLen = bNum[index];
                        // sdk-bin
                        byte[] sdkBinbyte = Arrays.copyOfRange(bNum, index + 1, (index
                                + sdkbinLen + 1));
                        String sdkbinVer = new String(sdkBinbyte, "ISO-8859-1");
                        binInfo.setSDKBINVer(sdkbinVer);
                        index = index + sdkbinLen + 1;
                        // app长度
                        byte appLen = bNum[index];
                        byte[] appByte = Arrays.copyOfRange(bNum, index + 1, (index
                                + appLen + 1));
                        String appVer = new String(appByte, "ISO-8859-1");
                        binInfo.setAPPBINVer(appVer);
                        // Stops after the first reply is parsed; only the PCB, SDK-BIN and APP
                        // versions are stored in binInfo.
                        sFlag = false;
                        break;
                    } else {
                        ncount++;
                        if (ncount >= 10) {
                            sFlag = false;
                        }
                        Thread.sleep(50);
                        continue;
                    }
                } else {
                    break;
                }
            }
            return binInfo;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }

    }
}
