/*
 * Tests the search screen. @Before launches the app to it, and each test types into the disease
 * field (et_ill) and the drug field (et_durg) through AppHost.search. Searches may give a result
 * list, a ranking dialog when both fields are filled, or a toast when both are empty. The screen's
 * tip, share and Enter-key paths are tested too. nextIntent pops the oldest started intent, so a
 * null from it shows nothing more was started.
 */
package com.altato.drugsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private final AppHost host = new AppHost();
	private Activity search;

	@Before
	public void launch() {
		search = host.launch();
	}

	private void search(String disease, String drug) {
		host.search(search, disease, drug);
	}

	private static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void diseaseOnlyListsEachDrugOnceAtItsLowestPrice() {
		search("感染", "");
		// 阿莫西林's rows are merged into one row at its lowest price, 2.5.
		assertEquals(asList("青霉素|剂型： 注射剂|1.2 元/日", "阿莫西林|剂型： 胶囊剂|2.5 元/日", "头孢克肟|剂型： 片剂|6.8 元/日"),
				AppHost.rows(host.next()));
	}

	@Test
	public void drugNameOnlyListsDrugsWhoseNameContainsIt() {
		// A blank disease field counts as empty, so only the drug name is matched.
		search(" ", "布洛");
		assertEquals(asList("布洛芬|剂型： 胶囊剂|1.8 元/日"), AppHost.rows(host.next()));
	}

	@Test
	public void bothShowTheRankingThenTheListWithTheDrugInRed() {
		search("感染", "阿莫西林");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Three drugs treat 感染 (阿莫西林's three rows merged); by price, highest first, 阿莫西林 is second.
		Spanned tip = (Spanned) ((TextView) dialog.findViewById(R.id.tip_text)).getText();
		assertEquals("您所搜索的疾病共有3种药物可以治疗。其中，最贵的药物位于排行榜第1名，而您所搜索的药物位于第 2名。"
				+ "（为了获取药物的精确排名，请您在搜索时输入完整药物名称。）", tip.toString());
		// The first red span covers the count 3. The second covers the rank with its leading
		// space, " 2".
		ForegroundColorSpan[] red = tip.getSpans(0, tip.length(), ForegroundColorSpan.class);
		assertEquals("3", tip.subSequence(tip.getSpanStart(red[0]), tip.getSpanEnd(red[0])).toString());
		assertEquals(" 2", tip.subSequence(tip.getSpanStart(red[1]), tip.getSpanEnd(red[1])).toString());

		dialog.findViewById(R.id.go_btn).performClick();
		host.settle();
		assertFalse(dialog.isShowing());
		Activity result = host.next();
		ListView list = (ListView) result.findViewById(R.id.drug_list);
		int[] colours = new int[3];
		for (int position = 1; position <= 3; position++) {
			colours[position - 1] = ((TextView) list.getAdapter().getView(position, null, list)
					.findViewById(R.id.name_text)).getCurrentTextColor();
		}
		// The searched drug's row, position 2, is red while the other rows keep the item green.
		assertEquals(Color.RED, colours[1]);
		assertEquals(result.getResources().getColor(R.color.item_green_text_color), colours[0]);
	}

	@Test
	public void rankingDialogClosesAndToastsWhenTheFieldsWereEmptied() {
		search("感染", "阿莫西林");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// close_btn only dismisses the dialog.
		dialog.findViewById(R.id.close_btn).performClick();
		assertFalse(dialog.isShowing());

		search("感染", "阿莫西林");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The fields are emptied while the dialog is still open. go_btn then acts on what the
		// fields hold when tapped, so it only toasts.
		search("", "");
		dialog.findViewById(R.id.go_btn).performClick();
		host.settle();
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
		// No result screen was started.
		assertNull(nextIntent());
	}

	@Test
	public void emptySearchOnlyToasts() {
		search("", "");
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
	}

	@Test
	public void enterReleasedInEitherFieldSearchesOnce() {
		for (int id : new int[] { R.id.et_ill, R.id.et_durg }) {
			EditText field = (EditText) search.findViewById(id);
			field.setText("阿莫西林");
			// Robolectric keeps the focused view apart from the view tree: tell it, as a device would.
			shadowOf(search).setCurrentFocus(field);
			// Enter is pressed then released, and the test expects exactly one search.
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			// Cleared so that the next pass has only its own field filled.
			field.setText("");
			host.settle();
			assertEquals(ResultDrugActivity.class.getName(), nextIntent().getComponent().getClassName());
			// A second intent would mean Enter had searched twice.
			assertNull(nextIntent());
		}
	}

	@Test
	public void tipScreenShowsTheTipAndBackCloses() {
		host.click(search, R.id.tip_view);
		Activity tip = host.next();
		// info_text shows the tip string resource.
		assertEquals(tip.getString(R.string.tip), AppHost.text(tip.getWindow().getDecorView(), R.id.info_text));
		host.click(tip, R.id.back_btn);
		assertTrue(tip.isFinishing());
	}

	@Test
	public void shareSendsTheAppsText() {
		host.click(search, R.id.btn_share);
		Intent share = nextIntent();
		// Sharing sends a plain-text ACTION_SEND with the app name as subject and the shareContent
		// string as text.
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(search.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(search.getString(R.string.shareContent), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
