package com.soltevo.nwf.shared.list.live.message;

import com.soltevo.nwf.shared.item.BaseHasUniqueId;

import java.util.List;

/** The items of a range and how many items match the criteria in all. */
public class BaseItemRangeResponse<I extends Comparable<I>, T extends BaseHasUniqueId<I>> {

	private List<T> items;
	/**
	 * This counts every match, so it can exceed items.size(). Start 1 and length 2 of 5 give 2
	 * items and a total of 5.
	 */
	private int totalCount;

	public BaseItemRangeResponse(List<T> items, int totalCount) {
		this.items = items;
		this.totalCount = totalCount;
	}

	public List<T> getItems() {
		return items;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
