package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.transition's ghost-view interface under its shrunk name (the project's
 * merged dispatchers implement it): its visibility, and j, keeping a view for the end of a
 * transition of its parent.
 */
public interface a0_2 {
    void setVisibility(int visibility);

    void j(ViewGroup parent, View child);
}
