package com.soltevo.nwf.shared.item;

/** An item of a list, named by its id. */
public interface BaseHasUniqueId<I> {

	/**
	 * Selection is kept by this id, so items sharing an id select together.
	 */
	I getUniqueId();
}
