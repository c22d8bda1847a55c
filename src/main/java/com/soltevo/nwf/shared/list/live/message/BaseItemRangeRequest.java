package com.soltevo.nwf.shared.list.live.message;

import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;

/** Asks for at most length items of a list from start, filtered by criteriaList. */
public class BaseItemRangeRequest<I extends Comparable<I>, T extends BaseHasUniqueId<I>> {

	/**
	 * start is zero-based. Neither value is checked here, and BaseLiveListModel.getItems caps
	 * start and end at the list size.
	 */
	private int start;
	private int length;
	private CriteriaList criteriaList;

	public BaseItemRangeRequest(int start, int length, CriteriaList criteriaList) {
		this.start = start;
		this.length = length;
		this.criteriaList = criteriaList;
	}

	public int getStart() {
		return start;
	}

	public int getLength() {
		return length;
	}

	public CriteriaList getCriteriaList() {
		return criteriaList;
	}
}
