/*
 * Drives ProductListExporterServlet through Spring's mock request and response and checks the CSV
 * it writes: header row, product lines in list order, formatting, filtering, empty columns, and
 * the status and temporary file on errors.
 */
package com.soltevo.nwf.server.list.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltevo.nwf.example.ProductListExporterServlet;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class ListExportTest {

	private static final String NL = ListExporter.NEWLINE;

	/** Posts the parameters, given as name and value pairs, to the example's export servlet. */
	private MockHttpServletResponse post(String... parameters) throws Exception {
		return post(new MockHttpServletResponse(), parameters);
	}

	/**
	 * Takes the response so a test can prepare it, as the failing case does; every call uses a new
	 * servlet and list_instance_id products.
	 */
	private MockHttpServletResponse post(MockHttpServletResponse response, String... parameters) throws Exception {
		ProductListExporterServlet servlet = new ProductListExporterServlet();
		servlet.init(new MockServletConfig());
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/export");
		request.addParameter("list_instance_id", "products");
		// parameters must come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < parameters.length; i += 2)
			request.addParameter(parameters[i], parameters[i + 1]);
		servlet.service(request, response);
		return response;
	}

	@Test
	public void exportsTheListAsCsv() throws Exception {
		MockHttpServletResponse response = post("object_type", "Product", "headers_list", "Id,Name,Price", "fields_list", "uniqueId,name,price");
		assertEquals(200, response.getStatus());
		assertTrue(response.getHeader("Content-disposition").matches("attachment; filename=\"List_.*\\.csv\""));
		assertEquals("text/csv", response.getContentType());
		assertEquals("success", response.getCookie("exportCompleted").getValue());
		// The comma in Pens, blue is expected as a semicolon so it cannot split the column, prices
		// carry two decimals, and every line, the last too, ends with NEWLINE.
		assertEquals("Id,Name,Price" + NL + "1,Notebook,3.50" + NL + "2,Pens; blue,1.25" + NL + "3,Pencil,0.80" + NL
				+ "4,Stapler,7.00" + NL + "5,Paper,4.99" + NL, response.getContentAsString());
	}

	@Test
	public void missingFieldsStayEmptyAndTheNameFilters() throws Exception {
		// An empty field name and an unknown export_type still give CSV with an empty middle
		// column; the name parameter keeps only two products.
		assertEquals("N,X,P" + NL + "Pens; blue,,1.25" + NL + "Pencil,,0.80" + NL, post("object_type", "Product", "headers_list", "N,X,P",
				"fields_list", "name,,price", "name", "Pen", "export_type", "7").getContentAsString());
		// colour has no getter on Product, so its column stays empty.
		assertEquals("N,C" + NL + "Stapler," + NL, post("object_type", "Product", "headers_list", "N,C",
				"fields_list", "name,colour", "name", "Stapler").getContentAsString());
	}

	@Test
	public void errorsAndShortObjectTypes() throws Exception {
		// An empty headers_list yields status 200 and an empty body.
		MockHttpServletResponse response = post("object_type", "Product", "headers_list", "", "fields_list", "name");
		assertEquals(200, response.getStatus());
		assertEquals("", response.getContentAsString());
		MockHttpServletResponse failing = new MockHttpServletResponse();
		// With the output stream refused, the export must fail with status 417 and leave no
		// temporary file whose name contains ListUnsent.
		failing.setOutputStreamAccessAllowed(false);
		assertEquals(417, post(failing, "object_type", "Unsent", "headers_list", "N", "fields_list", "name").getStatus());
		assertFalse(Arrays.toString(new File(System.getProperty("java.io.tmpdir")).list()).contains("ListUnsent"));
		// A two-letter object_type still exports, since getDataClass ignores it.
		assertEquals("N" + NL + "Paper" + NL, post("object_type", "po", "headers_list", "N", "fields_list", "name", "name", "Paper").getContentAsString());
		// Without object_type the response is still 200 with no error message and an empty body.
		response = post("headers_list", "N", "fields_list", "name");
		assertEquals(200, response.getStatus());
		assertNull(response.getErrorMessage());
		assertEquals("", response.getContentAsString());
	}
}
