/*
 * Writes items to the report file as comma-separated text: the header string as given on the first
 * line, then one line per item with each configured field's formatted value in accessor order.
 */
package com.soltevo.nwf.server.list.export;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class CsvListExporter extends ListExporter {

	private static final String DELIMITER = ",";
	private static final String CONTENT_TYPE = "text/csv";
	private static final String EXTENSION = ".csv";

	CsvListExporter(File reportFile) {
		super(reportFile);
	}

	@Override
	public void export(Iterator<?> itemIterator) throws IOException {
		// Without headers or fields initialize opens no writer, and the file stays empty.
		if (getWriter() == null)
			return;
		// One buffer is reused for every line, because writeToFile empties it after writing.
		StringBuilder outputBuilder = new StringBuilder();
		ExportFieldAccesser exportFieldAccesser;

		outputBuilder.append(getHeaders());
		writeToFile(outputBuilder);
		while (itemIterator.hasNext()) {
			Object item = itemIterator.next();
			int fieldCount = getExportFieldAccessers().size();
			for (int i = 0; i < fieldCount; i++) {
				exportFieldAccesser = getExportFieldAccessers().get(i);
				// Commas inside a value become semicolons so they cannot split a column: the
				// values "a,b" and "c" give the line a;b,c.
				outputBuilder.append(exportFieldAccesser.getFieldValue(item).replaceAll(DELIMITER, ";"));
				if (i != fieldCount - 1)
					outputBuilder.append(DELIMITER);
			}

			writeToFile(outputBuilder);
		}

		if (outputBuilder.length() > 0)
			writeToFile(outputBuilder);
		closeWriter();
	}

	@Override
	protected String getContentType() {
		return CONTENT_TYPE;
	}

	/**
	 * Appends the buffer plus the platform line separator, then clears the buffer for the next
	 * line.
	 */
	private void writeToFile(StringBuilder stringBuilder) throws IOException {
		getWriter().append(stringBuilder);
		getWriter().newLine();
		stringBuilder.setLength(0);
	}

	@Override
	protected String getExtension() {
		return EXTENSION;
	}
}
