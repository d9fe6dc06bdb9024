/*
 * Downloads a file from a URL and saves a copy as a PDF in a fixed folder on external storage.
 * loadFile has Glide fetch the URL into a local File. When that is ready, saveFile2SDcard copies
 * it byte by byte to the folder, naming it from the name given to loadFile. The outcome goes to
 * the optional ModelCallBack: a fixed success text, or code 9999 with a message when the download
 * fails, storage is not mounted, or the copy throws.
 */
package com.jallalor.bid.activity.service.insurance.model;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.configurations.JBT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFLoadImpl {
    protected String TAG = getClass().getName();
    private static final String NAME = "name";
    /**
     * loadFile sets name, and saveFile2SDcard reads it later when the download finishes, so it
     * must stay unchanged between the two. filePath records the full target path built from it.
     */
    private String name,filePath;

    /**
     * Glide's downloadOnly fetches url into a cached File and calls onResourceReady with it. That
     * File is then copied, so the saved PDF is a separate copy.
     */
    public void loadFile(String url, String name, ModelCallBack<String> modelCallBack) {
        this.name=name;
        Glide.with(JBT.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        saveFile2SDcard(resource,modelCallBack);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Callbacks are optional in this class, and every report is skipped when
                        // modelCallBack is null.
                        if (modelCallBack!=null){
                            modelCallBack.onErrors("9999","文件加载失败，请确认地址是否有效");
                        }
                    }
                });
    }

    /**
     * 保存文件到sdcard
     *
     * @param resource
     */
    private void saveFile2SDcard(File resource,ModelCallBack<String> modelCallBack) {
        try {
            // Copying happens only when external storage is mounted; otherwise the caller gets
            // code 9999 with a no-SD-card message.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdCard = Environment.getExternalStorageDirectory();
                // All saved files go into one fixed folder at the storage root, created on first
                // use.
                File file = new File(sdCard.getAbsoluteFile(),"电子保单");
                if (!file.exists()) {
                    file.mkdir();
                }
               // The file is named name plus .pdf, so two downloads with the same name write to
               // the same file, and the later one replaces the earlier.
               File targetFile = new File(file.getAbsoluteFile(),name+".pdf");
                setFilePath(file.getAbsoluteFile()+"/"+name+".pdf");
                Log.d("文件路径",targetFile.getAbsolutePath());
                // createNewFile does nothing if the file already exists; the FileOutputStream
                // below truncates it either way.
                targetFile.createNewFile();
                Log.d(TAG, "************文件不存在,文件创建");
                FileOutputStream out = new FileOutputStream(targetFile);
                FileInputStream in = new FileInputStream(resource);
                byte[] bytes = new byte[1024];
                // read returns -1 at end of stream, which ends the loop. For a 2500-byte file the
                // writes are 1024, 1024 and 452 bytes.
                int i = in.read(bytes);
                while (i > 0) {
                    out.write(bytes, 0, i);
                    i = in.read(bytes);
                }
                out.flush();
                in.close();
                out.close();
                Log.d(TAG, "************拷贝成功");
                if (modelCallBack!=null){
                    modelCallBack.onSuccess("下载成功");
                }
            } else {
                Log.d("SDCard错误", "未安装SDCard！");
                if (modelCallBack!=null){
                    modelCallBack.onErrors("9999","未安装SDCard！");
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "************拷贝失败");
            e.printStackTrace();
            if (modelCallBack!=null){
                modelCallBack.onErrors("9999","拷贝失败");
            }
        }
    }
    private void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
