package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ChannelBean;

/**
 * Opens the pages of channels.
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** Opens the list page of bean with its type, type ID and id. */
	public void skipToListActivity(ChannelBean bean) {
		// mContext is used to start the page, so callers pass an activity's context.
		Intent intent = new Intent(mContext, TsouListActivity.class);
		intent.putExtra("ExtraType", bean.getType());
		intent.putExtra("ExtraTypeID", bean.getTypeid());
		// The bean's id travels as ExtraChid. Its type and type ID pick the page.
		intent.putExtra("ExtraChid", bean.getId());
		mContext.startActivity(intent);
	}
}
