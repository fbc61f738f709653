/*
 * Tests the feedback screen against a local FeedbackServer that stands in as the HTTP proxy. Each
 * test starts the server on a free port with a fresh temp file and points the JVM's proxy
 * properties at it; @After clears those properties and stops the server. submit fills the form,
 * taps submit and polls for a new toast. The tests then check the toast text, whether the screen
 * finished, and what the file holds.
 */
package com.altato.drugsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedback.FeedbackServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	private final AppHost host = new AppHost();
	private HttpServer service;
	private File kept;

	@Before
	public void startTheServiceAsTheProxy() throws Exception {
		// The file where the service writes accepted feedback, one JSON object per line, as the
		// first test reads it.
		kept = File.createTempFile("feedback", ".log");
		// Port 0 lets the OS pick a free port, which is read back from getAddress.
		service = FeedbackServer.start(0, kept);
		// With http.proxyHost and http.proxyPort set, HttpURLConnection sends plain HTTP requests
		// through this server, so the app's upload is answered locally.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
	}

	@After
	public void stop() {
		// Cleared so that later tests in the same JVM do not send requests to a stopped proxy.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		service.stop(0);
		kept.delete();
	}

	/** Fills the form, submits, and waits for the answer's toast from the app's own thread. */
	private String submit(Activity feedback, String message) throws InterruptedException {
		((TextView) feedback.findViewById(R.id.et_phone)).setText("13800000000");
		((TextView) feedback.findViewById(R.id.et_feedback)).setText(message);
		int toasts = ShadowToast.shownToastCount();
		host.click(feedback, R.id.submit_btn);
		// The answer arrives off the paused executor, so this waits at most 500 × 10 ms = 5 s for
		// a new toast. It idles the main looper on each pass so that a posted toast can show.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void feedbackFromTheDetailScreenIsKeptByTheService() throws Exception {
		host.click(host.openDetail(host.launch(), "感染", 2, 1), R.id.feedback_btn);
		Activity feedback = host.next();
		// A blank message is refused with a toast before anything is sent.
		assertEquals("请输入您的建议哦！", submit(feedback, " "));
		assertEquals("上传成功！感谢您的宝贵建议！", submit(feedback, "价格已更新"));
		assertTrue(feedback.isFinishing());
		List<String> lines = Files.readAllLines(kept.toPath(), StandardCharsets.UTF_8);
		// Only one line is kept, because the blank first attempt reached nothing.
		assertEquals(1, lines.size());
		JSONObject message = new JSONObject(lines.get(0));
		assertEquals("阿莫西林胶囊", message.getString("medicineName"));
		assertEquals("13800000000", message.getString("phone"));
		assertEquals("价格已更新", message.getString("message"));
	}

	@Test
	public void refusedFeedbackShowsTheServicesRemarkAndBackCloses() throws Exception {
		// An intent with no "name" extra, so the service refuses the feedback.
		Intent withoutName = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
		Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, withoutName).setup().get();
		assertEquals("缺少药品名称", submit(feedback, "价格已更新"));
		assertFalse(feedback.isFinishing());
		// Nothing was written for the refused request.
		assertEquals(0, kept.length());
		host.click(feedback, R.id.back_btn);
		assertTrue(feedback.isFinishing());
	}
}
