/*
 * One filter condition: a field name and a string value, which the list model interprets.
 */
package com.soltevo.nwf.shared.criteria;

public class Criteria {

	private String fieldName;
	private String value;

	public Criteria(String fieldName, String value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getValue() {
		return value;
	}
}
