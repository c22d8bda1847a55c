package com.soltevo.nwf.shared.list.export;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the formatter that writes a getter's value in an export. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExportFormatter {

	/**
	 * With RUNTIME retention, reflection reads this off the getter to pick that column's
	 * formatter.
	 */
	Class<? extends ExportFieldFormatter> formatterClass();
}
