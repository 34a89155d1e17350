/*
 * Robolectric tests of the search flow against the ContentServer that WithServer starts before
 * each test. A list activity is opened with type, type ID and channel extras, and its search
 * button's started intent is fed to MainSearchActivity. A keyword is typed there, and the intent
 * that search starts opens the result list.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.xingfuanji.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.TsouListActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

	@Test
	public void searchesTheCompaniesOfChannel89439() throws Exception {
		TsouListActivity companies = openList("list", "1", "89439");
		companies.findViewById(R.id.btn_search).performClick();
		Intent searchIntent = shadowOf(companies).getNextStartedActivity();
		MainSearchActivity search = open(MainSearchActivity.class, searchIntent);

		((EditText) search.findViewById(R.id.et_keyword)).setText("Golden");
		search.findViewById(R.id.btn_go).performClick();
		TsouListActivity results = open(TsouListActivity.class, shadowOf(search).getNextStartedActivity());
		// Results appear only after the main looper runs the load's tasks, so waitFor idles it
		// every 20 ms for at most 5 seconds until more than one visible text exists; the next line
		// then needs every visible text, in view-tree order, to match.
		waitFor(5000, () -> shown(results).size() > 1);
		assertEquals(List.of("Xingfu Anji", "Golden Tea House", "Golden Bamboo Crafts"), shown(results));

		// Back must finish the search activity itself, not only hide it.
		search.findViewById(R.id.btn_back).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void searchButtonShowsOnlyOnTheCompanyPage() {
		assertTrue(openList("list", "1", "89439").findViewById(R.id.btn_search).isShown());
		assertFalse(openList("news", "1", "101").findViewById(R.id.btn_search).isShown());
		// Type "search" hides the button even with channel 89439, so the channel alone does not
		// decide it.
		assertFalse(openList("search", "", "89439").findViewById(R.id.btn_search).isShown());
	}
}
