// Stand-in for the Baidu OCR SDK's OcrResponseResult (com.baidu.ocr.sdk.model): a recognition
// answer as the service's JSON text.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private final String mJsonRes;

    public OcrResponseResult(String jsonRes) {
        mJsonRes = jsonRes;
    }

    public String getJsonRes() {
        return mJsonRes;
    }
}
