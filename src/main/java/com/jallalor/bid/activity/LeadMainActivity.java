/*
 * Shows a full-screen, three-page intro pager and then opens the main screen. The pages are
 * inflated once and handed to MyPagerAdapter, which adds and removes those same View objects as
 * the pager needs them. The third page's imageView_learn calls gotoMain, which passes the stored
 * user name to MainActivity and closes the intro. gotoLogin instead chooses between the main
 * screen and sign-in, based on the stored token and user name.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class LeadMainActivity extends BaseActivity {

    private ViewPager viewPager_main;
    /**
     * Pager adapter over a fixed list of views. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> list;
        public MyPagerAdapter(List<View> list){
            this.list = list;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that was added for this position, so it can be added
            // again later.
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
    private List<View> list=null;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lead_main);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager_main= (ViewPager) findViewById(R.id.viewPager_main);
        LayoutInflater mInflater = getLayoutInflater();
        list=new ArrayList<>();
        list.add(mInflater.inflate(R.layout.lead_item_v1, null));
        list.add(mInflater.inflate(R.layout.lead_item_v2, null));
        list.add(mInflater.inflate(R.layout.lead_item_v3, null));
        viewPager_main.setAdapter(new MyPagerAdapter(list));
         viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Only index 2 matters, so each page selection reattaches the same listener to
                    // the third page's button. The button has no listener until the first page
                    // change.
                    for (int j=0;j<list.size();j++){
                        if (j==2){
                            TextView imageButton_learn= (TextView) list.get(2).findViewById(R.id.imageView_learn);

                            imageButton_learn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gotoMain();
                                }
                            });
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
    public void gotoLogin() {
        // Both branches finish this activity, so pressing back does not return to the intro.
        String userName=SharedFileUtils.getInstance(LeadMainActivity.this.activity).getUserName();
        /**有token且不是临时用户时直接进入主界面，
         * 否则进入登录界面
         */
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())&&!"288320477624025094".equals(userName)){
            gotoMain();
        }else{
            Intent intent = new Intent();
            intent.setClass(this,SignInActivity.class);
            startActivity(intent);
            finish();

        }
    }

    public void gotoMain() {
        // Logs the stored user info as JSON, and the user name, before leaving.
        JbtOkHttpLogger.d("userInfo:"+ GsonUtils.toJsonStr(SharedFileUtils.getUserInfo()));
        JbtOkHttpLogger.d("userName:"+mSharedFileUtils.getUserName());
        Intent intent = new Intent(LeadMainActivity.this,MainActivity.class);
        Bundle bundle = new Bundle();
        // MainActivity receives the stored user name under the "username" key.
        bundle.putString("username",mSharedFileUtils.getUserName());
        intent.putExtras(bundle);
        startActivity(intent);
        // Removes the intro from the back stack.
        finish();
    }
}
