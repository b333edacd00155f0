/*
 * Orders cards by where their titles appear in the CardManager's selectedList, and puts cards
 * whose titles are not listed after the listed ones.
 */
package search.ui;

import com.example.search.CardManager;

import java.util.Comparator;

public final class CardOrderComparator implements Comparator {
	public final CardManager cardManager;

	public CardOrderComparator(CardManager cardManager) {
		this.cardManager = cardManager;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		CardInfo card1 = (CardInfo) o1;
		CardInfo card2 = (CardInfo) o2;

		int position = this.cardManager.selectedList.indexOf(card1.title);
		int anotherPosition = this.cardManager.selectedList.indexOf(card2.title);

		// A missing title gives -1 from indexOf. With card1 missing and card2 at 3, the result is
		// 3 - (-1) = 4, so card1 sorts later; when both are missing the result is 0.
		if(position >= 0 && anotherPosition >= 0) {
			return position - anotherPosition;
		} else {
			return anotherPosition - position;
		}
	}
}
