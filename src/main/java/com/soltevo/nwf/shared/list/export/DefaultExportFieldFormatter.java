package com.soltevo.nwf.shared.list.export;

/** Writes null as an empty string and any other value as its toString(). */
public class DefaultExportFieldFormatter implements ExportFieldFormatter {

	@Override
	public String format(Object value) {
		// An absent value becomes an empty CSV cell, not the text "null".
		return value == null ? "" : value.toString();
	}
}
