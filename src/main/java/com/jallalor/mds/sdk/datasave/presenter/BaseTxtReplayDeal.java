/*
 * Base for the classes that write replay text. Subclasses fill the shared StringBuffer and
 * FileOutputStream, call flush to end each line, and call closeFileStream when finished. Frame and
 * second counters both start at 1 and are kept per instance.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseTxtReplayDeal {
    private String TAG = this.getClass().getSimpleName();
    protected StringBuffer mStringBuffer;
    protected FileOutputStream mfileOutputStream;
    private int mSecond = 1;
    private int mFrame = 1;
    public boolean listOperator(DataQueue bean) {
        return true;
    }
    public BaseTxtReplayDeal(){

    }

    /**
     * Returns the current frame and then increments it, so successive calls give 1, 2, 3 and so
     * on.
     */
    public int getFrame() {
        LogMds.i(TAG,"-----TxtReplayRecord----frame=" +mFrame);
        return mFrame++;
    }

    public void closeFileStream() {
        try {
            if (mfileOutputStream != null) {
                mfileOutputStream.close();
                mfileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream must be open before this is called. It writes CRLF and then flushes, and only an
     * IOException is caught.
     */
    protected void flush() {
        try {
            mfileOutputStream.write("\r\n".getBytes());
            mfileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getSecond() {
        return mSecond;
    }

    public void setSecond() {
        mSecond++;
    }

    /**
     * Resets the count to 0 rather than the initial 1, so the next setSecond makes getSecond
     * return 1.
     */
    public void clearSecond()
    {
        mSecond = 0;
    }

}
