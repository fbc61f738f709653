/*
 * Sorts lists of price and drug items in place with Collections.sort and returns the same list, so
 * the caller's list is reordered as well. The price sorts compare numbers: PriceListItem prices
 * are parsed from strings, while DrugListItem uses getMinPrice. The name sorts compare the strings
 * PinYinUtil.getFirstLetter returns for each name, in ascending or reversed order.
 */
package com.altato.drugsearch.utils;

import com.altato.drugsearch.bean.DrugListItem;
import com.altato.drugsearch.bean.PriceListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortUtils {
	public static ArrayList<PriceListItem> sortByDatePriceUp(
			ArrayList<PriceListItem> datePrice) {
		DatePriceListPriceComparatorUp comparator = new DatePriceListPriceComparatorUp();
		Collections.sort(datePrice, comparator);
		return datePrice;
	}

	public static ArrayList<DrugListItem> sortByPriceUp(
			ArrayList<DrugListItem> drugList) {
		try {
			DrugListPriceComparatorUp comparator = new DrugListPriceComparatorUp();
			// A system property is process-wide, so it stays set for every later sort in the app.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(drugList, comparator);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drugList;
	}

	public static ArrayList<DrugListItem> sortByPriceDown(
			ArrayList<DrugListItem> drugList) {
		DrugListPriceComparatorDown comparator = new DrugListPriceComparatorDown();
		Collections.sort(drugList, comparator);
		return drugList;
	}

	public static ArrayList<DrugListItem> sortByNameUp(
			ArrayList<DrugListItem> drugList) {
		try {
			DrugListNameComparatorUp comparator = new DrugListNameComparatorUp();
			Collections.sort(drugList, comparator);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drugList;
	}

	public static ArrayList<DrugListItem> sortByNameDown(
			ArrayList<DrugListItem> drugList) {
		DrugListNameComparatorDown comparator = new DrugListNameComparatorDown();
		Collections.sort(drugList, comparator);
		return drugList;
	}

	static class DatePriceListPriceComparatorUp implements
			Comparator<PriceListItem> {
		@Override
		public int compare(PriceListItem o1, PriceListItem o2) {
			// -1 is kept when p1 < p2; e.g. 2.5 against 3.0 gives -1, and 3.0 against 2.5 gives 1.
			int res = -1;
			// A price string that isn't a number throws NumberFormatException, which nothing here
			// catches.
			double p1 = Double.parseDouble(o1.getPrice());
			double p2 = Double.parseDouble(o2.getPrice());
			if (p1 > p2) {
				res = 1;
			} else if (p1 == p2) {
				res = 0;
			}
			return res;
		}
	}

	static class DrugListPriceComparatorUp implements Comparator<DrugListItem> {
		@Override
		public int compare(DrugListItem o1, DrugListItem o2) {
			int res = -1;
			double p1 = o1.getMinPrice();
			double p2 = o2.getMinPrice();
			if (p1 > p2) {
				res = 1;
			} else if (p1 == p2) {
				res = 0;
			}
			return res;
		}
	}

	static class DrugListPriceComparatorDown implements
			Comparator<DrugListItem> {
		@Override
		public int compare(DrugListItem o1, DrugListItem o2) {
			int res = -1;
			double p1 = o1.getMinPrice();
			double p2 = o2.getMinPrice();
			if (p1 > p2) {
				// Reversed, so the higher minimum price sorts first; e.g. 5.0 against 2.0 gives
				// -1, putting 5.0 ahead.
				res = -1;
			} else if (p1 == p2) {
				res = 0;
			} else
				res = 1;
			return res;
		}
	}

	static class DrugListNameComparatorUp implements Comparator<DrugListItem> {
		@Override
		public int compare(DrugListItem o1, DrugListItem o2) {
			int res = 0;
			String name1 = o1.getName();
			String name2 = o2.getName();
			String s1 = PinYinUtil.getFirstLetter(name1);
			String s2 = PinYinUtil.getFirstLetter(name2);
			// Only the first-letter strings are compared, so names with the same initials are
			// equal and keep their relative order, since Collections.sort is stable.
			res = s1.compareTo(s2);
			return res;
		}
	}

	static class DrugListNameComparatorDown implements
			Comparator<DrugListItem> {
		@Override
		public int compare(DrugListItem o1, DrugListItem o2) {
			int res = 0;
			String name1 = o1.getName();
			String name2 = o2.getName();
			String s1 = PinYinUtil.getFirstLetter(name1);
			String s2 = PinYinUtil.getFirstLetter(name2);
			// The arguments are swapped to reverse the order.
			res = s2.compareTo(s1);
			return res;
		}
	}
}
