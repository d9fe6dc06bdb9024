// Stand-in for the Baidu OCR SDK's OCR entry point (com.baidu.ocr.sdk). There is no recognition
// service behind it: a recognition of an existing image file answers with the fields that the
// settings give (system properties, read when the request is made; unset fields are left out):
//   ID card   "stub.ocr.idcard.<field>"   field = name, idNumber, gender, ethnic, birthday, address,
//                                                 signDate, expiryDate, issueAuthority
//   business  "stub.ocr.business.<field>" field = companyName, legalPerson, address, validity,
//             licence                             licenseNum, socialCreditCode, type,
//                                                 registeredCapital, establishDate
//   vehicle   "stub.ocr.vehicle.<field>"  field = plateNumber, owner, address, registerDate,
//             licence                             issueDate, model, engineNumber, usage, vin,
//                                                 vehicleType
// Business and vehicle licences answer in the service's JSON form ("words_result" keyed by the
// service's Chinese field names, each {"words": ...}). A missing image file is an error.
// Answers arrive on the main thread. No account is checked: the token request is granted.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class OCR {

    /**
     * A fixed 30-day life (30 × 24 × 3600 × 1000 ms), whereas the SDK takes the expiry from the
     * service's token answer.
     */
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;

    private static final String[][] BUSINESS_FIELDS = {
            {"companyName", "单位名称"},
            {"legalPerson", "法人"},
            {"address", "地址"},
            {"validity", "有效期"},
            {"licenseNum", "证件编号"},
            {"socialCreditCode", "社会信用代码"},
            {"type", "类型"},
            {"registeredCapital", "注册资本"},
            {"establishDate", "成立日期"},
    };

    private static final String[][] VEHICLE_FIELDS = {
            {"plateNumber", "号牌号码"},
            {"owner", "所有人"},
            {"address", "住址"},
            {"registerDate", "注册日期"},
            {"issueDate", "发证日期"},
            {"model", "品牌型号"},
            {"engineNumber", "发动机号码"},
            {"usage", "使用性质"},
            {"vin", "车辆识别代号"},
            {"vehicleType", "车辆类型"},
    };

    private static OCR sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AccessToken mAccessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * The ak, sk and context are ignored and onError is never called here; the SDK sends the keys
     * to the service and reports a refused key through onError.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        final AccessToken token = new AccessToken("", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        mAccessToken = token;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(token);
                }
            }
        });
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (!imageExists(params == null ? null : params.getImageFile(), listener)) {
            return;
        }
        IDCardResult result = new IDCardResult();
        result.setIdCardSide(params.getIdCardSide());
        result.setName(word("idcard", "name"));
        result.setIdNumber(word("idcard", "idNumber"));
        result.setGender(word("idcard", "gender"));
        result.setEthnic(word("idcard", "ethnic"));
        result.setBirthday(word("idcard", "birthday"));
        result.setAddress(word("idcard", "address"));
        result.setSignDate(word("idcard", "signDate"));
        result.setExpiryDate(word("idcard", "expiryDate"));
        result.setIssueAuthority(word("idcard", "issueAuthority"));
        answer(listener, result);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (!imageExists(params == null ? null : params.getImageFile(), listener)) {
            return;
        }
        answer(listener, new OcrResponseResult(wordsJson("business", BUSINESS_FIELDS)));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (!imageExists(params == null ? null : params.getImageFile(), listener)) {
            return;
        }
        answer(listener, new OcrResponseResult(wordsJson("vehicle", VEHICLE_FIELDS)));
    }

    private static Word word(String kind, String field) {
        String value = System.getProperty("stub.ocr." + kind + "." + field);
        return value == null ? null : new Word(value);
    }

    private static String wordsJson(String kind, String[][] fields) {
        try {
            JSONObject words = new JSONObject();
            for (String[] field : fields) {
                String value = System.getProperty("stub.ocr." + kind + "." + field[0]);
                if (value != null) {
                    words.put(field[1], new JSONObject().put("words", value));
                }
            }
            JSONObject json = new JSONObject();
            // log_id is just the current time in milliseconds, not an id issued by the service as
            // in a real answer.
            json.put("log_id", System.currentTimeMillis());
            json.put("words_result_num", words.length());
            json.put("words_result", words);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> boolean imageExists(File image, final OnResultListener<T> listener) {
        if (image != null && image.isFile()) {
            return true;
        }
        final OCRError error = new OCRError(OCRError.ERROR_IMAGE_NOT_FOUND, "image file not found: " + image);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
        return false;
    }

    private <T> void answer(final OnResultListener<T> listener, final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }
}
