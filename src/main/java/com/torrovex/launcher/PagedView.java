/*
 * Lays pages out one view width apart and moves between them by scrolling this view. A drag moves
 * the scroll; on release, the target page comes from the position or the fling velocity, and a
 * Scroller animates to it through computeScroll. mCurrentPage is set as soon as a snap starts,
 * while getNextPage reads the Scroller's goal. The optional page indicator is refreshed on page,
 * child and attach changes. onInterceptTouchEvent takes over a gesture only once it moves past the
 * paging slop and more sideways than up or down.
 */
package com.torrovex.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.torrovex.launcher.pageindicators.PageIndicatorDots;
import com.torrovex.launcher.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Pages side by side, each as wide as this view. A horizontal swipe scrolls them and a release
 * snaps to the nearest page (or the next one after a fling).
 */
public class PagedView extends ViewGroup {
    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;
    private static final int PAGE_SNAP_DURATION = 400;
    private static final int FLING_VELOCITY_DP = 500;

    public int mTouchState = TOUCH_STATE_REST;
    public PageIndicatorDots mPageIndicator;
    /**
     * Id of an indicator looked up in the parent on attach, when none was set directly.
     */
    protected int mPageIndicatorViewId;
    protected int mCurrentPage;
    protected final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    /**
     * Fling threshold in pixels per second: 500 dp scaled by density, for example 1500 at density
     * 3.
     */
    private final int mFlingVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Scroll offset when the finger went down; a fling counts from the page it gives.
     */
    private int mDownScrollX;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mFlingVelocity = (int) (FLING_VELOCITY_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // The lookup runs only when no indicator is set, an id is given and the parent is a View.
        if (mPageIndicator == null && mPageIndicatorViewId != 0 && parent instanceof View) {
            mPageIndicator = ((View) parent).findViewById(mPageIndicatorViewId);
        }
        updatePageIndicator();
    }

    public void setPageIndicator(PageIndicatorDots indicator) {
        mPageIndicator = indicator;
        updatePageIndicator();
    }

    protected void updatePageIndicator() {
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getPageCount());
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int indexOfPage(View page) {
        return indexOfChild(page);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /** The page a running snap goes to, else the current page. */
    public int getNextPage() {
        if (!mScroller.isFinished() && getWidth() > 0) {
            // Final scroll x divided by the width, rounded. For example, a final x of 2160 on a
            // 1080-wide view gives page 2.
            return Math.round(mScroller.getFinalX() / (float) getWidth());
        }
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getPageCount() == 0) {
            return;
        }
        // The page is clamped to 0 through count - 1.
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
        updatePageIndicator();
        // setCurrentPage jumps without animation, so the stop is reported at once.
        onPageEndMoving();
        invalidate();
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_DURATION);
    }

    protected void snapToPage(int whichPage, int duration) {
        // With 0 pages the clamp still gives 0, because max is applied last.
        whichPage = Math.max(0, Math.min(whichPage, getPageCount() - 1));
        int newX = whichPage * getWidth();
        int delta = newX - getScrollX();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mCurrentPage = whichPage;
        // With no distance to cover, or no width yet, the view jumps at once and reports the stop.
        // No animation runs, so computeScroll would never report it.
        if (delta == 0 || getWidth() == 0) {
            scrollTo(newX, 0);
            updatePageIndicator();
            onPageEndMoving();
            invalidate();
            return;
        }
        // The indicator is updated at the start, so it already shows the target page while the
        // scroll runs.
        mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
        updatePageIndicator();
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame takes the Scroller's next position. The stop hook runs on the frame where the
        // Scroller turns finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            if (mScroller.isFinished()) {
                onPageEndMoving();
            }
            postInvalidateOnAnimation();
        }
    }

    /** Called once the pages stop on {@link #mCurrentPage}. */
    protected void onPageEndMoving() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each page is measured to exactly this view's size less padding.
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages sit one full view width apart, shifted by the left padding, so page i lines up
            // at scroll x = i * width.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // On a size change with no animation running, the scroll is moved so the current page
        // stays in view at the new width.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updatePageIndicator();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // If a removal leaves the current index past the end, it moves to the last page, or to 0
        // when none is left.
        if (mCurrentPage >= getPageCount()) {
            mCurrentPage = Math.max(0, getPageCount() - 1);
        }
        updatePageIndicator();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                // A touch that lands during a running snap is taken as scrolling at once, so the
                // finger catches the moving pages.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_REST) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // Past the slop and more sideways than vertical, the gesture is taken from the
                    // children; a mostly vertical move stays with them.
                    if (dx > mTouchSlop && dx > dy) {
                        mTouchState = TOUCH_STATE_SCROLLING;
                        mLastX = ev.getX();
                        // Children's pending long presses are cancelled, so a swipe does not also
                        // trigger one.
                        cancelLongPresses();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    break;
                }
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        // Velocity is recorded here too, so the fling includes the movement made before the
        // takeover.
        trackVelocity(ev);
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    private void cancelLongPresses() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).cancelLongPress();
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touches that reach this view directly start scrolling on horizontal slop alone,
                // without the sideways-over-vertical test.
                if (mTouchState != TOUCH_STATE_SCROLLING && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                    mLastX = ev.getX();
                }
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // The drag follows the finger, clamped to a quarter page past either end. For
                    // example, width 1080 with 3 pages allows scroll x from -270 to 2430.
                    int max = Math.max(0, (getPageCount() - 1) * getWidth());
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(-getWidth() / 4, Math.min(x, max + getWidth() / 4)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING && getWidth() > 0) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    // The target is the nearest page, unless a fling overrides it relative to the
                    // start page. For example, width 1080, a start on page 1, a release at x 1300
                    // and a velocity of -2000 against a threshold of 1500 give page 2, though the
                    // nearest page is 1.
                    int page = Math.round(getScrollX() / (float) getWidth());
                    int startPage = Math.round(mDownScrollX / (float) getWidth());
                    if (velocity < -mFlingVelocity) {
                        page = startPage + 1;
                    } else if (velocity > mFlingVelocity) {
                        page = startPage - 1;
                    }
                    // Pulled right past the first page: the sliding menu (the sidebar) opens.
                    if (page < 0 && getContext() instanceof SlidingFragmentActivity) {
                        ((SlidingFragmentActivity) getContext()).showMenu();
                    }
                    // A page below 0 is clamped back to 0 by snapToPage after the menu call.
                    snapToPage(page);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // A cancelled drag returns to the current page.
                    snapToPage(mCurrentPage);
                }
                endTouch();
                return true;
        }
        return true;
    }

    private void endTouch() {
        // The tracker is recycled, and the next gesture obtains a new one in trackVelocity.
        mTouchState = TOUCH_STATE_REST;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
