/*
 * Checks SortUtils orderings on small built lists: name sorts go by the first pinyin letter of
 * Chinese names and the lower-cased first letter of Latin ones, and price sorts compare numbers
 * rather than text. Both name sorts and the minimum-price sorts keep tied items in their input
 * order.
 */
package com.altato.drugsearch.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.altato.drugsearch.bean.DrugListItem;
import com.altato.drugsearch.bean.PriceListItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SortUtilsTest {

	/**
	 * Reads arguments in name, price pairs, so drugs("a", "2.5") builds one item named a with a
	 * minimum price of 2.5. An odd count throws at index i + 1.
	 */
	private static ArrayList<DrugListItem> drugs(String... namesAndPrices) {
		ArrayList<DrugListItem> list = new ArrayList<DrugListItem>();
		for (int i = 0; i < namesAndPrices.length; i += 2) {
			DrugListItem item = new DrugListItem();
			item.setName(namesAndPrices[i]);
			item.setMinPrice(Double.parseDouble(namesAndPrices[i + 1]));
			list.add(item);
		}
		return list;
	}

	private static List<String> names(List<DrugListItem> list) {
		List<String> names = new ArrayList<String>();
		for (DrugListItem item : list) {
			names.add(item.getName());
		}
		return names;
	}

	@Test
	public void nameSortsFollowTheFirstPinyinLetterOfChineseAndLatinNames() {
		ArrayList<DrugListItem> list = drugs("头孢克肟", "1", "Vitamin C", "1", "阿莫西林", "1", "布洛芬", "1",
				"安乃近", "1", "青霉素", "1", "aspirin", "1");
		// 阿, 安 and aspirin share "a" and keep their order; upper-case Latin sorts as lower case.
		assertEquals(asList("阿莫西林", "安乃近", "aspirin", "布洛芬", "青霉素", "头孢克肟", "Vitamin C"),
				names(SortUtils.sortByNameUp(list)));
		// Descending reverses the letter order, but the tied "a" names still keep their input
		// order.
		assertEquals(asList("Vitamin C", "头孢克肟", "青霉素", "布洛芬", "阿莫西林", "安乃近", "aspirin"),
				names(SortUtils.sortByNameDown(list)));
	}

	@Test
	public void priceSortsCompareNumbers() {
		// As text "10" would sort before "2.5", so b coming last going up shows a numeric
		// comparison. a and d tie at 2.5 and stay in input order both ways.
		ArrayList<DrugListItem> list = drugs("a", "2.5", "b", "10", "c", "1.2", "d", "2.5");
		assertEquals(asList("c", "a", "d", "b"), names(SortUtils.sortByPriceUp(list)));
		assertEquals(asList("b", "a", "d", "c"), names(SortUtils.sortByPriceDown(list)));

		// PriceListItem holds prices as strings, yet "10.0" must sort after "3.0".
		ArrayList<PriceListItem> prices = new ArrayList<PriceListItem>();
		for (String price : asList("3.0", "10.0", "2.5")) {
			PriceListItem item = new PriceListItem();
			item.setPrice(price);
			prices.add(item);
		}
		List<String> sorted = new ArrayList<String>();
		for (PriceListItem item : SortUtils.sortByDatePriceUp(prices)) {
			sorted.add(item.getPrice());
		}
		assertEquals(asList("2.5", "3.0", "10.0"), sorted);
	}
}
