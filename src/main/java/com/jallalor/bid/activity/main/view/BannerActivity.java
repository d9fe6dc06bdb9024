/*
 * Full-screen start screen that shows one cached advertisement, checks the sign-in state through
 * the presenter, then counts down before moving on. On create it picks an ad in rotation from the
 * cached response, using a stored start count, and loads its image with Glide.
 * reSignInCheckResult, whatever its outcome, hides the loading layout and, after a one-second
 * delay, starts a Timer whose ticks are posted to the main-thread handler. When the count runs
 * out, the skip text is tapped or the ad web page returns, setSkipActivity opens the lead, sign-in
 * or main screen named by the SKIP_BANNER extra and finishes this one.
 */
package com.jallalor.bid.activity.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.bid.activity.LeadMainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;

public class BannerActivity extends BaseMVPActivity<BannerPresenter> implements BannerView {

    @BindView(R.id.ivHeadViewList)
    ImageView ivHeadViewList;
    @BindView(R.id.layoutLoading)
    RelativeLayout layoutLoading;
    @BindView(R.id.tvTimeBanner)
    TextView tvTimeBanner;

    private SharedFileUtils mSharedFileUtils;
    private AdvertisementStartPageResponse mAdvertisementStartPageResponse;

    /**
     * Default 3; initUI replaces it with the SKIP_BANNER intent extra, which also defaults to 3.
     */
    private int switchBannerActivity = 3; // 1表示线索，2表示登录，3表示进入首页
    private AdvertisementStartPageResponse.DataBean dataBean;
    /**
     * Set by every tap and by returning from the ad page, so when the countdown ends it does not
     * navigate a second time.
     */
    private boolean isOclickBanner = false;// 是否点击了页面

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding has to follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        switchBannerActivity = getIntent().getIntExtra("SKIP_BANNER", 3);
        // Widens the small skip text's touch area by 20 on each side through CommonUtils.
        CommonUtils.expandViewTouchDelegate(tvTimeBanner, 20, 20, 20, 20);
    }


    @Override
    protected void initData() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        // Reads the ad list stored under "banner_cach". When nothing is cached or the list is
        // empty, no ad is picked, dataBean stays null and tapping the image opens nothing.
        mAdvertisementStartPageResponse = CacheUtils.getInstance().readGson(this, "banner_cach", AdvertisementStartPageResponse.class);
        try {
            if (mAdvertisementStartPageResponse != null && mAdvertisementStartPageResponse.getData() != null && mAdvertisementStartPageResponse.getData().size() != 0) {
                int count = mSharedFileUtils.getStartCount();
                // advertNumber is a 1-based slot. With 3 ads, a count of 0 gives 0 and then 1, a
                // count of 2 gives 2, a count of 3 gives 0 and becomes 3 because the count is not
                // zero, and a count of 4 gives 1.
                int advertNumber = count % mAdvertisementStartPageResponse.getData().size();
                if (count != 0 && advertNumber == 0) {
                    advertNumber = mAdvertisementStartPageResponse.getData().size();
                }
                // Catches a count of 0, which leaves advertNumber at 0, and any negative count,
                // whose Java remainder is negative.
                if (advertNumber <= 0) {
                    advertNumber = 1;
                }
                // get uses advertNumber - 1 because advertNumber is 1-based.
                dataBean = mAdvertisementStartPageResponse.getData().get(advertNumber - 1);

                // downloadOnly fetches the image into a cache file instead of a Drawable, and the
                // target below decodes that file into a Bitmap itself.
                Glide.with(this)
                        .downloadOnly()
                        .load(dataBean.getImageUrl())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                Log.i("========", "======onResourceReady=");
                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(resource);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                ivHeadViewList.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                Log.i("========", "======onLoadCleared=");
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // The bundled banner_auto image is shown while the download runs,
                                // and again if it fails.
                                ivHeadViewList.setImageResource(R.drawable.banner_auto);
                                Log.i("========", "======onLoadStarted=");
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Log.i("========", "======onLoadFailed=");
                                ivHeadViewList.setImageResource(R.drawable.banner_auto);
                            }
                        });

                // Saves the next slot for the following launch; showing ad 3 of 3 saves 4, which
                // wraps back to ad 1.
                mSharedFileUtils.setStartCount(advertNumber + 1);
            }
        } catch (Exception e) {
            // Any failure while picking or loading the ad is only logged, so the sign-in check
            // below still runs.
            e.printStackTrace();
        }
        // Runs whether or not an ad was found; its result is what starts the countdown.
        mvpPresenter.reSignInCheck();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops its thread posting further ticks after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimerTask = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //手机返回键无操作
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code that clickSkipDetail passes to BaseWebViewActivity, so closing
        // the ad web page moves on whatever the result code is.
        if (requestCode == 1001) {
            isOclickBanner = true;
            setSkipActivity(switchBannerActivity);
        }
    }

    /**
     * A tap on the skip text leaves at once for the configured destination, without waiting for
     * the countdown.
     */
    @OnClick(R.id.tvTimeBanner)
    public void clickSkipBanner() {
        isOclickBanner = true;
        setSkipActivity(switchBannerActivity);
    }

    @OnClick(R.id.ivHeadViewList)
    public void clickSkipDetail() {
        isOclickBanner = true;
        // Opens nothing when there is no ad or the ad has no link.
        if (dataBean != null && dataBean.getLink() != null) {
            // A link with this prefix goes to the store screen with the value named businessId,
            // read from the link by CommonUtils. Any other link opens in the web view with request
            // code 1001.
            if (dataBean.getLink().startsWith("jbtshop")) { // 跳转商城
                String shopCode = CommonUtils.getValueByName(dataBean.getLink(), "businessId");
                GoldStoreActivity.launch(activity,shopCode);
            }else {
                BaseWebViewActivity.launch(activity, 1001, "其他", dataBean.getLink());
            }
        }
    }

    /**
     * Nothing in this class calls the presenter's getStartBanner, so both of its callbacks stay
     * empty.
     */
    @Override
    public void addlicenseInfosResultSuccess(AdvertisementStartPageResponse response) {

    }

    @Override
    public void addlicenseInfosResultFail(String errorMsg) {

    }

    private void setSkipActivity(int switchBannerActivity) {
        // A value outside 1 to 3 matches no case and leaves the screen open.
        switch (switchBannerActivity) {
            case 1:
                gotoLead();
                break;
            case 2:
                gotoLogin();
                break;
            case 3:
                gotoMain();
                break;
        }
    }

    public void gotoLead() {
        Intent i = new Intent();
        i.setClass(this, LeadMainActivity.class);
        startActivity(i);
        // Every destination finishes this screen so that back does not return to the banner.
        finish();
    }


    /**
     * Route 2 shows sign-in only when needed; a user with a token and a non-guest name goes
     * straight to the main screen.
     */
    public void gotoLogin() {
        String UserName = SharedFileUtils.getInstance(activity).getUserName();
        // 未登录或为游客账号时进入登录页
        if (TextUtils.isEmpty(SharedFileUtils.getToken()) || "288320477624025094".equals(UserName)) {
            Intent i = new Intent();
            i.setClass(this, SignInActivity.class);
            startActivity(i);
            finish();
        } else {
            gotoMain();
        }
    }

    public void gotoMain() {
        JbtOkHttpLogger.d("userInfo:" + GsonUtils.toJsonStr(SharedFileUtils.getUserInfo()));
        JbtOkHttpLogger.d("userName:" + mSharedFileUtils.getUserName());

        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // MainActivity receives the stored user name under the key "username".
        bundle.putString("username", mSharedFileUtils.getUserName());
        intent.putExtras(bundle);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * The two what codes tell the handler's cases apart: WHAT_BANNER starts the countdown, and
     * WHAT_TIMER is one tick.
     */
    private static final int WHAT_TIMER = 1;
    private static final int WHAT_BANNER = 1000;
    /**
     * Seconds left. It is changed only on the main thread inside the handler, and the timer task
     * merely logs it.
     */
    private int mTimerCount;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private void bannerPost() {
        // The one-second pause after the sign-in check before the countdown appears.
        handler.sendEmptyMessageDelayed(WHAT_BANNER, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_BANNER:
                    startCount();
                    break;
                case WHAT_TIMER:
                    Log.i("========", "======handler=" + mTimerCount);
                    // The timer fires at once and then every second. Starting from 3, the first
                    // tick shows 2 and the next shows 1. The third tick reaches 0 about two
                    // seconds after the countdown starts.
                    mTimerCount--;
                    if (mTimerCount > 0) {
                        String tips = getString(R.string.banner_skip_info) + mTimerCount;
                        tvTimeBanner.setText(tips);
                    } else {
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        // Skipped when a tap has already navigated or opened the ad, so the
                        // destination is not started twice.
                        if (!isOclickBanner) {
                            setSkipActivity(switchBannerActivity);
                        }
                    }
                    break;
            }
        }
    };

    public void startCount() {
        mTimerCount = 3;
        String tips = getString(R.string.banner_skip_info) + mTimerCount;
        tvTimeBanner.setText(tips);
        // The Timer's thread only posts WHAT_TIMER; all counting and view updates happen in the
        // handler.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("========", "======run=" + mTimerCount);
                handler.sendEmptyMessage(WHAT_TIMER);
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void reSignInCheckResult(boolean isSuccess, String message) {
        // isSuccess and message are ignored, so success and failure both reveal the skip text and
        // start the countdown.
        layoutLoading.setVisibility(View.GONE);
        tvTimeBanner.setVisibility(View.VISIBLE);
        bannerPost();
    }
}
