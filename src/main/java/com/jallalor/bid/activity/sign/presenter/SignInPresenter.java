/*
 * Drives phone sign-in and the follow-up steps the server can ask for, turning SignInModule
 * replies into SignInView calls. signIn branches on the reply's result code. An ok reply stores
 * the user; other codes lead to the view's bind calls, to getBoundUser or to creatToken, and the
 * last two send further requests through the model. On a successful login, user data or at least
 * the token is written into both the ClySDK singleton and SharedFileUtils before the view is told.
 * Error messages mostly come from the Config.setNetReturnToastDtc() table keyed by the code, with
 * the server's text as the fallback.
 */
package com.jallalor.bid.activity.sign.presenter;

import com.google.gson.Gson;
import com.jallalor.bid.activity.sign.module.SignInModule;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInPresenter extends BasePresenter<SignInView, SignInModule> {
    public SignInPresenter(SignInView mView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(mView, lifeSubject);
    }

    @Override
    public SignInModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new SignInModule(lifeSubject);
    }

    /**
     * Success ignores the returned text and always shows the fixed confirmation string.
     */
    public void getPhoneCode(WeakHashMap<String, Object> params) {
        mModel.getPhoneCode(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (null != mView) {
                    mView.getPhoneCodeResult(true, "验证码已发送");
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // The Config table's text for the code takes priority, and the server's
                    // message is used only when the table has nothing for that code. The other
                    // error callbacks below that show a message make the same choice.
                    message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message :
                            Config.setNetReturnToastDtc().get(code);
                    mView.getPhoneCodeResult(false, message);
                }
            }
        });
    }

    public void signIn(WeakHashMap<String, Object> params) {
        mModel.signIn(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo loginPhoneInfo) {
                // Logs the full reply as JSON before any branching, so every outcome, including
                // the bind and token codes, shows up in the log.
                JbtOkHttpLogger.json(new Gson().toJson(loginPhoneInfo));
                if (loginPhoneInfo.isOk()) {
                    // An ok reply without a parameter block still counts as a failure, because
                    // there is no user data to store.
                    if (loginPhoneInfo.getParameter() != null) {
                        // Copies the user fields into the ClySDK singleton one by one; getVehicle
                        // feeds both setCarModel and setVehicle.
                        ClySDK.getInstance().setUser(loginPhoneInfo.getParameter().getName());
                        ClySDK.getInstance().setName(loginPhoneInfo.getParameter().getNickname());
                        ClySDK.getInstance().setUserName(loginPhoneInfo.getParameter().getUserName());
                        ClySDK.getInstance().setGender(loginPhoneInfo.getParameter().getGender());
                        ClySDK.getInstance().setPhone(loginPhoneInfo.getParameter().getTelephone());
                        ClySDK.getInstance().setAddress(loginPhoneInfo.getParameter().getAddress());
                        ClySDK.getInstance().setRegisrationNum(loginPhoneInfo.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(loginPhoneInfo.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(loginPhoneInfo.getParameter().getVehicle(), loginPhoneInfo.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(loginPhoneInfo.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(loginPhoneInfo.getParameter().getENGINENO());
                        ClySDK.getInstance().setVehicle(loginPhoneInfo.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(loginPhoneInfo.getParameter().getAccesstoken());
                        // The same profile and token are also persisted through SharedFileUtils.
                        // The view hears of success only after all of it is stored.
                        SharedFileUtils.setUserInfo(loginPhoneInfo.getParameter());
                        SharedFileUtils.setToken(loginPhoneInfo.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(loginPhoneInfo.getParameter().getAccesstoken_valid_time());
                        SharedFileUtils.getInstance(mView.getContext()).setUserName(loginPhoneInfo.getParameter().getName());
                        mView.signInResult(true, "登录成功", loginPhoneInfo.getParameter());
                    } else {
                        mView.signInResult(false, "未知错误,为获取到用户信息!", null);
                    }
                } else if (loginPhoneInfo.getRESULT().equals("5002")) {
                    mView.phoneBindUserName(loginPhoneInfo.getSequence(), GsonUtils.toJsonStr(loginPhoneInfo.getUser_list()));
                } else if (loginPhoneInfo.getRESULT().equals("5004") || loginPhoneInfo.getRESULT().equals("5001")) {
                    mView.userNameBindPhone(loginPhoneInfo.getKey());
                } else if (loginPhoneInfo.getRESULT().equals("5003")) {
                    getBoundUser(loginPhoneInfo.getUSERINFO());
                }else if(loginPhoneInfo.getRESULT().equals("8001")){
                    creatToken(loginPhoneInfo.getUSERINFO());
                } else {
                    mView.signInResult(false, Config.setNetReturnToastDtc().get(loginPhoneInfo.getRESULT()), null);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // Transport and model errors end in signInResult with no user.
                message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message : Config.setNetReturnToastDtc().get(code);
                mView.signInResult(false, message, null);
            }
        });
    }

    /**
     * Resends the signIn request with SERVICE "8888" and the given USERINFO. On a result of "0" it
     * stores only the token and its valid time, not the rest of the profile, and reports success
     * with the reply's data text and parameter. Other results report failure with the table text
     * for getRESULT and still pass the parameter.
     */
    private void creatToken(String userInfo) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "8888");
        map.put("USERINFO", userInfo);
        mModel.signIn(map, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo data) {
                if (mView != null) {
                    if ("0".equals(data.getResult())) {
                        ClySDK.getInstance().setToken(data.getParameter().getAccesstoken());
                        SharedFileUtils.setToken(data.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(data.getParameter().getAccesstoken_valid_time());
                        mView.signInResult(true, data.getData(), data.getParameter());
                    } else {
                        mView.signInResult(false, Config.setNetReturnToastDtc().get(data.getRESULT()), data.getParameter());
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message : Config.setNetReturnToastDtc().get(code);
                    mView.signInResult(false, message, null);
                }
            }
        });
    }

    /**
     * On a "0" result the reply's data string becomes the PARAMETER of getBoundUser, so a
     * successful bind reaches the view only through getBoundUser's callbacks. Any other result
     * goes to userNameBindPhoneResult with the table text.
     */
    public void userNameBindPhone(WeakHashMap<String, Object> params) {
        mModel.userNameBindPhone(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo loginPhoneInfo) {
                if (null != mView) {
                    if ("0".equals(loginPhoneInfo.getResult())) {
                        getBoundUser(loginPhoneInfo.getData());
                    } else {
                        mView.userNameBindPhoneResult(false, Config.setNetReturnToastDtc().get(loginPhoneInfo.getRESULT()), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message : Config.setNetReturnToastDtc().get(code);
                    mView.userNameBindPhoneResult(false, message, null);
                }
            }
        });
    }

    /**
     * Mirrors userNameBindPhone: "0" chains into getBoundUser with the reply's data, and anything
     * else is reported through phoneBindUserNameResult.
     */
    public void phoneBindUserName(WeakHashMap<String, Object> params) {
        mModel.phoneBindUserName(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo loginPhoneInfo) {
                if (null != mView) {
                    if ("0".equals(loginPhoneInfo.getResult())) {
                        getBoundUser(loginPhoneInfo.getData());
                    } else {
                        mView.phoneBindUserNameResult(false, Config.setNetReturnToastDtc().get(loginPhoneInfo.getRESULT()), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message : Config.setNetReturnToastDtc().get(code);
                    mView.phoneBindUserNameResult(false, message, null);
                }
            }
        });
    }

    /**
     * Builds its own request from SERVICE "7777", the PARAMETER it is given, and a DEVICEID read
     * through DeviceUtils.getIMEI from the application context rather than the view's context. It
     * is reached from signIn's 5003 branch and after either bind call succeeds.
     */
    public void getBoundUser(String PARAMETER) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("PARAMETER", PARAMETER);
        params.put("SERVICE", "7777");
        params.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        mModel.getBoundUser(params, new ModelCallBack<LoginPhoneInfo>() {
            @Override
            public void onSuccess(LoginPhoneInfo loginPhoneInfo) {
                // A reply that is not ok, or that carries no parameter, is reported to the view as a
                // failure.
                if (loginPhoneInfo.isOk() && loginPhoneInfo.getParameter() != null) {
                        // Stores the same fields as signIn's success path, except that setUserName
                        // is not called on ClySDK.
                        ClySDK.getInstance().setUser(loginPhoneInfo.getParameter().getName());
                        ClySDK.getInstance().setName(loginPhoneInfo.getParameter().getNickname());
                        ClySDK.getInstance().setGender(loginPhoneInfo.getParameter().getGender());
                        ClySDK.getInstance().setPhone(loginPhoneInfo.getParameter().getTelephone());
                        ClySDK.getInstance().setAddress(loginPhoneInfo.getParameter().getAddress());
                        ClySDK.getInstance().setRegisrationNum(loginPhoneInfo.getParameter().getRegisrationNum());
                        ClySDK.getInstance().setSn(loginPhoneInfo.getParameter().getSN());
                        ClySDK.getInstance().setCarModel(loginPhoneInfo.getParameter().getVehicle(), loginPhoneInfo.getParameter().getCarModel());
                        ClySDK.getInstance().setVin(loginPhoneInfo.getParameter().getChassisno());
                        ClySDK.getInstance().setEng(loginPhoneInfo.getParameter().getENGINENO());
                        ClySDK.getInstance().setVehicle(loginPhoneInfo.getParameter().getVehicle());
                        ClySDK.getInstance().setToken(loginPhoneInfo.getParameter().getAccesstoken());
                        SharedFileUtils.setUserInfo(loginPhoneInfo.getParameter());
                        SharedFileUtils.setToken(loginPhoneInfo.getParameter().getAccesstoken());
                        SharedFileUtils.setTokenDuration(loginPhoneInfo.getParameter().getAccesstoken_valid_time());
                        SharedFileUtils.getInstance(mView.getContext()).setUserName(loginPhoneInfo.getParameter().getName());
                        // Both view methods are called, signInResult first, so the view gets the
                        // login outcome and the bound-user outcome from one reply.
                        mView.signInResult(true, "绑定账号成功", loginPhoneInfo.getParameter());
                        mView.getBoundUserResult(true, "", loginPhoneInfo.getParameter());

                    } else {
                        // The message starts empty and is replaced only when the table has text
                        // for the reply's RESULT, so the view may receive an empty message.
                        String message = "";
                        if (!TextUtils.isEmpty(Config.setNetReturnToastDtc().get(loginPhoneInfo.getRESULT()))) {
                            message = Config.setNetReturnToastDtc().get(loginPhoneInfo.getRESULT());
                        }
                        mView.getBoundUserResult(false, message, null);
                    }
            }

            @Override
            public void onErrors(String code, String message) {
                message = TextUtils.isEmpty(Config.setNetReturnToastDtc().get(code)) ? message : Config.setNetReturnToastDtc().get(code);
                mView.getBoundUserResult(false, message, null);
            }
        });
    }

    /**
     * The view is told in the same way on success and on error, with no arguments, so it learns
     * only that the call finished; the returned text is dropped.
     */
    public void vehicleList(WeakHashMap<String, Object> params) {
        mModel.vehicleList(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (null != mView) {
                    mView.vehicleListResult();
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    mView.vehicleListResult();
                }
            }
        });
    }
}
