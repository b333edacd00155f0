package picker;

import android.view.View;

import java.util.HashMap;

/**
 * Binds the workspace preview shown under a preview id; on "workspace_update_immediately"
 * (TrackerReceiver kind 5) the stored view is bound again.
 */
public final class WorkspacePreviewBinder {
    public static final HashMap<Integer, View> PREVIEW_VIEWS = new HashMap<>();

    public final int previewId;
    public boolean updating;

    public WorkspacePreviewBinder(int previewId) {
        this.previewId = previewId;
    }

    public void bindPreview(View view) {
        view.requestLayout();
        view.invalidate();
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
