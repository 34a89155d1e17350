/*
 * Opens TsouListActivity through openList with a type, type ID and chid and checks what the page
 * shows and what a tap opens. shown(page) starts with the title bar's "Xingfu Anji", so a size
 * above two means entries have arrived. The cases cover a news list, menu pages, a channel's own
 * view class, empty extras and a stopped server, and HelpClass.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.util.HelpClass;
import tsou.lib.view.MenuView;
import tsou.view.ListNews9_101;

@RunWith(RobolectricTestRunner.class)
public class ListPageTest extends WithServer {

	@Test
	public void listsTheChannelsEntriesAndOpensOne() throws Exception {
		TsouListActivity page = openList("news", "1", "101");
		waitFor(5000, () -> shown(page).size() > 2);
		assertEquals(List.of("Xingfu Anji", "Town news", "County news"), shown(page));

		ListView list = views(page.getWindow().getDecorView(), ListView.class).get(0);
		// Tapping the second row opens that entry's own page, news with type ID 2 and chid 202.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(List.of("news", "2", "202"), opened(page));
	}

	@Test
	public void menusWithTypeIdZeroShowMenuViewButTheNamedChidsTheList() throws Exception {
		TsouListActivity menu = openList("menu", "0", "300");
		waitFor(5000, () -> shown(menu).size() > 2);
		assertEquals(List.of("Xingfu Anji", "Health", "Schools"), shown(menu));
		assertEquals(1, views(menu.getWindow().getDecorView(), MenuView.class).size());

		// These chids are also menu pages with type ID 0, yet they show a plain list of one entry
		// after the title and no MenuView.
		for (String chid : new String[] {"70838", "70845"}) {
			TsouListActivity list = openList("menu", "0", chid);
			waitFor(5000, () -> shown(list).size() > 1);
			assertEquals(2, shown(list).size());
			assertTrue(views(list.getWindow().getDecorView(), MenuView.class).isEmpty());
		}
	}

	@Test
	public void aChannelsOwnViewComesBeforeTheShared() {
		// For this type ID and chid the page must use ListNews9_101 in place of the shared list
		// view.
		TsouListActivity page = openList("news", "9", "101");
		assertEquals(1, views(page.getWindow().getDecorView(), ListNews9_101.class).size());
	}

	@Test
	public void noExtrasOrNoServerLeaveAnEmptyPage() throws Exception {
		TsouListActivity noExtras = open(TsouListActivity.class, new Intent());
		// The condition is never true, so this only gives any load time to arrive before the page
		// is checked.
		waitFor(1000, () -> false);
		assertEquals(List.of("Xingfu Anji"), shown(noExtras));
		// Once the server is stopped the load fails; the page keeps only its title and stays open.
		server.stop();
		TsouListActivity noServer = openList("news", "1", "101");
		waitFor(1000, () -> false);
		assertEquals(List.of("Xingfu Anji"), shown(noServer));
		assertFalse(noServer.isFinishing());
	}

	@Test
	public void helpClass() {
		assertTrue(HelpClass.isEqual("70845", "70838", "70798", "70845"));
		// An empty value matches none of the candidates.
		assertFalse(HelpClass.isEqual("", "70838", "70798", "70845"));
		assertEquals("Menu", HelpClass.firstLetterToUpper("menu"));
		assertEquals("", HelpClass.firstLetterToUpper(""));
	}
}
