package tsou.lib.util;

/**
 * Small string helpers.
 */
public class HelpClass {
	/** True when value equals any of candidates. */
	public static boolean isEqual(String value, String... candidates) {
		for (String candidate : candidates) {
			// A null value matches nothing. A null candidate throws.
			if (candidate.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** "menu" gives "Menu"; "" stays "". */
	public static String firstLetterToUpper(String value) {
		if (value.isEmpty()) {
			return value;
		}
		// Only the first character changes, using the default locale's upper case.
		return value.substring(0, 1).toUpperCase() + value.substring(1);
	}
}
