/*
 * Connects a host Activity or Fragment to an OCR SDK so it can photograph identity cards, business
 * licences and vehicle licences and get the parsed fields back through callbacks. The constructor
 * checks that a host and both ak and sk are present, then starts one asynchronous access-token
 * request. Each start method launches CameraActivity with an output file path and a content type,
 * tagged with a request code. The host must pass its onActivityResult calls on to this manager,
 * where the request code picks the recognizer that runs on the saved image. Results are mapped
 * into bean objects and passed to whichever of the three callbacks was supplied.
 */
package com.jallalor.bid.utils.ocrsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.bean.BusinessLicenseBeanResponse;
import com.baidu.bean.DriverResponse;
import com.baidu.bean.DrivingLicenseBean;
import com.baidu.bean.IDCardBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.baidu.callback.DriverLicenseCallback;
import com.baidu.callback.IDcardBack;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.sdk.FileUtil;
import com.baidu.sdk.RecognizeService;
import com.google.gson.Gson;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.io.File;

public class ORCSdkManager {

    /**
     * onActivityResult matches on these request codes alone to route a returned image, so they
     * must differ from each other. The two PICK_IMAGE codes are matched there, but no method in
     * this class launches with them.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;

    /**
     * Only one host is used for launching, chosen by isActivity. The other field may be null.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * The Activity used for permissions, files, toasts and SDK calls. For a Fragment host it is
     * read once from getActivity() during construction, so a Fragment that is not yet attached
     * leaves it null.
     */
    private Activity mContext;
    private String ak;
    private String sk;
    private IDcardBack mIDcardBack;
    private BusinessLicenseCallBack mBusinessLicenseCallBack;
    private DriverLicenseCallback mDriverLicenseCallback;
    /**
     * True whenever an Activity was given. An Activity wins even if a Fragment was also supplied.
     */
    private boolean isActivity;

    /**
     * checkConfiguration runs before mFragment is dereferenced, so a missing host fails with its
     * explicit message and not at getActivity(). The token request comes last because it needs
     * mContext.
     */
    public ORCSdkManager(Activity mActivity, Fragment mFragment, String ak, String sk, IDcardBack mIDcardBack, BusinessLicenseCallBack mBusinessLicenseCallBack, DriverLicenseCallback mDriverLicenseCallback) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
        this.ak = ak;
        this.sk = sk;
        this.mIDcardBack = mIDcardBack;
        this.mBusinessLicenseCallBack = mBusinessLicenseCallBack;
        this.mDriverLicenseCallback = mDriverLicenseCallback;
        checkConfiguration();
        if(mActivity != null){
            isActivity = true;
            mContext = mActivity;
        }else {
            isActivity = false;
            mContext = mFragment.getActivity();
        }
        initAccessTokenWithAkSk();
    }

    public static ORCSdkManagerBuilder builder() {
        return new ORCSdkManagerBuilder();
    }

    /**
     * Both failures throw NullPointerException. TextUtils.isEmpty treats null and "" alike, so an
     * empty ak or sk is rejected as well.
     */
    private void checkConfiguration() {
        if (mActivity == null && mFragment == null) {
            throw new NullPointerException("Activity or Fragment must has one!");
        } else if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            throw new NullPointerException("ak and sk can not be null");
        }
    }

    // 用明文ak，sk初始化
    private void  initAccessTokenWithAkSk() {


        // Nothing waits for this request, so a start method can run before the token arrives. A
        // successful result is ignored here.
        OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

            }

            // On failure the stack trace is printed and a toast is shown through alertText. No
            // recognition callback is told, and the manager stays usable.
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText(error.getMessage());
            }
        }, mContext, ak, sk);
    }

    /**
     * Posts the toast through runOnUiThread so it shows whichever thread delivers the error. For a
     * Fragment host that has become detached (getActivity() returns null), the message is dropped.
     */
    private void alertText(final String message) {
        if (isActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "SK方式获取token失败" + message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            if (mFragment.getActivity() != null) {
                mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "SK方式获取token失败" + message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Asks for storage read/write and camera permissions. Only when they are granted does it open
     * CameraActivity with content type "IDCardFront" under REQUEST_CODE_CAMERA, which
     * onActivityResult turns into recIDCard("front", ...). When the host is a Fragment, the launch
     * goes through the Fragment so its own onActivityResult receives the result.
     */
    public void startIDcardFront() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mActivity, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mActivity).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // If permission is denied, only a toast is shown. No callback is invoked.
                ToastUtils.show(mContext, "没有权限不能使用该功能");
            }
        });
    }

    /**
     * Same flow as startIDcardFront, but with content type "IDCardBack". Both share
     * REQUEST_CODE_CAMERA, so onActivityResult tells the two sides apart only by the content type
     * read from the returned Intent.
     */
    public void starIDcardBack() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mActivity, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mActivity).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");

            }
        });
    }

    /**
     * Unlike startIDcardFront, no permission check runs here, so camera and storage access must
     * already be granted. The result still comes back through the REQUEST_CODE_CAMERA branch and
     * its "IDCardFront" content type.
     */
    public void startIDcardFrontNative() {
        if (isActivity) {
            Intent intent = new Intent(mActivity, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront");
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront");
            mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Back-side counterpart of startIDcardFrontNative. It also skips the permission check, and its
     * "IDCardBack" content type routes it to recIDCard("back", ...).
     */
    public void startIDcardBackNative() {
        if (isActivity) {
            Intent intent = new Intent(mActivity, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack");
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack");
            mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Launches under REQUEST_CODE_BUSINESS_LICENSE with content type "bankCard". In
     * onActivityResult the request code, not the content type, selects the business-licence
     * recognizer.
     */
    public void startBusinessLicense() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");

            }
        });
    }

    /**
     * isBack is final so the anonymous listener can capture it. It becomes the
     * "contentTypeDrivingLicense" extra, which onActivityResult reads back from the returned
     * Intent.
     */
    public void startDrivingLicense(final boolean isBack) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {

                // For example, startDrivingLicense(true) sends "back" and
                // startDrivingLicense(false) sends "front".
                String driverPosision = isBack ? "back" : "front";
                if (isActivity) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                    intent.putExtra("contentTypeDrivingLicense", driverPosision);
                    mActivity.startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                    intent.putExtra("contentTypeDrivingLicense", driverPosision);
                    mFragment.startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");

            }
        });
    }

    /**
     * The host must forward its results here. Each branch is tested on its own, and any unmatched
     * code or a result other than RESULT_OK does nothing. Recognition runs asynchronously, so the
     * callbacks fire later from the listeners and not before this method returns.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            // The picker branches take a content Uri and turn it into a file path. data is
            // dereferenced without a null check here.
            Uri uri = data.getData();

            String filePath = FileUtil.getRealPathFromURI(mContext, uri);
            recIDCard("front", filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtil.getRealPathFromURI(mContext, uri);
            recIDCard("back", filePath);
        }

        // 识别成功回调，有框架版身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // This branch does not take a path from the Intent. It recomputes getSaveFile, which
            // matches the KEY_OUTPUT_FILE_PATH passed at launch. A missing or unrecognised content
            // type ends here with no callback.
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }

        // 关于运营资质的识别
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            // filePath is final so the listener can attach the image path to the bean.
            final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();

            RecognizeService.recBusinessLicense(mContext, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // The raw JSON is logged even when no business-licence callback was supplied.
                    Log.d("ORC", result);
                    if (mBusinessLicenseCallBack == null) {
                        return;
                    }
                    try {
                        // A null response, a missing words_result and any exception thrown while
                        // parsing or mapping all end in onError with the same message. Each absent
                        // field object is stored as "" rather than being skipped.
                        BusinessLicenseBeanResponse response = GsonUtils.fromJson(result, BusinessLicenseBeanResponse.class);
                        if (response == null || response.getWords_result() == null) {
                            mBusinessLicenseCallBack.onError("失败失败");
                        } else {

                            BusinessLicenseBeanResponse.WordsResult words_result = response.getWords_result();
                            BusinessLicenseBean bean = new BusinessLicenseBean();
                            bean.setName(words_result.getCompanyName() == null ? "" : words_result.getCompanyName().getWords());
                            bean.setNum(words_result.getSocialCreditCode() == null ? "" : words_result.getSocialCreditCode().getWords());
                            bean.setImagePath(filePath);
                            bean.setAddress(words_result.getAddressBean() == null ? "" : words_result.getAddressBean().getWords());
                            bean.setLegalPerson(words_result.getLegalPerson() == null ? "" : words_result.getLegalPerson().getWords());
                            bean.setCompanyType(words_result.getBusinessType() == null ? "" : words_result.getBusinessType().getWords());
                            bean.setRegisterCapital(words_result.getRegisterCapital() == null ? "" : words_result.getRegisterCapital().getWords());
                            bean.setRegisterNum(words_result.getLicenseNum() == null ? "" : words_result.getLicenseNum().getWords());
                            mBusinessLicenseCallBack.onSuccess(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mBusinessLicenseCallBack.onError("失败失败");

                    }
                }
            });
        }

        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();

            RecognizeService.recVehicleLicense(mContext, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    Log.d("ORC", result);
                    // contentType comes from the outer result Intent, captured as the final data,
                    // so data must be non-null when this listener runs.
                    String contentType = data.getStringExtra("contentTypeDrivingLicense");

                    if (mDriverLicenseCallback == null) {
                        return;
                    }

                    // If parsing fails, response stays null. The bean is still built, so onError
                    // receives the raw result text together with the image path.
                    DriverResponse response = null;
                    try {
                        response = new Gson().fromJson(result, DriverResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    DrivingLicenseBean drivingLicenseBean = new DrivingLicenseBean();
                    drivingLicenseBean.setBack("front".equals(contentType));
                    if (response != null && response.getWords_result() != null) {

                        if (response.getWords_result().getPlateNumber() != null) {
                            drivingLicenseBean.setCarNum(response.getWords_result().getPlateNumber().getWords());
                        }

                        if (response.getWords_result().getUserBean() != null) {
                            drivingLicenseBean.setName(response.getWords_result().getUserBean().getWords());
                        }

                        if (response.getWords_result().getRegisterDate() != null) {
                            try {
                                // TimeUtils.date2date is given the pattern "yyyyMMdd" for the
                                // register date. If it throws, the date stays unset while the
                                // other fields still fill.
                                drivingLicenseBean.setRegisterDate(TimeUtils.date2date(response.getWords_result().getRegisterDate().getWords(), "yyyyMMdd"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (response.getWords_result().getBranch() != null) {
                            drivingLicenseBean.setBranchType(response.getWords_result().getBranch().getWords());
                        }

                        if (response.getWords_result().getEngineNumber() != null) {
                            drivingLicenseBean.setEngineSn(response.getWords_result().getEngineNumber().getWords());
                        }

                        if (response.getWords_result().getNatureUsage() != null) {
                            drivingLicenseBean.setEmployType(response.getWords_result().getNatureUsage().getWords());
                        }

                        if (response.getWords_result().getVin() != null) {
                            drivingLicenseBean.setVin(response.getWords_result().getVin().getWords());
                        }
                    }
                    drivingLicenseBean.setImagePath(filePath);


                    // Success depends only on whether the JSON parsed. A parsed response with no
                    // words_result still reaches onSuccess, with only the image path and back flag
                    // set.
                    if(response != null){
                        mDriverLicenseCallback.onSuccess(drivingLicenseBean);
                    }else{
                        mDriverLicenseCallback.onError(result,drivingLicenseBean);
                    }
                }
            });
        }
    }

    /**
     * 身份证识别
     *
     * @param idCardSide 身份证正反面，"front" 或 "back"
     * @param filePath   待识别图片路径
     */
    private void recIDCard(String idCardSide, final String filePath) {
        Log.d("ORC1", filePath);
        // The side comes from the caller, for example "front" from the IDCardFront branch.
        // Direction detection is on and image quality is set to 20. The file at filePath must
        // exist when the SDK reads it.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result calls neither onSuccess nor onError. Missing fields become "", and
                // present ones are converted with toString.
                if (result != null) {
                    if (mIDcardBack != null) {
                        IDCardBean idCardBean = new IDCardBean();
                        idCardBean.setName(result.getName() == null ? "" : result.getName().toString());
                        idCardBean.setIdNumber(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                        idCardBean.setImagePath(filePath);
                        idCardBean.setEthnic(result.getEthnic() == null ? "" : result.getEthnic().toString());
                        idCardBean.setGender(result.getGender() == null ? "" : result.getGender().toString());
                        idCardBean.setAddress(result.getAddress() == null ? "" : result.getAddress().toString());
                        idCardBean.setSignDate(result.getSignDate() == null ? "" : result.getSignDate().toString());
                        idCardBean.setExpiryDate(result.getExpiryDate() == null ? "" : result.getExpiryDate().toString());
                        idCardBean.setIssueAuthority(result.getIssueAuthority() == null ? "" : result.getIssueAuthority().toString());
                        // The back flag uses the side reported in the SDK result, not the
                        // idCardSide argument passed in.
                        idCardBean.setBack("back".equals(result.getIdCardSide()));
                        mIDcardBack.onSuccess(idCardBean);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("ORC", error.toString());
                // The callback receives only a fixed message. The SDK's own error text goes to the
                // logs.
                if (mIDcardBack != null) {
                    mIDcardBack.onError("证件识别失败");
                    JbtOkHttpLogger.d("" + error.getMessage());
                }
            }
        });
    }

}
