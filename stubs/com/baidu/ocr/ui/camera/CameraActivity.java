// Stand-in for the Baidu OCR UI library's CameraActivity (com.baidu.ocr.ui.camera). There is no
// camera: the "photo" is the image file that the setting "stub.camera.image" (system property)
// names, read when the screen starts. With it, the file is copied to the requested output path and
// the screen returns RESULT_OK with the request's extras (content type etc.) echoed back; without
// it (or when it cannot be read) the screen returns RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * The native* extras are only echoed back here; the library uses them to run its on-device ID
     * card scan.
     */
    public static final String KEY_NATIVE_TOKEN = "nativeToken";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String source = System.getProperty("stub.camera.image");
        String output = request == null ? null : request.getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (source != null && output != null && copy(new File(source), new File(output))) {
            Intent result = new Intent();
            if (request.getExtras() != null) {
                result.putExtras(request.getExtras());
            }
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Bytes are copied unchanged, whatever the file's format, whereas the library writes a JPEG
     * that it has taken and cropped.
     */
    private static boolean copy(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
