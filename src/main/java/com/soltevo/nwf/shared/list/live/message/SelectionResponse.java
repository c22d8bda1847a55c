package com.soltevo.nwf.shared.list.live.message;

import com.soltevo.nwf.shared.item.BaseHasUniqueId;

import java.util.List;

/** The whole selection after a request, in ascending order. */
public class SelectionResponse<I extends Comparable<I>, T extends BaseHasUniqueId<I>> {

	/**
	 * The ids are ascending and distinct, copied from the model's TreeSet.
	 */
	private List<I> selectedIds;

	public SelectionResponse(List<I> selectedIds) {
		this.selectedIds = selectedIds;
	}

	public List<I> getSelectedIds() {
		return selectedIds;
	}
}
