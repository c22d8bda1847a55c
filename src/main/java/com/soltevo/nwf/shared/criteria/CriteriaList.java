package com.soltevo.nwf.shared.criteria;

import java.util.ArrayList;

/** The filter a list is shown with; the list model decides what a criterion matches. */
public class CriteriaList extends ArrayList<Criteria> {

	/**
	 * ArrayList is Serializable, and this fixed id keeps serialized criteria lists compatible.
	 */
	private static final long serialVersionUID = 1L;
}
