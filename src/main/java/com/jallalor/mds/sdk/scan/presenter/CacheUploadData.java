/*
 * Caches scan reports as files on external storage and reads them back. saveReport turns a
 * ScanResult into JSON on a pool thread and optionally AES-encrypts it. It then writes it to
 * MDS/<project>/DIAGNOSIS_UPLOAD/ under the MD5 hex of the stored text plus ".ds", unless a stored
 * file name already ends with that name. loadReport reads a file from the same folder and decrypts
 * it when the encrypt flag is set; that flag is instance state shared by saving and loading.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheUploadData implements ICacheUploadData {

    /**
     * The two-argument saveReport and loadReport overwrite this flag. The new value stays in force
     * for all later calls, including saves already queued on the pool.
     */
    private boolean    encrypt               = true;//默认加密
    private static final String ENCRYPT_PWD   = "ENCRYPT_PASSWORD_PLACEHOLDER";
    private String     projectFolderName;
    /**
     * Sized to the processor count, so several reports can be serialised and written at once.
     */
    private final ExecutorService mThreadPool      = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private final AESUtils        mAesUtils        = new AESUtils();

    public CacheUploadData(String projectFolderName) {
        this.projectFolderName = projectFolderName;
    }

    @Override
    public void saveReport(final ScanResult scanResult) {

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String s = new Gson().toJson(scanResult);
                saveReport(s);
            }
        });
    }

    /**
     * 手动设置加密
     *
     * @param content
     * @param encrypt true 执行加密，默认true
     *                false 不执行加密
     */
    public void saveReport(String content, boolean encrypt) {
        this.encrypt = encrypt;
        saveReport(content);
    }

    @Override
    public void saveReport(String content) {
        // Null content, or a null result from encryption, writes nothing.
        if (content == null) {
            return;
        }
        try {
            Log.e("TAG", "reportJson : " + content);
            if (encrypt) {//执行加密
                content = mAesUtils.encryptFromBase64ByDefault(content, ENCRYPT_PWD);
                Log.e("TAG", "encrypt : " + content);
            }
            if (content == null) {
                return;
            }
            // The name depends only on the stored text, so saving identical stored text twice maps
            // to one file and the second save is skipped.
            String md5 = MD5Utils.getMd5Hex(content.getBytes());
            String fileName = md5 + ".ds";//文件名，内容MD5
            Log.e("TAG", "fileName : " + fileName);
            checkLocalFile(fileName);//检查本地存储
            // checkLocalFile creates the folder when it is missing and returns false when a
            // matching file exists, so the write happens only for new names.
            if (checkLocalFile(fileName)) {//本地存储中是否存在文件
                ImportDataFile.writeToFile(content, fileName, getUploadFilePath(projectFolderName));
                // Reads the file straight back through loadReport for the log line. That read
                // decrypts with the current flag and deletes the file if it fails.
                Log.e("TAG", "loadReport : " + loadReport(fileName));//查看文件是否写入
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果文件已经存在，则返回false
     *
     * @param fileName
     * @return
     */

    private boolean checkLocalFile(String fileName) {
        //本地存储
        File file = new File(getUploadFilePath(projectFolderName));
        if (!file.exists()) {
            file.mkdirs();
        }

        File[] files = file.listFiles(new FileUtil.UploadDataFilter());
        // Only files accepted by FileUtil.UploadDataFilter are checked. The match uses endsWith,
        // so a longer name that ends in fileName also counts.
        for (File storedFile : files) {
            if (storedFile.getName().endsWith(fileName)) {
                Log.e("TAG", "文件已存在，不需要重新存储");
                return false;
            }
        }
        return true;
    }

    /**
     * 读缓存
     *
     * @param fileName 文件名
     * @return
     */
    public String loadReport(String fileName, boolean encrypt) {
        this.encrypt = encrypt;
        return loadReport(fileName);
    }

    @Override
    public String loadReport(String fileName) {
        String loadFileContent;
        try {
            loadFileContent = ImportDataFile.readFromFile(getUploadFilePath(projectFolderName), fileName);
            Log.e("TAG", "loadFileContent : " + loadFileContent);
            if (encrypt) {
                loadFileContent = mAesUtils.decryptFromBase64ByDefault(loadFileContent, ENCRYPT_PWD);
            }
            return loadFileContent;
        } catch (Exception e) {
            // When a read or decrypt fails, deleteFileSafely is called on this one cached file,
            // then null is returned.
            try {
                FileUtil.deleteFileSafely(new File(getUploadFilePath(projectFolderName), fileName));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getUploadFilePath(String projectFolderName) {
        // Example: with storage root /storage/emulated/0 and project P, the result is
        // /storage/emulated/0/MDS/P/DIAGNOSIS_UPLOAD/. It ends with a separator, so callers append
        // only the file name.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append(File.separator);
        sb.append("MDS");
        sb.append(File.separator);
        sb.append(projectFolderName);
        sb.append(File.separator);
        sb.append("DIAGNOSIS_UPLOAD");
        sb.append(File.separator);
        return sb.toString();
    }

    @Override
    public void setProjectFolderName(String projectFolderName) {
        this.projectFolderName = projectFolderName;
    }
}
