package y9;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Views that take the bottom window inset as extra bottom margin, each with the margin it had when
 * added, so repeated inset passes add the inset to that base instead of stacking.
 */
public final class ViewMarginSet implements Iterable<View> {
    public final Map<View, Integer> margins = new LinkedHashMap<>();

    public void addView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        margins.put(view, lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0);
    }

    public boolean isEmpty() {
        return margins.isEmpty();
    }

    @Override
    public Iterator<View> iterator() {
        return margins.keySet().iterator();
    }
}
