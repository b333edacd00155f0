/*
 * Keeps one page of the grid as two records that must agree: the item views inside
 * mShortcutsAndWidgets, whose LayoutParams hold each item's cell and span, and the mOccupied table
 * of taken cells. Adding, removing, moving and resizing the grid update the table through
 * markCellsForView or markCells. findCellForSpan and isAreaFree read only the table, and ask
 * getChildAt which item owns a taken cell. onMeasure divides the padded size into equal cells, and
 * pointToCellExact and cellToRect convert between pixels and cells using those sizes. While a drag
 * runs, visualizeDropLocation and setFolderBackground record what onDraw paints over the grid.
 */
package com.torrovex.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torrovex.launcher.folder.FolderIcon;

/**
 * One page of the grid: countX by countY cells, items placed on cells and spans. The items live in
 * a {@link ShortcutAndWidgetContainer} child; this view keeps which cells are taken.
 */
public class CellLayout extends ViewGroup {
    private int mCountX = 4;
    private int mCountY = 5;
    /**
     * Set only in onMeasure, so it is zero until the first measure; pointToCellExact guards
     * against that.
     */
    private int mCellWidth;
    private int mCellHeight;
    /**
     * Indexed [x][y], column first. It is rebuilt whenever the grid size changes or all items are
     * removed, so its bounds match mCountX by mCountY.
     */
    private boolean[][] mOccupied = new boolean[mCountX][mCountY];
    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    private boolean mDropPending;
    private boolean mIsHotseat;
    /** The cell the dragged item would land on, drawn as an outline; -1 when none. */
    private final int[] mDragCell = {-1, -1};
    /**
     * Span of the drop outline; it changes only together with a new mDragCell.
     */
    private int mDragSpanX = 1;
    private int mDragSpanY = 1;
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plate under an icon that another icon hovers over (folder creation), or null. */
    private FolderIcon.PreviewBackground mFolderBackground;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the drop outline and folder plate
        // would never be painted.
        setWillNotDraw(false);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        // Every item goes into this one child, so the occupancy table describes only the
        // container's children, never direct children of this view.
        addView(mShortcutsAndWidgets);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        // Two dp wide; onDraw also uses this width to inset the outline.
        mOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOutlinePaint.setColor(0xCCFFFFFF);
    }

    public void setGridSize(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
        // Rebuilds the table at the new size and marks every current item again. markCells clips
        // spans that now fall off the grid, so items are kept but only their in-grid cells count.
        mOccupied = new boolean[countX][countY];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsForView(mShortcutsAndWidgets.getChildAt(i), true);
        }
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
    }

    public boolean isHotseat() {
        return mIsHotseat;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // Rejects an item whose span would leave the grid. For example, cellX 3 with cellHSpan 2
        // on 4 columns gives 5 > 4, so nothing is added or marked.
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > mCountX
                || params.cellY + params.cellVSpan > mCountY) {
            return false;
        }
        // A view can have only one parent and addView throws if it already has one, so the view is
        // detached from its former parent first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, params);
        // With markCells false the item is added but its cells stay counted as free in the table.
        if (markCells) {
            markCellsForView(child, true);
        }
        return true;
    }

    @Override
    public void removeAllViews() {
        // Starts from an empty table instead of unmarking each item one by one.
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        // Only items in the container are unmarked; any other view is a direct child and is
        // removed the normal ViewGroup way.
        if (view.getParent() == mShortcutsAndWidgets) {
            markCellsForView(view, false);
            mShortcutsAndWidgets.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    /** The item covering cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        // Linear scan in child order using cellX and cellY, not tmp coordinates; where spans
        // overlap, the earliest child wins.
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.cellX <= x && x < lp.cellX + lp.cellHSpan && lp.cellY <= y && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    public boolean isOccupied(int x, int y) {
        // Coordinates outside the grid return false instead of indexing past the table.
        return x >= 0 && y >= 0 && x < mCountX && y < mCountY && mOccupied[x][y];
    }

    public void markCellsForView(View view, boolean occupied) {
        // Views without this class's layout params carry no cells, so they are ignored instead of
        // being cast.
        if (view == null || !(view.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied);
    }

    private void markCells(int cellX, int cellY, int spanX, int spanY, boolean occupied) {
        // Clips to the grid on both sides: a negative start begins at 0 and a span running past
        // the edge stops there. For example, cellX -1 with span 3 on 4 columns marks columns 0 and
        // 1.
        for (int x = Math.max(0, cellX); x < cellX + spanX && x < mCountX; x++) {
            for (int y = Math.max(0, cellY); y < cellY + spanY && y < mCountY; y++) {
                mOccupied[x][y] = occupied;
            }
        }
    }

    /** First free area of the span, row by row; fills out and returns true when found. */
    public boolean findCellForSpan(int[] out, int spanX, int spanY) {
        // Scans rows top to bottom and each row left to right, trying only origins where the whole
        // span fits. The first hit is the topmost, then leftmost, free area, and out is left
        // untouched when none is found.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isAreaFree(x, y, spanX, spanY, null)) {
                    out[0] = x;
                    out[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the area is free, counting the cells of ignoreView as free. */
    public boolean isAreaFree(int cellX, int cellY, int spanX, int spanY, View ignoreView) {
        // An area that leaves the grid is never free.
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (mOccupied[x][y]) {
                    // A taken cell is skipped only when the child covering it is ignoreView. A
                    // marked cell with no covering child always blocks, and with ignoreView null
                    // every taken cell blocks.
                    View owner = getChildAt(x, y);
                    if (owner == null || owner != ignoreView) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The cell under a point in this view's coordinates, clamped to the grid. */
    public void pointToCellExact(int x, int y, int[] result) {
        // Floors the cell size at 1, so a point converted before the first measure divides by 1
        // instead of zero.
        int cellW = Math.max(1, mCellWidth);
        int cellH = Math.max(1, mCellHeight);
        // Integer division truncates, then the result is clamped to the grid. With left padding 16
        // and cell width 200, x 450 gives (450-16)/200 = 2; points left of the padding or past the
        // last column land on column 0 or the last column.
        result[0] = Math.max(0, Math.min(mCountX - 1, (x - getPaddingLeft()) / cellW));
        result[1] = Math.max(0, Math.min(mCountY - 1, (y - getPaddingTop()) / cellH));
    }

    public void cellToRect(int cellX, int cellY, int spanX, int spanY, Rect out) {
        // Plain multiples of the cell size from the padded origin. cellX 1 with spanX 2, cell
        // width 200 and left padding 16 gives left 216 and right 616.
        int left = getPaddingLeft() + cellX * mCellWidth;
        int top = getPaddingTop() + cellY * mCellHeight;
        out.set(left, top, left + spanX * mCellWidth, top + spanY * mCellHeight);
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /** Moves an item already in this layout to a new cell and span. */
    public boolean onMove(View view, int newCellX, int newCellY, int newSpanX, int newSpanY) {
        // Frees the item's current cells, taken from its layout params, before claiming the new
        // area. This order matters when the two areas overlap, because the reverse order would
        // clear the shared cells. The params are left unchanged, and the result is always true.
        markCellsForView(view, false);
        markCells(newCellX, newCellY, newSpanX, newSpanY, true);
        return true;
    }

    public void visualizeDropLocation(int cellX, int cellY, int spanX, int spanY) {
        // Repeated calls for the same cell, as during drag moves, cause no redraw; the span is
        // stored only when the cell changes.
        if (mDragCell[0] != cellX || mDragCell[1] != cellY) {
            mDragCell[0] = cellX;
            mDragCell[1] = cellY;
            mDragSpanX = spanX;
            mDragSpanY = spanY;
            invalidate();
        }
    }

    public void clearDragOutlines() {
        // onDraw tests the x slot for -1 to skip the outline.
        mDragCell[0] = mDragCell[1] = -1;
        invalidate();
    }

    public void setFolderBackground(FolderIcon.PreviewBackground bg) {
        mFolderBackground = bg;
        invalidate();
    }

    public void clearFolderBackground(FolderIcon.PreviewBackground bg) {
        // Clears only when bg is still the current plate, so clearing an earlier plate leaves a
        // newer one in place.
        if (mFolderBackground == bg) {
            mFolderBackground = null;
            invalidate();
        }
    }

    public void setDropPending(boolean pending) {
        mDropPending = pending;
    }

    public boolean isDropPending() {
        return mDropPending;
    }

    public void buildHardwareLayer() {
        mShortcutsAndWidgets.buildLayer();
    }

    public void enableHardwareLayer(boolean hasLayer) {
        mShortcutsAndWidgets.setLayerType(hasLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = width - getPaddingLeft() - getPaddingRight();
        int innerH = height - getPaddingTop() - getPaddingBottom();
        // Integer division leaves the remainder unused: an inner width of 1003 over 4 columns
        // gives cells of 250 with 3 px spare.
        mCellWidth = innerW / mCountX;
        mCellHeight = innerH / mCountY;
        // Set before the container is measured, so its measure pass can use the sizes just
        // computed.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
        // Reports the spec sizes whatever their mode; the grid fills the size it is given.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container sits inside the padding, which is why cellToRect and pointToCellExact
        // offset cell positions by the padding.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + mShortcutsAndWidgets.getMeasuredWidth(),
                getPaddingTop() + mShortcutsAndWidgets.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the plate and the outline are painted
        // underneath the items.
        if (mFolderBackground != null) {
            Rect cell = new Rect();
            // The plate is drawn from the top-left corner of a one-cell rect at its cell.
            cellToRect(mFolderBackground.getCellX(), mFolderBackground.getCellY(), 1, 1, cell);
            mFolderBackground.drawBackground(canvas, cell.left, cell.top);
        }
        if (mDragCell[0] >= 0) {
            Rect r = new Rect();
            cellToRect(mDragCell[0], mDragCell[1], mDragSpanX, mDragSpanY, r);
            // Inset by twice the stroke width so the outline sits inside the cell frame. At
            // density 3 the stroke is 6 px and each side moves in by 12 px.
            float inset = mOutlinePaint.getStrokeWidth() * 2;
            float radius = 8 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, radius, radius, mOutlinePaint);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are replaced via generateLayoutParams(p), which keeps cell
        // fields only from this class's params.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Defaults to cell (0, 0), one cell by one.
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** Where an item sits: its cell, its span, and the pixel frame worked out from them. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;
        /** While set, the tmpCell coordinates place the item instead of cellX/cellY. */
        public boolean useTmpCoords;
        public int tmpCellX;
        public int tmpCellY;
        /**
         * Pixel origin computed by setup, relative to the container, with margins added.
         */
        public int x;
        public int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Copies only the cell and the span; useTmpCoords and the tmp coordinates start cleared.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) source;
                cellX = lp.cellX;
                cellY = lp.cellY;
                cellHSpan = lp.cellHSpan;
                cellVSpan = lp.cellVSpan;
            }
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // setup overwrites width and height.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public void setup(int cellWidth, int cellHeight) {
            // tmp coordinates affect only the position; the size comes from the spans either way.
            int useX = useTmpCoords ? tmpCellX : cellX;
            int useY = useTmpCoords ? tmpCellY : cellY;
            // Margins shrink the frame inside the spanned cells. A 2 by 1 span on 200 by 250 cells
            // with 8 px margins all round gives width 384 and height 234, at x = cellX*200 + 8.
            width = cellHSpan * cellWidth - leftMargin - rightMargin;
            height = cellVSpan * cellHeight - topMargin - bottomMargin;
            x = useX * cellWidth + leftMargin;
            y = useY * cellHeight + topMargin;
        }
    }
}
