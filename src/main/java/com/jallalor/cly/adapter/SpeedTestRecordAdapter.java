/*
 * Shows speed-test records. Each row gets an icon picked by PARAM and loaded through Glide, the
 * record time, and the used time with a seconds unit. In edit mode a checkbox is bound to the
 * selection state kept by EditAbleAdapter; otherwise it is removed from the layout. All binding
 * after the holder lookup runs inside one try block, so a failure prints a stack trace and the row
 * is returned as it stands.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;

public class SpeedTestRecordAdapter extends EditAbleAdapter<SpeedTestRecord.RESULTSBean> {
    public SpeedTestRecordAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_speedtest_record, null);
            vHolder.textView_upspeed_time = (TextView) convertView.findViewById(R.id.textView_upspeed_time);
            vHolder.tv_upspeed_usetime = (TextView) convertView.findViewById(R.id.tv_upspeed_usetime);
            vHolder.ivRecordUs = (ImageView) convertView.findViewById(R.id.ivRecordUs);
            vHolder.checkBox_upspeed = (CheckBox) convertView.findViewById(R.id.checkBox_upspeed);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Reads the item from the base class's data list; an index outside it is caught below.
            final SpeedTestRecord.RESULTSBean data = getDatas().get(position);
            int param = data.getPARAM();
            // Any PARAM other than 60 or 80, for example 100 or 0, keeps the hundred icon.
            int drawableId = R.drawable.upspeed_hundred_record;
            if (param == 60) {
                drawableId = R.drawable.upspeed_sixty_record;
            } else if (param == 80) {
                drawableId = R.drawable.upspeed_eighty_record;
            }

            // Glide loads the drawable resource id into the row's image view.
            Glide.with(getContext()).load(drawableId).into(vHolder.ivRecordUs);
            if (isEdit()) {
                vHolder.checkBox_upspeed.setVisibility(View.VISIBLE);
                // The previous listener is cleared and the checked state set before the new listener
                // is attached, so restoring a recycled row does not call check or unCheck.
                vHolder.checkBox_upspeed.setOnCheckedChangeListener(null);
                vHolder.checkBox_upspeed.setChecked(isChecked(data));
                vHolder.checkBox_upspeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        if (isChecked) {
                            check(data);
                        } else {
                            unCheck(data);
                        }
                    }
                });
            } else {
                vHolder.checkBox_upspeed.setOnCheckedChangeListener(null);
                // GONE takes the box out of the layout, so the row gives up its space.
                vHolder.checkBox_upspeed.setVisibility(View.GONE);
            }

            vHolder.textView_upspeed_time.setText(data.getTIME());
            // Appends the localized seconds unit from resources to the used-seconds value.
            vHolder.tv_upspeed_usetime.setText(data.getUSEDTIMESecond() + getContext().getResources().getString(R.string.unit_second2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        private ImageView ivRecordUs;
        private TextView textView_upspeed_time;
        private TextView tv_upspeed_usetime;
        private CheckBox checkBox_upspeed;
    }
}
