/*
 * Base for list exporters. initialize turns a comma-separated list of field names into
 * getter-and-formatter accessors on the item class, then opens a UTF-8 writer on the report file.
 * A subclass's export walks the items through those accessors and writes them. The writer opens
 * only at the end of initialize, so export must come after it and must cope with a null writer
 * when headers or fields were missing.
 */
package com.soltevo.nwf.server.list.export;

import com.google.common.base.Splitter;
import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.export.DefaultExportFieldFormatter;
import com.soltevo.nwf.shared.list.export.ExportFieldFormatter;
import com.soltevo.nwf.shared.list.export.ExportFormatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public abstract class ListExporter {

	public static final String EMPTY = "";
	public static final String NEWLINE = System.getProperty("line.separator");

	private static final Logger logger = Logger.getLogger(ListExporter.class.getName());

	private File reportFile;
	private BufferedWriter writer;
	/**
	 * Holds one accessor per field name, in the order the names appear in the fields string.
	 */
	private List<ExportFieldAccesser> exportFieldAccessers;

	private String headers;

	public ListExporter(File reportFile) {
		this.reportFile = reportFile;
	}


	protected abstract void export(Iterator<?> itemIterator) throws Exception;

	protected abstract String getContentType();
	protected abstract String getExtension();

	public List<ExportFieldAccesser> getExportFieldAccessers() {
		return exportFieldAccessers;
	}

	public BufferedWriter getWriter() {
		return writer;
	}

	/**
	 * Flushes buffered text before closing so the file length is final when the file is sent.
	 */
	public void closeWriter() throws IOException {
		writer.flush();
		writer.close();
	}

	public String getHeaders() {
		return headers;
	}

	public void setHeaders(String headers) {
		this.headers = headers;
	}

	public void initialize(String headers, String fields, Class<? extends BaseHasUniqueId<?>> clazz) throws IOException {

		// A fresh list on each call, so repeated initialization does not accumulate accessors.
		exportFieldAccessers = new ArrayList<ExportFieldAccesser>();

		DefaultExportFieldFormatter formatter = new DefaultExportFieldFormatter();

		// With no headers or fields the method stops here: the list stays empty, headers stay
		// unset and the writer stays null.
		if(isNullOrEmpty(headers) || isNullOrEmpty(fields)|| exportFieldAccessers==null){
			return;
		}

		setHeaders(headers);

		// Based on fields parameter, retrieve field using reflection and add it to the list 
		Iterable<String> fieldNames = Splitter.on(',').trimResults().split(fields);

		for (String fieldName : fieldNames) {

			Method getterInstance = null;
			ExportFieldFormatter fieldFormatter = formatter;

			ExportFieldAccesser exportFieldAccesser = new ExportFieldAccesser();

			try {
				// A null parameter-type array means a public no-argument getter, inherited ones
				// included.
				getterInstance = clazz.getMethod(getMethodName(fieldName), (Class<?>[])null);

				// get field formatter
				ExportFormatter annotation = getterInstance.getAnnotation(ExportFormatter.class);
				if (annotation != null) {
					// An annotated formatter class is instantiated through its no-argument
					// constructor, giving that field its own formatter; all other fields share the
					// one default formatter.
					if (annotation.formatterClass() != null) {
						fieldFormatter = (ExportFieldFormatter) Class.forName(annotation.formatterClass().getName()).newInstance();
					}
				}

			}catch (NoSuchMethodException noMethodException){ 				
				// A failed lookup is only logged and the accessor is still added, with a null
				// getter if the method was missing, or with the default formatter if the annotated
				// one could not be built.
				logger.severe(noMethodException.getMessage());
			}catch (InstantiationException e ) {
				logger.severe(e.getMessage());
			}catch (IllegalAccessException e ) {
				logger.severe(e.getMessage());
			}catch (ClassNotFoundException e ) {
				logger.severe(e.getMessage());
			}

			exportFieldAccesser.setGetter(getterInstance);
			exportFieldAccesser.setFormatter(fieldFormatter);
			exportFieldAccessers.add(exportFieldAccesser);

		}

		// The writer opens only after all accessors are built; FileOutputStream truncates whatever
		// the report file already held.
		initWriter();
	}

	private void initWriter() throws IOException {
		// With no report file the writer stays null.
		if (this.reportFile != null)
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.reportFile), "UTF-8"));
	}

	public File getFile() {
		return this.reportFile;
	}

	private boolean isNullOrEmpty(String str) {

		return str == null || str.length() == 0;
	}


	/**
	 * Returns EMPTY for an empty name, which makes getMethod throw NoSuchMethodException and leaves
	 * that column without a getter.
	 */
	private String getMethodName(String fieldName) {
		String methodName = EMPTY;

		if (fieldName != null && fieldName.length() > 0) {
			// uppercase first character
			methodName = "get"+ capitalizeFirstCharacter(fieldName); 	
		}
		return methodName;
	}

	/**
	 * "name" becomes "Name" and "x" becomes "X"; only the first character changes.
	 */
	private String capitalizeFirstCharacter(String fieldName) {
		String capitalizedFieldName = fieldName.substring(0, 1).toUpperCase();	
		// build rest of string
		if (fieldName.length() > 1)
			capitalizedFieldName += fieldName.substring(1);
		return capitalizedFieldName;
	}

}
