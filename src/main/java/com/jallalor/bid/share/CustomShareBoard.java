/*
 * Full-width popup with SMS, more and cancel buttons. Every click closes the popup first. SMS
 * opens a compose screen with the share text, more opens the system chooser with the title as
 * subject, and cancel does nothing else.
 */
package com.jallalor.bid.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

/**
 * 分享面板：短信分享或交给系统分享，分享内容为应用的分享标题与邀请语
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {
    private final Activity mActivity;

    public CustomShareBoard(Activity activity) {
        super(activity);
        this.mActivity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_share_board, null);
        rootView.findViewById(R.id.bnShareSms).setOnClickListener(this);
        rootView.findViewById(R.id.bnShareMore).setOnClickListener(this);
        rootView.findViewById(R.id.bnShareCancel).setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so a touch outside closes it; the transparent
        // background drawable lets that dismissal work on older Android versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private String shareText() {
        // The title and the invitation are joined by a newline and read from resources on each
        // click.
        return mActivity.getString(R.string.share_title) + "\n" + mActivity.getString(R.string.share_invite_people);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        try {
            if (id == R.id.bnShareSms) {
                // smsto: with no number lets the user pick the recipient; the text goes in the
                // sms_body extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", shareText());
                mActivity.startActivity(intent);
            } else if (id == R.id.bnShareMore) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.share_title));
                intent.putExtra(Intent.EXTRA_TEXT, shareText());
                mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share_title)));
            }
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the intent; the popup is already closed, so the click
            // just ends.
            e.printStackTrace();
        }
    }
}
