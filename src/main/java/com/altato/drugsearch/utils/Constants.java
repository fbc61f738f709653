/*
 * Screen width and height in pixels, set by SplashActivity.
 */
package com.altato.drugsearch.utils;

public class Constants {
	public static int screenW, screenH;
}
