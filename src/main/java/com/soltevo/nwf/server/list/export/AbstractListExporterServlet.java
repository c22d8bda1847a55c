/*
 * Handles a POST that exports a list of items as a downloadable file. It reads the object type,
 * export type, headers and fields from request parameters, asks the subclass for an item iterator
 * and a data class, and has a ListExporter write the items into a temp file. The finished file is
 * streamed back as an attachment and then deleted. Subclasses supply the items, the item class and
 * logging, and may override getFilePrefix to name the download. Any exception during the export
 * deletes the temp file and turns the response into an error.
 */
package com.soltevo.nwf.server.list.export;

import com.google.common.io.Files;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.export.ExportType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Base class for exporting lists of items. */
public abstract class AbstractListExporterServlet extends HttpServlet {

	private static final long serialVersionUID = -4472861561200352842L;
	/**
	 * Passed to File.createTempFile as the suffix, which adds no dot of its own.
	 */
	private static final String REPORT_SUFFIX = "rpt";
	private static final String FILE_PREFIX = "List";

	/**
	 * Override doPost() to execute list export.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		String objectType = request.getParameter("object_type");
		String exportTypeString = request.getParameter("export_type");
		String headersString = request.getParameter("headers_list");
		String fieldsString = request.getParameter("fields_list");

		// An unknown or unparseable export type falls back to CSV, so this is never null.
		ExportType exportType = getExportType(exportTypeString);

		File reportFile = null;
		try {
			Iterator<?> listIterator = getListIterator(objectType, request);
			reportFile = createReportFile(objectType);

			// A null object type gives no file, and the request then ends with an empty response
			// and no error.
			if (reportFile != null) {
				ListExporter exporter = getListExporter(exportType, reportFile);
				exporter.initialize(headersString, fieldsString, getDataClass(objectType));
				exporter.export(listIterator);
				writeFileToResponse(objectType, reportFile, response, exporter);
				deleteReportFile(reportFile);				
			}
		}
		catch (Exception e) {
			log(e);
			// Any failure removes the partial file, clears the headers and buffered body set so
			// far, and replies 417 with the exception message.
			deleteReportFile(reportFile);
			response.reset();
			response.sendError(HttpServletResponse.SC_EXPECTATION_FAILED, e.getMessage());
		}
	}
	
	/**
	 * FILE_PREFIX and the object type make the temp file prefix, long enough for
	 * File.createTempFile whatever the object type.
	 */
	private File createReportFile(String objectType) throws IOException {
		File reportFile = null;
		if (objectType != null)
			reportFile = File.createTempFile(FILE_PREFIX + objectType, REPORT_SUFFIX);
		return reportFile;
	}

	private void deleteReportFile(File reportFile) {
		// If the file cannot be deleted now, deletion is retried when the JVM exits.
		if (reportFile != null && reportFile.exists() && !reportFile.delete()) {
			reportFile.deleteOnExit();
		}
	}
	

	private void writeFileToResponse(String objectType, File reportFile, HttpServletResponse response, ListExporter exporter) throws IOException {
		// The cookie and headers are set before the body is copied, since they cannot change once
		// the response is committed.
		Cookie downloadCookie = new Cookie("exportCompleted", "success");
		downloadCookie.setPath("/");
		response.addCookie(downloadCookie);
		// The download name is prefix, underscore, the current time as
		// day_month_year_hour_minute_second on a 12-hour clock, then the exporter's extension.
		response.setHeader("Content-disposition", "attachment; filename=\"" + getFilePrefix(objectType) +
						"_" + new SimpleDateFormat("dd_MMM_yyyy_hh_mm_ss").format(new Date()) + exporter.getExtension() + "\"");
		response.setContentType(exporter.getContentType());
		// The length comes from the finished file, so the exporter must already have flushed and
		// closed its writer.
		response.setContentLengthLong(reportFile.length());
		Files.copy(reportFile, response.getOutputStream());
		response.getOutputStream().close();
	}

	private ExportType getExportType(String exportTypeString) {
		int exportTypeOrdinal;
		ExportType exportType = null;
		if (exportTypeString != null) {
			try {
				exportTypeOrdinal = Integer.parseInt(exportTypeString);
				// The text is treated as an enum ordinal: "0" gives the first constant, while
				// "-1", a number past the last constant, or non-numeric text leaves exportType
				// null.
				if (exportTypeOrdinal >= 0 && exportTypeOrdinal < ExportType.values().length)
					exportType = ExportType.values()[exportTypeOrdinal];				
			} catch (NumberFormatException e) {
				log(e);
			}
		}
		if (exportType == null)
			exportType = ExportType.CSV;
		return exportType;
	}

	private ListExporter getListExporter(ExportType exportType, File reportFile) {
		ListExporter exporter = null;
		// Only CSV maps to an exporter here; any other type leaves this null.
		if (ExportType.CSV.equals(exportType)) {
			exporter = new CsvListExporter(reportFile);
		}		
		return exporter;
	}

	/**
	 * The default prefix ignores objectType; subclasses may override it to build a name from it.
	 */
	protected String getFilePrefix(String objectType) {
		return FILE_PREFIX;
	}

	/**
	 * Returns an iterator over the items of the given object type to export.
	 * @return the iterator
	 */
	protected abstract Iterator<?> getListIterator(String objectType, HttpServletRequest request);

	/**
	 * Class whose public getters are looked up by field name when the exporter is initialized.
	 */
	protected abstract Class<? extends BaseHasUniqueId<?>> getDataClass(String objectType);

	protected abstract void log(Throwable e);
	
}
