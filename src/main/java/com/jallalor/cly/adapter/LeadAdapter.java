/*
 * Supplies the three guide images of a rolling pager. getView makes a fresh, empty, full-size
 * image view with center crop, and onBind then loads the drawable for that position into it
 * through Glide.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

public class LeadAdapter extends StaticPagerAdapter {

    private int[] resources = new int[]{
            R.drawable.lead_show001,
            R.drawable.lead_show002,
            R.drawable.lead_show003,
    };

    private Context ctx;

    public LeadAdapter(Context context) {
        this.ctx = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        System.out.println("####Adapter getView:"+position+"->"+view);
        return view;
    }

    @Override
    public void onBind(View view, int position) {
        super.onBind(view, position);
        System.out.println("####Adapter onBind:"+position+"->"+view);

        // The position indexes the drawable array directly, so it must be below getCount, which is
        // the array length.
        Glide.with(ctx).load(resources[position]).into((ImageView) view);
    }

    @Override
    public int getCount() {
        return resources.length;
    }
}
