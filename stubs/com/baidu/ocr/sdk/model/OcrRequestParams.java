// Stand-in for the Baidu OCR SDK's OcrRequestParams (com.baidu.ocr.sdk.model): the image of a
// general recognition request (business licence, vehicle licence).
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {

    private File mImageFile;
    private final Map<String, Object> mParams = new HashMap<>();

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public void putParam(String key, Object value) {
        mParams.put(key, value);
    }

    public Map<String, Object> getStringParams() {
        return mParams;
    }
}
