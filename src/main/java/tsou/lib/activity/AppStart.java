package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * The app's start: measures the screen and shows the home, the title bar over OtherView and LineView,
 * both handed the home's channels.
 */
public class AppStart extends Activity {
	/** Screen width over the 640 px that the layouts are drawn for. */
	public static float scaleRate_W;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The width is measured before any view is built, so that UIResize already has scaleRate_W
		// when sizing views. For example, 1080 px gives 1080 / 640 = 1.6875.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		scaleRate_W = StaticConstant.sWidth / 640f;

		final OtherView otherView = new OtherView(this);
		final LineView lineView = new LineView(this);
		LinearLayout home = new LinearLayout(this);
		home.setOrientation(LinearLayout.VERTICAL);
		home.addView(new MainHomeTitleView(this).getView());
		home.addView(otherView.getView());
		home.addView(lineView.getView());
		ScrollView page = new ScrollView(this);
		page.addView(home);
		setContentView(page);

		// One load of the home's channels feeds both views. Each view gets the same result,
		// including a FAIL with a null result.
		new CommonAsyncTask().taskChannelList(CommonAsyncTask.HOME,
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType pResultType,
							AsyncResult<ChannelBean> pResult, Async.LoadedFrom pLoadedFrom) {
						otherView.onResult(pResultType, pResult, pLoadedFrom);
						lineView.onResult(pResultType, pResult, pLoadedFrom);
					}
				});
	}
}
