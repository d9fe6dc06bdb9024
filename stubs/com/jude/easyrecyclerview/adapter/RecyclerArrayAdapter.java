// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter): a
// RecyclerView adapter over a list of items, with optional header and footer rows; each data row
// is made by OnCreateViewHolder and filled through BaseViewHolder.setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lacks the library's load-more, no-more and error footers (setMore, setNoMore, setError) and its
 * setNotifyOnChange switch, so every change here calls notifyDataSetChanged.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER_BASE = -2000;

    protected List<T> mObjects = new ArrayList<>();
    protected final List<ItemView> headers = new ArrayList<>();
    protected final List<ItemView> footers = new ArrayList<>();
    private final Object mLock = new Object();
    private final Context mContext;

    public RecyclerArrayAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header and footer rows get view types counted down from -1000 and -2000, so the
            // second header is -1001 and the first footer is -2000; the library uses each
            // ItemView's hashCode instead.
            return TYPE_HEADER_BASE - position;
        }
        int i = position - headers.size();
        if (i < mObjects.size()) {
            return getViewType(i);
        }
        return TYPE_FOOTER_BASE - (i - mObjects.size());
    }

    /** View type of data row position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return new FixedViewHolder(headers.get(TYPE_HEADER_BASE - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return new FixedViewHolder(footers.get(TYPE_FOOTER_BASE - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int i = position - headers.size();
        if (i < mObjects.size()) {
            holder.setData(getItem(i));
            return;
        }
        footers.get(i - mObjects.size()).onBindView(holder.itemView);
    }

    private static class FixedViewHolder extends BaseViewHolder<Object> {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
