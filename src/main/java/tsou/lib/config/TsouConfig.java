package tsou.lib.config;

import android.view.Gravity;

/**
 * The app's settings.
 */
public class TsouConfig {
	/** The content server's address, ending in "/"; the system property tsou.server sets it. */
	public static String SERVER = System.getProperty("tsou.server", "http://localhost:8080/");
	/** A search looks in every channel, not only in StaticConstant.searchChid. */
	public static boolean IS_MENU_SEARCH_ALL = true;

	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = false;
	/** A tap on an ad opens the channel that it names. */
	public static boolean AD_NAV_ABLE = true;
	public static boolean AD_AUTO_SCROLL = true;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
}
