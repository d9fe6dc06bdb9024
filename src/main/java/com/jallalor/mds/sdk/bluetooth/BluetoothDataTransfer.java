/*
 * Reads length-prefixed frames from a Bluetooth socket on a background thread, passes their
 * payloads to a listener, and writes outgoing bytes to the same socket. A caller sets the socket
 * and listener with setBluetoothSocket, then calls startTransfer, which runs run on a new thread.
 * cancel clears the loop flag and closes the socket. The flags bRun and isStart are shared between
 * that thread and callers; isStart pauses reading without ending the loop. Received frames are
 * saved through LogSaveFun with direction 1 and written buffers with direction 0.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.uart.UsbDeviceLog;
import com.jallalor.uart.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothDataTransfer implements Runnable {
    /**
     * Single shared instance, created lazily by getInstace; every caller shares its socket,
     * listener and flags.
     */
    private static BluetoothDataTransfer mInstance = null;
    private BluetoothSocket mmSocket = null;
    private InputStream mmInStream = null;
    private OutputStream mmOutStream = null;
    /**
     * True while a read loop is running. startTransfer checks it to avoid starting a second
     * reader. The loop clears it on a bad length, an I/O error or cancel.
     */
    private boolean bRun = false;
    private Thread mTransferThread = null;
    private BluetoothDataListener mBluetoothDataListener = null;
    /**
     * When false, the loop keeps spinning without reading, so incoming bytes wait in the stream
     * until it is set true again.
     */
    private boolean isStart = true;

    public static BluetoothDataTransfer getInstace() {
        if (mInstance == null)
            mInstance = new BluetoothDataTransfer();
        return mInstance;
    }

    /**
     * Must be called before startTransfer, because the loop reads mmInStream and calls the
     * listener without checking them. If getting either stream throws, the error is printed and
     * that stream stays null.
     */
    public void setBluetoothSocket(BluetoothSocket socket, BluetoothDataListener listener) {
        mmSocket = socket;

        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mmInStream = tmpIn;
        mmOutStream = tmpOut;

        mBluetoothDataListener = listener;
    }

    public synchronized boolean isStart() {
        return isStart;
    }

    public synchronized void setStart(boolean start) {
        isStart = start;
    }

    public void startTransfer() {
        // Does nothing if a loop is already running. Resetting isStart makes a previously paused
        // reader read again.
        if (!bRun) {
            isStart = true;
            mTransferThread = new Thread(this);
            mTransferThread.start();
        }
    }

    @Override
    public void run() {
        parseBluetoohData();
    }

    /**
     * Frame layout: byte 0 is a type flag, and bytes 1 and 2 hold a big-endian total length that
     * includes the 3-byte header.
     */
    private void parseBluetoohData() {
        int readCount = 0;
        int dataLen;
        byte[] buffer = new byte[10240];

        bRun = true;

        while (bRun) {
            try {
                if (isStart) {
                    readCount = 0;

                    // 读取包头
                    do {
                        // read may return fewer bytes than requested, so the header is gathered in
                        // pieces until all three bytes are in.
                        readCount += readStream(buffer, readCount, 3 - readCount);
                    } while (readCount < 3);

                    // Masking stops sign extension of byte values above 0x7F. For example, bytes
                    // 0x01 and 0x0A give 0x010A = 266.
                    dataLen = (buffer[1] << 8) & 0xff00 | buffer[2] & 0x00ff;
                    // A length of 3 or less (header only) or one larger than the 10240-byte buffer
                    // ends the loop rather than searching for the next frame.
                    if (dataLen <= 3 || dataLen > buffer.length) {
                        bRun = false;
                        continue;
                    }

                    // 读取包内容
                    while (readCount < dataLen) {
                        // readCount already includes the header, so reading continues until the
                        // whole frame, header included, is in the buffer.
                        readCount = readCount + readStream(buffer, readCount, dataLen - readCount);
                    }

                    LogSaveFun.getInstance().saveDiagLog(buffer, dataLen, 1);
                    UsbDeviceLog.i("CCC buffer["+ dataLen +"]:" + Utils.bytesToHexString(buffer, 0, dataLen));

                    // Code 1 means data. With type byte 0 the whole frame is passed, header
                    // included. Any other type drops the 3-byte header and one trailing byte, so a
                    // 10-byte frame is passed as offset 3, length 6.
                    if (buffer[0] == 0x00)
                        mBluetoothDataListener.bluetoothData(1, buffer, 0, readCount);
                    else
                        mBluetoothDataListener.bluetoothData(1, buffer, 3, readCount - 4);
                }
            } catch (IOException e) {
                e.printStackTrace();

                // Code 2 reports the failure, along with whatever part of the current frame had
                // been read.
                mBluetoothDataListener.bluetoothData(2, buffer, 0, readCount);

                bRun = false;
                isStart = false;
                break;
            }
        }
    }

    /**
     * Turns end of stream (-1) into an IOException, so the loops stop through their error path
     * instead of adding -1 to their counts.
     */
    private int readStream(byte[] buffer, int offset, int length) throws IOException {
        int count = mmInStream.read(buffer, offset, length);
        if (count < 0)
            throw new IOException("end of stream");
        return count;
    }

    /**
     * Reads arbitrary chunks and reassembles frames across chunk boundaries. Partial header
     * progress (readLenFF) and partial frame progress (readFrameLen) carry over between reads.
     * Frames over 1024 bytes are rejected here.
     */
    private void parseBluetoohSocketInputData() {
        int dataLen = 0;
        int frameLen = 0;
        int readFrameLen = 0;
        int readLenFF = 0;
        int offset = 0;
        byte[] buffer = new byte[10240];
        byte[] readBuffer = new byte[10240];
        bRun = true;

        while (bRun) {
            if (isStart) {
                try {
                    dataLen = mmInStream.read(readBuffer);
                    if (dataLen < 0)
                        throw new IOException("end of stream");
                    if (dataLen == 0)
                        continue;

                    if (dataLen > readBuffer.length)
                        dataLen = readBuffer.length;
                    UsbDeviceLog.i("ReadThread()==>> 串口数据长度:" + dataLen);
                    UsbDeviceLog.i("ReadThread() 串口数据:" + Utils.bytesToHexString(readBuffer, 0, dataLen));

                    offset = 0;
                    while (true) {
                        UsbDeviceLog.i("AAA readFrameLen:" + readFrameLen);
                        UsbDeviceLog.i("AAA offset:" + offset);
                        UsbDeviceLog.i("AAA readHeadLen:" + readLenFF);

                        // If the chunk holds the rest of the header, the header is completed and
                        // its length decoded. Otherwise the partial header is kept and the next
                        // read continues it.
                        if (readLenFF < 3) {
                            if ((offset + (3 - readLenFF)) <= dataLen) {
                                System.arraycopy(readBuffer, offset, buffer, readLenFF, 3 - readLenFF);
                                offset += 3 - readLenFF;
                                readLenFF += 3 - readLenFF;
                                UsbDeviceLog.i("AAA1 buffer:" + Utils.bytesToHexString(buffer, 0, 3));
                                frameLen = (buffer[1] << 8) & 0xff00 | buffer[2] & 0x00ff;
                                if (frameLen <= 3 || frameLen > 1024) {
                                    // Invalid frame length: drop the header and wait for new data
                                    frameLen = 0;
                                    readFrameLen = 0;
                                    readLenFF = 0;
                                    break;
                                }
                                readFrameLen = 3;
                            }
                            else {
                                System.arraycopy(readBuffer, offset, buffer, readLenFF, dataLen - offset);
                                readLenFF += dataLen - offset;
                                UsbDeviceLog.i("AAA2 buffer:" + Utils.bytesToHexString(buffer, 0, readLenFF));
                                readFrameLen = readLenFF;
                                break;
                            }
                        }
                        UsbDeviceLog.i("BBB readFrameLen:" + readFrameLen);
                        UsbDeviceLog.i("BBB offset:" + offset);
                        UsbDeviceLog.i("BBB readHeadLen:" + readLenFF);
                        UsbDeviceLog.i("BBB frameLen:" + frameLen);

                        // If the chunk ends before the frame does, its bytes are appended and the
                        // next read continues the frame. Otherwise the frame is completed,
                        // dispatched, and the remaining chunk bytes are scanned for another frame.
                        // Example: frameLen 10, readFrameLen 3, offset 3, dataLen 8 gives 3+7 > 8,
                        // so 5 bytes are appended and readFrameLen becomes 8.
                        if (offset + (frameLen - readFrameLen) > dataLen) {
                            System.arraycopy(readBuffer, offset, buffer, readFrameLen, dataLen - offset);
                            readFrameLen += dataLen - offset;
                            UsbDeviceLog.i("AAA3 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));
                            break;
                        }
                        else {
                            System.arraycopy(readBuffer, offset, buffer, readFrameLen, frameLen - readFrameLen);
                            offset += frameLen - readFrameLen;
                            UsbDeviceLog.i("AAA4 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));

                            UsbDeviceLog.i("CCC buffer[" + frameLen + "]:" + Utils.bytesToHexString(buffer, 0, frameLen));
                            UsbDeviceLog.i("CCC offset:" + offset + "  ,dataLen:" + dataLen);

                            sendData(buffer, frameLen);

                            readFrameLen = 0;
                            readLenFF = 0;

                            if (offset >= dataLen)
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop and pauses reading. Unlike parseBluetoohData,
                    // the listener is not told.
                    bRun = false;
                    isStart = false;
                }
            }
        }

        Log.w("TAG", "parseBluetoohSocketInputData end");
    }

    /**
     * Returns without doing anything if there is no listener. Otherwise it logs the frame and
     * splits it by type byte in the same way as parseBluetoohData.
     */
    private void sendData(byte[] buffer, int dataLen) {
        if (mBluetoothDataListener == null)
            return;

        LogSaveFun.getInstance().saveDiagLog(buffer, dataLen, 1);
        if (buffer[0] == 0x00)
            mBluetoothDataListener.bluetoothData(1, buffer, 0, dataLen);
        else
            mBluetoothDataListener.bluetoothData(1, buffer, 3, dataLen - 4);
    }

    /**
     * Matches only the exact five bytes 00 00 05 00 05: a type-0 frame whose declared length is 5.
     */
    public boolean isResponseCmd(byte[] buffer, int dataLen) {
        if (dataLen != 5)
            return false;

        if (buffer[0] != 0x00)
            return false;
        if (buffer[1] != 0x00)
            return false;
        if (buffer[2] != 0x05)
            return false;

        if (buffer[3] != 0x00)
            return false;
        if (buffer[4] != 0x05)
            return false;

        return true;
    }

    /**
     * Synchronized, so calls from several threads write their buffers one after another. A write
     * failure is printed and dropped, so the caller gets no error.
     */
    public synchronized void write(byte buffer[], int size) {
        try {
            LogSaveFun.getInstance().saveDiagLog(buffer, size, 0);
            mmOutStream.write(buffer, 0, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing bRun stops the loop after its current pass. Closing the socket makes a blocked read
     * throw, which the loop reports to the listener with code 2.
     */
    public void cancel() {
        try {
            bRun = false;
            if (mmSocket != null)
                mmSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
