/*
 * Shows a channel's entries, or a keyword search's results, as a list whose rows show each entry's
 * image and title. The constructor reads the intent's ExtraChid, ExtraType and ExtraKeyword and
 * starts one load with this view as its listener. BaseView's onResult passes a successful result
 * on to onDataAttached, which binds the adapter and the tap handler. initView runs inside the
 * BaseView constructor, so the list exists before the load starts.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuanji.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * The list page's body: the entries of the intent's channel, or for type SEARCH the entries of
 * StaticConstant.searchType whose titles hold the intent's ExtraKeyword; a tap opens an entry.
 */
public class TsouListView extends BaseView {
	/**
	 * Set by initView during BaseView's constructor; it must keep no initializer, because a field
	 * initializer runs after super() returns and would reset it to null.
	 */
	private ListView mListView;

	public TsouListView(Context context, Intent intent) {
		super(context);
		String chid = intent.getStringExtra("ExtraChid");
		// A null or other ExtraType takes the channel branch. The search type comes from
		// StaticConstant.searchType, not the intent, and a null chid is left out of the query, so
		// the search spans all channels.
		if (TypeConstant.SEARCH.equals(intent.getStringExtra("ExtraType"))) {
			mCommonAsyncTask.taskSearch(StaticConstant.searchType, chid,
					intent.getStringExtra("ExtraKeyword"), this);
		} else {
			mCommonAsyncTask.taskChannelList(chid, this);
		}
	}

	@Override
	protected void initView() {
		mListView = new ListView(mContext);
		mContainer = mListView;
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		// An unchecked cast; it holds because both loads above build ChannelBean results.
		final List<ChannelBean> beans = (List<ChannelBean>) result.list;
		mListView.setAdapter(new TsouAdapter<ChannelBean>(mContext, beans) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Only new rows inflate multi_item; a reused row still has its image and title
				// reset, and XImageView drops a late image whose address is no longer its own.
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.multi_item, null);
				}
				ChannelBean bean = getItem(position);
				((XImageView) convertView.findViewById(R.id.item_image)).setImageURL(bean.getLogo());
				((TextView) convertView.findViewById(R.id.item_des)).setText(bean.getTitle());
				return convertView;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// beans is the list that the adapter shows, so the position maps straight to the
				// tapped entry.
				new Skip(mContext).skipToListActivity(beans.get(position));
			}
		});
	}
}
