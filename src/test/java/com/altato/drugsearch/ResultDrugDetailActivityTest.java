/*
 * Tests the detail screen of one drug at one company. @Before reaches 阿莫西林 at its first company
 * through the search, result and company screens. The tests check the header, the non-blank
 * instruction titles, the HTML styling, and the lowest price per area. They also check that a
 * second company shows only its own prices, that a favourite is saved once, and the screen's
 * buttons.
 */
package com.altato.drugsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altato.drugsearch.db.MySQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDrugDetailActivityTest {
	private final AppHost host = new AppHost();
	private Activity search;
	private Activity detail;

	@Before
	public void openAmoxicillinOfTheFirstCompany() {
		search = host.launch();
		// Result row 2 of 感染 is 阿莫西林, and company row 1 is 华北制药.
		detail = host.openDetail(search, "感染", 2, 1);
	}

	/** The price grid's cells as "area price". */
	private static List<String> prices(Activity detail) {
		GridView prices = (GridView) detail.findViewById(R.id.dateprice_list);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < prices.getAdapter().getCount(); i++) {
			View cell = prices.getAdapter().getView(i, null, prices);
			cells.add(AppHost.text(cell, R.id.name_text) + " " + AppHost.text(cell, R.id.desc_text));
		}
		return cells;
	}

	@Test
	public void showsHeaderNonBlankInstructionsAsHtmlAndTheLowestPricePerArea() {
		View screen = detail.getWindow().getDecorView();
		assertEquals("阿莫西林胶囊", AppHost.text(screen, R.id.drug_name_tv));
		assertEquals("华北制药股份有限公司", AppHost.text(screen, R.id.company_text));
		assertEquals("国药准字H13023964", AppHost.text(screen, R.id.num_text));

		LinearLayout info = (LinearLayout) detail.findViewById(R.id.info_list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < info.getChildCount(); i++) {
			// Each child of info_list is one instruction row, and its title sits in name_text.
			titles.add(AppHost.text(info.getChildAt(i), R.id.name_text));
		}
		// Fifteen titles are expected, in the order of the instructions.
		assertEquals(asList("商品名", "药品英文名", "汉语拼音", "主要成分", "分子式", "分子量", "性状", "适应症", "用法用量",
				"不良反应", "禁忌症", "注意事项", "贮藏", "包装", "有效期"), titles);
		// Child 7 is 适应症. Its text is Spanned because it was built from HTML, and the two
		// StyleSpans come from its markup.
		Spanned indication = (Spanned) ((TextView) info.getChildAt(7).findViewById(R.id.desc_text)).getText();
		assertEquals("用于敏感菌所致的呼吸道感染、泌尿生殖道感染等。", indication.toString());
		assertEquals(2, indication.getSpans(0, indication.length(), StyleSpan.class).length);

		// One cell per area, at that area's lowest price.
		assertEquals(asList("上海 2.5 元/日", "北京 3.0 元/日"), prices(detail));
	}

	@Test
	public void secondCompanyShowsOnlyItsOwnPricesAndFeedbackNamesTheInstructions() {
		// Company 12, whose ID holds company 2's digit, sells the same drug.
		new MySQLiteHelper(RuntimeEnvironment.getApplication(), null, 1).getWritableDatabase().execSQL(
				"insert into medicine values (9, '阿莫西林胶囊', '胶囊剂', '', 12, '', 9.0, '口服', '', '', '天津', 2.0, 1)");
		Activity second = host.openDetail(search, "感染", 2, 2);
		assertEquals("石药集团欧意药业有限公司", AppHost.text(second.getWindow().getDecorView(), R.id.company_text));
		// The 天津 price of company 12 must not appear among company 2's prices.
		assertEquals(asList("北京 3.5 元/日"), prices(second));
		host.click(second, R.id.feedback_btn);
		// medicine row 3, instructions 1
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("infoId", 0));
	}

	@Test
	public void favouriteIsSavedOnceBehindADialogThatClosesItself() throws InterruptedException {
		host.click(detail, R.id.fav_btn);
		Dialog added = ShadowDialog.getLatestDialog();
		assertTrue(added.isShowing());
		assertEquals(1, AppHost.rowsIn("collection"));
		// The dialog's closing is waited out in real time, then the main looper runs what was
		// posted to it.
		Thread.sleep(1600);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(added.isShowing());

		host.click(detail, R.id.fav_btn);
		// A second tap only toasts, and the table keeps its single row.
		assertEquals("亲，收藏过咯！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppHost.rowsIn("collection"));
	}

	@Test
	public void buttonsOpenFavouritesAndFeedbackAndBackCloses() {
		host.click(detail, R.id.fav_list_button);
		assertTrue(host.next() instanceof FavouriteActivity);
		host.click(detail, R.id.feedback_btn);
		// The intent is read without opening the screen, because only its target and extras are
		// checked.
		Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals("阿莫西林胶囊", feedback.getStringExtra("name"));
		host.click(detail, R.id.back_btn);
		assertTrue(detail.isFinishing());
	}
}
