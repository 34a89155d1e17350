package tsou.lib.base;

/**
 * Data shared across the app's pages.
 */
public class AppShareData {
	/** The signed-in user's id, "" when nobody is signed in. */
	public static String userId = "";
}
