package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import tsou.activity.xingfuanji.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

/**
 * An ImageView that loads its image from an address; a placeholder shows until it has loaded.
 */
public class XImageView extends ImageView {
	private String mURL;

	public XImageView(Context context) {
		this(context, null);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The placeholder is the background, so it stays until a bitmap is drawn over it.
		setBackgroundResource(R.drawable.placeholder);
		setScaleType(ScaleType.FIT_XY);
	}

	/** Loads the image at url off the main thread and shows it, unless another url was set meanwhile. */
	public void setImageURL(final String url) {
		// mURL is set before the load starts. A result that comes back after another address was
		// set is dropped below.
		mURL = url;
		Async.run(new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				InputStream in = new URL(url).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
		}, new Async.TaskStatusListener<Bitmap>() {
			@Override
			public void onResult(AsyncResult.ResultType pResultType, Bitmap pResult,
					Async.LoadedFrom pLoadedFrom) {
				// A failed or undecodable load leaves the placeholder. Checking pResult first
				// means url.equals is reached only with a bitmap.
				if (pResult != null && url.equals(mURL)) {
					setImageBitmap(pResult);
				}
			}
		});
	}

	/** The address of the image that this view shows. */
	public String getImageURL() {
		return mURL;
	}
}
