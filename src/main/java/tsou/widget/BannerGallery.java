package tsou.widget;

import android.content.Context;
import android.widget.Gallery;

/**
 * The banner's row of ad images.
 */
public class BannerGallery extends Gallery {

	public BannerGallery(Context context) {
		super(context);
	}

	/** Selects position, wrapping past either end: one back from the first ad is the last. */
	@Override
	public void setSelection(int position) {
		int count = getCount();
		if (count > 0) {
			// With count 3: -1 gives 2 and 3 gives 0. With no items the call is ignored.
			super.setSelection((position % count + count) % count);
		}
	}
}
