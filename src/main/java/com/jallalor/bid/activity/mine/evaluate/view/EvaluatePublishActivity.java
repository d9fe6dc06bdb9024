/*
 * Lets the user rate a business, write a review and attach pictures, then sends it through
 * EvaluatePublishPresenter. Business id, order number and phone arrive as Intent extras set by
 * launch and read back in onGetBundle, and initData uses the business id to request the business
 * name. Each picked picture is read from its content Uri, Base64-encoded and uploaded at once. The
 * returned address is appended to both mImageUrls and the grid adapter, so the two lists keep the
 * same order. Publishing joins those addresses with commas and sends them with the star level and
 * text; success posts two EventBus tags and closes the page.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.evaluate.presenter.EvaluatePublishPresenter;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 评价晒单：给商家打星、写评价、附图片（先逐张上传，再发表）
 */
public class EvaluatePublishActivity extends BaseMVPActivity<EvaluatePublishPresenter> implements EvaluatePublishView {
    /**
     * Request code for the system content picker; onActivityResult only accepts results carrying
     * this code.
     */
    private static final int REQUEST_PICK_IMAGE = 301;

    private String businessId;
    private String orderNum;
    private String phone;

    private TextView mTvTitle;
    private TextView tvBusinessName;
    private RatingBar rbEvaPublish;
    private EditText edtEvaContent;
    private GridView gridEvaImages;
    private Button btnEvaPublish;

    private ImageAdapter mImageAdapter;
    /**
     * Default rating; initUI pushes it into the RatingBar, so an untouched bar still submits 5
     * stars.
     */
    private float starLevel = 5;
    /**
     * 已上传图片的服务器地址，按添加顺序
     */
    private List<String> mImageUrls = new ArrayList<>();

    /**
     * The three extra keys must match the ones onGetBundle reads back; the phone is later sent as
     * the reviewer's username.
     */
    public static void launch(Activity activity, String businessId, String orderNum, String phone) {
        Intent intent = new Intent(activity, EvaluatePublishActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("phone", phone);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected EvaluatePublishPresenter createPresenter() {
        return new EvaluatePublishPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra("businessId");
        orderNum = getIntent().getStringExtra("orderNum");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_publish);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tvBusinessName = (TextView) findViewById(R.id.tvEvaBusinessName);
        rbEvaPublish = (RatingBar) findViewById(R.id.rbEvaPublish);
        edtEvaContent = (EditText) findViewById(R.id.edtEvaContent);
        gridEvaImages = (GridView) findViewById(R.id.gridEvaImages);
        btnEvaPublish = (Button) findViewById(R.id.btnEvaPublish);
        mTvTitle.setText("评价晒单");
        rbEvaPublish.setRating(starLevel);
        mImageAdapter = new ImageAdapter(activity);
        gridEvaImages.setAdapter(mImageAdapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(this);
        btnEvaPublish.setOnClickListener(this);
        rbEvaPublish.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                starLevel = rating;
            }
        });
        mImageAdapter.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onAdd(int position, String url) {
            }

            @Override
            public void onRemove(int position, String url) {
                // The guard keeps a removal beyond the uploaded list from throwing, for example
                // when the adapter holds more items than mImageUrls.
                if (position < mImageUrls.size()) {
                    // Removing by position relies on upLoadImageResult adding to mImageUrls and
                    // the adapter together, so index 2 in the grid is index 2 here.
                    mImageUrls.remove(position);
                }
            }

            @Override
            public void onAddClick() {
                // Only a single content Uri is read from the result, so each pick adds at most one
                // picture.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> images) {
                PhotoActivity.startActivity(activity, images, position, true);
            }
        });
    }

    @Override
    protected void initData() {
        // businessId comes from onGetBundle; getBusinessInfoResult fills in the name when the
        // reply arrives.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.getBusinessInfo");
        map.put("businessId", businessId);
        mvpPresenter.getBusinessInfo(map);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivMaintainBack) {
            finish();
        } else if (v.getId() == R.id.btnEvaPublish) {
            publish();
        }
    }

    private void publish() {
        String content = edtEvaContent.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.publish");
        map.put("orderNum", orderNum);
        map.put("businessId", businessId);
        map.put("username", phone);
        // The float rating is sent as text, for example 4.5f becomes "4.5".
        map.put("starLevel", String.valueOf(starLevel));
        map.put("content", content);
        // Addresses are joined with commas and no trailing separator: ["a", "b"] gives "a,b", and
        // no pictures give an empty string.
        StringBuilder images = new StringBuilder();
        for (String url : mImageUrls) {
            if (images.length() > 0) {
                images.append(",");
            }
            images.append(url);
        }
        map.put("images", images.toString());
        mvpPresenter.publishEva(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing Intent or an Intent without a Uri is ignored with no
        // message.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String base64 = readBase64(data.getData());
            if (base64 != null) {
                showLoading("");
                // The index is the count already uploaded and the total is always 1, because each
                // pick is uploaded alone; upLoadImageResult hides the loading view again.
                mvpPresenter.upLoadImage(base64, mImageUrls.size(), 1);
            }
        }
    }

    /**
     * Returns null after showing a toast when the stream cannot be opened or read, so the caller
     * skips the upload.
     */
    private String readBase64(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the stream in 4 KB chunks and stops as soon as a read returns no bytes.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the whole picture is one continuous Base64
            // string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            showToast("读取图片失败");
            return null;
        }
    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String message, BusinessInfo bean) {
        if (isSuccess && bean != null) {
            // The company name is shown, or the abbreviation when the company name is empty; on
            // failure the label keeps its layout text.
            tvBusinessName.setText(TextUtils.isEmpty(bean.getCompany()) ? bean.getAbbreviation() : bean.getCompany());
        }
    }

    @Override
    public void publishResult(boolean isSuccess, String message, BaseBean response) {
        hideLoading();
        if (isSuccess) {
            showToast("评价成功");
            //刷新订单列表、详情里的评价状态
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderMessageUpdate", null));
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void upLoadImageResult(boolean isSuccess, String message, String url, int index, int length) {
        hideLoading();
        // A success with an empty address is treated as a failure, so no blank entry reaches the
        // list or the grid.
        if (isSuccess && !TextUtils.isEmpty(url)) {
            mImageUrls.add(url);
            mImageAdapter.add(url);
        } else {
            // Shows the server message, or a generic upload-failed text when the server sent none.
            showToast(TextUtils.isEmpty(message) ? "图片上传失败" : message);
        }
    }
}
