/*
 * Eagerly created singleton that keeps two String-to-String maps, one for downloads and one for
 * uploads, and stores each as a JSON string through a SharedFileUtils. getMapFromSharedFileUtils
 * must be called first: it stores the SharedFileUtils, then reloads both maps on an RxJava io
 * thread. mapUploadFilesToStr and mapDownloadFilesToStr write the maps back through that same
 * store. Because the load runs asynchronously, it replaces the map objects, so a reference taken
 * from a getter before the load finishes no longer matches the current map.
 */
package com.jallalor.mds.sdk.datasave.core;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DataSaveFileOperateRecord {
    private String TAG = getClass().getSimpleName();
    private static final DataSaveFileOperateRecord ourInstance = new DataSaveFileOperateRecord();
    /**
     * Both maps stay null until a getter or a load creates them.
     */
    private Map<String, String> mapDownLoadFile, mapUpLoadFile;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Scratch buffer shared by both load methods. It is safe to share only because onNext runs
     * them one after the other.
     */
    private StringBuffer mStringBuffer;

    public static DataSaveFileOperateRecord getInstance() {
        return ourInstance;
    }

    private DataSaveFileOperateRecord() {
        mStringBuffer = new StringBuffer("");
    }

    public Map<String, String> getMapDownLoadFile() {
        if (mapDownLoadFile == null) {
            mapDownLoadFile = new HashMap<>();
        }
        return mapDownLoadFile;
    }

    public Map<String, String> getMapUpLoadFile() {
        if (mapUpLoadFile == null) {
            mapUpLoadFile = new HashMap<>();
        }
        return mapUpLoadFile;
    }

    /**
     * Needs getMapFromSharedFileUtils to have set mSharedFileUtils first; otherwise the write
     * dereferences null.
     */
    public void mapUploadFilesToStr() {
        setUploadFiles();
    }

    public void mapDownloadFilesToStr() {
        setDownloadFiles();
    }

    public void getMapFromSharedFileUtils(SharedFileUtils mSharedFileUtils) {
        this.mSharedFileUtils = mSharedFileUtils;

        // subscribeOn moves the emission, and so the onNext loads, onto the io scheduler, and the
        // calling thread returns at once.
        parseMapFromShareFiles()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Upload is loaded before download. Each call replaces its field with a
                        // freshly parsed map.
                        getUploadFilesFromStr();
                        getDownloadFilesFromStr();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Emits one empty string and completes. The value is ignored; the emission only triggers
     * onNext on the subscribed scheduler.
     */
    private Observable parseMapFromShareFiles() {
        Observable mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext("");
                emitter.onComplete();
            }
        });
        return mObservable;
    }

    private void setDownloadFiles() {
        mSharedFileUtils.setDowdLoadFileForDataSave(GsonUtils.toJsonStr(mapDownLoadFile));
    }

    private void setUploadFiles() {
        mSharedFileUtils.setUpLoadFileForDataSave(GsonUtils.toJsonStr(mapUpLoadFile));
    }

    private void getDownloadFilesFromStr() {
        LogMds.i(TAG, "-------getDownloadFilesFromStr------");
        // Clears text left from the previous read before the buffer is reused.
        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getDowdLoadFileForDataSave());
        // Skips parsing when the stored text is empty or the literal text null, which keeps the
        // current map.
        if (!mStringBuffer.toString().equals("null") && mStringBuffer.length() != 0) {
            // The TypeToken keeps the generic Map<String, String> type so the JSON parses into
            // string keys and values.
            mapDownLoadFile = GsonUtils.fromJson(mStringBuffer.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // Guarantees a non-null map after loading, for example when nothing is stored or the parse
        // returns null.
        if (mapDownLoadFile == null) {
            mapDownLoadFile = new HashMap<>();
        }
    }

    private void getUploadFilesFromStr() {
        LogMds.i(TAG, "------getUploadFilesFromStr-------");

        mStringBuffer.setLength(0);
        mStringBuffer.append(mSharedFileUtils.getUpLoadFileForDataSave());
        if (!mStringBuffer.toString().equals("null") && mStringBuffer.length() != 0) {
            mapUpLoadFile = GsonUtils.fromJson(mStringBuffer.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (mapUpLoadFile == null) {
            mapUpLoadFile = new HashMap<>();
        }
    }
}
