// Stand-in for the helper that the Baidu OCR SDK's sample code ships (com.baidu.sdk here): runs a
// licence recognition through the OCR stand-in and hands the answer's JSON text (or the error
// message) to the listener.
package com.baidu.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Only the two licence calls exist; the SDK sample's helper also covers general text, bank cards
 * and other kinds.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBusinessLicense(Context context, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBusinessLicense(param, forward(listener));
    }

    public static void recVehicleLicense(Context context, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeVehicleLicense(param, forward(listener));
    }

    private static OnResultListener<OcrResponseResult> forward(final ServiceListener listener) {
        return new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        };
    }
}
