/*
 * Settings screen for the home search bar's style: a background shape number from 0 to 5, a color
 * and a logo number from 0 to 6. onCreate reads the three values from LauncherPrefs, checks the
 * matching radio buttons and draws a live preview. After that, the radio groups and the color
 * picker change mShape, mLogo and mColor and redraw. One of three preview layouts is shown at a
 * time, chosen by mShape, and most drawing methods branch on it. The values stay in the fields
 * until onPause writes them back and broadcasts the change.
 */
package com.torrovex.launcher.setting;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.oreo.R;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.Utilities;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import androidx.core.graphics.Insets;

import graphics.ColorIconDrawable;

import window.WindowUtils;

import v4.Digits;

public class SearchStyleActivity extends BaseActivity implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Always this activity; used as the Context when loading drawables.
     */
    private SearchStyleActivity mContext;

    // Shapes 3 and 4 use the G preview card, 5 has no background
    private int mShape;
    /**
     * Background color as an ARGB int, shared by the preview drawables and by the tint of logos 1,
     * 3, 5 and 6 in the no-background preview.
     */
    private int mColor;
    /**
     * Index into both mLogoIds and mVoiceIds; logos 0, 2 and 4 are drawn in their own colors.
     */
    private int mLogo;

    /**
     * Background of the standard preview, used for shapes 0 to 2.
     */
    private SearchDrawable mSearchDrawable;
    /**
     * Background of the G preview card, used for shapes 3 and 4.
     */
    private SearchDrawable mGDrawable;

    private Toolbar toolbar;

    private RelativeLayout mPreSearchLayout;
    private ImageView mPreViewLogo;
    private ImageView mPreViewVoice;

    private FrameLayout mPreGLayout;
    private FrameLayout mPreGColor;
    private TextView mPreDay;
    private TextView mPreYear;

    private RelativeLayout mPreNoBgLayout;
    private ImageView mPreNoBgLogo;
    private ImageView mPreNoBgVoice;
    private ImageView mPreNoBgBox;

    private RadioGroup mBgGroup;
    private FrameLayout mBgColorLayout;
    private ImageView mBgColorIcon;

    private RadioGroup mLogoGroup;

    /**
     * The G color frame's own layout params: setPreviewLogo resizes them in place and sets them
     * back on the frame so the new size takes effect.
     */
    private FrameLayout.LayoutParams mRectGParams;

    /**
     * Resource ids indexed by logo number, copied from array resources in onCreate; an entry that
     * is not a resource reads as 0.
     */
    private int[] mLogoIds;
    private int[] mVoiceIds;

    public static ImageView getBgColorIcon(SearchStyleActivity activity) {
        return activity.mBgColorIcon;
    }

    public static int getColor2(SearchStyleActivity activity) {
        return activity.mColor;
    }

    /**
     * Only writes the field; callers redraw through refreshPreSearchBg afterwards, as
     * SearchBgOrStrokeColorListener does.
     */
    public static void setColor(SearchStyleActivity activity, int color) {
        activity.mColor = color;
    }

    public static void refreshPreSearchBg(SearchStyleActivity activity) {
        activity.setPreSearchBg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_bar_style);

        WindowUtils.setLightStatusBar(true, this);
        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle(R.string.search_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPreSearchLayout = (RelativeLayout) findViewById(R.id.preview_search);
        mPreViewLogo = (ImageView) findViewById(R.id.search_icon);
        mPreViewVoice = (ImageView) findViewById(R.id.search_voice);

        mPreGLayout = (FrameLayout) findViewById(R.id.preview_search_g);
        ImageView mPreGLogo = (ImageView) findViewById(R.id.preview_g_logo);
        mPreGColor = (FrameLayout) findViewById(R.id.preview_g_color);
        mPreDay = (TextView) findViewById(R.id.preview_day);
        mPreYear = (TextView) findViewById(R.id.preview_year);

        mPreNoBgLayout = (RelativeLayout) findViewById(R.id.preview_no_bg);
        mPreNoBgLogo = (ImageView) findViewById(R.id.preview_no_bg_logo);
        mPreNoBgVoice = (ImageView) findViewById(R.id.preview_no_bg_voice);
        mPreNoBgBox = (ImageView) findViewById(R.id.preview_no_bg_box);

        mBgGroup = (RadioGroup) findViewById(R.id.search_bg_group);
        mBgGroup.setOnCheckedChangeListener(this);

        mBgColorLayout = (FrameLayout) findViewById(R.id.search_bg_color_content);
        mBgColorLayout.setOnClickListener(this);
        mBgColorIcon = (ImageView) findViewById(R.id.search_bg_color);

        mLogoGroup = (RadioGroup) findViewById(R.id.search_logo_group);
        mLogoGroup.setOnCheckedChangeListener(this);

        mRectGParams = (FrameLayout.LayoutParams) mPreGColor.getLayoutParams();

        // The ids are copied into plain arrays so each TypedArray can be recycled right after
        // reading.
        TypedArray logoIcons = getResources().obtainTypedArray(R.array.pref_search_logo);
        int length = logoIcons.length();
        mLogoIds = new int[length];
        for (int i = 0; i < length; i++) {
            mLogoIds[i] = logoIcons.getResourceId(i, 0);
        }
        logoIcons.recycle();

        TypedArray voiceIcons = getResources().obtainTypedArray(R.array.pref_mic_logo);
        int voiceLength = voiceIcons.length();
        mVoiceIds = new int[voiceLength];
        for (int i = 0; i < voiceLength; i++) {
            mVoiceIds[i] = voiceIcons.getResourceId(i, 0);
        }
        voiceIcons.recycle();

        // Stored values, with defaults when nothing is saved: shape 1 (round), the default color
        // resource and logo 0.
        mShape = LauncherPrefs.getIntCustomDefault$1(this, 1, "ui_desktop_search_bar_background");
        mColor = LauncherPrefs.getIntCustomDefault$1(this,
                getResources().getColor(R.color.search_bar_default_color),
                "ui_desktop_search_bar_color");
        mLogo = LauncherPrefs.getIntCustomDefault$1(this, 0, "ui_desktop_search_bar_logo");

        // Two separate drawables are needed because each becomes the background of a different
        // preview view.
        mSearchDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        mGDrawable = new SearchDrawable(this, mShape, mColor, mLogo);

        // Maps the stored number to its radio button id; a value outside the listed cases gives 0.
        int logoCheck;
        switch (mLogo) {
            default:
                logoCheck = 0;
                break;
            case 0:
                logoCheck = R.id.search_color_g_logo;
                break;
            case 1:
                logoCheck = R.id.search_g_logo;
                break;
            case 2:
                logoCheck = R.id.search_color_google_logo;
                break;
            case 3:
                logoCheck = R.id.search_google_logo;
                break;
            case 4:
                logoCheck = R.id.search_color_italic_google_logo;
                break;
            case 5:
                logoCheck = R.id.search_italic_google_logo;
                break;
            case 6:
                logoCheck = R.id.search_logo;
                break;
        }

        // Both listeners are already registered, so a check() that changes the selection runs
        // onCheckedChanged. That call works out mLogo or mShape again from the id and, for the
        // background group, shows the matching preview layout.
        mLogoGroup.check(logoCheck);

        int bgCheck;
        switch (mShape) {
            default:
                bgCheck = 0;
                break;
            case 5:
                bgCheck = R.id.search_no_bg;
                break;
            case 0:
                bgCheck = R.id.search_rectangle_bg;
                break;
            case 1:
                bgCheck = R.id.search_round_bg;
                break;
            case 2:
                bgCheck = R.id.search_rectangular_box_bg;
                break;
            case 3:
                bgCheck = R.id.search_rectangle_g_bg;
                break;
            case 4:
                bgCheck = R.id.search_round_g_bg;
                break;
        }

        mBgGroup.check(bgCheck);

        // The swatch on the color row starts with the loaded color.
        mBgColorIcon.setImageDrawable(
                new ColorIconDrawable(mColor, getResources()));

        // Explicit redraw of the preview. setDate here fills the G card text even though
        // setPreSearchBg only refreshes it for shapes 3 and 4.
        setPreviewLogo(mLogo);
        setPreSearchBg();
        setDate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen, as the navigation click listener does.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Settings are saved on every pause, so leaving the screen by any route keeps the last
        // choices.
        LauncherPrefs.putInt(this, mShape, "ui_desktop_search_bar_background");
        LauncherPrefs.putInt(this, mColor, "ui_desktop_search_bar_color");
        LauncherPrefs.putInt(this, mLogo, "ui_desktop_search_bar_logo");
        // A search bar already on the home screen redraws in the stored style.
        sendBroadcast(new Intent("search_style_action").setPackage(getPackageName()));
        super.onPause();
    }

    @Override
    public void setupWindowInsets(final View view, boolean extraPadding) {
        View root = findViewById(R.id.root_view);
        View scrollView = findViewById(R.id.scroll_container);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // Types 1, 2 and 128 are the WindowInsetsCompat status bars, navigation bars and
            // display cutout. The top padding takes the larger of status bar and cutout, e.g. 24
            // px and 32 px give 32 px.
            Insets statusBars = insets.getInsets(1);
            Insets cutout = insets.getInsets(128);
            Insets navBars = insets.getInsets(2);
            v.setPadding(navBars.left, Math.max(statusBars.top, cutout.top), navBars.right, 0);
            // The bottom navigation inset goes on the scroll container rather than the root, so
            // the last items can scroll clear of the navigation bar.
            scrollView.setPadding(0, 0, 0, navBars.bottom);
            return insets;
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.search_bg_color_content) {
            // The picker reports back through SearchBgOrStrokeColorListener in mode 0, which writes mColor
            // and redraws the swatch and preview.
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
            colorPickerPreference.setKey("ui_desktop_search_bar_color");
            // No alpha slider, hex entry allowed, and the dialog starts from the current color.
            colorPickerPreference.alphaSliderEnabled = false;
            colorPickerPreference.hexValueEnabled = true;
            colorPickerPreference.setColor(mColor);
            colorPickerPreference.showDialog();
            colorPickerPreference.setOnPreferenceChangeListener(
                    new SearchBgOrStrokeColorListener(0, this));

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        if (id == R.id.search_bg_group) {
            // A checked id not listed here leaves mShape as it was.
            if (checkedId == R.id.search_rectangle_bg) {
                mShape = 0;
            } else if (checkedId == R.id.search_round_bg) {
                mShape = 1;
            } else if (checkedId == R.id.search_rectangular_box_bg) {
                mShape = 2;
            } else if (checkedId == R.id.search_rectangle_g_bg) {
                mShape = 3;
            } else if (checkedId == R.id.search_round_g_bg) {
                mShape = 4;
            } else if (checkedId == R.id.search_no_bg) {
                mShape = 5;
            }

            // Shapes 3 and 4 share the G card, 5 shows the logo-only layout, and 0 to 2 show the
            // standard bar.
            if (mShape == 3 || mShape == 4) {
                mPreNoBgLayout.setVisibility(View.GONE);
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.VISIBLE);
            } else if (mShape == 5) {
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.VISIBLE);
            } else {
                mPreSearchLayout.setVisibility(View.VISIBLE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.GONE);
            }
            // The logo is redrawn first because its size and drawing on the G card depend on the
            // new shape; the background then uses the same shape.
            setPreviewLogo(mLogo);
            setPreSearchBg();
        } else if (id == R.id.search_logo_group) {
            if (checkedId == R.id.search_color_g_logo) {
                mLogo = 0;
            } else if (checkedId == R.id.search_g_logo) {
                mLogo = 1;
            } else if (checkedId == R.id.search_color_google_logo) {
                mLogo = 2;
            } else if (checkedId == R.id.search_google_logo) {
                mLogo = 3;
            } else if (checkedId == R.id.search_color_italic_google_logo) {
                mLogo = 4;
            } else if (checkedId == R.id.search_italic_google_logo) {
                mLogo = 5;
            } else if (checkedId == R.id.search_logo) {
                mLogo = 6;
            }
            // Only the logo changes. For shape 5, setPreviewLogo also redraws the no-background
            // icons, which carry the color there.
            setPreviewLogo(mLogo);
        }
    }

    private void setDate() {
        // Calendar.MONTH is zero-based and DAY_OF_WEEK runs from 1 (Sunday) to 7, so the month is
        // used directly as an index and the weekday less one; e.g. a Sunday in January reads
        // months[0] and weeks[0].
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        String dayStr;
        String yearStr;

        // Shape 3 uses the full month and weekday arrays; every other shape uses the short arrays
        // with a different arrangement of the same fields.
        if (mShape == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            dayStr = String.format(getResources().getString(R.string.month_and_day),
                    months[month], day);
            yearStr = String.format(getResources().getString(R.string.week_and_year),
                    weeks[week - 1], year);
        } else {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            dayStr = String.format(getResources().getString(R.string.week_and_day),
                    weeks[week - 1], day);
            yearStr = String.format(getResources().getString(R.string.year_and_month),
                    year, months[month]);
        }

        mPreDay.setText(dayStr);
        mPreYear.setText(yearStr);
    }

    private void setPreNobg(int logo) {
        // Logo and voice icons come in pairs at the same index.
        int logoId = mLogoIds[logo];
        int voiceId = mVoiceIds[logo];

        Drawable logoDrawable = ContextCompat.getDrawable(mContext, logoId);
        Drawable voiceDrawable = ContextCompat.getDrawable(mContext, voiceId);
        Drawable box;

        // Colored logos keep their own colors, the others take the chosen color
        if (logo == 0 || logo == 2 || logo == 4) {
            box = ContextCompat.getDrawable(mContext, R.drawable.search_no_bg_color_box);

            mPreNoBgLogo.setBackgroundDrawable(logoDrawable);
            mPreNoBgVoice.setBackgroundDrawable(voiceDrawable);
            mPreNoBgBox.setBackgroundDrawable(box);
        } else {
            mPreNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, mColor));
            box = ContextCompat.getDrawable(mContext, R.drawable.search_no_bg_box);

            mPreNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, mColor));
            mPreNoBgVoice.setBackgroundDrawable(tintDrawable(voiceDrawable, mColor));
            mPreNoBgBox.setBackgroundDrawable(tintDrawable(box, mColor));
        }
    }

    private static Drawable tintDrawable(Drawable drawable, int color) {
        // Tints whatever wrapDrawable returns and hands that object back, so callers must use the
        // returned drawable.
        Drawable wrapped = Digits.wrapDrawable(drawable);
        wrapped.setTint(color);
        return wrapped;
    }

    private void setPreSearchBg() {

        // The G card also refreshes its date text, because setDate picks its format from the shape
        // and may be switching between 3 and 4.
        if (mShape == 3 || mShape == 4) {
            mGDrawable.upDate(mShape, mColor);
            mPreGColor.setBackgroundDrawable(mGDrawable);
            setDate();
        } else if (mShape == 5) {
            // Shape 5 has no background drawable; the color is carried by the tinted icons, so
            // those are redrawn instead.
            setPreNobg(mLogo);
        } else {
            mSearchDrawable.upDate(mShape, mColor);
            mPreSearchLayout.setBackgroundDrawable(mSearchDrawable);
        }
    }

    // Puts the default grey tint back on the single-color logo and voice drawables
    private void resetDrawable() {
        // Colored logos 0, 2 and 4 are left alone. Logo 6 on shapes other than 3 and 4 uses the
        // small search logo. Every other case uses the logo from mLogoIds, together with its voice
        // icon.
        int logo = mLogo;
        Drawable base;

        if (logo == 0 || logo == 2 || logo == 4) {
            return;
        } else if (logo == 6 && mShape != 3) {
            if (mShape != 4) {
                base = ContextCompat.getDrawable(mContext, R.drawable.search_logo_small);
                Drawable voice = ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]);

                tintDrawable(base, -4342339);
                tintDrawable(voice, -4342339);
                return;
            }
        }

        base = ContextCompat.getDrawable(mContext, mLogoIds[mLogo]);
        Drawable voice = ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]);

        tintDrawable(base, -4342339);
        tintDrawable(voice, -4342339);
    }

    private void setPreviewLogo(int logo) {

        // A logo number past the end of mLogoIds is ignored, and mLogo keeps its old value.
        if (logo < mLogoIds.length) {
            mLogo = logo;
            if (mShape == 3) {
                // Word logos 2 to 5 need a wider rectangle card: 100 by 50 dp instead of 80 by 50
                // dp, so logo 3 on shape 3 gets a 100 dp width.
                if (mLogo >= 2 && mLogo <= 5) {
                    mRectGParams.width = Utilities.pxFromDp(100.0F, getResources().getDisplayMetrics());
                } else {
                    mRectGParams.width = Utilities.pxFromDp(80.0F, getResources().getDisplayMetrics());
                }
                mRectGParams.height = Utilities.pxFromDp(50.0F, getResources().getDisplayMetrics());

                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                mGDrawable.setLogo(mLogo);
            } else if (mShape == 4) {
                // The round card always stays 80 by 50 dp; word logos are drawn scaled down
                // instead of widening it.
                mRectGParams.height = Utilities.pxFromDp(50.0F, getResources().getDisplayMetrics());
                mRectGParams.width = Utilities.pxFromDp(80.0F, getResources().getDisplayMetrics());
                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                if (mLogo >= 2 && mLogo <= 5) {
                    mGDrawable.setScaleLogo(mLogo);
                } else {
                    mGDrawable.setLogo(mLogo);
                }
            } else if (mShape == 5) {
                setPreNobg(mLogo);
            } else {
                resetDrawable();
                // On the standard bar, logo 6 uses the small search logo rather than its entry in
                // mLogoIds.
                if (mLogo == 6) {
                    mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_logo_small));
                } else {
                    mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mLogoIds[mLogo]));
                }
                mPreViewVoice.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]));
            }
        }
    }
}
