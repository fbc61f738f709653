/*
 * Runs the splash screen under Robolectric and checks what it leaves behind: the dialog it shows,
 * the "firstLogin" preference, the screen size in Constants, the activity opened next and the row
 * count of the medicine table. The three tests cover a first launch, a launch after an earlier
 * one, and a launch after a copy that could not write its file.
 */
package com.altato.drugsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final AppHost host = new AppHost();
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void firstLaunchCopiesTheBundledDatabaseAndOpensSearch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The cast fails the test unless the newest dialog is a ProgressDialog.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("正在初始化，请稍候", shadowOf(dialog).getMessage().toString());

		host.settle();
		assertFalse(dialog.isShowing());
		assertTrue(splash.isFinishing());
		// The default is true, so this passes only if the splash stored false under "firstLogin".
		assertFalse(app.getSharedPreferences("wes", Context.MODE_PRIVATE).getBoolean("firstLogin", true));
		assertTrue(Constants.screenW > 0 && Constants.screenH > 0);
		assertTrue(host.next() instanceof SearchActivity);
		assertEquals(8, AppHost.rowsIn("medicine"));
	}

	@Test
	public void laterLaunchCopiesNothingAndOpensSearchAfterItsWait() {
		host.launch();
		// Removing row 8 marks the existing database: a second copy would bring the count back to
		// 8, so 7 proves the file was kept.
		new MySQLiteHelper(app, null, 1).getWritableDatabase().execSQL("delete from medicine where ID = 8");
		Dialog firstDialog = ShadowDialog.getLatestDialog();

		long start = System.currentTimeMillis();
		assertTrue(host.launch() instanceof SearchActivity);
		// A later launch must wait at least 1200 ms before opening search.
		assertTrue(System.currentTimeMillis() - start >= 1200);
		// The same dialog object means the later launch showed no dialog of its own.
		assertSame(firstDialog, ShadowDialog.getLatestDialog());
		assertEquals(7, AppHost.rowsIn("medicine"));
	}

	@Test
	public void aCopyThatFailsIsDoneAgainAtTheNextLaunch() throws IOException {
		// A file where the databases folder belongs: the copy cannot write drug.db.
		File folder = app.getDatabasePath(MySQLiteHelper.DRUG_DATABASE).getParentFile();
		folder.delete();
		folder.createNewFile();
		new MySQLiteHelper(app, null, 1).copyDBFile(app);
		// The blocking file is removed before launching, so a second copy can create the folder
		// and write drug.db.
		folder.delete();

		assertTrue(host.launch() instanceof SearchActivity);
		assertEquals(8, AppHost.rowsIn("medicine"));
	}
}
