/*
 * Binds the inherited live list service to the product data by supplying a ProductListModel;
 * paging, selection, ending the session and list iteration all come from the base class.
 */
package com.soltevo.nwf.example;

import com.soltevo.nwf.server.list.live.service.BaseLiveListServiceImpl;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.model.BaseLiveListModel;

/** The live list service of the product list. */
public class ProductListServiceImpl extends BaseLiveListServiceImpl<Integer, Product, BaseItemRangeRequest<Integer, Product>, BaseItemRangeResponse<Integer, Product>> {

	@Override
	protected BaseLiveListModel<Integer, Product, BaseItemRangeRequest<Integer, Product>, BaseItemRangeResponse<Integer, Product>> createLiveListModel() {
		// A new model starts with no ids selected.
		return new ProductListModel();
	}
}
