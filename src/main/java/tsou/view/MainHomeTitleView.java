/*
 * A header view that only inflates main_home_title and ignores attached data; isSignedIn reports
 * whether AppShareData.userId is non-empty.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.xingfuanji.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	/**
	 * Calls equals on userId itself, so a null userId throws instead of returning false.
	 */
	public boolean isSignedIn() {
		return !AppShareData.userId.equals("");
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> mAsyncResult)
			throws Exception {
		
	}
}
