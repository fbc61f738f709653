package com.altato.drugsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altato.drugsearch.db.MySQLiteHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Does a device's part under Robolectric: launches SplashActivity, runs the app's background work
 * and opens each Activity that a started Intent names. Also reads and taps the app's lists.
 */
public class AppHost {
	private final PausedExecutorService background = new PausedExecutorService();

	public AppHost() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Launches the app as its launcher icon does and returns the screen the splash opens. */
	public Activity launch() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		settle();
		return next();
	}

	/** Opens the Activity that the oldest not yet opened Intent names, as a device would. */
	public Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the background tasks and the main thread until neither has work left. */
	public void settle() {
		do {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.hasQueuedTasks());
	}

	public void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Each data row of the screen's drug_list as "name|type|price" (plus "|company" on favourites). */
	public static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.drug_list);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int position = 1; adapter != null && position < adapter.getCount(); position++) {
			View row = adapter.getView(position, null, list);
			String text = text(row, R.id.name_text) + "|" + text(row, R.id.type_text) + "|" + text(row, R.id.price_text);
			rows.add(row.findViewById(R.id.fac_text) == null ? text : text + "|" + text(row, R.id.fac_text));
		}
		return rows;
	}

	/** Taps a row of drug_list; position 0 is the list's header, 1 the first data row. */
	public void tapRow(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.drug_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** How many rows a table of the app's database holds. */
	public static long rowsIn(String table) {
		return DatabaseUtils.queryNumEntries(
				new MySQLiteHelper(RuntimeEnvironment.getApplication(), null, 1).getReadableDatabase(), table);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Types into the search screen's two fields and taps its search button. */
	public void search(Activity search, String disease, String drug) {
		((TextView) search.findViewById(R.id.et_ill)).setText(disease);
		((TextView) search.findViewById(R.id.et_durg)).setText(drug);
		click(search, R.id.btn_search);
	}

	/** From the search screen: searches a disease, opens a result row, then a company row. */
	public Activity openDetail(Activity search, String disease, int resultRow, int companyRow) {
		search(search, disease, "");
		Activity result = next();
		tapRow(result, resultRow);
		Activity companies = next();
		tapRow(companies, companyRow);
		return next();
	}
}
