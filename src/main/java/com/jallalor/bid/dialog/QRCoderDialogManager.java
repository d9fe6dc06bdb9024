/*
 * Shows a dialog holding a notice, a code as text and the same code as a QR image. The values are
 * collected through the nested Builder, and build passes them to the private constructor.
 * showDialog creates and shows a new dialog on each call and returns it.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

/**
 * 二维码展示的dialog
 */
public class QRCoderDialogManager {

    private Context mContext;
    private String noticeWords;
    private String code;
    private String codeDesc;

    private QRCoderDialogManager(Context context, String noticeWords, String code, String codeDesc) {
        this.mContext = context;
        this.noticeWords = noticeWords;
        this.code = code;
        this.codeDesc = codeDesc;
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * <P>展示二维码dialog</P>
     * @return Dialog
     */
    @SuppressLint("InflateParams")
    public Dialog showDialog() {
        // Builds the QR bitmap with ZXingUtils.createQRImage from code, using one dimension
        // resource for both width and height, so the image is square.
        final Dialog qrCoderDialog = new StateMentCodeDialog(mContext, R.style.promptDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_statement, null, false);
        qrCoderDialog.setContentView(view);
        TextView tvNotice = view.findViewById(R.id.tvNotice);
        tvNotice.setText(noticeWords);
        TextView tvDesc = view.findViewById(R.id.codeDesc);
        tvDesc.setText(codeDesc);
        TextView tvCodeOrder = view.findViewById(R.id.tvCodeStatementOrder);
        tvCodeOrder.setText(code);
        ImageView ivQRCode = view.findViewById(R.id.ivCodeOrder);
        Bitmap orderCode = ZXingUtils.createQRImage(code
                , mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)
                , mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size));
        ivQRCode.setImageBitmap(orderCode);
        // The null checks guard only the gravity step; the dialog is shown either way.
        if (null != qrCoderDialog.getWindow() && null != qrCoderDialog.getWindow().getAttributes()) {
            qrCoderDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        qrCoderDialog.show();
        return qrCoderDialog;
    }

    public static class Builder {
        private String noticeWords;
        private String code;
        /**
         * This default label is used when withCodeDesc is never called.
         */
        private String codeDesc = "结单码";
        private Context mContext;

        public Builder withContext(Context mContext) {
            this.mContext = mContext;
            // Also resets noticeWords to a default from resources. withNoticeWords must therefore
            // come after withContext, or its value is overwritten.
            this.noticeWords = mContext.getResources().getString(R.string.wash_order_statement);
            return this;
        }

        public Builder withNoticeWords(String noticeWords) {
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withCodeDesc(String codeDesc) {
            this.codeDesc = codeDesc;
            return this;
        }
        public QRCoderDialogManager build() {
            // Without withContext, mContext is null and showDialog cannot inflate its layout.
            return new QRCoderDialogManager(mContext, noticeWords, code, codeDesc);
        }
    }
}
