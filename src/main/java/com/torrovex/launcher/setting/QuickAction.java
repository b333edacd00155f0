/*
 * Builds a popup menu of action rows beside an anchor rectangle, with a triangular arrow pointing
 * at the anchor. Callers add rows with addItem, optionally after setItemNum to control dividers,
 * then call show. show measures the content, clamps it horizontally to the screen, places it
 * above, below or centred on the anchor, and inserts the arrow. A tap on a row reports its action
 * id to the listener; the back key or a touch outside the content reports 100. These three paths
 * close the popup through dismiss, which hides it 50 ms later.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.Utilities;

import v4.Digits;

public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    /**
     * Read only by show, where its coordinates are compared against the screen size captured
     * below.
     */
    private final Rect mAnchor;
    /**
     * Together with mArrowPaddingRight, this is the smallest gap show keeps between the arrow and
     * the popup's left and right edges.
     */
    private int mArrowPaddingLeft;
    private int mArrowPaddingRight;
    protected final ViewGroup mContentView;
    private final Context mContext;
    /**
     * Counts rows given a visible divider, starting at 1. With mNum, addItem shows dividers on the
     * first mNum - 1 rows; for example, mNum 3 gives dividers on rows 1 and 2 only.
     */
    private int mCount;
    private final LayoutInflater mInflater;
    private final View mPView;
    private final PopupWindow mPopupWindow;
    private final View mTarget;
    /**
     * Both screen sizes are read once from the default display at construction.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    private final LinearLayout mItemGroup;
    /**
     * Reused by every onTouch call to hold the content bounds.
     */
    private final Rect mScrollRect = new Rect();
    private final onActionListener mListener;
    /**
     * The default of 1 means no row shows a divider unless setItemNum is called.
     */
    private int mNum = 1;

    public interface onActionListener {
        /**
         * Receives the tapped row's action id, or 100 when the popup is closed by the back key or
         * an outside touch.
         */
        void onActionClick(int action);
    }

    public QuickAction(Context context, View target, Rect anchor, View pview, onActionListener listener) {
        this.mArrowPaddingLeft = 0;
        this.mArrowPaddingRight = 0;
        this.mCount = 1;
        this.mListener = listener;
        this.mAnchor = anchor;
        this.mContext = context;
        this.mTarget = target;
        this.mPView = pview;
        WindowManager windowManager = (WindowManager) this.mContext.getSystemService("window");
        this.mInflater = LayoutInflater.from(this.mContext);
        // Inflated without a parent to become the popup content. Its key and touch listeners drive
        // the back-key and outside-touch dismissal.
        this.mContentView = (ViewGroup) this.mInflater.inflate(R.layout.quickaction, (ViewGroup) null);
        this.mContentView.setOnKeyListener(this);
        this.mContentView.setOnTouchListener(this);
        this.mPopupWindow = new PopupWindow(this.mContentView);
        this.mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        this.mScreenHeight = windowManager.getDefaultDisplay().getHeight();
        this.mItemGroup = (LinearLayout) this.mContentView.findViewById(R.id.tracks);
        Resources r_context = this.mContext.getResources();
        this.mArrowPaddingLeft = r_context.getDimensionPixelOffset(R.dimen.qa_arrow_padding_left);
        this.mArrowPaddingRight = r_context.getDimensionPixelOffset(R.dimen.qa_arrow_padding_right);
        this.mPopupWindow.setOnDismissListener(new RemoveArrowDismissListener(this));
    }

    public static onActionListener getListener(QuickAction action) {
        return action.mListener;
    }

    /**
     * Lets DismissOrLoadIconsRunnable reach the popup when its delayed dismissal runs.
     */
    public static PopupWindow getPopupWindow(QuickAction action) {
        return action.mPopupWindow;
    }

    public final void addItem(int actionid, int iconid, int titleid) {
        ViewGroup trackdata = this.mItemGroup;
        try {
            // The row is inflated against the rows group only for layout params, then appended at
            // the end, so rows appear in the order addItem is called.
            ViewGroup trackview = (ViewGroup) this.mInflater.inflate(R.layout.quickactionitem, trackdata, false);
            TextView startcon = (TextView) trackview.findViewById(R.id.deep_shortcut);
            // The text view and the row both carry actionid as an Integer tag and use this as
            // click listener, so a tap on either reaches onClick with the same id.
            startcon.setTag(Integer.valueOf(actionid));
            startcon.setFocusable(true);
            Drawable icon = this.mContext.getResources().getDrawable(iconid);
            Digits.wrapDrawable(icon).setTint(Color.GRAY);
            startcon.setText(titleid);
            startcon.setOnClickListener(this);
            trackview.setTag(Integer.valueOf(actionid));
            trackview.setOnClickListener(this);
            trackview.findViewById(R.id.deep_shortcut_icon).setBackgroundDrawable(icon);
            View divider = trackview.findViewById(R.id.divider);
            // Rows are numbered from mCount. With the default mNum of 1, every row hides its
            // divider.
            if (this.mCount < this.mNum) {
                divider.setVisibility(0);
                this.mCount++;
            } else {
                divider.setVisibility(8);
            }
            trackdata.addView(trackview);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public final void dismiss() {
        if (!this.mPopupWindow.isShowing()) {
            return;
        }
        // The popup itself is dismissed 50 ms later by DismissOrLoadIconsRunnable mode 0; calling this while
        // hidden does nothing.
        this.mContentView.postDelayed(new DismissOrLoadIconsRunnable(0, this), 50L);
    }

    public final boolean isShowing() {
        return this.mPopupWindow.isShowing();
    }

    @Override
    public final void onClick(View v) {
        // The popup closes even when the tag is missing or not an Integer; in that case no action
        // is reported.
        dismiss();
        Object tag = v.getTag();
        if (tag != null && (tag instanceof Integer)) {
            int action = ((Integer) tag).intValue();
            if (this.mListener != null) {
                this.mListener.onActionClick(action);
            }
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Events with action code 0 return false at once. For other actions, key code 4 is always
        // consumed, but it only closes the popup and reports 100 while the popup is showing.
        if (event.getAction() == 0) {
            return false;
        }
        if (keyCode == 4) {
            if (this.mPopupWindow.isShowing()) {
                dismiss();
                if (this.mListener != null) {
                    this.mListener.onActionClick(100);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only action code 1 is checked. A release outside the content's hit rect while the popup
        // is showing closes it, reports 100 and consumes the event.
        if (event.getAction() != 1) {
            return false;
        }
        int Xpos = (int) event.getX();
        int Ypos = (int) event.getY();
        this.mContentView.getHitRect(this.mScrollRect);
        if (this.mPopupWindow.isShowing() && !this.mScrollRect.contains(Xpos, Ypos)) {
            dismiss();
            if (this.mListener != null) {
                this.mListener.onActionClick(100);
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the divider counter. Call it before the addItem calls; rows added earlier keep their
     * dividers.
     */
    public final void setItemNum(int num) {
        this.mCount = 1;
        this.mNum = num;
    }

    public final void show() {
        PopupWindow mac = this.mPopupWindow;
        // A popup that is already showing is closed immediately, not through the delayed dismiss,
        // before it is placed again.
        if (mac.isShowing()) {
            mac.dismiss();
        }
        ViewGroup menu = this.mContentView;
        if (menu == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        mac.setWidth(-2);
        mac.setHeight(-2);
        mac.setTouchable(true);
        mac.setFocusable(true);
        mac.setOutsideTouchable(true);
        menu.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        menu.measure(-2, -2);
        menu.setFocusableInTouchMode(true);
        menu.setFocusable(true);
        menu.requestFocus();
        int h = menu.getMeasuredHeight();
        int w = menu.getMeasuredWidth();
        int screenWidth = this.mScreenWidth;
        int screenHeight = this.mScreenHeight;
        Rect anchorRect = this.mAnchor;
        int anchorRectHeight = anchorRect.height();
        // requestedW holds the anchor's horizontal centre, not a width.
        int requestedW = anchorRect.centerX();
        // Example: screen width 1080, popup width 400, anchor centre 1000 gives 800. Because 1000
        // + 200 exceeds 1080, the check below moves it to 680.
        int xPos = requestedW - (w / 2);
        if (w > screenWidth) {
            xPos = 0;
        }
        if (requestedW + (w / 2) > screenWidth) {
            xPos = screenWidth - w;
        }
        if (xPos < 0) {
            xPos = 0;
        }
        // Checked last, so any popup wider than 80% of the screen is centred regardless of the
        // earlier clamps; a width of 900 on a 1080 screen gives 90.
        if (w > screenWidth * 0.8f) {
            xPos = (screenWidth - w) / 2;
        }
        // Very tall anchors center the popup; otherwise it goes above the anchor when there is room
        int popupY;
        boolean upWards;
        // An anchor taller than 80% of the screen centres the popup on it. Otherwise the popup
        // goes above only when the anchor's top exceeds the popup height; for example, height 300
        // and top 500 give y 200, opening upward.
        if ((float) anchorRectHeight / screenHeight > 0.8f) {
            popupY = anchorRect.centerY() - (h / 2);
            upWards = false;
        } else if (anchorRect.top > h) {
            popupY = anchorRect.top - h;
            upWards = true;
        } else {
            popupY = anchorRect.bottom;
            upWards = false;
        }
        // This is the anchor centre's offset inside the popup, which is where the arrow should
        // point.
        int arrowPos = requestedW - xPos;
        View arrowView = new View(this.mContext);
        int arrowWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        int arrowHeight = this.mContext.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        this.mContext.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_vertical_offset);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        // Every row gets a bottom margin of 0, except the last row when opening upward, which
        // keeps its own margin. Once all rows are visited, the else branch builds the arrow, shows
        // the popup and returns.
        int i = 0;
        while (true) {
            LinearLayout linearLayout = this.mItemGroup;
            if (i < linearLayout.getChildCount()) {
                if (!upWards || i != linearLayout.getChildCount() - 1) {
                    ((LinearLayout.LayoutParams) linearLayout.getChildAt(i).getLayoutParams()).bottomMargin = 0;
                }
                i++;
            } else {
                // The triangle's direction follows upWards, so the arrow faces the anchor.
                TriangleShape triangleShape = TriangleShape.create(arrowWidth, arrowHeight, upWards);
                ShapeDrawable drawable = new ShapeDrawable(triangleShape);
                drawable.getPaint().setColor(Color.WHITE);
                // A background tint on the rows group replaces the white default, so the arrow
                // matches the rows.
                if (Utilities.ATLEAST_LOLLIPOP) {
                    ColorStateList tint = linearLayout.getBackgroundTintList();
                    if (tint != null) {
                        drawable.getPaint().setColor(tint.getDefaultColor());
                    }
                }
                arrowView.setBackgroundDrawable(drawable);
                // The arrow is centred on the anchor, then clamped between the paddings. Example:
                // width 400, paddings 16, arrow 20, arrowPos 390 gives 380. Since 380 + 20 > 384,
                // it becomes 364.
                int leftMargin = Math.max(this.mArrowPaddingLeft, arrowPos - (arrowWidth / 2));
                if (leftMargin + arrowWidth > w - this.mArrowPaddingRight) {
                    leftMargin = (w - this.mArrowPaddingRight) - arrowWidth;
                }
                lp.leftMargin = leftMargin;
                lp.width = arrowWidth;
                lp.height = arrowHeight;
                // Opening upward inserts the arrow at index 1, otherwise at index 0. Each show
                // call adds another arrow view to the content.
                menu.addView(arrowView, upWards ? 1 : 0, lp);
                if (upWards) {
                    mac.setAnimationStyle(R.style.QuickActionAboveAnimation);
                } else {
                    mac.setAnimationStyle(R.style.QuickActionBelowAnimation);
                }
                // Positioned in the window of mPView at the computed xPos and popupY, using the
                // animation style chosen for the direction.
                mac.showAtLocation(this.mPView, 0, xPos, popupY);
                return;
            }
        }
    }
}
