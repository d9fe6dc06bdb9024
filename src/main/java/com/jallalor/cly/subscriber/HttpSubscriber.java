/*
 * RxJava subscriber base for network calls that ties a request to an IBaseView. It shows a
 * progress dialog at start when a message is set, and closes it on the first of next, error or
 * completion. Errors of known network and permission types become toasts. BaseBean results are
 * stored, and two result codes post a tokenError event on EventBus. When toasts are enabled, the
 * result code is turned into a message through ResultCode.
 */
package com.jallalor.cly.subscriber;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.mvp.base.IBaseView;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    private IBaseView view = null;
    private String message = null;
    private String title = null;
    /**
     * True only while a dialog opened by this subscriber is showing, so dismissProgress closes
     * just that dialog and only once.
     */
    private boolean showProgress = false;
    private T result;
    private boolean isShowToast;
    /**
     * The shorter constructors pass -1; the value is only compared with
     * ResultCode.DATA_COMMON_FROM_9999 in showResultToast.
     */
    private int oldCodeFrom;


    public HttpSubscriber(IBaseView view, String title, String message, boolean isShowToast,int oldCodeFrom) {
        this.view = view;
        this.title = title;
        this.message = message;
        this.isShowToast = isShowToast;
        this.oldCodeFrom = oldCodeFrom;
    }

    public HttpSubscriber(IBaseView view, String message) {
        this(view, null, message, true,-1);
    }

    public HttpSubscriber(IBaseView view, String message, boolean isShowToast) {
        this(view, null, message, isShowToast,-1);
    }

    public HttpSubscriber(IBaseView view, String message, boolean isShowToast,int oldCodeFrom) {
        this(view, null, message, isShowToast,oldCodeFrom);
    }

    public HttpSubscriber(IBaseView view) {
        this(view, null, null, true,-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog is shown when message is null, as with the view-only constructor.
        showProgress();
    }

    @Override
    public void onCompleted() {
        System.out.println("#####onCompleted()");
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Everything runs inside try, so a failure here, such as a null view, is logged and
        // swallowed instead of reaching the caller.
        try {
            dismissProgress();
            if (e != null) {
                e.printStackTrace();
                // Exception types not matched below are logged but show no toast.
                if ( e instanceof SocketTimeoutException ) {
                    view.showToast(view.getContext().getResources().getString(R.string.net_noresponse));
                }else if (e instanceof ConnectException) {
                    view.showToast("连接服务器失败，请稍后重试");
                }else if (e instanceof UnknownHostException) {
                    view.showToast("连接服务器失败，请稍后重试");
                }else if (e instanceof NetworkErrorException) {
                    view.showToast(e.getMessage());
                }else if (e instanceof PermissionException) {
                    view.showToast("游客登录状态不支持修改");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        dismissProgress();
        // Values that are null or not a BaseBean are ignored and not stored as the response
        // result.
        if(t!=null&&t instanceof BaseBean ){
            setResponceResult(t);
            BaseBean resultBean = (BaseBean) t;
            // The token check reads getResult, while the toast reads getRESULT; the two getters
            // are used separately.
            if("1111".equals(resultBean.getResult())||"2222".equals(resultBean.getResult())) {
//                token错误
                EventBus.getDefault().post(EvenTag.build("tokenError",resultBean.getResult()));
            }
            String resultCode = resultBean.getRESULT();
            if (isShowToast) {
                showResultToast(resultCode);
            }

        }
    }


    public void showResultToast(String resultCode) {
        // Under DATA_COMMON_FROM_9999, a server-error code gets a fixed message; in every branch,
        // a code with no ResultCode message shows nothing.
        if (oldCodeFrom == ResultCode.DATA_COMMON_FROM_9999) {
            if (resultCode.equals(ResultCode.RESULT_SERVER_ERROR)) {
                view.showToast("服务器出小差了，重试呼唤一下吧！");
            }else {
                String message = ResultCode.getMessage(resultCode);
                if (message!=null) {
                    view.showToast(message);
                }
            }
        }else {
            String message = ResultCode.getMessage(resultCode);
            if (message!=null) {
                view.showToast(message);
            }
        }
    }


    /**
     * Static form for callers without a subscriber: it skips the oldCodeFrom branch and does
     * nothing when the view is null.
     */
    public static void showResultToast(IBaseView view, String resultCode) {
        {
            String message = ResultCode.getMessage(resultCode);
            if (message!=null && view!=null) {
                view.showToast(message);
            }
        }
    }


    public T getResponceResult() {
        return result;
    }

    public void setResponceResult(T result) {
        this.result = result;
    }

    public IBaseView getView() {
        return view;
    }

    public void setView(IBaseView view) {
        this.view = view;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showProgress() {
        if (view != null && message != null) {
            view.showProgressDialog(null, message);
            showProgress = true;
        }
    }

    public void dismissProgress() {
        if (view != null) {
            if (showProgress) {
                view.dismissProgressDialog();
                showProgress = false;
            }
        }
    }
}
