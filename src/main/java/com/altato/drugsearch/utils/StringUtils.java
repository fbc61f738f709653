package com.altato.drugsearch.utils;

import java.math.BigDecimal;

/**
 * Helpers: a blank check that treats null, "" and " " as blank, and rounding to three decimals.
 */
public class StringUtils {
	public static boolean isNotBlank(String str) {
		boolean res = false;
		if (str != null && !str.equals("") && !str.equals(" ")) {
			res = true;
		}
		return res;
	}

	public static double subDouble(double price) {
		BigDecimal b = BigDecimal.valueOf(price);
		// Rounds half-up; e.g. 1.2345 becomes 1.235.
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
