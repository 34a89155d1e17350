package tsou.lib.config;

/**
 * Channel types that pages test for.
 */
public class TypeConstant {
	public static final String MENU = "menu";
	/**
	 * TsouListView compares ExtraType with this value to search instead of listing a channel.
	 */
	public static final String SEARCH = "search";
}
