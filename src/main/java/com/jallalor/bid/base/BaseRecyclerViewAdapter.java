/*
 * Every row inflates mLayoutId and is wrapped by createHolder. On bind, the subclass's
 * bindViewHolder gets the holder, the row item and its position, and click and long-click
 * listeners that forward to OnItemEventListener are then attached. The row count follows mDatas,
 * and a null list counts as zero. mDatas is held as the same list the caller passed, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView通用Adapter：每行用同一个布局mLayoutId，数据在mDatas里，
 * 子类在bindViewHolder里填充一行；行的点击和长按交给OnItemEventListener。
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    /**
     * Read at bind time, so a listener set after rows are bound takes effect only for rows bound
     * later.
     */
    private OnItemEventListener mItemEventListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 行的点击和长按回调
     */
    public interface OnItemEventListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public void setItemEventListener(OnItemEventListener itemEventListener) {
        this.mItemEventListener = itemEventListener;
    }

    /**
     * 填充一行
     */
    public abstract void bindViewHolder(VH holder, T item, int position);

    /**
     * 用行布局创建ViewHolder；VH不是BaseViewHolder时子类覆盖此方法
     */
    @SuppressWarnings("unchecked")
    protected VH createHolder(View itemView) {
        return (VH) new BaseViewHolder(itemView);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The row is bound before the listeners are attached, and the listeners replace any left
        // on a recycled itemView by its previous row.
        bindViewHolder(holder, mDatas.get(position), position);
        if (mItemEventListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind,
                    // because rows may have moved since then. NO_POSITION means the position
                    // cannot be resolved at that moment, so the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (mItemEventListener != null && pos != RecyclerView.NO_POSITION) {
                        mItemEventListener.onItemClick(v, pos);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Returns false when there is no listener or no position, so the long press is
                    // not consumed and the view's normal handling goes on.
                    return mItemEventListener != null && pos != RecyclerView.NO_POSITION
                            && mItemEventListener.onItemLongClick(v, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
