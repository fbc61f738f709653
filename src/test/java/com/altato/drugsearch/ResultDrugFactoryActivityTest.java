/*
 * Tests the company list for one drug. @Before searches 感染, keeps the result screen, and opens the
 * companies of result row 2 (阿莫西林). The tests check one row per company at its lowest price, the
 * sort buttons, the extras a company row passes to the detail screen, and how the two back buttons
 * end the screen with different result codes.
 */
package com.altato.drugsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultDrugFactoryActivityTest {
	private final AppHost host = new AppHost();
	private Activity result;
	private Activity companies;

	@Before
	public void openAmoxicillinCompanies() {
		host.search(host.launch(), "感染", "");
		result = host.next();
		host.tapRow(result, 2);
		companies = host.next();
	}

	@Test
	public void listsEachCompanyOnceAtItsLowestPriceAndSorts() {
		// Each company appears once, priced at its lowest row.
		assertEquals(asList("华北制药股份有限公司|剂型： 胶囊剂|2.5 元/日", "石药集团欧意药业有限公司|剂型： 胶囊剂|3.5 元/日"),
				AppHost.rows(companies));
		// With prices 2.5 and 3.5, the first price tap puts the dearer 石药 first.
		host.click(companies, R.id.price_btn);
		assertEquals(asList("石药集团欧意药业有限公司", "华北制药股份有限公司"), ResultDrugActivityTest.names(companies));
		// In pinyin, 华 begins with h and 石 with s, so the first name tap puts 华北 first and the
		// second reverses it.
		host.click(companies, R.id.name_btn);
		assertEquals(asList("华北制药股份有限公司", "石药集团欧意药业有限公司"), ResultDrugActivityTest.names(companies));
		host.click(companies, R.id.name_btn);
		assertEquals(asList("石药集团欧意药业有限公司", "华北制药股份有限公司"), ResultDrugActivityTest.names(companies));
	}

	@Test
	public void companyRowOpensTheDetailWithItsPriceRange() {
		host.tapRow(companies, 1);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ResultDrugDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("阿莫西林胶囊", detail.getStringExtra("name"));
		assertEquals("华北制药股份有限公司", detail.getStringExtra("facName"));
		assertEquals(1, detail.getIntExtra("facId", 0));
		assertEquals("胶囊剂", detail.getStringExtra("type"));
		// Its rows cost 3.0 then 2.5: the lower is the minimum, the other kept as maximum.
		assertEquals(2.5, detail.getDoubleExtra("minPrice", 0), 0);
		assertEquals(3.0, detail.getDoubleExtra("maxPrice", 0), 0);
	}

	@Test
	public void backClosesOnlyThisScreenAndBackToSearchClosesTheResultListToo() {
		host.click(companies, R.id.back_btn);
		assertTrue(companies.isFinishing());
		// Plain back leaves the default RESULT_CANCELED code.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(companies).getResultCode());

		// Opens the companies of 青霉素 this time.
		host.tapRow(result, 1);
		companies = host.next();
		host.click(companies, R.id.back_search_btn);
		assertTrue(companies.isFinishing());
		// back_search_btn finishes with result code 100.
		assertEquals(100, shadowOf(companies).getResultCode());
		assertFalse(result.isFinishing());
		// Delivering code 100 to the result screen makes it finish too, so the user lands back on
		// search.
		shadowOf(result).receiveResult(companies.getIntent(), 100, null);
		assertTrue(result.isFinishing());
	}
}
