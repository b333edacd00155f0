/*
 * Shows the same guide view and animation as GuideAnimToast, but adds the inflated view to the
 * WindowManager as its own window instead of going through a Toast. getInstance creates one shared
 * instance bound to the application context, builds the window parameters and views, and wires an
 * 800 ms AnimatorSet to GuidePassAnimListener in mode 1. startAddGuideView attaches the view and
 * posts the first pass after 600 ms. The listener repeats passes and finally posts the removal
 * runnable, which, like a touch on the view, ends in removeGuideView detaching the window.
 */
package com.torrovex.launcher.appbadge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.ViewAnimator;

import com.welrovan.oreo.R;

public final class NotificationAccessGuideAnimManager {
    private static NotificationAccessGuideAnimManager mInstance;
    /**
     * Application context taken in getInstance, used for the window service and for inflation.
     */
    private Context mContext;

    private AnimatorSet mGuideAnim;
    private ImageView mHandView;
    private ImageView mPressHandView;
    private Switch mSwitchButton;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mGuideViewContainer;
    private Handler mHandler;
    /**
     * Set true only by the start runnable; removeGuideView clears it and does nothing while it is
     * false.
     */
    private boolean isAnimRunning;
    private int mAnimCount;

    private Runnable startGuideAnim;
    private Runnable removeGuideViewRunnable;


    public NotificationAccessGuideAnimManager() {
    }

    // Accessors used by the runnable and listener classes
    public static int getAnimCount(NotificationAccessGuideAnimManager manager) {
        return manager.mAnimCount;
    }

    public static AnimatorSet getGuideAnim(NotificationAccessGuideAnimManager manager) {
        return manager.mGuideAnim;
    }

    public static View getGuideViewContainer(NotificationAccessGuideAnimManager manager) {
        return manager.mGuideViewContainer;
    }

    public static ImageView getHandView(NotificationAccessGuideAnimManager manager) {
        return manager.mHandView;
    }

    public static Handler getHandler(NotificationAccessGuideAnimManager manager) {
        return manager.mHandler;
    }

    public static ImageView getPressHandView(NotificationAccessGuideAnimManager manager) {
        return manager.mPressHandView;
    }

    public static Switch getSwitchButton(NotificationAccessGuideAnimManager manager) {
        return manager.mSwitchButton;
    }

    public static Runnable getRemoveGuideViewRunnable(NotificationAccessGuideAnimManager manager) {
        return manager.removeGuideViewRunnable;
    }

    public static Runnable getStartGuideAnim(NotificationAccessGuideAnimManager manager) {
        return manager.startGuideAnim;
    }

    public static void setAnimRunning(NotificationAccessGuideAnimManager manager) {
        manager.isAnimRunning = true;
    }

    public static void setAnimCount(NotificationAccessGuideAnimManager manager, int mAnimCount) {
        manager.mAnimCount = mAnimCount;
    }


    /**
     * Created on the first call only; later contexts are ignored. The Handler binds to the calling
     * thread's Looper, so the first call must come from a thread that has one. Window parameters
     * and views are built before the animators, which target the hand view.
     */
    public static NotificationAccessGuideAnimManager getInstance(Context context) {
        if (mInstance == null) {
            final Context appContext = context.getApplicationContext();
            NotificationAccessGuideAnimManager manager = new NotificationAccessGuideAnimManager();
            manager.mAnimCount = 0;
            manager.mHandler = new Handler();
            manager.isAnimRunning = false;
            // Mode 0 starts a pass; mode 1 removes the guide view.
            manager.startGuideAnim = new StartOrRemoveGuideRunnable(manager, 0);
            manager.removeGuideViewRunnable = new StartOrRemoveGuideRunnable(manager, 1);

            manager.mContext = appContext;
            manager.initGuideViewWindowParams();
            manager.initGuideViews();

            manager.mGuideAnim = new AnimatorSet();
            final Resources res = appContext.getResources();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(manager.mHandView, ViewAnimator.TRANSLATION_X,
                    res.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(manager.mHandView, ViewAnimator.TRANSLATION_Y,
                    - res.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
            manager.mGuideAnim.playTogether(xAnim, yAnim);
            // Mode 1 makes the listener treat its owner as this class.
            manager.mGuideAnim.addListener(new GuidePassAnimListener(manager, res, 1));
            manager.mGuideAnim.setDuration(800L);
            mInstance = manager;
        }

        return mInstance;
    }

    // 初始化引导页面的WindowParams
    private void initGuideViewWindowParams() {
        // Builds a translucent, toast-type, non-focusable window that may lay out over the whole
        // screen and beyond its limits; it is centered, full width and as tall as the display.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final int windowFlags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST, windowFlags,
                PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.CENTER;
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = metrics.heightPixels;
    }

    private void initGuideViews() {
        mGuideViewContainer = LayoutInflater.from(mContext).inflate(R.layout.notification_access_guide_view, null);
        // Mode 1 makes the touch listener cast its owner to this class.
        mGuideViewContainer.setOnTouchListener(new GuideDismissTouchListener(this, 1));
        mHandView = mGuideViewContainer.findViewById(R.id.iv_hand);
        mPressHandView = mGuideViewContainer.findViewById(R.id.iv_hand_pressed);
        mSwitchButton = mGuideViewContainer.findViewById(R.id.guide_switch);
    }

    public final void startAddGuideView() {
        try {
            // Attaches the view only when it has no parent, so repeated calls do not add it twice;
            // it starts invisible until the first pass shows it. An exception from addView is
            // printed and the animation is still scheduled.
            if (mGuideViewContainer.getParent() == null) {
                mGuideViewContainer.setVisibility(View.INVISIBLE);
                mWindowManager.addView(mGuideViewContainer, mParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Queued copies collapse into one pass, because the start runnable removes other copies of
        // itself when it runs.
        mHandler.postDelayed(startGuideAnim, 600);
    }

    public final void removeGuideView() {
        // Ignored until a pass has started; before that, the window stays attached.
        if (!isAnimRunning) {
            return;
        }

        // Rebuilds the views and parameters if any of them is missing; a rebuilt container has no
        // parent, so the detach below is then skipped.
        if (mWindowManager == null || mParams == null || mGuideViewContainer == null) {
            initGuideViews();
            initGuideViewWindowParams();
        }

        mAnimCount = 0;
        // Only the start runnable is dropped here; the removal runnable drops itself before
        // calling in.
        mHandler.removeCallbacks(startGuideAnim);
        isAnimRunning = false;

        try {
            // Detaches the view only if it is attached; an exception from removeView is swallowed
            // without logging.
            if (mGuideViewContainer.getParent() != null) {
                mWindowManager.removeView(mGuideViewContainer);
            }
        } catch (Exception e) {

        }
    }

}
