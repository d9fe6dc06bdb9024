/*
 * Coordinates up to three writers that save a live data stream to text files: a record writer
 * toggled by code 103, a one-shot save writer for code 101, and a frozen writer for codes 104 and
 * 105. An Android Handler drives two self-rescheduling runnables on the constructing thread. One
 * pulls a DataQueue from the inherited mSaveDataToFile every 100 ms and hands that same queue to
 * each active writer. The other calls setSecond on every active writer each second. closeAll
 * closes the writers and drops the handler so both loops stop posting.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.os.Handler;

import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.datasave.views.ITxtReplaySaveView;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class TxtReplaySavePresenter extends ListViewDealSave implements DataSaveType, ITxtReplayPresenter {
    private ITxtReplaySaveView mITxtReplaySaveView;
    /**
     * Kept as TxtReplayRecord rather than the base type so setITxtReplaySaveView can be called on
     * it.
     */
    private TxtReplayRecord mBaseTxtReplayDealRecord;
    private BaseTxtReplayDeal mBaseTxtReplayDealSave;
    private BaseTxtReplayDeal mBaseTxtReplayDealFrozen;
    private FileOutputStream mFileOutputStream;

    /**
     * Full path of the current frozen file, built by joining path and fileName with no separator,
     * so path needs its own trailing separator.
     */
    private String FileName;

    private Handler mHandler;
    private Runnable mRunnableData;
    private Runnable mRunnableSecond;

    private int nReadDataTime = 100;
    private int nReadDataSecond = 1000;

    public TxtReplaySavePresenter(ITxtReplaySaveView mITxtReplaySaveView) {
        this.mITxtReplaySaveView = mITxtReplaySaveView;
        // new Handler() binds to the Looper of the calling thread, so the constructor has to run
        // on a thread with a Looper, such as the main thread, and both loops then run there.
        mHandler = new Handler();
        mRunnableData = new Runnable() {
            // polls the data stream and reschedules itself
            @Override
            public void run() {
                getSaveDataFromDataStream();
                if (mHandler != null) {
                    mHandler.postDelayed(mRunnableData, nReadDataTime);
                }
            }
        };

        mRunnableSecond = new Runnable() {
            // ticks once per second and reschedules itself
            @Override
            public void run() {
                getSecondForDataSave();
                if (mHandler != null) {
                    mHandler.postDelayed(mRunnableSecond, nReadDataSecond);
                }
            }
        };
        // The first poll runs after 100 ms and the first tick after 1000 ms.
        if (mHandler != null) {
            mHandler.postDelayed(mRunnableData, nReadDataTime);
            mHandler.postDelayed(mRunnableSecond, nReadDataSecond);
        }
    }

    private void getSecondForDataSave() {
        if (mBaseTxtReplayDealRecord != null) {
            mBaseTxtReplayDealRecord.setSecond();
        }

        if (mBaseTxtReplayDealSave != null) {
            mBaseTxtReplayDealSave.setSecond();
        }

        if (mBaseTxtReplayDealFrozen != null) {
            mBaseTxtReplayDealFrozen.setSecond();
        }
    }

    private void getSaveDataFromDataStream() {
        DataQueue mQueue = mSaveDataToFile.getDataQueue();
        // When getDataQueue returns null, this poll does nothing.
        if (mQueue != null) {
            if (mBaseTxtReplayDealRecord != null) {
                mBaseTxtReplayDealRecord.listOperator(mQueue);
            }

            if (mBaseTxtReplayDealSave != null) {
                boolean finished = mBaseTxtReplayDealSave.listOperator(mQueue);
                // The only writer assigned here is TxtReplaySave, whose listOperator returns true,
                // so the save writer handles one queue and is then closed and reported with
                // finish(101).
                if (finished) {
                    mBaseTxtReplayDealSave.closeFileStream();
                    mBaseTxtReplayDealSave = null;
                    mITxtReplaySaveView.finish(101);
                }

            }

            if (mBaseTxtReplayDealFrozen != null) {
                mBaseTxtReplayDealFrozen.listOperator(mQueue);
            }
        }
    }

    @Override
    public void deal(String path, String fileName, int code) {
        // A first 103 opens a truncated file and starts a record writer; the next 103 closes it
        // and reports finish(103).
        if (code == 103) {
            if (mBaseTxtReplayDealRecord != null) {
                mBaseTxtReplayDealRecord.closeFileStream();
                mBaseTxtReplayDealRecord = null;
                mITxtReplaySaveView.finish(103);
            } else {
                FileOutputStream out = getFileOutputStream(path, fileName);
                mBaseTxtReplayDealRecord = new TxtReplayRecord(out);
                mBaseTxtReplayDealRecord.setITxtReplaySaveView(mITxtReplaySaveView);
            }

        } else if (code == 101) {
            // Opens a truncated file; the writer is fed on the next poll and closed right after
            // it.
            FileOutputStream out = getFileOutputStream(path, fileName);
            mBaseTxtReplayDealSave = new TxtReplaySave(out);
        } else if (code == 104) {
            // Finishes any current frozen file, then opens the new one in append mode, so an
            // existing file keeps its content.
            FileName = path + fileName;
            if (mBaseTxtReplayDealFrozen != null) {
                mBaseTxtReplayDealFrozen.clearSecond();
                mBaseTxtReplayDealFrozen.closeFileStream();
                mFileOutputStream = null;
                mBaseTxtReplayDealFrozen = null;
                mITxtReplaySaveView.finish(104);
            }
            mFileOutputStream = getFileOutputStream(path, fileName, true);
            mBaseTxtReplayDealFrozen = new TxtReplayFrozen(mFileOutputStream);
        } else if (code == 105) {
            // The old stream is closed and the file at the previous FileName is deleted before
            // FileName is updated, so the delete hits the old file; the new file is opened
            // truncated.
            if (mBaseTxtReplayDealFrozen != null) {
                mBaseTxtReplayDealFrozen.clearSecond();
                mBaseTxtReplayDealFrozen.closeFileStream();
                mFileOutputStream = null;
                mBaseTxtReplayDealFrozen = null;
                File file = new File(FileName);
                FileUtil.deleteFileSafely(file);
            }
            FileName = path + fileName;
            mFileOutputStream = getFileOutputStream(path, fileName);
            mBaseTxtReplayDealFrozen = new TxtReplayFrozen(mFileOutputStream);
        }
    }

    /**
     * append is the FileOutputStream append mode; a null return means the file could not be opened.
     */
    private FileOutputStream getFileOutputStream(String path, String fileName, boolean append) {
        FileOutputStream out = null;
        try {
            // Path and name are joined by plain concatenation: path dir/ and name a.txt give
            // dir/a.txt.
            out = new FileOutputStream(new File(path + fileName), append);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return out;
    }

    private FileOutputStream getFileOutputStream(String path, String fileName) {
        return getFileOutputStream(path, fileName, false);
    }

    /**
     * Unlike the 103 branch of deal, this reports nothing to the view, and the frozen file is
     * deleted rather than kept.
     */
    private void close() {
        if (mBaseTxtReplayDealRecord != null) {
            mBaseTxtReplayDealRecord.closeFileStream();
            mBaseTxtReplayDealRecord = null;
        }

        if (mBaseTxtReplayDealSave != null) {
            mBaseTxtReplayDealSave.closeFileStream();
            mBaseTxtReplayDealSave = null;
        }

        if (mBaseTxtReplayDealFrozen != null) {
            mBaseTxtReplayDealFrozen.closeFileStream();
            mFileOutputStream = null;
            // FileName still names the frozen writer's file, because only the 104 and 105 branches
            // change it.
            File file = new File(FileName);
            FileUtil.deleteFileSafely(file);
            mBaseTxtReplayDealFrozen = null;
        }
    }

    @Override
    public void closeAll() {
        close();

        // Nulling the handler is what ends both loops: each pending runnable runs once more, sees
        // a null handler and does not post again.
        if (mHandler != null) {
            mHandler = null;
        }

        if (mRunnableData != null) {
            mRunnableData = null;
        }

        if (mRunnableSecond != null) {
            mRunnableSecond = null;
        }

    }


    @Override
    public String getForzenFileName() {
        // Returns an empty string before any 104 or 105 request has set FileName.
        return FileName == null ? "" : FileName;
    }
}
