/*
 * Hosts the horizontal all-apps pane. After inflation it finds the paged pane and its content
 * frame, hands the frame to the pane, and in landscape gives the page indicator a -2dp bottom
 * margin. Later, setInsets applies system insets to the content frame as margins. The touch and
 * focus overrides stop input from reaching the pane while this layout is hidden, and stop touches
 * above the pane's bottom from falling through to the parent.
 */
package com.torrovex.launcher.allapps.horizontal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrovan.oreo.R;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.pageindicators.PageIndicatorDots;

public class AppsCustomizeLayout extends FrameLayout {
    private FrameLayout mContent;

	public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);		
    }

    @Override
    public int getDescendantFocusability() {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, blocks focus for every child,
        // so keyboard or D-pad focus cannot land inside a hidden pane.
        if (getVisibility() != View.VISIBLE) {
            return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
        }
        return super.getDescendantFocusability();
    }

    private AppsCustomizePagedView mAppsCustomizePane;
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Load the all apps page
        mAppsCustomizePane = (AppsCustomizePagedView)
                findViewById(R.id.apps_customize_pane_content);

        mContent = (FrameLayout) findViewById(R.id.apps_customize_content);
        mAppsCustomizePane.setParentView(mContent);
        if (mAppsCustomizePane == null) {
            throw new Resources.NotFoundException();
        }  
        
        PageIndicatorDots pageIndicator = (PageIndicatorDots) findViewById(R.id.apps_customize_page_indicator);

        if (LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                .getDeviceProfile(getContext()).isLandscape) {
            ViewGroup.MarginLayoutParams lp;
            // The indicator's params come from its parent and may lack margins; copying them into
            // MarginLayoutParams keeps the width and height while allowing a bottom margin.
            ViewGroup.LayoutParams layoutParams = pageIndicator.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                lp = new ViewGroup.MarginLayoutParams(layoutParams);
            }

            // -2dp converts to a negative pixel count, about -4px at density 2.0.
            lp.bottomMargin = Utilities.pxFromDp(-2, getContext().getResources().getDisplayMetrics());
            pageIndicator.setLayoutParams(lp);
        }
    }
    
    private final Rect mInsets = new Rect();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Returning true consumes any touch whose y is above the pane's bottom edge, measured in
    	// the pane's parent, so it is not handed back up; only touches lower down get
    	// FrameLayout's default handling.
    	if (event.getY() < mAppsCustomizePane.getBottom()) return true;
    	return super.onTouchEvent(event);
    }
    
    public void setInsets(Rect insets) {
        mInsets.set(insets);
        // The cast requires the content frame to sit directly in a FrameLayout; the top inset is
        // stored but not applied as a margin.
        FrameLayout.LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        lp.bottomMargin = insets.bottom;
        lp.leftMargin = insets.left;
        lp.rightMargin = insets.right;
        mContent.setLayoutParams(lp);
    }
}
