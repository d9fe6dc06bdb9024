/*
 * Writes one DataQueue as a gb2312-encoded JSON record, stamped with the second and frame counters
 * kept by its base class, to a single output stream.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public class TxtReplaySave extends BaseTxtReplayDeal {
    private String TAG = getClass().getSimpleName();

    public TxtReplaySave(FileOutputStream mfileOutputStream) {
        mStringBuffer = new StringBuffer("");
        this.mfileOutputStream = mfileOutputStream;
    }

    @Override
    public boolean listOperator(DataQueue mQueue) {
        LogMds.i(TAG, "-----" + TAG);
        mStringBuffer.setLength(0);
        // Uses the base class's second counter, which the presenter advances through setSecond
        // each second, instead of a thread of its own.
        mQueue.setTime(getSecond());
        mQueue.setFrame(getFrame());
        mStringBuffer.append(GsonUtils.toJsonStr(mQueue));
        try {
            if (mfileOutputStream != null) {
                mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));
                flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        LogMds.i(TAG, "-----string---" + mStringBuffer.toString());
        // Returning true makes the presenter close this stream and report 101 after this one
        // record.
        return true;
    }
}
