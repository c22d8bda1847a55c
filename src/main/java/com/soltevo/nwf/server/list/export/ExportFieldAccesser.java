package com.soltevo.nwf.server.list.export;

import com.soltevo.nwf.shared.list.export.ExportFieldFormatter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Reads one column of an export: a getter's value on an item, through a formatter. */
public class ExportFieldAccesser {

	private static final Logger logger = Logger.getLogger(ExportFieldAccesser.class.getName());

	private Method getter;
	private ExportFieldFormatter formatter;

	public void setGetter(Method getter) {
		this.getter = getter;
	}

	public void setFormatter(ExportFieldFormatter formatter) {
		this.formatter = formatter;
	}

	/** With no getter, or one that fails, the column stays empty. */
	public String getFieldValue(Object item) {
		if (getter == null)
			return ListExporter.EMPTY;
		try {
			// The getter must take no arguments and a formatter must be set with it. A primitive
			// result reaches the formatter boxed. Exceptions other than the two below reach the
			// caller.
			return formatter.format(getter.invoke(item));
		} catch (IllegalAccessException e) {
			logger.log(Level.SEVERE, getter.getName(), e);
		} catch (InvocationTargetException e) {
			// This wraps whatever the getter itself threw.
			logger.log(Level.SEVERE, getter.getName(), e);
		}
		return ListExporter.EMPTY;
	}
}
