/*
 * Stand-in for the pull-to-refresh list library, which cannot be had here: a plain ListView whose
 * first row is the (empty) pull header, so list positions count it, as the app's adapters expect.
 */
package com.raipeng.refresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshListView extends PullToRefreshBase {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(new View(context), null, false);
	}
}
