/*
 * Carries the ids to add to or take from a list's selection; BaseLiveListModel.selectItems applies
 * it, so repeated ids count once and removing an unselected id changes nothing.
 */
package com.soltevo.nwf.shared.list.live.message;

import com.soltevo.nwf.shared.item.BaseHasUniqueId;

import java.util.List;

/** Selects the ids when selected is true, else deselects them. */
public class SelectionRequest<I extends Comparable<I>, T extends BaseHasUniqueId<I>> {

	private List<I> uniqueIds;
	private boolean selected;

	public SelectionRequest(List<I> uniqueIds, boolean selected) {
		this.uniqueIds = uniqueIds;
		this.selected = selected;
	}

	public List<I> getUniqueIds() {
		return uniqueIds;
	}

	public boolean isSelected() {
		return selected;
	}
}
