/*
 * Wraps an input stream and counts bytes passing through both read methods. It calls the listener
 * whenever at least one step of bytes has built up since the last report.
 */
package com.jallalor.mds.sdk.feedback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * FTP上传时读取文件的流：每读过约 1% 就把已读字节数报给监听者（"ftp文件上传中"）
 */
public class ProgressInputStream extends InputStream {

    private static final String STEP_UPLOADING = "ftp文件上传中";

    private final InputStream mInputStream;
    private final FTP.UploadProgressListener mListener;
    private final File mFile;
    private final long mStep;
    private long mRead;
    private long mReported;

    public ProgressInputStream(InputStream inputStream, FTP.UploadProgressListener listener, File file) {
        mInputStream = inputStream;
        mListener = listener;
        mFile = file;
        // The step is a hundredth of the file size, at least 1 byte. For example, 250,000 bytes
        // gives 2,500, and a 50-byte file gives 1.
        mStep = Math.max(1, file.length() / 100);
    }

    private void count(long n) {
        if (n <= 0) {
            return;
        }
        mRead += n;
        // With a 2,500 step, reads totalling 2,400 then 2,600 report once at 2,600, and the next
        // report needs 5,100.
        if (mListener != null && mRead - mReported >= mStep) {
            mReported = mRead;
            mListener.onUploadProgress(STEP_UPLOADING, mRead, mFile);
        }
    }

    @Override
    public int read() throws IOException {
        int b = mInputStream.read();
        if (b >= 0) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = mInputStream.read(b, off, len);
        // At end of stream read returns -1, which count ignores.
        count(n);
        return n;
    }

    @Override
    public int available() throws IOException {
        return mInputStream.available();
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }
}
