/*
 * Wraps an Apache Commons Net FTPClient to upload, download and delete files on one server at port
 * 21. Each public transfer opens a connection with openConnect, does its work, and closes with
 * closeConnect, reporting each step as a Chinese status string to an optional listener. Uploads
 * create and enter the remote directory, then store files under their local names. Downloads
 * resume from a partial local file when it is shorter than the remote one. One FTPClient is
 * reused, so all calls on an instance share its connection state.
 */
package com.jallalor.mds.sdk.feedback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTP {

    /**
     * Created once in the constructor and reused by every connect.
     */
    private FTPClient ftpClient;

    private String hostName;

    private int serverPort;

    private String userName;

    private String password;


    public FTP(String userName, String password, String hostName) {
        this.hostName = hostName;
        // The port is fixed at 21.
        this.serverPort = 21;
        this.userName = userName;
        this.password = password;
        ftpClient = new FTPClient();
    }

    /**
     * A failed connect is reported through the listener and then rethrown, so no store is
     * attempted.
     */
    public void uploadSingleFile(File file, String remoteDir, UploadProgressListener listener) throws IOException {
        // Connects, then creates and enters remoteDir; a refused store is reported to the listener
        // rather than thrown.
        uploadBeforeOperate(remoteDir, listener);
        boolean result = uploadingSingle(file, listener);
        // The progress argument is 0 for these result messages.
        if (result) {
            if (listener != null)
                listener.onUploadProgress("ftp文件上传成功", 0, file);
        } else {
            if (listener != null)
                listener.onUploadProgress("ftp文件上传失败", 0, file);
        }
        uploadAfterOperate(listener);
    }

    public void uploadMultiFile(LinkedList<File> fileList, String remoteDir, UploadProgressListener listener) throws IOException {
        uploadBeforeOperate(remoteDir, listener);
        boolean result;
        // A failed file is reported and the loop moves on to the next one, all over one
        // connection.
        for (File file : fileList) {
            result = uploadingSingle(file, listener);
            if (result) {
                if (listener != null)
                    listener.onUploadProgress("ftp文件上传成功", 0, file);
            } else {
                if (listener != null)
                    listener.onUploadProgress("ftp文件上传失败", 0, file);
            }
        }
        uploadAfterOperate(listener);
    }

    private boolean uploadingSingle(File file, UploadProgressListener listener) throws IOException {
        boolean flag;
        // ProgressInputStream receives the listener and file so it can report while the store
        // reads the data.
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
        ProgressInputStream progressInputStream = new ProgressInputStream(inputStream, listener, file);
        // The file is stored under its bare name, so it lands in the working directory set by
        // uploadBeforeOperate; the call returns false when the server refuses the store.
        flag = ftpClient.storeFile(file.getName(), progressInputStream);
        inputStream.close();
        return flag;
    }

    private void uploadBeforeOperate(String remotePath, UploadProgressListener listener) throws IOException {
        try {
            openConnect();
            if (listener != null)
                listener.onUploadProgress("ftp连接成功", 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            if (listener != null)
                listener.onUploadProgress("ftp连接失败", 0, null);
            // The exception is rethrown after reporting, so the caller sees the failure.
            throw e1;
        }
        // Stream mode is set before directories are made and entered.
        ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        mkdirRomote(remotePath);
        // remotePath is entered again after mkdirRomote, and the result is not checked.
        ftpClient.changeWorkingDirectory(remotePath);
    }

    private void mkdirRomote(String remotePath) {
        String filePath;
        // New directories are built under the configured remote root, not under remotePath itself.
        filePath = ConfigProblemFeedback.remoteRootpath;
        try {
            boolean flag = ftpClient.changeWorkingDirectory(remotePath);
            // When remotePath can't be entered, each separator-delimited segment is appended to
            // the growing path with a separator before and after it, and makeDirectory is issued
            // for that path; its return value is ignored.
            if (!flag) {
                StringTokenizer dirPath = new StringTokenizer(remotePath, File.separator);
                while (dirPath.hasMoreElements()) {
                    filePath = filePath + File.separator + dirPath.nextElement()
                            + File.separator;
                    ftpClient.makeDirectory(filePath);
                }
                ftpClient.changeWorkingDirectory(filePath);
            }

        } catch (IOException e) {
            // Errors are printed and swallowed, so uploadBeforeOperate carries on to
            // changeWorkingDirectory.
            e.printStackTrace();
            System.out.println("mkdirRomote 创建文件目录【" + filePath
                    + "】 失败！");
        }
    }

    private void uploadAfterOperate(UploadProgressListener listener) throws IOException {
        // Logs out and disconnects before the listener is told.
        closeConnect();
        if (listener != null) {
            listener.onUploadProgress("ftp断开连接", 0, null);
        }
    }

    /**
     * remoteDir is the remote file path, used for both listing and retrieval; remoteFileDir and
     * remoteFileName are joined with no separator, so remoteFileDir needs a trailing one.
     */
    public void downloadSingleFile(String remoteDir, String remoteFileDir, String remoteFileName, DownLoadProgressListener listener) throws Exception {
        try {
            openConnect();
            if (listener != null) {
                listener.onDownLoadProgress("ftp连接成功", 0, null);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onDownLoadProgress("ftp连接失败", 0, null);
            }
            // A connect failure is reported and the method returns instead of throwing.
            return;
        }

        // Only the first listed entry's size is used.
        FTPFile[] ftPfiles = ftpClient.listFiles(remoteDir);
        if (ftPfiles.length == 0) {
            if (listener != null) {
                listener.onDownLoadProgress("ftp上文件不存在", 0, null);
            }
            return;
        }
        File remoteFileDirFile = new File(remoteFileDir);
        if (!remoteFileDirFile.exists()) {
            remoteFileDirFile.mkdirs();
        }

        String saveFilePath = remoteFileDir + remoteFileName;
        long fileSize = ftPfiles[0].getSize();
        long lastSize = 0;


        File localFile = new File(saveFilePath);
        // A local file shorter than the remote one is resumed from its length; one as long or
        // longer is deleted and downloaded from 0.
        if (localFile.exists()) {
            lastSize = localFile.length();
            if (lastSize >= fileSize) {
                File file = new File(saveFilePath);
                file.delete();
                lastSize = 0;
            }
        }

        // 文件小于100字节时步长至少为1，避免除零
        long step = Math.max(fileSize / 100, 1);
        // process counts steps of about one percent; 10,000 bytes give a step of 100, so 500 bytes
        // read makes process 5. currentSize counts only bytes read in this call, not the resumed
        // offset.
        long process = 0;
        long currentSize = 0;
        // 创建本地文件输出流
        OutputStream outputStream = new FileOutputStream(localFile, true);
        // The offset is set before retrieveFileStream so the server sends from lastSize, and the
        // append-mode stream keeps the bytes already on disk.
        ftpClient.setRestartOffset(lastSize);
        InputStream inputStream = ftpClient.retrieveFileStream(remoteDir);
        // A null stream means the transfer did not start, so the file is closed and the connection
        // ended before returning.
        if (inputStream == null) {
            outputStream.close();
            if (listener != null) {
                listener.onDownLoadProgress("ftp文件下载失败", 0, null);
            }
            closeConnect();
            if (listener != null) {
                listener.onDownLoadProgress("ftp断开连接", 0, null);
            }
            return;
        }

        byte[] b = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(b)) != -1) {
            outputStream.write(b, 0, length);
            currentSize += length;
            long temp = currentSize / step;
            if (temp != process) {
                process = temp;
                // Only every fifth step is reported, which limits callbacks to about twenty.
                if (process % 5 == 0) {
                    if (listener != null) {
                        listener.onDownLoadProgress("ftp文件正在下载", process, null);
                    }
                }
            }
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();

        // completePendingCommand reads the server's final reply for the transfer, after both
        // streams are closed.
        boolean complete = ftpClient.completePendingCommand();
        if (complete) {
            if (listener != null) {
                // On success the saved local file is handed to the listener.
                listener.onDownLoadProgress("ftp文件下载成功", 0, new File(saveFilePath));
            }
        } else {
            if (listener != null) {
                listener.onDownLoadProgress("ftp文件下载失败", 0, null);
            }
        }

        closeConnect();
        if (listener != null) {
            listener.onDownLoadProgress("ftp断开连接", 0, null);
        }
    }

    /**
     * Same connect pattern as download: a connect failure is reported and the method returns
     * without throwing.
     */
    public void deleteSingleFile(String fileRemotePath, DeleteFileProgressListener listener) throws Exception {
        try {
            openConnect();
            if (listener != null) {
                listener.onDeleteProgress("ftp连接成功");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onDeleteProgress("ftp连接失败");
            }
            return;
        }

        // An empty listing is taken to mean the file does not exist.
        FTPFile[] ftPfiles = ftpClient.listFiles(fileRemotePath);
        if (ftPfiles.length == 0) {
            if (listener != null) {
                listener.onDeleteProgress("ftp上文件不存在");
            }
            return;
        }

        boolean isDeleteSuc = ftpClient.deleteFile(fileRemotePath);
        if (isDeleteSuc) {
            if (listener != null) {
                listener.onDeleteProgress("ftp文件删除成功");
            }
        } else {
            if (listener != null) {
                listener.onDeleteProgress("ftp文件删除失败");
            }
        }

        closeConnect();
        if (listener != null) {
            listener.onDeleteProgress("ftp断开连接");
        }
    }

    /**
     * Disconnects and throws IOException when the reply after connect or after login is not a
     * positive completion.
     */
    public void openConnect() throws IOException {
        int reply;
        /*
         * 为FTP客户端程序设置一个控制连接超时的时间，单位是毫秒
         */
        ftpClient.setConnectTimeout(30 * 1000);
        /*
         * 设置数据连接读取的超时时间
         */
        ftpClient.setDataTimeout(30 * 1000);
        // All three timeouts are 30 seconds.
        ftpClient.setDefaultTimeout(30 * 1000);
        ftpClient.setControlEncoding("UTF-8");

        // 连接至服务器
        ftpClient.connect(this.hostName, this.serverPort);

        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            // 登录到服务器
            ftpClient.login(this.userName, this.password);
        }
        // Login is judged by the reply code, not by login's return value.
        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            // 获取服务器系统类型并为FTPClientConfig配置语言设置
            FTPClientConfig conf = new FTPClientConfig(
                    ftpClient.getSystemType().split(" ")[0]);

            conf.setServerLanguageCode("zh");
            // 配置控制连接对象的语言信息及其他相关设置
            ftpClient.configure(conf);
            // 采用被动模式进行文件传输
            ftpClient.enterLocalPassiveMode();
            // 设置文件类型为二进制
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        }
    }

    /**
     * ftpClient is assigned in the constructor, so this check passes for every instance; logout is
     * sent before disconnect.
     */
    public void closeConnect() throws IOException {
        if (ftpClient != null) {
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

    public interface UploadProgressListener {
        /**
         * Calls from this class pass 0 as uploadSize, and file is null for connection messages.
         */
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    public interface DownLoadProgressListener {
        /**
         * downProcess is the step count, a multiple of 5, while downloading, and 0 for other
         * messages.
         */
        void onDownLoadProgress(String currentStep, long downProcess, File file);
    }

    public interface DeleteFileProgressListener {
        void onDeleteProgress(String currentStep);
    }
}
