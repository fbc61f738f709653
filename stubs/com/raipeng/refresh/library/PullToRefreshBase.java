/*
 * Stand-in for the pull-to-refresh list library, which cannot be had here: only what the app calls.
 * This stand-in never refreshes, so every list behaves as in Mode.DISABLED, the one mode the app sets.
 */
package com.raipeng.refresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public abstract class PullToRefreshBase extends ListView {

	public enum Mode {
		DISABLED
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(Mode mode) {
	}
}
