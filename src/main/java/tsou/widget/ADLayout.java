package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ADBean;
import tsou.lib.util.Skip;

/**
 * Ad banner: a gallery of the ads' images, the shown ad's title, and a row of points marking which ad
 * shows.
 */
public class ADLayout extends FrameLayout {
	private BannerGallery mGallery;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mADs;
	/**
	 * The runnable reposts itself every 3000 ms until removeCallbacks. BannerGallery wraps the
	 * position, so the last ad steps to the first.
	 */
	private final Runnable mScroll = new Runnable() {
		@Override
		public void run() {
			mGallery.setSelection(mGallery.getSelectedItemPosition() + 1);
			postDelayed(this, 3000);
		}
	};

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGallery = new BannerGallery(context);
		addView(mGallery);
		mTitle = new TextView(context);
		// This is translucent black, so the image shows through behind the title.
		mTitle.setBackgroundColor(0x99000000);
		mTitle.setTextColor(Color.WHITE);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		// The points are added after the title, so at the bottom they draw over it.
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every change of selection, by swipe or auto scroll, updates the title and
				// points.
				show(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** Shows ads: an image and a point for each, the first one selected. */
	public void setADs(List<ADBean> ads) {
		// mADs is set before the adapter and show(0), since show reads it.
		mADs = ads;
		mPoints.removeAllViews();
		for (int i = 0; i < ads.size(); i++) {
			// Points are a fixed 12 x 12 px, not scaled by UIResize. There is one point per ad, so
			// point i matches ad i.
			mPoints.addView(new View(getContext()), new LinearLayout.LayoutParams(12, 12));
		}
		mGallery.setAdapter(new TsouAdapter<ADBean>(getContext(), ads) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A reused image gets its layout and address set again on every call.
				XImageView image = convertView == null ? new XImageView(mContext) : (XImageView) convertView;
				image.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				image.setImageURL(getItem(position).getLogo());
				return image;
			}
		});
		// This shows the first ad's title at once, without waiting for the selection callback.
		// With no ads it does nothing.
		show(0);
	}

	/** Shows the title of the ad at position and marks its point. */
	private void show(int position) {
		// This guards an empty list and any position past the end.
		if (position >= mADs.size()) {
			return;
		}
		mTitle.setText(mADs.get(position).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	/** A tap on an ad opens the channel that it names. */
	public void openNavigator() {
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mADs, the same list that the gallery's adapter shows.
				new Skip(getContext()).skipToListActivity(mADs.get(position));
			}
		});
	}

	/** Steps the banner on to the next ad every three seconds. */
	public void openAutoScroll() {
		// Removing first keeps repeated calls from running several loops, which would step faster
		// than every 3 s.
		removeCallbacks(mScroll);
		postDelayed(mScroll, 3000);
	}

	public BannerGallery getGallery() {
		return mGallery;
	}

	public View getADPointLayout() {
		return mPoints;
	}
}
