/*
 * Tests the disease result list reached from the search screen. results launches the app, searches
 * a disease and opens the result screen. The tests check the sort toggles, the type filter dialog,
 * the error shown on result and company screens when nothing matches, and opening a row's
 * companies.
 */
package com.altato.drugsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDrugActivityTest {
	private final AppHost host = new AppHost();

	private Activity results(String disease) {
		host.search(host.launch(), disease, "");
		return host.next();
	}

	/**
	 * Takes the text before the first '|' of each row, which is the name column. It is
	 * package-private so ResultDrugFactoryActivityTest can reuse it.
	 */
	static List<String> names(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (String row : AppHost.rows(activity)) {
			names.add(row.substring(0, row.indexOf('|')));
		}
		return names;
	}

	@Test
	public void priceAndNameButtonsToggleTheOrder() {
		Activity result = results("感染");
		assertEquals(asList("青霉素", "阿莫西林", "头孢克肟"), names(result));
		// Prices are 6.8, 2.5 and 1.2, so the first tap sorts highest first. The second tap gives
		// lowest first, which here matches the starting order.
		host.click(result, R.id.price_btn);
		assertEquals(asList("头孢克肟", "阿莫西林", "青霉素"), names(result));
		host.click(result, R.id.price_btn);
		assertEquals(asList("青霉素", "阿莫西林", "头孢克肟"), names(result));
		// First characters read a, q and t in pinyin: the first tap sorts a to t, the second
		// reverses it.
		host.click(result, R.id.name_btn);
		assertEquals(asList("阿莫西林", "青霉素", "头孢克肟"), names(result));
		host.click(result, R.id.name_btn);
		assertEquals(asList("头孢克肟", "青霉素", "阿莫西林"), names(result));
	}

	private void chooseType(Activity result, int index) {
		host.click(result, R.id.type_btn);
		// Index 0 is 全部 and 3 is 其他, as the comments below note.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		host.settle();
	}

	@Test
	public void typeFilterRestoresTheWholeResultBeforeEachChoice() {
		Activity result = results("发热");
		assertEquals(asList("布洛芬", "阿莫西林", "对乙酰氨基酚"), names(result));
		chooseType(result, 3); // 其他
		assertEquals(asList("对乙酰氨基酚"), names(result));
		chooseType(result, 2); // 口服
		assertEquals(asList("布洛芬", "阿莫西林"), names(result));
		chooseType(result, 1); // 注射
		assertEquals(asList(), names(result));
		// All three drugs return in their first order, which shows each choice filters the whole
		// result and not the previous choice's list.
		chooseType(result, 0); // 全部
		assertEquals(asList("布洛芬", "阿莫西林", "对乙酰氨基酚"), names(result));
	}

	private static void assertNothingFound(Activity activity) {
		TextView error = (TextView) activity.findViewById(R.id.error_text);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals("对不起！暂时无法在卫生部门公开数据中搜索到您所查询的药品信息。", error.getText().toString());
		ImageView icon = (ImageView) activity.findViewById(R.id.result_view);
		assertEquals(R.drawable.icon_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(asList(), AppHost.rows(activity));
	}

	@Test
	public void nothingFoundShowsTheErrorOnResultAndCompanyScreens() {
		// No drug is stored for 骨折.
		assertNothingFound(results("骨折"));
		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ResultDrugFactoryActivity.class)
				.putExtra("name", "不存在的药");
		Activity companies = Robolectric.buildActivity(ResultDrugFactoryActivity.class, unknown).setup().get();
		// buildActivity does not run AppHost's background work, so settle runs the company query
		// here.
		host.settle();
		assertNothingFound(companies);
	}

	@Test
	public void tappingARowOpensTheCompaniesOfThatRowsDrugAndBackCloses() {
		Activity result = results("感染");
		host.tapRow(result, 2);
		Activity companies = host.next();
		assertEquals("阿莫西林胶囊", companies.getIntent().getStringExtra("name"));
		assertEquals("阿莫西林胶囊", AppHost.text(companies.getWindow().getDecorView(), R.id.drug_name_tv));
		// back_btn is tapped on the result screen, which stays open under the company screen.
		host.click(result, R.id.back_btn);
		assertTrue(result.isFinishing());
	}
}
