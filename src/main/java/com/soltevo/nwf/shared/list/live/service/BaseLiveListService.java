/*
 * Declares the calls a client makes on one live list: fetch a page of items, change the selection
 * and get the whole selection back, end the list's state.
 */
package com.soltevo.nwf.shared.list.live.service;

import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.message.SelectionRequest;
import com.soltevo.nwf.shared.list.live.message.SelectionResponse;

/** Pages a live list, selects its items and ends its session. */
public interface BaseLiveListService<I extends Comparable<I>, T extends BaseHasUniqueId<I>, Q extends BaseItemRangeRequest<I, T>, R extends BaseItemRangeResponse<I, T>> {

	R getItems(Q request);

	SelectionResponse<I, T> selectItems(SelectionRequest<I, T> request);

	/**
	 * After it, the tests expect list a's selection to be empty again while list b's stays.
	 */
	void endSession();
}
