package com.altato.drugsearch.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinYinUtil {
	/**
	 * The first letter, lower case, of the pinyin of the name's first character: "阿莫西林" gives
	 * "a". A character without pinyin, such as a Latin letter, stands for itself: "Vc" gives "v".
	 */
	public static String getFirstLetter(String name) {
		char first = name.charAt(0);
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
		String letter = (pinyin != null && pinyin.length > 0) ? pinyin[0] : String.valueOf(first);
		return letter.substring(0, 1).toLowerCase();
	}
}
