/*
 * Serves the example list from five fixed products, keeping those whose name contains each name
 * criterion's value; it is the model behind ProductListServiceImpl.
 */
package com.soltevo.nwf.example;

import com.soltevo.nwf.shared.criteria.Criteria;
import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.model.BaseLiveListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Five fixed products, filtered by the criteria on "name". */
public class ProductListModel extends BaseLiveListModel<Integer, Product, BaseItemRangeRequest<Integer, Product>, BaseItemRangeResponse<Integer, Product>> {

	/**
	 * Shared by all models; loadItems never changes it, only copies matches out.
	 */
	private static final List<Product> PRODUCTS = Arrays.asList(new Product(1, "Notebook", 3.5), new Product(2, "Pens, blue", 1.25),
			new Product(3, "Pencil", 0.8), new Product(4, "Stapler", 7), new Product(5, "Paper", 4.99));

	@Override
	public List<Product> loadItems(CriteriaList criteriaList) {
		List<Product> items = new ArrayList<Product>();
		for (Product product : PRODUCTS) {
			boolean matches = true;
			for (Criteria criteria : criteriaList) {
				// Matching is a case-sensitive substring test and every name criterion must match:
				// Pen keeps Pens, blue and Pencil. Criteria on other fields are ignored.
				if ("name".equals(criteria.getFieldName()) && !product.getName().contains(criteria.getValue()))
					matches = false;
			}
			if (matches)
				items.add(product);
		}
		return items;
	}
}
