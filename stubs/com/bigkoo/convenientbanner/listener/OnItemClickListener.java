// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** @param position index of the clicked page in the data list */
    void onItemClick(int position);
}
