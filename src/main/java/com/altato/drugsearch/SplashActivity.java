/*
 * Shows the splash screen, records the screen size in Constants, then runs LoadDataTask before
 * opening SearchActivity. The "firstLogin" flag in the "wes" preferences is read once into
 * isFirstLogin, and every step of the task branches on it. On first launch the bundled database is
 * copied through MySQLiteHelper.copyDBFile while a blocking dialog shows; otherwise the task only
 * waits 1.2 seconds. mHelper is set only on first launch, so only that branch may use it.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends Activity {
	private SharedPreferences sharedPreferences;
	private boolean isFirstLogin;
	private MySQLiteHelper mHelper;
	private ProgressDialog dlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		DisplayMetrics mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// Static fields, so other code can read the pixel size without a window; they are set
		// before the task starts.
		Constants.screenW = mDisplay.widthPixels;
		Constants.screenH = mDisplay.heightPixels;
		Log.i("TAG", Constants.screenH + " , " + Constants.screenW);

		sharedPreferences = getSharedPreferences("wes", MODE_PRIVATE);
		// A missing key counts as true, so a fresh install takes the copy path.
		isFirstLogin = sharedPreferences.getBoolean("firstLogin", true);
		if (isFirstLogin) {
			// Opening the helper once creates the app's databases directory, which the copy in
			// LoadDataTask writes into. It is closed again before the copy replaces the file.
			mHelper = new MySQLiteHelper(getApplicationContext(), null, 1);
			mHelper.getReadableDatabase();
			mHelper.close();
		}
		// execute runs onPreExecute on the UI thread, doInBackground on a worker thread, then
		// onPostExecute back on the UI thread.
		LoadDataTask mTask = new LoadDataTask();
		mTask.execute();
	}

	private class LoadDataTask extends AsyncTask<String, Void, Message> {
		@Override
		protected void onPreExecute() {
			// The dialog is created only on first launch, so dlg stays null otherwise; this is why
			// onPostExecute checks it.
			if (isFirstLogin) {
				dlg = new ProgressDialog(SplashActivity.this);
				dlg.setMessage("正在初始化，请稍候");
				dlg.setCanceledOnTouchOutside(false);
				dlg.setCancelable(false);
				dlg.show();
			}
			super.onPreExecute();
		}

		@Override
		protected Message doInBackground(String... params) {
			if (isFirstLogin) {
				// The boolean result is ignored, so SearchActivity opens even if the copy failed.
				mHelper.copyDBFile(SplashActivity.this);
			} else {
				try {
					// Later launches only hold the splash for 1200 ms.
					Thread.sleep(1200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Message result) {
			if (dlg != null)
				dlg.dismiss();
			startActivity(new Intent(SplashActivity.this, SearchActivity.class));
			// Finishing removes the splash, so Back from SearchActivity doesn't return here.
			finish();
			super.onPostExecute(result);
		}
	}

	private boolean checkValid() {
		boolean res=false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date oldDate = df.parse("2014-08-16");
			Date date = new Date();
			res=date.after(oldDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return res;
	}

}
