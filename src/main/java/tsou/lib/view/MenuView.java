package tsou.lib.view;

import android.app.Activity;
import android.content.Context;

/**
 * The body of a menu page: the sub-channels of the menu that the page was opened for.
 */
public class MenuView extends TsouListView {

	public MenuView(Context context) {
		// The context must be an Activity. Its intent's ExtraType, ExtraChid and ExtraKeyword
		// choose what loads.
		super(context, ((Activity) context).getIntent());
	}
}
