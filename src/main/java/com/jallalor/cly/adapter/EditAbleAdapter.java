/*
 * Keeps a list of items, a separate list of checked items and an edit-mode flag for a list view
 * whose rows are drawn by a subclass. Callers change the data with setDatas, addData and
 * removeAll, and change the checked set with check, unCheck, checkAll, unCheckAll and
 * unInvertCheck. The check methods refresh the list and then report the new count and the checked
 * list to the registered listener. In single-choice mode check keeps only the newest item,
 * checkAll does nothing, and unInvertCheck refuses to check more than one item.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EditAbleAdapter<T> extends BaseAdapter {

    private List<T> mDatas = new ArrayList<>();
    /**
     * Checked items are compared by equals. This list is handed by reference to listeners and to
     * getCheckedDatas callers, so any change they make alters the adapter's own state.
     */
    private ArrayList<T> mCheckedDatas = new ArrayList<>();
    private boolean mEdit = false;
    private boolean mSingleChoose = false;

    private OnEditModeChangeListener mOnEditModeChangeListener;
    private OnCheckedChangeListener<T> mOnCheckedChangeListener;
    private Context mContext;

    public EditAbleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the data and drops every check, but does not refresh the view or call the listener;
     * call notifyDataSetChanged afterwards.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        mCheckedDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * Appends without touching checks and without refreshing the view.
     */
    public void addData(List<T> ts) {
        if (ts != null) {
            mDatas.addAll(ts);
        }
    }

    /**
     * Removes the items from both lists. The check listener fires only when the checked list
     * actually shrank, and no refresh is made here.
     */
    public void removeAll(List<T> ts) {
        if (ts != null) {
            mDatas.removeAll(ts);
            int checkedSize = mCheckedDatas.size();
            mCheckedDatas.removeAll(ts);
            if (checkedSize != mCheckedDatas.size() && null != mOnCheckedChangeListener) {
                mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            }
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void check(T data) {
        // In single-choice mode the previous check is cleared first, so checking B after A leaves
        // only B.
        if (mSingleChoose) {
            mCheckedDatas.clear();
        }
        if (!mCheckedDatas.contains(data)) {
            mCheckedDatas.add(data);
        }
        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public void unCheckAll() {
        mCheckedDatas.clear();
        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    /**
     * Checks exactly the items that were unchecked and unchecks the rest. With data [A, B, C] and
     * A checked, the complement is [B, C]: in normal mode the checked list becomes [B, C], and in
     * single-choice mode the method returns unchanged because two items would be checked. With [A,
     * B] and A checked, single-choice mode ends with only B.
     */
    public void unInvertCheck() {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        List<T> temp = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (!this.mCheckedDatas.contains(mDatas.get(i))) {
                temp.add(mDatas.get(i));
            }
        }
        if (mSingleChoose && temp.size() > 1) {
            return;
        }
        mCheckedDatas.clear();
        mCheckedDatas.addAll(temp);

        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public boolean isChecked(T data) {
        return mCheckedDatas.contains(data);
    }

    /**
     * In single-choice mode this does nothing, not even a refresh or a listener call.
     */
    public void checkAll() {
        if (!mSingleChoose) {
            mCheckedDatas.clear();
            mCheckedDatas.addAll(mDatas);
            notifyDataSetChanged();
            if (null != mOnCheckedChangeListener) {
                mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            }
        }
    }

    public void unCheck(T data) {
        mCheckedDatas.remove(data);
        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public ArrayList<T> getCheckedDatas() {
        return mCheckedDatas;
    }

    public boolean isEdit() {
        return mEdit;
    }

    /**
     * Refreshes the list so rows can redraw for the new mode, then reports it; the listener fires
     * even when the value did not change.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
        if (mOnEditModeChangeListener != null) {
            mOnEditModeChangeListener.onEditModeChange(this, mEdit);
        }
    }

    public int getCheckedCount(){
        return getCheckedDatas() != null  ? getCheckedDatas().size() : 0;
    }

    public OnEditModeChangeListener getOnEditModeChangeListener() {
        return mOnEditModeChangeListener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        mOnEditModeChangeListener = onEditModeChangeListener;
    }

    public OnCheckedChangeListener<T> getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public boolean isSingleChoose() {
        return mSingleChoose;
    }

    /**
     * Switching to single choice does not trim checks already made.
     */
    public void setSingleChoose(boolean singleChoose) {
        mSingleChoose = singleChoose;
    }

    public interface OnEditModeChangeListener {
        void onEditModeChange(EditAbleAdapter adapter, boolean edit);
    }

    public interface OnCheckedChangeListener<T> {
        void onCheckChange(EditAbleAdapter adapter, int checkCount, List<T> activateDatas);
    }

}
