package tsou.view;

import android.content.Context;

import tsou.lib.view.MenuView;

/** A shared list view for type "news" and type ID "9". */
public class ListNews9 extends MenuView {
	/**
	 * Only passes the context on; all behaviour comes from MenuView.
	 */
	public ListNews9(Context context) {
		super(context);
	}
}
