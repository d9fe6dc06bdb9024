/*
 * Fixes BaseRecyclerViewAdapter's holder type to BaseViewHolder, so subclasses choose only the
 * item type and pass context, data and layout id up.
 */
package com.jallalor.bid.base;

import android.content.Context;

import java.util.List;

public abstract class SimpleRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T,BaseViewHolder>
{

	public SimpleRecyclerViewAdapter(Context context, List<T> data, int mLayoutId)
	{
		super(context, data, mLayoutId);
	}


}
