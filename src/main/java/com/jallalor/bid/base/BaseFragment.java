/*
 * Base fragment that builds its layout through subclass hooks, publishes lifecycle events to an
 * RxJava subject, and offers helpers that fill a shared title bar and status-bar spacer. Android
 * calls onCreate and then onCreateView, which prepares the shared-preferences helper, calls
 * onGetBundle and initView, and reads the stored user name. Later, onActivityCreated calls
 * setListener before initData. The title helpers look views up in whatever view is passed, keep
 * them in fields, and route clicks on the back and right areas to onClick. The network callbacks
 * and onClick are empty defaults, and one static model is shared by every instance.
 */
package com.jallalor.bid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.lang.reflect.Field;

import io.reactivex.subjects.PublishSubject;

/**
 * Generic over the parent base fragment's presenter type. It also acts as the click listener and
 * network callback for its own views, so every registered area reports to the overridable onClick.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends com.jallalor.cly.base.BaseFragment<P> implements View.OnClickListener, NetResponseCallBack {
    public Activity activity;
    public View rootView;//公共View类，根布局
    protected View mStatusBarView;

    /**
     * Shared by all subclasses and created on the first call to getModel.
     */
    private static IModel model;
    /**
     * Uses the runtime class name, so each subclass logs under its own tag.
     */
    protected String TAG = this.getClass().getName();
    /** main title */
    protected TextView tvMainTitle;
   //tvMainTainTitle 维修页中间标题
    private TextView tvMainTainTitle;
    private TextView tvMaintainRight;
    /** cancel button */
    protected TextView tvCancle;
    private TextView bnRight;
    /** right button */
    protected ImageView ivRight;
    private ImageView ivMaintainBack;
    /** back button */
    protected ImageView ivBack;
    protected Context context;
    private boolean isInterception = false;
    private LinearLayout linearBack;
    private LinearLayout linearRight;
    private LinearLayout linearTitle;
    private LinearLayout linearMaintainRight;
    private LinearLayout linearMaintainBack;
    private LinearLayout linearMaintainTitle;
    /**
     * Read in onCreateView only after initView returns, so initView still sees the value from any
     * earlier view creation, or null the first time.
     */
    protected String user;
    protected SharedFileUtils mSharedFileUtils;//Sharedpreferences存储工具
    /**
     * Lazily creates the single model with double-checked locking. The outer check skips the lock
     * once the model is set, and the inner check stops a thread that waited on the lock from
     * creating a second instance.
     */
    public static IModel getModel() {
        if (model == null) {
            synchronized (BaseFragment.class) {
                if (model == null){
                    model = new OkttpModel();
                }
            }

        }
        return model;
    }

    /**
     * 创建lifecycleProvider
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /*******************
     * LifeCycle 实现Rxlifecycle
     ********************************/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent after the super call. A PublishSubject does not replay, so only observers already
        // subscribed receive CREATE.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // Both fields hold the same host activity, captured once here.
        context = getActivity();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set first so that onGetBundle and initView can already use the preferences helper.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());

        onGetBundle(savedInstanceState);
        // Gives the subclass null instead of container as the parent. The returned view becomes
        // rootView, which is the view Android attaches.
        rootView = initView(inflater, null);
        user=  mSharedFileUtils.getUserName();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        // PAUSE, STOP and DESTROY are sent before the super call, the reverse of CREATE. This
        // class emits only those four events.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView exists, and listeners are attached before initData
        // loads content.
        setListener();
        initData(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * get the root view
     *
     * @return root view
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * set back button ressource
     *
     * @param ressource resource id
     * @param v view
     */
    protected void setBFBack(int ressource, View v) {
        // Each helper looks its view up in the given view on every call and stores it in a field.
        // If that view lacks the id, findViewById returns null and the call throws
        // NullPointerException.
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivBack.setImageResource(ressource);
        ivBack.setVisibility(View.VISIBLE);
    }
    /**
         * set maintain back button ressource
         *
         * @param ressource resource id
         * @param v view
         */
        protected void setBFMainTainBack(int ressource, View v) {
            ivMaintainBack = (ImageView) v.findViewById(R.id.ivMaintainBack);
            ivMaintainBack.setImageResource(ressource);
            ivMaintainBack.setVisibility(View.VISIBLE);
        }
    /**
     * set back button clicklistener
     *
     * @param view root view
     */
    protected void setBFBackClickListener(View view) {
        linearBack = (LinearLayout) view.findViewById(R.id.linearBack);
        // Clicks anywhere in the back area, not just on the icon, reach this fragment's onClick.
        linearBack.setOnClickListener(this);
    }

    /**
     * set maintain right button clicklistener
     *
     * @param view root view
     */
    protected void setBFRightMaintainListener(View view) {
        linearMaintainRight = (LinearLayout) view.findViewById(R.id.linearMaintainRight);
        linearMaintainRight.setOnClickListener(this);
    }
    /**
     * set maintain back button clicklistener
     *
     * @param view root view
     */
    protected void setBFBackMaintainListener(View view) {
        linearMaintainBack = (LinearLayout) view.findViewById(R.id.linearMaintainBack);
        linearMaintainBack.setOnClickListener(this);
    }

    /**
     * set right button clicklistener
     *
     * @param view root view
     */
    protected void setBFRightClickListener(View view) {
        linearRight = (LinearLayout) view.findViewById(R.id.linearRight);
        linearRight.setOnClickListener(this);
    }

    /**
     * set main title content
     *
     * @param title title
     * @param view view
     */
    protected void setBFTitle(String title, View view) {
        tvMainTitle = (TextView) view.findViewById(R.id.tvMainTitle);
        tvMainTitle.setText(title);
    }

    /**
     * set maintain title content
     *
     * @param title title
     * @param view view
     */
    protected void setBFMainTainTitle(String title, View view) {
        tvMainTainTitle = (TextView) view.findViewById(R.id.tvMainTainTitle);
        tvMainTainTitle.setText(title);
    }

    /**
     * set main title color
     *
     * @param color title color
     * @param view view
     */
    protected void setBFTitleColor(int color, View view) {
        // Re-finds and overwrites tvMainTitle, so this works whether or not setBFTitle ran first.
        tvMainTitle = (TextView) view.findViewById(R.id.tvMainTitle);
        tvMainTitle.setTextColor(color);
    }

    /**
     * set main title's background color
     *
     * @param color title's background color
     * @param view view
     */
    protected void setBFTitleBackColor(int color, View view) {
        linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
        linearTitle.setBackgroundColor(color);
    }

    /**
     * set right Image
     *
     * @param ressource src
     * @param v  view
     */
    protected void setBFRightImage(int ressource, View v) {
        ivRight = (ImageView) v.findViewById(R.id.ivRight);
        ivRight.setImageResource(ressource);
        ivRight.setVisibility(View.VISIBLE);
    }

    /**
     * set maintain right text
     *
     * @param text text
     * @param v view
     */
    protected void setBFMaintainRightText(String text, View v) {
        tvMaintainRight = (TextView) v.findViewById(R.id.tvMaintainRight);
        tvMaintainRight.setText(text);
        tvMaintainRight.setVisibility(View.VISIBLE);
    }


    /**
     * set right button text
     * @param text right button text
     * @param v  view
     */
    protected void setRightButton(String text, View v) {
        bnRight = (TextView) v.findViewById(R.id.tvRight);
        bnRight.setText(text);
        bnRight.setVisibility(View.VISIBLE);
    }


    /**
     * @param rootView root view
     * @param color    status bar background color
     */
    protected void initState(View rootView, int color) {

        // Acts only on API 19 and later; on older releases the spacer keeps its layout as
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets content draw under it, so ll_bar is sized to fill that
            // gap.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll_bar = (LinearLayout) rootView.findViewById(R.id.ll_bar);
            ll_bar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            // The cast requires ll_bar's parent to be a LinearLayout; any other parent type throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bar.getLayoutParams();
            // If the height lookup failed, the height is 0 and the spacer collapses.
            layoutParams.height = statusBarHeight;

            ll_bar.setBackgroundColor(color);

            // Setting the params again requests a new layout pass with the new height.
            ll_bar.setLayoutParams(layoutParams);
        }
    }

    protected int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the platform's internal dimension id by reflection. Any failure, such as a
            // missing class or field, is caught below and leaves result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds an int resource id, parsed back from its string form.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            // Converts the dimension to whole pixels; for example, 24dp at density 3.0 gives 72.
            result = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return result;
    }


    /**
     * set fragment interception
     *
     * @param isInterception
     */
    public void setInterception(boolean isInterception) {
        this.isInterception = isInterception;
    }

    @Override
    public P providerPresenter() {
        // No presenter by default; a subclass that needs one overrides this.
        return null;
    }

    @Override
    public void onFinish(boolean beCancelled) {

    }

    @Override
    public void onProgress(int totalSize, int currentSize) {

    }

    @Override
    public void onFailure(boolean hasNet) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * 处理获得的参数
     * @param savedInstanceState
     */
    public void onGetBundle(Bundle savedInstanceState) {

    }

    //访问网络回调成功
    @Override
    public void onSuccess(String results, int tag) {

    }

    //初始化监听
    public abstract void setListener();

    //初始化数据
    public abstract void initData(Bundle savedInstanceState);

    //初始化布局
    public abstract View initView(LayoutInflater inflater, ViewGroup parent);


    /**
     * 启动登录
     */
    public void goLogin(){
        // Needs an attached fragment, because the launch goes through getActivity().
        SignInActivity.launch(getActivity(),false);
    }

    /**
     * 是否需要先登录
     */
    public boolean isLoginEnter(){
        // isLogin comes from the parent class. When it reports no session, sign-in is launched and
        // false tells the caller to stop.
        if(!isLogin()){
            goLogin();
            return false;
        }
        return true;
    }

    /**
     * Empty default that receives clicks from the back and right areas registered above.
     * Subclasses override it and tell the areas apart by view id.
     */
    @Override
    public void onClick(View view) {

    }

}
