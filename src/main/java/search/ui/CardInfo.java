/*
 * Plain mutable data for one card; CardOrderComparator sorts cards by title.
 */
package search.ui;

public final class CardInfo {
	public boolean checked;
	public String title;
	public String subtitle;
}
