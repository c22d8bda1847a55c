/*
 * Turns a getter's result, which may be null, into cell text.
 */
package com.soltevo.nwf.shared.list.export;

public interface ExportFieldFormatter {

	String format(Object value);
}
