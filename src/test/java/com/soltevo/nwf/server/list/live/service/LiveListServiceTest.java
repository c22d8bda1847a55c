/*
 * Calls ProductListServiceImpl directly with mock requests that share one session, checking
 * paging, selection kept per list id across service objects, ending one list's state, and the
 * iterator's filtering.
 */
package com.soltevo.nwf.server.list.live.service;

import static org.junit.Assert.assertEquals;

import com.soltevo.nwf.example.Product;
import com.soltevo.nwf.example.ProductListServiceImpl;
import com.soltevo.nwf.shared.criteria.Criteria;
import com.soltevo.nwf.shared.criteria.CriteriaList;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeRequest;
import com.soltevo.nwf.shared.list.live.message.BaseItemRangeResponse;
import com.soltevo.nwf.shared.list.live.message.SelectionRequest;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class LiveListServiceTest {

	/**
	 * One session for all calls, so state left by one service object is seen by the next.
	 */
	private MockHttpSession session = new MockHttpSession();

	/** The example's service, handed a request of this session for the list id. */
	private ProductListServiceImpl service(String listInstanceId) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		// Each list instance gets its id through this header, and the selections under a and b
		// stay apart.
		request.addHeader("NetApp-List-Session-Id", listInstanceId);
		ProductListServiceImpl service = new ProductListServiceImpl();
		service.setRequest(request);
		return service;
	}

	private static CriteriaList name(String value) {
		CriteriaList criteriaList = new CriteriaList();
		criteriaList.add(new Criteria("name", value));
		return criteriaList;
	}

	private List<Integer> select(String listInstanceId, boolean selected, Integer... ids) {
		return service(listInstanceId).selectItems(new SelectionRequest<Integer, Product>(Arrays.asList(ids), selected)).getSelectedIds();
	}

	@Test
	public void pagesTheList() {
		// Start 1 and length 2 over five products give ids 2 and 3, with 5 as total.
		BaseItemRangeResponse<Integer, Product> response = service("a").getItems(new BaseItemRangeRequest<Integer, Product>(1, 2, new CriteriaList()));
		assertEquals(5, response.getTotalCount());
		assertEquals(Integer.valueOf(2), response.getItems().get(0).getUniqueId());
		assertEquals(Integer.valueOf(3), response.getItems().get(1).getUniqueId());
		assertEquals(2, response.getItems().size());
		// Pen matches two products; from start 1 only the second, Pencil, is left.
		response = service("a").getItems(new BaseItemRangeRequest<Integer, Product>(1, 9, name("Pen")));
		assertEquals(2, response.getTotalCount());
		assertEquals(1, response.getItems().size());
		// A start past the end gives an empty page rather than an error.
		assertEquals(0, service("a").getItems(new BaseItemRangeRequest<Integer, Product>(7, 2, new CriteriaList())).getItems().size());
	}

	@Test
	public void selectsPerListUntilTheSessionEnds() {
		// The selection comes back sorted, whatever order the ids were sent in.
		assertEquals(Arrays.asList(1, 3, 4), select("a", true, 4, 1, 3));
		assertEquals(Arrays.asList(1, 4), select("a", false, 3));
		assertEquals(Arrays.asList(2), select("b", true, 2));
		// Selecting no ids changes nothing and returns the current selection.
		assertEquals(Arrays.asList(1, 4), select("a", true));
		// Ending list a clears only its selection; b keeps id 2.
		service("a").endSession();
		assertEquals(Arrays.<Integer>asList(), select("a", true));
		assertEquals(Arrays.asList(2), select("b", true));
	}

	@Test
	public void iteratesTheMatchingItems() {
		// Expects the products whose name contains Pen, in list order.
		Iterator<Product> iterator = service("x").getListIterator("a", name("Pen"));
		assertEquals("Pens, blue", iterator.next().getName());
		assertEquals("Pencil", iterator.next().getName());
		assertEquals(false, iterator.hasNext());
	}
}
