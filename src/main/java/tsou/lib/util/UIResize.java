package tsou.lib.util;

import android.view.View;
import android.widget.LinearLayout;

import tsou.lib.activity.AppStart;

/**
 * Sizes views that the layouts draw for a 640 px wide screen.
 */
public class UIResize {
	/** Sizes view, in a LinearLayout, to width x height design pixels scaled to the screen. */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		// The view must already sit in a LinearLayout, or this cast fails.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		// Sizes are truncated. For example, 200 design px at a rate of 1.6875 gives 337.
		params.width = (int) (width * AppStart.scaleRate_W);
		params.height = (int) (height * AppStart.scaleRate_W);
		view.setLayoutParams(params);
	}
}
