/*
 * Downloads a PDF and shows it as a vertical stack of page images. launch passes a display name
 * and a URL. initData checks the URL and starts PDFLoadImpl.loadFile. On success, showPdf opens
 * the saved file and draws each page into a full-width bitmap. The file location is not taken from
 * the callback. pdfFile rebuilds it from name, so both must keep the same folder and file naming.
 * The status text reports loading, errors, and the saved path at the end.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.model.PDFLoadImpl;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.appui.BaseActivity;

import java.io.File;

/**
 * 查看 PDF 文件（电子保单）：先把文件下载保存为 /sdcard/电子保单/<name>.pdf（与“下载”按钮同一位置），
 * 再逐页绘制显示。
 */
public class PdfLookActivity extends BaseActivity {

    private static final String EXTRA_NAME = "pdfName";
    private static final String EXTRA_URL = "pdfUrl";

    private TextView tvState;
    private LinearLayout llPages;
    /**
     * Used for the title, for the download call and for the saved file name, so a name containing
     * path characters changes where pdfFile looks.
     */
    private String name;
    private String url;

    public static void launch(Activity activity, String name, String url) {
        Intent intent = new Intent(activity, PdfLookActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_look);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        name = getIntent().getStringExtra(EXTRA_NAME);
        url = getIntent().getStringExtra(EXTRA_URL);
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        tvState = (TextView) findViewById(R.id.tvPdfState);
        llPages = (LinearLayout) findViewById(R.id.llPdfPages);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A null, empty or all-space URL stops here and never reaches the loader.
        if (url == null || url.trim().length() == 0) {
            tvState.setText("文件地址无效");
            return;
        }
        tvState.setText("文件加载中...");
        new PDFLoadImpl().loadFile(url, name, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The result string is ignored. The page list is built from the path that pdfFile
                // computes.
                showPdf(pdfFile());
            }

            @Override
            public void onErrors(String code, String msg) {
                // The loader's message is shown as is. The page list is left as it was.
                tvState.setText(msg);
            }
        });
    }

    /**
     * PDFLoadImpl 保存的位置
     */
    private File pdfFile() {
        // Resolves to the external storage root, then the "电子保单" folder, then name plus ".pdf".
        // For name "A" that is <root>/电子保单/A.pdf.
        return new File(new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "电子保单"), name + ".pdf");
    }

    private void showPdf(File file) {
        // Clears earlier pages first, so a repeated call does not stack a second copy of the
        // document.
        llPages.removeAllViews();
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            int width = getResources().getDisplayMetrics().widthPixels;
            // PdfRenderer allows only one open page at a time. Each page is closed before the next
            // openPage, otherwise that call fails.
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The page is scaled to the screen width with its aspect ratio kept. For a 1080 px
                // screen and a 595 x 842 page: 1080 * 842 / 595 = 1528 px tall. The Math.max calls
                // guard against a zero page width and a zero bitmap height.
                int height = width * page.getHeight() / Math.max(1, page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                // A new bitmap starts out transparent. Painting it white first gives pages without
                // their own background a white page instead of the view behind it.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llPages.addView(imageView);
            }
            tvState.setText("文件已保存：" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            // The download has already succeeded at this point, so the saved path is still
            // reported along with the failure to render.
            tvState.setText("文件已保存：" + file.getAbsolutePath() + "，无法显示该文件");
        } finally {
            // The renderer is closed before the file descriptor it reads from, on both the success
            // and the failure path.
            if (renderer != null) {
                renderer.close();
            }
            try {
                if (fd != null) {
                    fd.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
