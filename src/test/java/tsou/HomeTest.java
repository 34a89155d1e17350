/*
 * Drives AppStart under Robolectric and checks the home's channel grids, line tiles, ad banner and
 * title bar. Some tests open the page, poll with waitFor until the server's loads have arrived,
 * then tap views and compare opened(home), the opened page's type, type ID and chid, with the
 * expected page. Others build a view directly and feed it channels(count) through onResult, so
 * their data needs no load, though the logos still point at the server.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.xingfuanji.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;
import tsou.widget.BannerGallery;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

	@Test
	public void homeShowsChannelsAndAdsAndOpensThem() throws Exception {
		AppStart home = open(AppStart.class, null);
		View screen = home.getWindow().getDecorView();
		// Polls until the grids and the text "Spring fair in town" have both shown, so the lookups
		// below see loaded data.
		waitFor(5000, () -> views(screen, MyGridView.class).size() == 3 && shown(home).contains("Spring fair in town"));
		List<MyGridView> grids = views(screen, MyGridView.class);
		// The home's channels split 4, 2 and 2 across the three grids.
		assertEquals(List.of(4, 2, 2), List.of(grids.get(0).getCount(), grids.get(1).getCount(), grids.get(2).getCount()));
		LineView line = views(screen, LineView.class).get(0);
		assertTrue(((XImageView) line.findViewById(R.id.image2)).getImageURL().endsWith("/img/red.png"));

		line.findViewById(R.id.image3).performClick();
		// The third tile opens the menu page of chid 300 with type ID 0.
		assertEquals(List.of("menu", "0", "300"), opened(home));
		grids.get(1).getChildAt(1).performClick();
		assertEquals(List.of("list", "1", "105"), opened(home));
		BannerGallery banner = views(screen, BannerGallery.class).get(0);
		// The banner starts on its first ad, so an item click at position 0 opens that ad's
		// channel.
		banner.performItemClick(banner.getSelectedView(), 0, 0);
		assertEquals(List.of("news", "1", "101"), opened(home));
	}

	@Test
	public void bannerArrowsStepAndWrap() throws Exception {
		AppStart home = open(AppStart.class, null);
		BannerGallery banner = views(home.getWindow().getDecorView(), BannerGallery.class).get(0);
		waitFor(5000, () -> banner.getCount() == 3);
		home.findViewById(R.id.right).performClick();
		assertEquals(1, banner.getSelectedItemPosition());
		// Right moves from 0 to 1; two steps left give 0, then -1, which BannerGallery wraps to
		// (-1 % 3 + 3) % 3 = 2, the last of three ads.
		home.findViewById(R.id.left).performClick();
		home.findViewById(R.id.left).performClick();
		assertEquals(2, banner.getSelectedItemPosition());
	}

	@Test
	public void lineViewShiftsTilesBelowTenChannels() throws Exception {
		AppStart home = Robolectric.buildActivity(AppStart.class).create().get();
		// With nine channels image1 is gone and image2 opens chid 0; with ten, image1 shows and
		// image2 opens chid 1, so the tiles shift by one below ten.
		for (int count : new int[] {9, 10}) {
			LineView line = new LineView(home);
			line.onResult(AsyncResult.ResultType.SUCCESS, channels(count), Async.LoadedFrom.NET);
			assertEquals(count < 10, line.findViewById(R.id.image1).getVisibility() == View.GONE);
			line.findViewById(R.id.image2).performClick();
			assertEquals(count < 10 ? "0" : "1", opened(home).get(2));
		}
	}

	@Test
	public void otherViewSlicesFewerThanEightChannels() throws Exception {
		OtherView other = new OtherView(Robolectric.buildActivity(AppStart.class).create().get());
		other.onResult(AsyncResult.ResultType.SUCCESS, channels(7), Async.LoadedFrom.NET);
		List<MyGridView> grids = views(other, MyGridView.class);
		// Seven channels split 3, 2 and 2; the third grid starts at id 5, right after the 3 + 2
		// before it, so the first grid takes the shortfall.
		assertEquals(List.of(3, 2, 2), List.of(grids.get(0).getCount(), grids.get(1).getCount(), grids.get(2).getCount()));
		assertEquals("5", ((ChannelBean) grids.get(2).getAdapter().getItem(0)).getId());
	}

	@Test
	public void spareGridAdaptersOpenTheirCellsChannel() throws Exception {
		AppStart home = Robolectric.buildActivity(AppStart.class).create().get();
		LineView line = new LineView(home);
		OtherView other = new OtherView(home);
		List<ChannelBean> list = channels(2).list;
		// Each spare adapter, built as an inner class of its view, must open channel 1 when its
		// view at position 1 is tapped.
		for (BaseAdapter adapter : new BaseAdapter[] {line.new GridAdapter<>(home, list), line.new GridAdapter3<>(home, list),
				other.new GridAdapter0<>(home, list, 50), other.new GridAdapter2<>(home, list, 50), other.new GridAdapter3<>(home, list, 50)}) {
			adapter.getView(1, null, new GridView(home)).performClick();
			assertEquals("1", opened(home).get(2));
		}
	}

	@Test
	public void isSignedInOnlyWithAUserId() {
		MainHomeTitleView title = new MainHomeTitleView(Robolectric.buildActivity(AppStart.class).create().get());
		assertFalse(title.isSignedIn());
		// userId is static and shared, so it is put back to "" to let later tests start signed
		// out.
		AppShareData.userId = "42";
		assertTrue(title.isSignedIn());
		AppShareData.userId = "";
	}

	/** A result of count channels whose ids are 0, 1, ... */
	private AsyncResult<ChannelBean> channels(int count) throws Exception {
		AsyncResult<ChannelBean> result = new AsyncResult<>();
		for (int i = 0; i < count; i++) {
			ChannelBean bean = new ChannelBean();
			// Every channel has type list, type ID 1 and a logo on the test server, so only the id
			// tells them apart.
			bean.fill(new JSONObject().put("id", "" + i).put("type", "list").put("typeid", "1")
					.put("logo", server.address() + "img/red.png"));
			result.list.add(bean);
		}
		return result;
	}
}
