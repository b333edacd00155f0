/*
 * Holds a single static array of 13 int values, shared by every user of the class.
 */
package search.ui;

public abstract class ThemeAttrs {
	public static final int[] themeAttrs = new int[] {
			2130969771,
			2130969782,
			2130969811,
			2130969812,
			2130969813,
			2130969814,
			2130969815,
			2130969816,
			2130969817,
			2130969818,
			2130969819,
			2130969820,
			2130969821
	};
}
