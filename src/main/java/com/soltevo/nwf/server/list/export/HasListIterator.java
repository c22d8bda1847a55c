package com.soltevo.nwf.server.list.export;

import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;

import java.util.Iterator;

/** Gives the items of a list instance, for an export servlet's getListIterator. */
public interface HasListIterator<I extends Comparable<I>, T extends BaseHasUniqueId<I>> {

	/**
	 * listInstanceId picks the list instance to read, and criteriaList filters its items.
	 */
	Iterator<T> getListIterator(String listInstanceId, CriteriaList criteriaList);
}
