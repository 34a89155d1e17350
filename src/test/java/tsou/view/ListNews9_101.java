package tsou.view;

import android.content.Context;

/** The list view of channel 101 for type "news" and type ID "9". */
public class ListNews9_101 extends ListNews9 {
	/**
	 * Adds nothing to ListNews9; only the class name differs.
	 */
	public ListNews9_101(Context context) {
		super(context);
	}
}
