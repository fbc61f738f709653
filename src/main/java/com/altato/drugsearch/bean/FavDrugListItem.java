/*
 * Holds one favourites row and has only getters and setters. The strings stay null and minPrice
 * stays 0.0 until they are set.
 */
package com.altato.drugsearch.bean;

/**
 * One saved favourite: drug name, dosage form (type), company name and lowest price.
 */
public class FavDrugListItem {
	private String name;
	private String type;
	private String facName;
	/**
	 * Kept as a double, as in DrugListItem, while PriceListItem keeps its price as text.
	 */
	private double minPrice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFacName() {
		return facName;
	}

	public void setFacName(String facName) {
		this.facName = facName;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}
}
