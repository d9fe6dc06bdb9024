/*
 * Renders each user message as a list row and passes row taps to one listener that the owner
 * registers. BaseQuickAdapter calls convert for each row it binds. convert fills the logo, title,
 * time and description, and shows an unread marker for messages not yet read. Taps made before a
 * listener is set are ignored.
 */
package com.jallalor.bid.adapter.message;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<GetClyUserMessageResponse.MessagesBean, BaseViewHolder> {
    public MessageListAdapter(@Nullable List<GetClyUserMessageResponse.MessagesBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetClyUserMessageResponse.MessagesBean item) {
        ImageView imgLogo = helper.getView(R.id.imgLogo);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        ImageView imgUnReadMessage = helper.getView(R.id.imgUnReadMessage);

        // Both branches set the visibility because a recycled row may still carry the marker state
        // of the message it showed before.
        if (item.isReadMessage()) {
            imgUnReadMessage.setVisibility(View.GONE);
        } else {
            imgUnReadMessage.setVisibility(View.VISIBLE);
        }

        // Concatenating with an empty string turns a null image value into the text "null", so the
        // loader never receives null itself.
        ImageLoader.build().
                load("" + item.getImage()).context(mContext).
                placeholder(R.drawable.img_def).
                error(R.drawable.img_def).into(imgLogo);

        tvTitle.setText(item.getMessageX());
        tvTime.setText(TimeUtils.longToTime(item.getCreateTime(), -1));
        tvDesc.setText(item.getAdditional());

        // A new listener is attached on every bind so that a tap reports the message now shown in
        // this row, not one from an earlier binding.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnMessageItemClickListener) {
                    mOnMessageItemClickListener.onClick(item);
                }
            }
        });

    }

    public void setOnMessageItemClickListener(OnMessageItemClickListener onMessageItemClickListener) {
        this.mOnMessageItemClickListener = onMessageItemClickListener;
    }

    /**
     * This stays null until setOnMessageItemClickListener is called, and the click handler in
     * convert checks it on every tap.
     */
    private OnMessageItemClickListener mOnMessageItemClickListener;

    public interface OnMessageItemClickListener {
        void onClick(GetClyUserMessageResponse.MessagesBean item);
    }

}
