/*
 * Records each incoming DataQueue as one JSON text record written to an output stream, stamping it
 * with an elapsed-second count and a frame number and reporting both to the save view. The
 * constructor starts a RunnableSecnond on its own thread with this object as callback, so
 * secondCallback advances mTime while listOperator is called by the presenter's polling loop.
 * closeFileStream closes the stream and suspends that runnable.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.core.IRunnableSecondCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableSecnond;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplaySaveView;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.FileOutputStream;
import java.io.IOException;

public class TxtReplayRecord extends BaseTxtReplayDeal implements IRunnableSecondCallback {
    private String TAG = getClass().getSimpleName();

    /**
     * Starts at 1, so records written before the first tick carry time 1, not 0.
     */
    private int mTime = 1;
    private int mFrame = 0;

    private ITxtReplaySaveView mITxtReplaySaveView;
    private RunnableSecnond mRunnableSecnond;


    public TxtReplayRecord(FileOutputStream mfileOutputStream) {
        mStringBuffer = new StringBuffer("");
        this.mfileOutputStream = mfileOutputStream;
        mRunnableSecnond = new RunnableSecnond(this);
        // The ticking thread starts here, so counting begins when the writer is created rather
        // than at the first record.
        new Thread(mRunnableSecnond).start();
    }

    public void setITxtReplaySaveView(ITxtReplaySaveView mITxtReplaySaveView) {
        this.mITxtReplaySaveView = mITxtReplaySaveView;
    }

    @Override
    public boolean listOperator(DataQueue mQueue) {
        LogMds.i(TAG, "-----TxtReplayRecord---" + mTime);
        // Cleared on each call so the buffer holds only this record's JSON.
        mStringBuffer.setLength(0);
        mQueue.setTime(mTime);
        mQueue.setFrame(getFrame());
        mITxtReplaySaveView.FrameRefrash(mQueue.getFrame());
        mStringBuffer.append(GsonUtils.toJsonStr(mQueue));
        try {
            if (mfileOutputStream != null) {
                // Encoded as gb2312, so a reader needs the same charset to decode non-ASCII text.
                mfileOutputStream.write(mStringBuffer.toString().getBytes("gb2312"));
                flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        // The presenter ignores this result for the record writer, so recording goes on until code
        // 103 arrives again.
        return true;
    }

    @Override
    public void closeFileStream() {
        try {
            if (mfileOutputStream != null) {
                mfileOutputStream.close();
                mfileOutputStream = null;
            }
            if (mRunnableSecnond != null) {
                // Nulling both references after closing makes a repeated call do nothing.
                mRunnableSecnond.suspend();
                mRunnableSecnond = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void secondCallback() {
        mTime++;
        mITxtReplaySaveView.TimeRefrash(mTime);
    }

}
