package tsou.lib.config;

/**
 * Values measured or chosen while the app runs.
 */
public class StaticConstant {
	/** Screen width in pixels, measured by AppStart. */
	public static int sWidth;
	/** Type of the entries that a search looks for. */
	public static String searchType;
	/** Channel that a search looks in. */
	public static String searchChid;
}
