/*
 * Turns touches on a letter column into jumps through the app picker. The caller fills sections
 * and sectionPositions, and refreshSections hands the labels to the SectionTextView child. Each
 * down or move event maps the touch's y to a section, shows its label in the optional indicator,
 * scrolls either the pager by page or the list by row, and marks that section bold. Lifting or
 * cancelling the touch hides the indicator again.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * The A-Z bar beside the app picker: touching a letter shows it in the indicator and moves the
 * pager to the page (or the list to the row) where that section starts.
 */
public class BaseRecyclerViewScrubber extends FrameLayout {
    public final SectionTextView sectionTextView;
    public TextView indicator;
    public RecyclerView recyclerView;
    public PagedView pagedView;
    public int pageSize;
    public String[] sections = new String[0];
    /** First app index of each section. */
    public HashMap<String, Integer> sectionPositions = new HashMap<>();

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectionTextView = new SectionTextView(context);
        addView(sectionTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the current sections in the letter column. */
    public void refreshSections() {
        sectionTextView.sections = sections;
        sectionTextView.invalidate();
    }

    /** Marks the section that holds the app at this index. */
    public void setCurrentPosition(int position) {
        int current = -1;
        // Keeps the last section whose start is at or before the position, so with sections in
        // start order it finds the one holding it: starts A=0, B=5, C=12 and position 7 give B. A
        // position before every start leaves -1, and no letter is bold.
        for (int i = 0; i < sections.length; i++) {
            Integer start = sectionPositions.get(sections[i]);
            if (start != null && start <= position) {
                current = i;
            }
        }
        sectionTextView.current = current;
        sectionTextView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = sectionTextView.sectionAt(event.getY());
                // -1 means there are no sections or the column has zero height; the event is still
                // consumed.
                if (index < 0) {
                    return true;
                }
                String section = sections[index];
                if (indicator != null) {
                    indicator.setText(section);
                    indicator.setVisibility(View.VISIBLE);
                }
                Integer position = sectionPositions.get(section);
                if (position != null) {
                    // The pager wins when both targets are set, and pageSize turns the app index
                    // into a page: position 23 with 20 apps a page snaps to page 1.
                    if (pagedView != null && pageSize > 0) {
                        pagedView.snapToPage(position / pageSize);
                    } else if (recyclerView != null) {
                        recyclerView.scrollToPosition(position);
                    }
                    setCurrentPosition(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
