/*
 * Launches the app through AppHost and prints the screen it reaches. For each visible TextView or
 * ImageView that has an id, it prints the view's class, its resource entry name and a label. print
 * walks the view tree depth first, so the lines follow the layout's order.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as a device does (mvn test -Dtest=AppStart) and prints the screen it
 * reaches. Not a test: a plain "mvn test" leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		Activity screen = new AppHost().launch();
		StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
		print(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	private static void print(View view, StringBuilder out) {
		// A view without a positive id has no resource entry name, and getResourceEntryName would
		// throw for it, so such views are skipped.
		if (view.getId() > 0 && view.getVisibility() == View.VISIBLE && view.getResources() != null
				&& (view instanceof TextView || view instanceof ImageView)) {
			// A TextView's label is its text, then its hint in brackets if it has one. trim drops
			// the trailing space when there is no hint.
			String label = view instanceof TextView ? ((TextView) view).getText() + " "
					+ (((TextView) view).getHint() == null ? "" : "(" + ((TextView) view).getHint() + ")")
					: String.valueOf(view.getContentDescription());
			out.append("  ").append(view.getClass().getSimpleName()).append(' ')
					.append(view.getResources().getResourceEntryName(view.getId())).append(": ").append(label.trim()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
