/*
 * A desktop search bar that inflates one layout holding three alternative styles and shows at most
 * one of them, chosen by the stored background shape. Shapes 0 to 2 give a standard bar with logo
 * and voice button, shapes 3 and 4 a background with a two-line date, and shape 5 a bar with no
 * background. onFinishInflate loads the logo and voice resource arrays, finds the child views,
 * then calls setSearchStyle, which reads shape, color and logo from LauncherPrefs and applies
 * them. A receiver for "search_style_action" runs setSearchStyle again. ColorPickSettings time
 * callbacks refresh the date for shapes 3 and 4. Both are registered on inflate or attach and
 * released on detach.
 */
package com.torrovex.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.welrovan.oreo.R;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SearchDrawable;
import com.torrovex.launcher.theme.LauncherThemeUtil;
import com.torrovex.launcher.util.OsUtil;

import java.util.Calendar;

import clock.ColorPickSettings;
import clock.TimeChangeListener;

public class SearchWidgetView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, TimeChangeListener {

    /**
     * These stay null until onFinishInflate finds them, and updateTime checks mDay before using
     * them.
     */
    private TextView mDay, mYear;
    private View mSearchContent, mSearchLogo, mPixelBg, mPixelContent, mPixelDate, mSearchNoBgContent;
    private ImageView mSearchVoice, mSearchNoBgLogo, mSearchNoBgVoice, mSearchNoBgBox;

    /**
     * Resource ids indexed by mLogo; they must be loaded before setSearchStyle reads from them.
     */
    private int[] mLogoIds, mVoiceIds;
    /**
     * The index into mLogoIds and mVoiceIds. Values 0, 2 and 4 are skipped by resetDrawable and
     * left untinted in shape 5.
     */
    private int mLogo;
    private int mShape;
    private int mColor;
    private SearchDrawable mDrawable;
    /**
     * Stops mSearchStyleReceiver being registered twice, since onFinishInflate and
     * onAttachedToWindow both try to register it.
     */
    private boolean isRegisterSearchBR;

    public SearchWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // tints the logo and voice drawables grey
    private void resetDrawable(Context context) {
        // Logos 0, 2 and 4 are skipped. Logo 6 with a shape other than 3 or 4 uses the small logo
        // resource instead of mLogoIds[6].
        if (mLogo != 0 && mLogo != 2 && mLogo != 4) {
            Drawable logoDrawable = ContextCompat.getDrawable(context, (mLogo == 6 && mShape != 3 && mShape != 4) ? R.drawable.search_logo_small : mLogoIds[mLogo]);
            Drawable voiceDrawable = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
            DrawableCompat.wrap(logoDrawable).setTint(-4342339);
            DrawableCompat.wrap(voiceDrawable).setTint(-4342339);
        }
    }

    private void setSearchStyle(Context context) {
        // The receiver or refreshSearchStyle can reach this before inflation has found the views,
        // and returning here avoids using null views below.
        if (mSearchContent == null) {
            return;
        }

        // When unset, the shape defaults to 1, the logo to 0 and the color to the
        // search_bar_default_color resource.
        mShape = LauncherPrefs.getIntCustomDefault$1(context, 1, "ui_desktop_search_bar_background");
        mColor = LauncherPrefs.getIntCustomDefault$1(context, getResources().getColor(R.color.search_bar_default_color), "ui_desktop_search_bar_color");

        String pkgName = LauncherThemeUtil.getThemePackageName(context, false);
        // For these theme packages the bar color comes from the icon cache's background color. A
        // value of -1 keeps the preference color.
        if (TextUtils.equals(pkgName, "com.oro.launcher.wallpaper_adapter_samsung") ||
                TextUtils.equals(pkgName, "com.oro.launcher.wallpaper_adapter_ios") ||
                TextUtils.equals(pkgName, "com.oro.launcher.wallpaper_adapter_circle") ||
                TextUtils.equals(pkgName, "com.oro.launcher.wallpaper_adapter_native")) {
            int dominantColor = LauncherAppState.getInstance(context).getIconCache().getColorBg();
            if (dominantColor != -1) mColor = dominantColor;
        }

        mLogo = LauncherPrefs.getIntCustomDefault$1(context, 0, "ui_desktop_search_bar_logo");
        mDrawable = new SearchDrawable(context, mShape, mColor, mLogo);

        // All three containers are hidden first, so switching styles never leaves the old one
        // showing. A shape outside 0 to 5 leaves all of them hidden.
        mSearchContent.setVisibility(GONE);
        mPixelContent.setVisibility(GONE);
        mSearchNoBgContent.setVisibility(GONE);

        switch (mShape) {
            case 0:
            case 1:
            case 2:
                resetDrawable(context);
                mSearchContent.setVisibility(VISIBLE);
                mSearchContent.setBackground(mDrawable);
                mSearchLogo.setBackground(ContextCompat.getDrawable(context, mLogo == 6 ? R.drawable.search_logo_small : mLogoIds[mLogo]));
                mSearchVoice.setImageResource(mVoiceIds[mLogo]);
                break;
            case 3:
            case 4:
                if (mShape == 3) {
                    ViewGroup.LayoutParams params = mPixelBg.getLayoutParams();
                    // Logos 2 to 5 get a 100 dp wide background and the others 80 dp, with the
                    // height fixed at 50 dp, all converted to pixels with the display metrics.
                    if (mLogo >= 2 && mLogo <= 5) {
                        params.width = Utilities.pxFromDp(100f, getResources().getDisplayMetrics());
                    } else {
                        params.width = Utilities.pxFromDp(80f, getResources().getDisplayMetrics());
                    }
                    params.height = Utilities.pxFromDp(50f, getResources().getDisplayMetrics());
                    mPixelBg.setLayoutParams(params);
                }
                resetDrawable(context);
                mPixelContent.setVisibility(VISIBLE);
                mPixelBg.setBackground(mDrawable);
                ColorPickSettings.register(context, this);
                // Fills the date straight away instead of waiting for the next time callback.
                updateTime();
                break;
            case 5:
                // The bounds check stops a stored logo index from reading past either array. The
                // container is still shown, with whatever images it already held.
                if (mLogo < mLogoIds.length && mLogo < mVoiceIds.length) {
                    Drawable drawableLogo, drawableVoice, drawableBox;

                    drawableLogo = ContextCompat.getDrawable(context, mLogoIds[mLogo]);
                    drawableVoice = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
                    // Logos 0, 2 and 4 keep their own colors with the color box. Other logos use
                    // the plain box, and all three images are tinted with mColor.
                    drawableBox = ContextCompat.getDrawable(context, mLogo == 0 || mLogo == 2 || mLogo == 4 ? R.drawable.search_no_bg_color_box : R.drawable.search_no_bg_box);

                    if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
                        mSearchNoBgLogo.setImageDrawable(drawableLogo);
                        mSearchNoBgVoice.setImageDrawable(drawableVoice);
                        mSearchNoBgBox.setImageDrawable(drawableBox);
                    } else {
                        Drawable tintedLogo = DrawableCompat.wrap(drawableLogo);
                        tintedLogo.setTint(mColor);
                        mSearchNoBgLogo.setImageDrawable(tintedLogo);
                        Drawable tintedVoice = DrawableCompat.wrap(drawableVoice);
                        tintedVoice.setTint(mColor);
                        mSearchNoBgVoice.setImageDrawable(tintedVoice);
                        Drawable tintedBox = DrawableCompat.wrap(drawableBox);
                        tintedBox.setTint(mColor);
                        mSearchNoBgBox.setImageDrawable(tintedBox);
                    }
                }
                mSearchNoBgContent.setVisibility(VISIBLE);
                break;
        }
    }

    private void updateTime() {
        if (mDay == null) return;

        // For shapes other than 3 and 4 both strings stay null, so the two date lines are cleared.
        String day = null, year = null;
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based and index the arrays directly. DAY_OF_WEEK runs from 1 to 7,
        // so a day value of 3 selects weeks[2].
        int wd = c.get(Calendar.DAY_OF_WEEK);
        if (mShape == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            day = String.format(getResources().getString(R.string.month_and_day), months[m], d);
            year = String.format(getResources().getString(R.string.week_and_year), weeks[wd - 1], y);
        } else if (mShape == 4) {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            day = String.format(getResources().getString(R.string.week_and_day), weeks[wd - 1], d);
            year = String.format(getResources().getString(R.string.year_and_month), y, months[m]);
        }

        mDay.setText(day);
        mYear.setText(year);
    }

    @Override
    public final void onClick(View v) {
        // Taps on the standard bar, the shape 3/4 background or the no-background logo all start
        // text search with an empty query.
        if (v.getId() == R.id.search_content || v.getId() == R.id.search_g || v.getId() == R.id.search_no_bg_logo) {
            Launcher.getLauncher(v.getContext()).startSearch("", false, null, true);
        } else if (v.getId() == R.id.voice_button || v.getId() == R.id.search_no_bg_voice || v.getId() == R.id.search_no_bg_voice) {
            Launcher.getLauncher(v.getContext()).startVoice();
        } else if (v.getId() == R.id.search_date) {
            try {
                // Views the calendar content URI with the time/epoch type. FLAG_ACTIVITY_NEW_TASK
                // lets the start work from a context that is not an activity. Any failure, such as
                // no matching activity, is printed and ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("content://com.android.calendar/");
                intent.setDataAndType(uri, "time/epoch");
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.search_no_bg_box) {
            Launcher.getLauncher(v.getContext()).showAppsView(true, false);
        }
    }

    @Override
    public final boolean onLongClick(View v) {

        Launcher launcher = Launcher.getLauncher(v.getContext());

        boolean lockDesktop = LauncherPrefs.getBooleanCustomDefault$1(launcher, "ui_desktop_lock_desktop", false);

        // With desktop lock on and more than five minutes since unlock, the lock dialog is shown
        // and false reports the long press as unhandled. Otherwise true consumes it.
        if (lockDesktop && OsUtil.isUnlockOver5Minute()) {
            OsUtil.showDesktopLockDialog(launcher);
            return false;
        }

        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return true;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Clears any children from XML so only the inflated search layout remains. It is inflated
        // without attaching and added after setSearchStyle, so it is styled before it appears.
        removeAllViews();

        View searchBar = LayoutInflater.from(getContext()).inflate(R.layout.qsb_search, this, false);

        // Each TypedArray is copied into a plain int array of ids, with 0 for entries that are not
        // resources, and recycled right away.
        TypedArray array = getResources().obtainTypedArray(R.array.pref_search_logo);
        int len = array.length();
        int[] logoIds = new int[len];
        for (int i = 0; i < len; ++i) {
            logoIds[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        mLogoIds = logoIds;

        array = getResources().obtainTypedArray(R.array.pref_mic_logo);
        len = array.length();
        int[] voicIds = new int[len];
        for (int i = 0; i < len; ++i) {
            voicIds[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        mVoiceIds = voicIds;

        mSearchContent = searchBar.findViewById(R.id.search_content);
        mSearchLogo = searchBar.findViewById(R.id.search_button);
        mSearchVoice = searchBar.findViewById(R.id.voice_button);

        mPixelContent = searchBar.findViewById(R.id.search_g_content);
        mPixelBg = searchBar.findViewById(R.id.search_g);
        mPixelDate = searchBar.findViewById(R.id.search_date);
        mDay = searchBar.findViewById(R.id.month_day);
        mYear = searchBar.findViewById(R.id.year_week);

        mSearchNoBgContent = searchBar.findViewById(R.id.search_no_bg_content);
        mSearchNoBgLogo = searchBar.findViewById(R.id.search_no_bg_logo);
        mSearchNoBgVoice = searchBar.findViewById(R.id.search_no_bg_voice);
        mSearchNoBgBox = searchBar.findViewById(R.id.search_no_bg_box);

        // One listener serves every child, and onClick and onLongClick tell the children apart by
        // view id.
        mSearchContent.setOnClickListener(this);
        mSearchContent.setOnLongClickListener(this);

        mSearchVoice.setOnClickListener(this);

        mPixelContent.setOnLongClickListener(this);

        mPixelBg.setOnLongClickListener(this);
        mPixelBg.setOnClickListener(this);

        mPixelDate.setOnClickListener(this);
        mPixelDate.setOnLongClickListener(this);

        mSearchNoBgContent.setOnLongClickListener(this);
        mSearchNoBgLogo.setOnClickListener(this);
        mSearchNoBgVoice.setOnClickListener(this);
        mSearchNoBgBox.setOnClickListener(this);

        setSearchStyle(getContext());

        addView(searchBar);
        IntentFilter searchBroadcast = new IntentFilter();
        searchBroadcast.addAction("search_style_action");
        try {
            if (!isRegisterSearchBR) {
                ContextCompat.registerReceiver(getContext(),
                        mSearchStyleReceiver, searchBroadcast, ContextCompat.RECEIVER_NOT_EXPORTED);
                // The flag is set only after a successful registration, so a failure here lets
                // onAttachedToWindow try again.
                isRegisterSearchBR = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The time listener is registered if the shape read at inflate time is 3 or 4.
        // Changing the shape later to 3 or 4 registers it in setSearchStyle.
        int shape = LauncherPrefs.getIntCustomDefault$1(getContext(), 1, "ui_desktop_search_bar_background");
        if (shape == 3 || shape == 4) {
            ColorPickSettings.register(getContext(), this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped when inflation already registered the receiver. After a detach has unregistered
        // it, this registers it again on the next attach.
        if (!isRegisterSearchBR) {
            IntentFilter searchBroadcast = new IntentFilter();
            searchBroadcast.addAction("search_style_action");
            try {
                ContextCompat.registerReceiver(getContext(),
                        mSearchStyleReceiver, searchBroadcast, ContextCompat.RECEIVER_NOT_EXPORTED);
                isRegisterSearchBR = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int shape = LauncherPrefs.getIntCustomDefault$1(getContext(), 1, "ui_desktop_search_bar_background");
        // Registered again on every attach because onDetachedFromWindow unregisters the time
        // listener.
        if (shape == 3 || shape == 4) {
            ColorPickSettings.register(getContext(), this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The flag is cleared only when unregistering succeeds, keeping it in step with the
        // registration.
        if (isRegisterSearchBR && null != mSearchStyleReceiver) {
            try {
                getContext().unregisterReceiver(mSearchStyleReceiver);
                isRegisterSearchBR = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ColorPickSettings.unregister(this);
    }

    public static void refreshSearchStyle(SearchWidgetView searchWidget, Context context) {
        searchWidget.setSearchStyle(context);
    }

    private final BroadcastReceiver mSearchStyleReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSearchStyle(SearchWidgetView.this, context);
        }
    };

    @Override
    public final void onTimeChange() {
        // The shape is read again from preferences because the listener can stay registered after
        // a switch away from shapes 3 and 4. For other shapes this callback does nothing.
        int shape = LauncherPrefs.getIntCustomDefault$1(getContext(), 1, "ui_desktop_search_bar_background");

        if (shape == 3 || shape == 4) {
            updateTime();
        }
    }

    @Override
    public final void onDateChange() {

    }

    @Override
    public final void onTimeTick() {

    }

    @Override
    public final void removeSecondUpdate() {

    }
}
