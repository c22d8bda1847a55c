/*
 * Fills in the abstract export servlet for products: it builds the criteria from the request, gets
 * the matching items from a ProductListServiceImpl, and gives Product as the data class.
 */
package com.soltevo.nwf.example;

import com.soltevo.nwf.server.list.export.AbstractListExporterServlet;
import com.soltevo.nwf.shared.criteria.Criteria;
import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/** Exports the products of the session's list named by list_instance_id. */
public class ProductListExporterServlet extends AbstractListExporterServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected Iterator<?> getListIterator(String objectType, HttpServletRequest request) {
		ProductListServiceImpl service = new ProductListServiceImpl();
		service.setRequest(request);
		CriteriaList criteriaList = new CriteriaList();
		// The optional name parameter becomes the only filter; without it every product is
		// exported.
		if (request.getParameter("name") != null)
			criteriaList.add(new Criteria("name", request.getParameter("name")));
		return service.getListIterator(request.getParameter("list_instance_id"), criteriaList);
	}

	@Override
	protected Class<? extends BaseHasUniqueId<?>> getDataClass(String objectType) {
		// objectType is ignored, so any value, even a short one, exports products.
		return Product.class;
	}

	@Override
	protected void log(Throwable e) {
		log(e.getMessage(), e);
	}
}
