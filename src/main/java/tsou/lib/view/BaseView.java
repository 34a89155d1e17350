package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * Base of the app's views: builds its content in initView() and is handed loaded data through
 * onResult, which passes a successful load on to onDataAttached.
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener,
		Async.TaskStatusListener<AsyncResult<ChannelBean>> {
	protected Context mContext;
	protected CommonAsyncTask mCommonAsyncTask;
	protected View mContainer;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask();
		// initView runs before any subclass field initializer or constructor body. It must set
		// mContainer without relying on them.
		initView();
		// mContainer must be non-null by now, or addView throws.
		addView(mContainer);
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	/** What an activity shows of this view. */
	public View getView() {
		return this;
	}

	@Override
	public void onClick(View v) {
	}

	/** Hands a successful load to onDataAttached; a failed one leaves the view as it is. */
	@Override
	public void onResult(AsyncResult.ResultType pResultType, AsyncResult<ChannelBean> pResult,
			Async.LoadedFrom pLoadedFrom) {
		if (pResultType != AsyncResult.ResultType.SUCCESS) {
			return;
		}
		// A throwing onDataAttached is logged and swallowed here, so one bad entry cannot crash
		// the main thread.
		try {
			onDataAttached(pResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;
}
