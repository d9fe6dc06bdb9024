/*
 * Wraps a SortModel list so it can go into an Intent; serializing works only if the list and its
 * items are serializable.
 */
package com.jallalor.bid.infor;

import com.jallalor.bid.sortlistview.SortModel;

import java.io.Serializable;
import java.util.List;

/**
 * 在 Intent 中传递品牌列表
 */
public class ListMapSerializable implements Serializable {
	private List<SortModel> sortModelList;

	public List<SortModel> getSortModelList() {
		return sortModelList;
	}

	public void setSortModelList(List<SortModel> sortModelList) {
		this.sortModelList = sortModelList;
	}
}
