package com.altato.drugsearch.bean;

/**
 * The lowest price of a drug in one area; the price is kept as text.
 */
public class PriceListItem {
	private String area;
	private String price;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
