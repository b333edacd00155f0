package com.torrovex.launcher;

import android.graphics.Rect;
import android.view.View;

/** A view that items dragged by the {@link DragController} can be dropped on. */
public interface DropTarget {

    /** What is being dragged and where. */
    class DragObject {
        /** Touch point in drag layer coordinates. */
        public int x = -1;
        public int y = -1;
        /** Offset of the touch point inside the dragged view. */
        public int xOffset = -1;
        public int yOffset = -1;
        /** The floating copy that follows the finger. */
        public View dragView;
        /** The view the drag started from. */
        public View originalView;
        public ItemInfo dragInfo;
        public DropTarget dragSource;
        public boolean dragComplete;
        public boolean cancelled;
    }

    boolean isDropEnabled();

    boolean acceptDrop(DragObject dragObject);

    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    /** The area, in drag layer coordinates, that takes drops. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
