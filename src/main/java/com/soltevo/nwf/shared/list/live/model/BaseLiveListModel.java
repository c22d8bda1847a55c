/*
 * Holds one list instance's selection and serves pages and selection changes on it. Subclasses
 * supply only loadItems, which getItems calls on every request before cutting out the asked range.
 */
package com.soltevo.nwf.shared.list.live.model;

import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.message.SelectionRequest;
import com.soltevo.nwf.shared.list.live.message.SelectionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/** The state of one list instance: its items come from loadItems, its selection is kept here. */
public abstract class BaseLiveListModel<I extends Comparable<I>, T extends BaseHasUniqueId<I>, Q extends BaseItemRangeRequest<I, T>, R extends BaseItemRangeResponse<I, T>> {

	/**
	 * A TreeSet keeps ids unique and ascending, so responses come back sorted whatever order they
	 * were sent in.
	 */
	private SortedSet<I> selectedIds = new TreeSet<I>();

	/** The items that match the criteria, in list order. */
	public abstract List<T> loadItems(CriteriaList criteriaList);

	public BaseItemRangeResponse<I, T> getItems(Q request) {
		List<T> items = loadItems(request.getCriteriaList());
		// Clamping keeps subList in bounds: with 5 items, start 1 and length 2 give subList(1, 3),
		// ids 2 and 3; start 7 becomes 5 and gives an empty page. start and length must not be
		// negative.
		int start = Math.min(request.getStart(), items.size());
		int end = Math.min(start + request.getLength(), items.size());
		return new BaseItemRangeResponse<I, T>(new ArrayList<T>(items.subList(start, end)), items.size());
	}

	public SelectionResponse<I, T> selectItems(SelectionRequest<I, T> request) {
		if (request.isSelected())
			selectedIds.addAll(request.getUniqueIds());
		else
			selectedIds.removeAll(request.getUniqueIds());
		return new SelectionResponse<I, T>(new ArrayList<I>(selectedIds));
	}
}
