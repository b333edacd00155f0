package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The guide that shows how to make this app the default home: its animation (animatorSet) is played
 * again repeatCount more times, each run started by a GuideAnimator step.
 */
public class GuideSetDefaultView extends FrameLayout {
    public AnimatorSet animatorSet;
    public int repeatCount;

    public GuideSetDefaultView(Context context) {
        super(context);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
