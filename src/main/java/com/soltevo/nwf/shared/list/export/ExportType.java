/*
 * The export formats on offer; CSV is the only one.
 */
package com.soltevo.nwf.shared.list.export;

public enum ExportType {
	CSV
}
