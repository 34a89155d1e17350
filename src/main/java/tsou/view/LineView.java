/*
 * Shows up to four channel logos in a two-row tile inflated from multi_item2, and opens a channel
 * list screen when a tile is tapped. initView inflates the layout, registers this view as the
 * click listener for image1 to image4, and sizes the tiles from StaticConstant.sWidth.
 * onDataAttached stores the channel list that onClick later reads. Both methods branch on the same
 * test: with fewer than ten channels, image1 is hidden and the first three channels move onto
 * image2 to image4, so the two mappings must change together.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuanji.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {
	/**
	 * Assigned only in onDataAttached; onClick reads it, so data must be attached before any tile
	 * is tapped.
	 */
	private List<ChannelBean> channelBeans;
	private XImageView image1, image2, image3, image4;
	private LinearLayout linear1, linear2;
	private LinearLayout llItem;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);
		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		// All four images share one listener, so onClick tells them apart by view id.
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		/** resize */
		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);
		
		// The height is derived from StaticConstant.sWidth with integer division at each step;
		// with sWidth 720, (720 / 4 - 40) = 140 and 140 * 166 / 140 = 166. Only image1 and image3
		// get this height; image2 and image4 keep their layout heights.
		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// Side-by-side images get 10 padding on the edges that face each other, which adds up to
		// 20 between them and matches the 20 outer padding on linear1 and linear2.
		image1.setPadding(0, 0, 10, 0);
		
		image2.setPadding(10, 0, 0, 0);
		
		ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);
		
		image4.setPadding(10, 0, 0, 0);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The cast assumes result.list holds ChannelBean items. With fewer than ten items, indices
		// 0 to 2 fill image2 to image4, so at least three are needed; otherwise indices 0 to 3
		// fill all four. A shorter list makes get throw, and the exception leaves the method.
		channelBeans = (List<ChannelBean>) result.list;
		if (channelBeans.size() < 10) {
			image1.setVisibility(GONE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());
		} else {
			image1.setVisibility(VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	@Override
	public void onClick(View v) {
		// Runs the base click handling first, then opens the channel that matches the tapped
		// image.
		super.onClick(v);
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			// image1 is GONE in this branch, so its case does nothing.
			case R.id.image1:
				break;
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));
				break;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));
				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));
			}
		} else {
			switch (v.getId()) {
			case R.id.image1:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));
				break;
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));
				break;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));
				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(3));
				break;
			}
		}
	}

	/**
	 * Reuses item views through a HolderView stored in the view tag, so findViewById and sizing
	 * run only when a view is first created. With sWidth 720, the height is (720 / 3 - 20) * 78 /
	 * 177 = 220 * 78 / 177 = 96 after truncation.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lparam = holder.imageView.getLayoutParams();
				lparam.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(lparam);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// The logo and the click listener are rebound on every call, so a recycled view opens
			// the channel at its current position.
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToListActivity(getItem(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Same reuse pattern as GridAdapter, with a different height: with sWidth 720, (720 - 20) *
	 * 124 / 614 = 141. The item_des TextView is looked up and cached but not filled here.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView2 = (TextView) convertView.findViewById(R.id.item_des);
				ViewGroup.LayoutParams lparam = holder.imageView.getLayoutParams();
				lparam.height = (StaticConstant.sWidth - 20) * 124 / 614;
				holder.imageView.setLayoutParams(lparam);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToListActivity(getItem(position));
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Holds cached child views; it is stored as the item view's tag so recycled views skip the
	 * lookups.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}
}
