/*
 * Replays a recorded text file into a show view, one line at a time. setFilePath opens the file,
 * reads the last record to learn the total frames and seconds, and rewinds. It has to run before
 * startRead, which starts a reader thread that calls readDataCallback at a pace derived from those
 * totals and a second thread whose secondCallback advances the elapsed time. Each read parses a
 * JSON line into a DataQueue, pushes it to the view and updates the counters; reaching the end
 * closes everything. suspend and resume pause both runnables, and pausing on the last frame
 * rewinds to the start.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.core.IRunnableReadDataCallback;
import com.jallalor.mds.sdk.datasave.core.IRunnableSecondCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableBase;
import com.jallalor.mds.sdk.datasave.core.RunnableReadData;
import com.jallalor.mds.sdk.datasave.core.RunnableSecnond;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplayShowView;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.RandomAccessFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TxtReplayShowPresenter implements ITxtReplayShowPresenter, IRunnableSecondCallback,
        IRunnableReadDataCallback {
    private String TAG = getClass().getSimpleName();

    private String mPath;
    private File mFile;
    private RandomAccessFile mRandomAccessFile;
    private ITxtReplayShowView mITxtReplayShowView;
    private StringBuffer mStringBuffer;
    /**
     * Totals come from the last record in the file; the current values are what the view shows
     * against them.
     */
    private int timeSum = 0;
    private int frameSum = 0;
    private int timeCurrent = 0;
    private int frameCurrent = 0;

    private final int fframe = 500;

    private RunnableReadData mRunnableRead;
    private RunnableBase mRunnableSecond;

    private Thread mThreadRead;
    private Thread mThreadSecond;

    private boolean bReset = false;

    public TxtReplayShowPresenter(ITxtReplayShowView mITxtReplayShowView) {
        this.mITxtReplayShowView = mITxtReplayShowView;
        initData();
    }

    private void initData() {
        mStringBuffer = new StringBuffer("");
    }

    private void readData() {
        readNextLine();
    }

    private void setDataToView() {
        // A null line from the reader becomes the text null when appended to the StringBuffer, so
        // null and an empty line both mean end of data and close the replay.
        if (!"null".equalsIgnoreCase(mStringBuffer.toString())
                && !"".equals(mStringBuffer.toString())) {
            LogMds.i(TAG, "---setDataToView---" + mStringBuffer.toString());

            DataQueue mQueue = GsonUtils.fromJson(mStringBuffer.toString(), DataQueue.class);
            mITxtReplayShowView.updateData(mQueue);
            if (mQueue != null) {
                // Only the frame comes from the record; timeCurrent is advanced separately by
                // secondCallback.
                frameCurrent = mQueue.getFrame();
            }
            setArgs();
        } else {
            close();
        }
    }

    private boolean isFileExists() {
        mFile = new File(mPath);
        if (mFile == null || !mFile.exists() || mFile.getTotalSpace() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setFilePath(String path) {
        mPath = path;
        if (!isFileExists()) {
            return false;
        }

        try {
            mRandomAccessFile = new RandomAccessFile(mPath, "r");
            // The last line is read first for the totals, then the pointer returns to 0 so
            // playback starts at the first record.
            String lastLine = RandomAccessFileUtils.readLastLine(mRandomAccessFile);
            mRandomAccessFile.seek(0);
            DataQueue mQueue = GsonUtils.fromJson(lastLine, DataQueue.class);
            // If the last line does not parse, the method returns false and leaves the file open;
            // an IOException is only logged and the method still returns true.
            if (mQueue == null) {
                return false;
            }
            frameSum = mQueue.getFrame();
            timeSum = mQueue.getTime();
            setArgs();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void setArgs() {
        mITxtReplayShowView.setTime(timeCurrent, timeSum);
        // Keeps the frame readout from passing the total, for example frame 51 of 50.
        if (frameCurrent <= frameSum) {
            mITxtReplayShowView.setFram(frameCurrent, frameSum);
        }
    }

    @Override
    public void startRead() {
        if (!isFileExists()) {
            return;
        }

        mRunnableRead = new RunnableReadData(this);
        // Spreads the frames over the recorded time: timeSum 10 and frameSum 50 give 10*1000/50 =
        // 200 ms per line, using integer division and requiring a non-zero frameSum.
        mRunnableRead.setSleepTime(timeSum * 1000 / frameSum);

        mRunnableSecond = new RunnableSecnond(this);

        mThreadRead = new Thread(mRunnableRead);
        mThreadSecond = new Thread(mRunnableSecond);

        mThreadRead.start();
        mThreadSecond.start();
    }

    @Override
    public void readPrevLine() {
        // Clearing first means a failed read leaves an empty buffer, which setDataToView treats as
        // end of data and closes.
        mStringBuffer.setLength(0);
        try {
            String line = RandomAccessFileUtils.readPrevLine(mRandomAccessFile);
            mStringBuffer.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }

        setDataToView();
    }

    @Override
    public void readNextLine() {
        mStringBuffer.setLength(0);
        try {
            String line = RandomAccessFileUtils.readNextLine(mRandomAccessFile);
            mStringBuffer.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }

        setDataToView();
    }

    @Override
    public void close() {
        try {
            // Exceptions in any step are swallowed, and nulling each field makes a second close do
            // nothing.
            if (mRunnableRead != null) {
                mRunnableRead.close();
                mRunnableRead = null;
                mThreadRead = null;
            }

            if (mRunnableSecond != null) {
                mRunnableSecond.close();
                mRunnableSecond = null;
                mThreadSecond = null;
            }

            if (mRandomAccessFile != null) {
                mRandomAccessFile.close();
                mRandomAccessFile = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void suspend() {
        if (mRunnableRead != null) {
            mRunnableRead.suspend();
        }

        if (mRunnableSecond != null) {
            mRunnableSecond.suspend();
        }

        // Pausing exactly on the last frame marks a reset: the file is rewound and the counters
        // are zeroed, and secondCallback stops counting until resume clears bReset.
        if (frameCurrent == frameSum) {
            bReset = true;
            setReset();
        }
    }

    @Override
    public synchronized void resume() {
        if (mRunnableRead != null) {
            mRunnableRead.resume();
        }

        if (mRunnableSecond != null) {
            mRunnableSecond.resume();
        }

        if (bReset) {
            bReset = false;
        }
    }

    private void setReset() {
        try {
            if (mRandomAccessFile != null) {
                // Rewinds to the first record while keeping the totals, so the last line does not
                // need reading again.
                mRandomAccessFile.seek(0);
            }
            timeCurrent = 0;
            frameCurrent = 0;
            setArgs();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void secondCallback() {
        // No ticks are counted while a reset is pending, so time stays at 0 until playback
        // resumes.
        if (!bReset) {
            timeCurrent++;
        }
    }

    @Override
    public void readDataCallback() {
        // Each reader tick moves forward exactly one line.
        readData();
    }
}
