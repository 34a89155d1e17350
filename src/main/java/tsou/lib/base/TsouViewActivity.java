package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import tsou.activity.xingfuanji.R;
import tsou.lib.view.BaseView;

/**
 * A page with a title bar, holding a search button that is hidden until the page shows it, over a
 * content area that shows the page's view.
 */
public class TsouViewActivity extends Activity {
	protected Context mContext;
	protected BaseView mView;
	protected View btn_search;
	private ViewGroup mPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// This calls super, because this class's setContentView writes into mPage, which is still
		// null at this point.
		super.setContentView(R.layout.tsou_view);
		btn_search = findViewById(R.id.btn_search);
		mPage = (ViewGroup) findViewById(R.id.page);
	}

	/**
	 * Puts the page's view into the content area, under the title bar.
	 */
	@Override
	public void setContentView(View view) {
		// Any earlier view is removed, so a second call replaces the page's view instead of
		// stacking under it.
		mPage.removeAllViews();
		mPage.addView(view);
	}
}
