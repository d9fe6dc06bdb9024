/*
 * Renders list rows to bitmaps without putting them on screen. Each row view is taken from the
 * adapter, measured at the list's width, laid out and drawn onto its own ARGB_8888 bitmap. itemSum
 * records where the next batch can start, so repeated calls walk through the list batch by batch.
 * setListView must run first, or nothing is drawn.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallalor.mds.sdk.datasave.SaveDataToFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 把列表的全部条目（含未显示的）逐个画成图片，供生成报告、截图保存使用。
 * 列表由界面通过 setListView 交进来。
 */
public abstract class ListViewDealSave {

    /**
     * 每批画出的条目数，避免一次占用过多内存
     */
    protected static final int BITMAP_BATCH = 10;

    protected ListView mListView;
    /**
     * Taken once from the SaveDataToFile singleton when the object is built.
     */
    protected SaveDataToFile mSaveDataToFile = SaveDataToFile.getInstance();
    /**
     * 已画出的条目数，getWholeListViewItemsToBitmap 每次向后推进
     */
    protected int itemSum = 0;

    public void setListView(ListView listView) {
        mListView = listView;
    }

    /**
     * @return 列表条目总数，没有列表时为0
     */
    protected int getWholeListViewItemsSum() {
        if (mListView == null || mListView.getAdapter() == null) {
            return 0;
        }
        return mListView.getAdapter().getCount();
    }

    /**
     * 从 start 开始最多画 count 条（每批不超过 BITMAP_BATCH），并把 itemSum 推进到下一条
     */
    protected List<Bitmap> getWholeListViewItemsToBitmap(int start, int count) {
        List<Bitmap> list = new ArrayList<>();
        if (mListView == null || mListView.getAdapter() == null) {
            // With no list, itemSum jumps to Integer.MAX_VALUE so it exceeds any item count, and
            // an empty list is returned.
            itemSum = Integer.MAX_VALUE;
            return list;
        }
        ListAdapter adapter = mListView.getAdapter();
        // The batch end is capped by both the batch size and the item count. For example, start
        // 20, count 15 and 42 items give end min(42, 20 + 10) = 30.
        int end = Math.min(adapter.getCount(), start + Math.min(count, BITMAP_BATCH));
        // Before the list is laid out its width is 0, so 1080 pixels is used instead.
        int width = mListView.getWidth() > 0 ? mListView.getWidth() : 1080;
        for (int i = start; i < end; i++) {
            // Passing null as the recycled view asks the adapter for a new view rather than
            // reusing one.
            View child = adapter.getView(i, null, mListView);
            // An exact width with an unspecified height lets each row take its natural height at
            // the chosen width.
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            // Bitmap.createBitmap rejects a zero height, so an empty row still gets a 1-pixel
            // bitmap.
            int h = Math.max(1, child.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
            child.draw(new Canvas(bitmap));
            list.add(bitmap);
        }
        // For example, start 20 and end 30 set itemSum to 30. A start at or past the item count
        // draws nothing and sets Integer.MAX_VALUE.
        itemSum = end > start ? end : Integer.MAX_VALUE;
        return list;
    }
}
