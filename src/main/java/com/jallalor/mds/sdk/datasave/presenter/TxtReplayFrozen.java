/*
 * Writes frozen-frame records for replay. Each listOperator call stamps the DataQueue with the
 * inherited getSecond and getFrame values, turns it into JSON, and writes it GB2312-encoded. The
 * write goes to the FileOutputStream or to the RandomAccessFile, whichever constructor was used.
 * Records are written back to back with no separator. closeFileStream closes the inherited stream
 * first, then the random access file.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 这个是用于冻结帧使用的
 */
public class TxtReplayFrozen extends BaseTxtReplayDeal {


    private String TAG = getClass().getSimpleName();
    private RandomAccessFile mRandomAccessFile;

    /**
     * 创建输入流
     */
    public TxtReplayFrozen(FileOutputStream mfileOutputStream) {
        mStringBuffer = new StringBuffer("");
        this.mfileOutputStream = mfileOutputStream;
    }

    /**
     * 采用随机访问流
     * @param path
     */
    public TxtReplayFrozen(String path) {
        mStringBuffer = new StringBuffer("");
        try {
            // "rw" creates the file if it is missing and starts writing at offset 0, so existing
            // bytes are overwritten rather than appended to.
            mRandomAccessFile = new RandomAccessFile(path, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean listOperator(DataQueue mDataQueue) {
        //1、清空缓冲
        mStringBuffer.setLength(0);

        /**
         * 后初始化进去，丢入SB中
         */
        mDataQueue.setTime(getSecond());
        mDataQueue.setFrame(getFrame());
        mStringBuffer.append(GsonUtils.toJsonStr(mDataQueue));
        //2、传递数据
        try {
            // Only the stream path is flushed after each write; the random access file writes
            // straight through.
            if (null != mfileOutputStream) {
                mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));//写出动作
                flush();
            }
            if(null != mRandomAccessFile){
                mRandomAccessFile.write(mStringBuffer.toString().getBytes("gb2312"));//写出动作
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            //忽略空指针
        }
        LogMds.i(TAG,"-----string---" + mStringBuffer.toString());
        // Returns true even when the write failed or neither output is open.
        return true;
    }

    @Override
    public void closeFileStream() {
        super.closeFileStream();
        try {
            if (mRandomAccessFile != null) {
                mRandomAccessFile.close();
                mRandomAccessFile = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
