/*
 * Highlights the dot that matches the page a ViewPager2 shows. On each page selection it walks
 * every child of the dots row, marks the child whose index equals the position as selected at full
 * opacity, and dims the rest to 0.45 alpha. Both type values run the same loop.
 */
package app.iconsettings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

final public class DotIndicatorListener  extends ViewPager2.OnPageChangeCallback {
	/**
	 * Every child of this row must be an ImageView, one per page in page order; any other child
	 * type makes the cast throw ClassCastException.
	 */
	final public LinearLayout dots;
	final public int type;
	public DotIndicatorListener(LinearLayout dots, int type) {
		this.type = type;
		this.dots = dots;
	}

    @Override
    public void onPageSelected(int position) {
    	switch(type) {
    	case 0:
            // Update the selected state of the dots based on the currently displayed page.
            for (int i = 0; i < dots.getChildCount(); i++) {
                final ImageView imageView = (ImageView) dots.getChildAt(i);
                // Example: with three dots and position 1, only the middle dot is selected at
                // alpha 1.0; the other two drop to 0.45.
                final boolean selected = (i == position);
                imageView.setSelected(selected);
                imageView.setAlpha(selected ? 1.0f : 0.45f);
            }
    		break;
    	default:
            for (int i = 0; i < dots.getChildCount(); i++) {
                final ImageView imageView = (ImageView) dots.getChildAt(i);
                final boolean selected = (i == position);
                imageView.setSelected(selected);
                imageView.setAlpha(selected ? 1.0f : 0.45f);
            }
    		break;
    	}
    }
}
