/*
 * Walks the items that a list model's loadItems returns for the criteria, so an export runs over
 * the same matching items the live list shows.
 */
package com.soltevo.nwf.server.list.export;

import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.model.BaseLiveListModel;

import java.util.Iterator;

/** Iterates the items of a list model that match the criteria. */
public class ListIterator<I extends Comparable<I>, T extends BaseHasUniqueId<I>, Q extends BaseItemRangeRequest<I, T>> implements Iterator<T> {

	private Iterator<T> items;

	public ListIterator(BaseLiveListModel<I, T, Q, ?> liveListModel, CriteriaList criteriaList) {
		// The matching list is loaded once, at construction; hasNext and next only walk it.
		this.items = liveListModel.loadItems(criteriaList).iterator();
	}

	@Override
	public boolean hasNext() {
		return items.hasNext();
	}

	@Override
	public T next() {
		return items.next();
	}
}
