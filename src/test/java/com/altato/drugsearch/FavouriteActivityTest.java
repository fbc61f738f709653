/*
 * Tests the favourites screen through the app's real screens and database. save reaches a drug's
 * detail screen by a disease search, then taps fav_btn. The tests then open the favourites from
 * the detail screen and check the rows, the tap-through to a detail screen, and delete mode.
 * Delete mode's checks cover per-row and select-all choices, the confirm dialog, and the
 * "collection" table's row count.
 */
package com.altato.drugsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
	/**
	 * Expected rows in AppHost.rows' favourites form, name|type|price|company.
	 */
	private static final String AMOXICILLIN = "阿莫西林胶囊|剂型： 胶囊剂|2.5 元/日|生产厂家： 华北制药股份有限公司";
	private static final String IBUPROFEN = "布洛芬缓释胶囊|剂型： 胶囊剂|1.8 元/日|生产厂家： 广州白云山制药股份有限公司";
	private final AppHost host = new AppHost();
	private Activity search;

	@Before
	public void launch() {
		search = host.launch();
	}

	/** Saves the drug of a result row at its first company and returns the detail screen. */
	private Activity save(String disease, int resultRow) {
		// Company row 1 is the first company listed for the drug.
		Activity detail = host.openDetail(search, disease, resultRow, 1);
		host.click(detail, R.id.fav_btn);
		return detail;
	}

	/** Saves 阿莫西林胶囊 of 华北制药 and 布洛芬缓释胶囊 of 白云山, then opens the favourites from the detail screen. */
	private Activity saveTwoAndOpenFavourites() {
		// For 感染, result row 2 is 阿莫西林, and for 发热, row 1 is 布洛芬.
		save("感染", 2);
		host.click(save("发热", 1), R.id.fav_list_button);
		// Opens the favourites Activity that fav_list_button started.
		return host.next();
	}

	@Test
	public void withoutFavouritesTheListSaysSo() {
		host.click(search, R.id.favourite_view);
		Activity favourites = host.next();
		assertEquals("哇哦，您还没有任何收藏哦！", AppHost.text(favourites.getWindow().getDecorView(), R.id.error_text));
		host.click(favourites, R.id.back_btn);
		assertTrue(favourites.isFinishing());
	}

	@Test
	public void savedDrugsAreListedAndOpenTheirDetailByCompanyName() {
		Activity favourites = saveTwoAndOpenFavourites();
		// Rows come in the order the drugs were saved.
		assertEquals(asList(AMOXICILLIN, IBUPROFEN), AppHost.rows(favourites));
		host.tapRow(favourites, 2);
		Activity detail = host.next();
		// This registration number is not the one 阿莫西林's detail shows, so the tap opened the
		// second favourite's own drug and company.
		assertEquals("国药准字H44021098", AppHost.text(detail.getWindow().getDecorView(), R.id.num_text));
	}

	private ImageView rightButton(Activity favourites, int position) {
		ListView list = (ListView) favourites.findViewById(R.id.drug_list);
		// Each call builds a fresh row view from the adapter, so its icon shows the selection the
		// adapter stores, not the state of a view already on screen.
		return (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.right_btn);
	}

	private void confirmDelete(Activity favourites) {
		host.click(favourites, R.id.ok_btn);
		// ok_btn shows a confirm dialog, and this takes the latest one.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定删除该收藏吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the deletion and the list's refresh finish before the caller checks rows.
		host.settle();
	}

	@Test
	public void deleteModeRemovesTheChosenRowsFromListAndTable() {
		Activity favourites = saveTwoAndOpenFavourites();
		host.click(favourites, R.id.delete_view);
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.bottom_buttons).getVisibility());
		ImageView first = rightButton(favourites, 1);
		assertEquals(R.drawable.icon_del_nocheck, shadowOf(first.getDrawable()).getCreatedFromResId());
		rightButton(favourites, 2).performClick();
		// A second tap undoes the choice, so only row 1 stays chosen.
		rightButton(favourites, 2).performClick(); // chosen, then not
		first.performClick();
		assertEquals(R.drawable.icon_del_check, shadowOf(first.getDrawable()).getCreatedFromResId());
		// a row drawn again shows its own selection
		assertEquals(R.drawable.icon_del_check, shadowOf(rightButton(favourites, 1).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon_del_nocheck, shadowOf(rightButton(favourites, 2).getDrawable()).getCreatedFromResId());

		confirmDelete(favourites);
		assertEquals(asList(IBUPROFEN), AppHost.rows(favourites));
		// The deleted favourite is gone from the table as well as from the list.
		assertEquals(1, AppHost.rowsIn("collection"));

		// After the first deletion one row is left, and check_all_btn chooses it.
		host.click(favourites, R.id.check_all_btn);
		assertEquals(R.drawable.icon_del_check, shadowOf(rightButton(favourites, 1).getDrawable()).getCreatedFromResId());
		confirmDelete(favourites);
		assertEquals(asList(), AppHost.rows(favourites));
		// With every row deleted, both the list and the table are empty.
		assertEquals(0, AppHost.rowsIn("collection"));

		host.click(favourites, R.id.delete_view);
		assertEquals(View.GONE, favourites.findViewById(R.id.bottom_buttons).getVisibility());
	}

	@Test
	public void deletingADrugKeepsTheOtherDrugsOfItsCompany() {
		save("发热", 1); // 布洛芬缓释胶囊 of 白云山
		host.click(save("发热", 3), R.id.fav_list_button); // 对乙酰氨基酚栓, also of 白云山
		Activity favourites = host.next();
		host.click(favourites, R.id.delete_view);
		rightButton(favourites, 1).performClick();
		confirmDelete(favourites);
		// Only the chosen row was removed, and the other drug of the same company stays.
		assertEquals(1, AppHost.rowsIn("collection"));
		assertEquals(1, AppHost.rows(favourites).size());
	}
}
