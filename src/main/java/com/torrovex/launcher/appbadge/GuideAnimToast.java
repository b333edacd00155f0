/*
 * Shows a guide view through a Toast whose internal window object is reached by reflection, and
 * loops a hand-and-switch animation over it. getInstance builds one shared instance with its
 * Handler, runnables, inflated view and an 800 ms AnimatorSet. startAddGuideView shows the window,
 * schedules its hide 6000 ms later and posts the first pass after 600 ms. GuidePassAnimListener
 * counts each pass and then posts either the next pass or the removal runnable. removeGuideView
 * and the touch listener end the cycle by clearing pending callbacks and posting the hide
 * runnable.
 */
package com.torrovex.launcher.appbadge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.welrovan.oreo.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class GuideAnimToast {
    private static GuideAnimToast mCustomToast;
    private Context mContext;
    /**
     * True from a show invocation until the next hide; it keeps startAddGuideView from showing
     * twice and keeps hide from acting when nothing is shown.
     */
    private boolean isShow;
    private Toast mToast;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private Object mTN;
    private Method show;
    private Method hide;
    private View mView;


    /**
     * Passes started since the last reset, raised by GuidePassAnimListener at each start; the ends
     * of passes 1, 2 and 3 post another pass and the end of pass 4 posts removal.
     */
    private int mAnimCount;

    private AnimatorSet mGuideAnim;
    private ImageView mHandView;
    private ImageView mPressHandView;
    private Switch mSwitchButton;
    private int mDuration;

    private Handler handler;
    /**
     * Set only by the start runnable; removeGuideView does nothing while it is false, so nothing
     * is removed before the first pass begins.
     */
    private boolean isAnimRunning;
    private Runnable startGuideAnim;
    private Runnable hideRunnable;
    private Runnable removeGuideViewRunnable;

    // Accessors used by the runnable and listener classes
    public static Handler getHandler(GuideAnimToast toast) {
        return toast.handler;
    }

    public static Runnable getHideRunnable(GuideAnimToast toast) {
        return toast.hideRunnable;
    }

    public static int getAnimCount(GuideAnimToast toast) {
        return toast.mAnimCount;
    }

    public static AnimatorSet getGuideAnim(GuideAnimToast toast) {
        return toast.mGuideAnim;
    }

    public static ImageView getHandView(GuideAnimToast toast) {
        return toast.mHandView;
    }

    public static ImageView getPressHandView(GuideAnimToast toast) {
        return toast.mPressHandView;
    }

    public static Switch getSwitchButton(GuideAnimToast toast) {
        return toast.mSwitchButton;
    }

    public static View getView(GuideAnimToast toast) {
        return toast.mView;
    }

    public static Runnable getRemoveGuideViewRunnable(GuideAnimToast toast) {
        return toast.removeGuideViewRunnable;
    }

    public static Runnable getStartGuideAnim(GuideAnimToast toast) {
        return toast.startGuideAnim;
    }

    public static void setAnimRunning(GuideAnimToast toast) {
        toast.isAnimRunning = true;
    }

    public static void setAnimCount(GuideAnimToast toast, int mAnimCount) {
        toast.mAnimCount = mAnimCount;
    }

    /**
     * Acts only when the toast is shown and the hide method was found. A failing reflective call
     * is printed and isShow is still cleared, so the next startAddGuideView will try to show
     * again.
     */
    public final void hide() {
        if(!isShow){
            return;
        }
        if (hide == null) {
            return;
        }

        try {
            hide.invoke(mTN);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        isShow = false;
    }

    /**
     * Returns at once unless a pass has started. Otherwise it resets the count, drops all three
     * pending runnables so no later pass or removal fires, and posts hideRunnable so the toast
     * closes on the handler's thread.
     */
    public final void removeGuideView() {
        if(!isAnimRunning){
            return;
        }
        mAnimCount = 0;
        mDuration = Toast.LENGTH_SHORT;
        handler.removeCallbacks(removeGuideViewRunnable);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(startGuideAnim);
        isAnimRunning = false;
        handler.post(hideRunnable);
    }

    public final void startAddGuideView() {
        mAnimCount = 0;
        mView.setVisibility(View.INVISIBLE);
        mDuration = 6000;
        // If the toast is already shown, only a new cycle is posted; the window and its hide timer
        // are left as they are.
        if (!isShow) {
            mToast.setView(mView);
            try {
                // Reads the toast's mTN field and its public show and hide methods; a failure
                // anywhere below is printed and leaves the later steps undone.
                Field tnField = mToast.getClass().getDeclaredField("mTN");
                tnField.setAccessible(true);
                mTN = tnField.get(mToast);
                show = mTN.getClass().getMethod("show");
                hide = mTN.getClass().getMethod("hide");

                Field tnParamsField = mTN.getClass().getDeclaredField("mParams");
                tnParamsField.setAccessible(true);
                mParams = (WindowManager.LayoutParams) tnParamsField.get(mTN);
                // The window takes no key focus and, being not touch-modal, lets touches outside
                // it reach the windows behind it.
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mParams.gravity = Gravity.TOP;
                mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);

                mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Leaves 50 pixels of the display height out; for example, a height of 1920 gives
                // 1870.
                mParams.height = metrics.heightPixels - 50;

                Field tnNextViewField = mTN.getClass().getDeclaredField("mNextView");
                tnNextViewField.setAccessible(true);
                // Puts the view set on the toast above into mTN's mNextView field before show is
                // invoked.
                tnNextViewField.set(mTN, mToast.getView());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the lookup failed, show is null: nothing is shown, isShow stays false and no hide
            // is scheduled, yet the animation is still posted below.
            if (show != null) {
                try {
                    show.invoke(mTN);
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                isShow = true;
                if (mDuration > 0) {
                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, mDuration);
                }
            }
        }
        // The first pass starts 600 ms later. The start runnable removes queued copies of itself
        // when it runs, so repeated calls give one pass.
        handler.postDelayed(startGuideAnim, 600);
    }

    /**
     * Builds the instance on the first call only; later contexts are ignored. The Handler binds to
     * the calling thread's Looper, so that first call must come from a thread that has one.
     */
    public static GuideAnimToast getInstance(Context context) {
        if (mCustomToast == null) {
            GuideAnimToast toast = new GuideAnimToast();
            toast.isShow = false;
            toast.mAnimCount = 0;
            toast.handler = new Handler();
            toast.isAnimRunning = false;
            toast.startGuideAnim = new StartOrHideGuideRunnable(toast, 0);
            toast.hideRunnable = new StartOrHideGuideRunnable(toast, 1);
            toast.removeGuideViewRunnable = new EndGuideRunnable(toast);
            toast.mContext = context;

            if (toast.mToast == null) {
                toast.mToast = new Toast(context);
            }

            toast.mView = LayoutInflater.from(context).inflate(R.layout.notification_access_guide_view, null);
            toast.mView.setOnTouchListener(new GuideDismissTouchListener(toast, 0));
            toast.mHandView = (ImageView) toast.mView.findViewById(R.id.iv_hand);
            toast.mPressHandView = (ImageView) toast.mView.findViewById(R.id.iv_hand_pressed);
            toast.mSwitchButton = (Switch) toast.mView.findViewById(R.id.guide_switch);

            toast.mGuideAnim = new AnimatorSet();
            final Resources res = context.getResources();
            // The hand moves right and up by the padding dimension at the same time, over 800 ms.
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(toast.mHandView, ViewAnimator.TRANSLATION_X,
                    res.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(toast.mHandView, ViewAnimator.TRANSLATION_Y,
                    - res.getDimensionPixelOffset(R.dimen.notification_guide_view_padding));
            toast.mGuideAnim.playTogether(xAnim, yAnim);
            toast.mGuideAnim.addListener(new GuidePassAnimListener(toast, res, 0));
            toast.mGuideAnim.setDuration(800);
            mCustomToast = toast;
        }

        return mCustomToast;
    }
}
