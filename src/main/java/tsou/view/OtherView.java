/*
 * Builds a home section from an ad carousel plus three grids of channel logos; each logo tile
 * opens that channel's list screen. initView inflates other_layout and starts the ad load through
 * typeAD. The ad callback applies TsouConfig flags to the ADLayout and wires the left and right
 * buttons to step through the carousel. onDataAttached then slices the channel list into one
 * four-column row and two two-column rows, appending them to llItem in that order. The GridAdapter
 * variants differ only in how they size, pad and space each image, and they share HolderView to
 * reuse item views.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuanji.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends BaseView {
	/**
	 * Assigned in onDataAttached; the adapters work on subList views of this list, not on separate
	 * copies.
	 */
	private List<ChannelBean> channelBeans;

	private LinearLayout llItem;
	private ADLayout adLayout;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		llItem = (LinearLayout) mContainer.findViewById(R.id.llItem);
		// 广告
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad);
		// A failure while starting the ad load is printed and swallowed, so the rest of the view
		// still inflates.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
	}

	/** 广告的view */
	public View typeAD() throws Exception {
		// All setup runs in onResult and only for a SUCCESS result; any other result type leaves
		// adLayout and the arrow buttons unconfigured.
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType pResultType,
							AsyncResult<ADBean> pResult, Async.LoadedFrom pLoadedFrom) {
						if (pResultType == AsyncResult.ResultType.SUCCESS) {
							// The title, point, navigator and point-position flags are applied
							// only when AD_COMPATIBLE is set.
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}
								// 设置广告点位置
								FrameLayout.LayoutParams mLayout = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								// The gravity is written into the point layout's existing params
								// object, taken from AD_POINTS_POSITION.
								mLayout.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							// The arrow listeners are attached only after a successful load, so
							// the buttons do nothing before ads arrive. Each tap moves the gallery
							// selection one step from the currently selected item.
							findViewById(R.id.left).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View v) {
											adLayout.getGallery()
													.setSelection(adLayout.getGallery().getSelectedItemPosition() - 1);
										}
									});
							findViewById(R.id.right).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View v) {
											adLayout.getGallery().setSelection(adLayout.getGallery().getSelectedItemPosition() + 1);
										}
									});
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}
							// This runs after the flag checks, so the points always end up hidden
							// after a successful load, whatever AD_HAS_POINTS says.
							adLayout.hidePoint();
						}
					}
				});
		// The returned view is the same adLayout found in initView; initView ignores the return
		// value.
		return adLayout;
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The slices depend on the list size. With fewer than eight items the rows take indices
		// [0,3), [3,5) and [5,7), so at least seven are needed. Otherwise they take [0,4), [4,6)
		// and [6,8), and items past index 7 are never shown. For example, seven channels leave the
		// four-column row with three tiles. Each call appends three new views to llItem and does
		// not replace the earlier ones.
		channelBeans = (List<ChannelBean>) result.list;
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image0 = (XImageView) view4.findViewById(R.id.image0);
		/* 去掉拖动背景图色 */
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(4);
		// INVISIBLE keeps image0's space in the layout, unlike GONE.
		image0.setVisibility(View.INVISIBLE);
		if (channelBeans.size()<8) {
			mGridView4.setAdapter(new GridAdapter(getContext(),
					channelBeans.subList(0, 3), StaticConstant.sWidth * 3 / 3
							* 140 / 564).setType(result.msg, ""));
		} else {
			mGridView4.setAdapter(new GridAdapter(getContext(),
					channelBeans.subList(0, 4), StaticConstant.sWidth * 3 / 3
							* 140 / 564).setType(result.msg, ""));
		}
		llItem.addView(view4);

		/** 一行两个 */
		View view1 = View.inflate(mContext, R.layout.multi_recommend_item, null);
		MyGridView mGridView1 = (MyGridView) view1.findViewById(R.id.gv_normal);
		XImageView image1 = (XImageView) view1.findViewById(R.id.image1);
		XImageView image2 = (XImageView) view1.findViewById(R.id.image2);
		/* 去掉拖动背景图色 */
		mGridView1.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView1.setNumColumns(2);
		// Both header images of this row are hidden but still take up space, as with image0 above.
		image1.setVisibility(View.INVISIBLE);
		image2.setVisibility(View.INVISIBLE);
		if (channelBeans.size()<8) {
			mGridView1.setAdapter(new GridAdapter1(getContext(),
					channelBeans.subList(3, 5), StaticConstant.sWidth * 3 / 4
							* 170 / 564).setType(result.msg, ""));
		}else {
			mGridView1.setAdapter(new GridAdapter1(getContext(),
					channelBeans.subList(4, 6), StaticConstant.sWidth * 3 / 4
							* 170 / 564).setType(result.msg, ""));
		}
		llItem.addView(view1);

		/** 一行两个 */
		View view3 = View.inflate(mContext, R.layout.multi_recommend_item,
				null);
		MyGridView mGridView3 = (MyGridView) view3.findViewById(R.id.gv_normal);
		XImageView image3 = (XImageView) view3.findViewById(R.id.image1);
		XImageView image4 = (XImageView) view3.findViewById(R.id.image2);
		/* 去掉拖动背景图色 */
		mGridView3.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView3.setNumColumns(2);
		image3.setVisibility(View.INVISIBLE);
		image4.setVisibility(View.INVISIBLE);
		mGridView3.setNumColumns(2);
		if (channelBeans.size()<8) {
			mGridView3.setAdapter(new GridAdapter1(getContext(),
					channelBeans.subList(5, 7), StaticConstant.sWidth * 3 / 4
							* 170 / 564).setType(result.msg, ""));
		}else {
			mGridView3.setAdapter(new GridAdapter1(getContext(),
					channelBeans.subList(6, 8), StaticConstant.sWidth * 3 / 4
							* 170 / 564).setType(result.msg, ""));
		}
		llItem.addView(view3);
	}

	@Override
	public void onClick(View v) {
		// Opens the channel stored as the tapped view's tag. Grid tiles set their own listeners on
		// their item views, so taps on them do not reach this method.
		ChannelBean bean = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity(bean);
	}

	/**
	 * Lays out a staggered four-tile row. The image is sized through UIResize, and padding is
	 * scaled by AppStart.scaleRate_W and cast to int. Positions 0 and 3 get 20 top and 80 bottom;
	 * positions 1 and 2 get 80 top and 20 bottom. With scaleRate_W 1.5 these become 30 and 120.
	 * Positions above 3 get no padding change.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list, int height) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
			this.height = height;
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
				UIResize.setLinearResizeUINew2(holder.imageView,
						110, 254);

				/* 图片上下错落排列 */
				switch (position) {
				case 0:
				case 3:
					holder.imageView.setPadding(0,
							(int) (20 * AppStart.scaleRate_W), 0,
							(int) (80 * AppStart.scaleRate_W));
					break;
				case 1:
				case 2:
					holder.imageView.setPadding(0,
							(int) (80 * AppStart.scaleRate_W), 0,
							(int) (20 * AppStart.scaleRate_W));
					break;
				}

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// The logo and listener are rebound on every call, so the tile always follows the
			// current position.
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
	 * Applies the height given to the constructor directly and adds a 10 bottom margin. The cast
	 * to LinearLayout.LayoutParams requires item_image's parent in multi_item to be a
	 * LinearLayout, or a ClassCastException is thrown.
	 */
	public class GridAdapter0<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		
		public GridAdapter0(Context context, List<T> list, int height) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
			this.height = height;
		}
		
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item,
						null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) holder.imageView
						.getLayoutParams();
				lparam.height = height;
				lparam.setMargins(0, 0, 0, 10);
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

	/** 2个 */
	public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter1(Context context, List<T> list, int height) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
			this.height = height;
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
				// The image is sized through UIResize with fixed arguments, so the height passed
				// to the constructor plays no part in this sizing.
				UIResize.setLinearResizeUINew2(holder.imageView,
						320, 125);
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
	 * Sets the width to half of StaticConstant.sWidth (720 gives 360) and the height from the
	 * constructor argument, with a 10 left padding. This runs only when an item view is first
	 * created.
	 */
	public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter2(Context context, List<T> list, int height) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
			this.height = height;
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
				lparam.width = StaticConstant.sWidth / 2;
				lparam.height = height;
				holder.imageView.setPadding(10, 0, 0, 0);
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

	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter3(Context context, List<T> list, int height) {
			super(context, list);
			this.inflater = LayoutInflater.from(context);
			this.height = height;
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
				// UIResize runs first, then a 10 top margin is set on the same params object. The
				// cast needs a LinearLayout parent around item_image.
				UIResize.setLinearResizeUINew2(holder.imageView,
						213, 168);
				LinearLayout.LayoutParams lparam2 = (LinearLayout.LayoutParams) holder.imageView
						.getLayoutParams();
				lparam2.setMargins(0, 10, 0, 0);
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
	 * Caches the item's child views; it is stored as the item view's tag, which lets the adapters
	 * here reuse recycled views.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}
}
