package slicewidget;

import android.content.Context;

/**
 * Stand-in for the slice library's renderer of a SliceView (androidx.slice is not served here):
 * its context and content, the display policy, whether it shows the "updated" state, refresh().
 */
public class SliceRenderer {
    /** Decides how the renderer shows its content. */
    public interface Policy {
        void a(Context sliceContext, Object content);
    }

    public final Context sliceContext;
    public Object content;
    public Policy policy;
    public boolean showUpdated;
    public int refreshCount;

    public SliceRenderer(Context context) {
        this.sliceContext = context;
    }

    public void setShowUpdated(boolean showUpdated) {
        this.showUpdated = showUpdated;
    }

    public void refresh() {
        refreshCount++;
    }
}
