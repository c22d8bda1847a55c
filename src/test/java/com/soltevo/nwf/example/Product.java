/*
 * An example item with an id, a name and a price; getPrice names a formatter so the export writes
 * prices with two decimals.
 */
package com.soltevo.nwf.example;

import com.soltevo.nwf.shared.item.BaseHasUniqueId;
import com.soltevo.nwf.shared.list.export.ExportFieldFormatter;
import com.soltevo.nwf.shared.list.export.ExportFormatter;

import java.util.Locale;

/** An item of the example's product list. */
public class Product implements BaseHasUniqueId<Integer> {

	private Integer id;
	private String name;
	private double price;

	public Product(Integer id, String name, double price) {
		this.id = id;
		this.name = name;
		this.price = price;
	}

	@Override
	public Integer getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@ExportFormatter(formatterClass = TwoDecimalsFormatter.class)
	public double getPrice() {
		return price;
	}

	/** Writes a number with two decimals. */
	public static class TwoDecimalsFormatter implements ExportFieldFormatter {

		@Override
		public String format(Object value) {
			// Locale.ROOT keeps a dot as the decimal mark whatever the default locale: 3.5 becomes
			// 3.50, 7 becomes 7.00.
			return String.format(Locale.ROOT, "%.2f", value);
		}
	}
}
