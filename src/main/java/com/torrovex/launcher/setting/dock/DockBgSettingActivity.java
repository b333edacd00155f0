/*
 * Edits the dock background: an enable switch, a shape choice, a color picker, a transparency
 * slider and a navigation-bar option, with a live preview of the dock icons drawn over a
 * DockShapeDrawable. onCreate reads the stored values, builds the drawable and the preview grid,
 * then pushes the values into the widgets. The widget callbacks update the fields and the drawable
 * in place. setEnable greys out and locks the controls while the background is off, and the
 * drawable's alpha drops to zero so the preview shows no background. Nothing is written back until
 * onStop, which stores all five values together.
 */
package com.torrovex.launcher.setting.dock;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CheckedChangeHandler;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.oreo.R;
import com.welrovan.sidebar.CheckedChangeListener;
import com.torrovex.launcher.LauncherApplication;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.BaseCompatToolbarActivity;
import com.torrovex.launcher.setting.LauncherPrefs;

import androidx.core.content.ContextCompat;

import java.util.Map;

import graphics.ColorIconDrawable;

/**
 * Acts as its own listener for clicks, shape radio changes and slider moves; the two switches get
 * separate listener objects that are handed this activity.
 */
public class DockBgSettingActivity extends BaseCompatToolbarActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    private SwitchCompat mDockBgEnable;
    /**
     * Clicking it only explains, through a toast, that the background switch must be turned on
     * first.
     */
    private View mDisableView;
    private TextView mShapeTitle;
    private RadioGroup mShapeGroup;
    private RadioButton mPlatform;
    private RadioButton mRect;
    private RadioButton mRound;
    private RadioButton mArc;
    private TextView mColorTitle;
    private ImageView mColorIcon;
    private TextView mSeekBatTitle;
    private SeekBar mSeekBar;
    private TextView mProgress;
    private RecyclerView mPreviewRecyclerView;
    private FrameLayout mPreviewContent;
    private SwitchCompat mNavigationEnable;
    /**
     * Shape code: 1 platform, 2 rectangle, 3 round, 4 arc, 5 the shape_p_rounded button.
     */
    private int mShape;
    /**
     * Transparency percent from 0 to 100 as shown on the slider, not the drawable's 0-255 alpha.
     */
    private int mAlpha;
    private DockShapeDrawable mDrawable;
    private int mColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dock_bg_setting);

        mDockBgEnable = (SwitchCompat) findViewById(R.id.dock_bg_enable);
        mDockBgEnable.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        mDisableView = findViewById(R.id.disabled_dock_bg_setting_view);
        mDisableView.setOnClickListener(this);
        mShapeTitle = (TextView) findViewById(R.id.shape_title);
        mShapeGroup = (RadioGroup) findViewById(R.id.dock_shape_group);
        mShapeGroup.setOnCheckedChangeListener(this);
        mPlatform = (RadioButton) findViewById(R.id.shape_platform);
        mRect = (RadioButton) findViewById(R.id.shape_rectangle);
        mRound = (RadioButton) findViewById(R.id.shape_round);
        mArc = (RadioButton) findViewById(R.id.shape_arc);
        mColorTitle = (TextView) findViewById(R.id.color_title);
        mColorIcon = (ImageView) findViewById(R.id.dock_color_icon);
        mSeekBatTitle = (TextView) findViewById(R.id.seekBar_title);
        mSeekBar = (SeekBar) findViewById(R.id.dock_alpha_seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mProgress = (TextView) findViewById(R.id.seekbar_progress);
        mPreviewContent = (FrameLayout) findViewById(R.id.preview_content);
        mPreviewRecyclerView = (RecyclerView) findViewById(R.id.dock_preview_recyclerView);
        LauncherApplication app = (LauncherApplication) getApplication();
        // Icons are keyed by dock position, and the adapter uses the same position to look up
        // folder flags, so both maps must use the same keys.
        Map<Integer, Drawable> icons = app.getDockIcons();
        DockPreviewAdapter adapter = new DockPreviewAdapter(this, icons);
        adapter.setFolders(app.getDockFolders());
        // One column per icon puts the whole dock on a single row, e.g. five icons give a span
        // count of five. With no icons no layout manager is set, since GridLayoutManager rejects a
        // span count below one.
        if (!icons.isEmpty()) {
            mPreviewRecyclerView.setLayoutManager(new GridLayoutManager(this, icons.size()));
        }
        mPreviewRecyclerView.setAdapter(adapter);
        mNavigationEnable = (SwitchCompat) findViewById(R.id.dock_navigation_bar);
        // The switch is hidden on devices without a navigation bar, but its value is still read
        // here and saved in onStop.
        if (!Utilities.hasNavBar(getResources())) {
            mNavigationEnable.setVisibility(View.GONE);
        }
        mNavigationEnable.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        // Defaults are shape 5, 80 percent transparency and navigation background off; the color
        // default comes from R.color.hotseat_bg and the enable default from a boolean resource.
        mShape = LauncherPrefs.getIntCustomDefault(
                this, 5, "ui_dock_background_shape");
        mColor = LauncherPrefs.getInt(
                this, R.color.hotseat_bg, "ui_dock_background_color");
        mAlpha = LauncherPrefs.getIntCustomDefault(
                this, 80, "ui_dock_background_alpha");
        boolean enable = LauncherPrefs.getBooleanCustomDefault(this,
                "ui_dock_background_enable", getResources()
                        .getBoolean(R.bool.default_dock_bg_enable));
        boolean navigation = LauncherPrefs.getBooleanCustomDefault(this,
                "ui_dock_navigation_bar_bg_enable", false);
        // mAlpha is a transparency percentage; convert it to a 0-255 drawable alpha
        int alpha = (int) ((100 - mAlpha) / 100.0F * 255);
        // Built with the visible alpha even when the background is off; the zero alpha for that
        // case is applied further down.
        mDrawable = new DockShapeDrawable(this, mShape, mColor, alpha, navigation);
        mDockBgEnable.setChecked(enable);
        // setEnable runs before the radio check, so the navigation switch is first judged on the
        // stored shape; the check below can correct it through onCheckedChanged.
        setEnable(enable);
        // When the selection changes, check fires onCheckedChanged, which rewrites mShape and the
        // drawable's shape. An unrecognised stored code such as 7 selects platform and so becomes
        // 1.
        mShapeGroup.check(mShape == 2 ? R.id.shape_rectangle
                : mShape == 3 ? R.id.shape_round
                : mShape == 4 ? R.id.shape_arc :
                mShape == 5 ? R.id.shape_p_rounded : R.id.shape_platform);
        mColorIcon.setImageDrawable(new ColorIconDrawable(mColor, getResources()));
        // Slider and label show the transparency percent, e.g. the default 80 gives a drawable
        // alpha of (100 - 80) / 100 * 255 = 51.
        mSeekBar.setProgress(mAlpha);
        mProgress.setText(String.format(
                getResources().getString(R.string.dock_alpha_progress), mAlpha));
        // This must come after setProgress, which can call onProgressChanged and reapply the
        // visible alpha.
        if (!enable) {
            mDrawable.setAlpha(0);
        }
        mPreviewRecyclerView.setBackgroundDrawable(mDrawable);
        mNavigationEnable.setChecked(navigation);
        mDrawable.setIsSetting(true);
    }

    /**
     * Handles the color swatch and the overlay shown over the disabled controls; the swatch has
     * this listener only while the background is enabled.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dock_color_icon) {
            // The picker is built here rather than hosted in a preference screen, and it opens
            // with the stored preference value rather than mColor.
            ColorPickerPreference pickerPreference = new ColorPickerPreference(this);
            pickerPreference.setKey("ui_dock_background_color");
            pickerPreference.alphaSliderEnabled = true;
            pickerPreference.hexValueEnabled = false;
            pickerPreference.setColor(
                    LauncherPrefs.getInt(this, R.color.hotseat_bg, "ui_dock_background_color"));
            pickerPreference.showDialog();
            pickerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object obj) {
                    int intValue = ((Integer) obj).intValue();
                    setDockColor(DockBgSettingActivity.this, intValue);
                    getColorIcon(DockBgSettingActivity.this).setImageDrawable(
                            new ColorIconDrawable(intValue, getResources()));
                    getDockDrawable(DockBgSettingActivity.this).setColor(
                            getDockColor(DockBgSettingActivity.this));
                    return true;
                }
            });
        } else if (id == R.id.disabled_dock_bg_setting_view) {
            if (!mDockBgEnable.isChecked()) {
                Toast.makeText(getApplicationContext(), R.string.enable_dock_bg_first, 0).show();
            }
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        // Follow the background switch first so that leaving the platform shape undoes the disable
        // below. Platform is the only shape without a navigation bar option.
        mNavigationEnable.setEnabled(mDockBgEnable.isChecked());
        if (checkId == R.id.shape_platform) {
            mShape = 1;
            mDrawable.setShape(1);
            mNavigationEnable.setEnabled(false);
        } else if (checkId == R.id.shape_rectangle) {
            mShape = 2;
            mDrawable.setShape(2);
        } else if (checkId == R.id.shape_round) {
            mShape = 3;
            mDrawable.setShape(3);
        } else if (checkId == R.id.shape_p_rounded) {
            mShape = 5;
            mDrawable.setShape(5);
        } else if (checkId == R.id.shape_arc) {
            mShape = 4;
            mDrawable.setShape(4);
        }
    }

    /**
     * Takes the new switch state: it reapplies setEnable, then either restores the slider's alpha
     * (e.g. 80 percent gives 51) or hides the background with alpha 0.
     */
    public static void applyEnableState(DockBgSettingActivity activity, boolean state) {
        activity.setEnable(state);
        if (state) {
            int alpha = (int) ((100 - activity.mAlpha) / 100.0f * 255);
            activity.mDrawable.setAlpha(alpha);
        } else {
            activity.mDrawable.setAlpha(0);
        }
    }

    /**
     * Affects only the preview; the stored flag comes from the navigation switch in onStop.
     */
    public static void setDrawableNavEnable(DockBgSettingActivity activity, boolean state) {
        activity.mDrawable.setNavEnable(state);
    }

    /**
     * Static accessors give other classes, and the color listener in onClick, access to the
     * private fields.
     */
    public static int getDockColor(DockBgSettingActivity activity) {
        return activity.mColor;
    }

    public static ImageView getColorIcon(DockBgSettingActivity activity) {
        return activity.mColorIcon;
    }

    public static DockShapeDrawable getDockDrawable(DockBgSettingActivity activity) {
        return activity.mDrawable;
    }

    /**
     * Only sets the field; callers refresh the swatch and the drawable themselves, as the onClick
     * listener does.
     */
    public static void setDockColor(DockBgSettingActivity activity, int state) {
        activity.mColor = state;
    }

    /**
     * Progress is the transparency percent itself, and the drawable gets the inverse, e.g.
     * progress 30 gives 70 / 100 * 255 = 178.5, truncated to 178. fromUser is not checked, so
     * setProgress calls take this path too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mAlpha = progress;
        mProgress.setText(String.format(
                getResources().getString(R.string.dock_alpha_progress), mAlpha));
        int alpha = (int) ((100 - mAlpha) / 100.0f * 255);
        mDrawable.setAlpha(alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saves every value on each stop, whether or not it changed. putInt takes the value before the
     * key, while putBoolean takes the key first.
     */
    @Override
    public final void onStop() {
        LauncherPrefs.putBoolean(this,
                "ui_dock_background_enable", mDockBgEnable.isChecked());
        LauncherPrefs.putInt(this,
                mShape, "ui_dock_background_shape");
        LauncherPrefs.putInt(this,
                mColor, "ui_dock_background_color");
        LauncherPrefs.putInt(this,
                mAlpha, "ui_dock_background_alpha");
        LauncherPrefs.putBoolean(this,
                "ui_dock_navigation_bar_bg_enable", mNavigationEnable.isChecked());
        super.onStop();
    }

    /**
     * Switches the controls between usable and greyed out; the navigation switch stays disabled
     * for the platform shape (1) even when the background is on.
     */
    private void setEnable(boolean enable) {
        int color;
        if (enable) {
            color = ContextCompat.getColor(this, R.color.dock_setting_enable_color);
        } else {
            color = ContextCompat.getColor(this, R.color.dock_setting_unavailable_color);
        }
        mShapeTitle.setTextColor(color);
        mColorTitle.setTextColor(color);
        mSeekBatTitle.setTextColor(color);
        mNavigationEnable.setTextColor(color);
        mShapeGroup.setEnabled(enable);
        mColorIcon.setEnabled(enable);
        mSeekBar.setEnabled(enable);
        mNavigationEnable.setEnabled(enable && mShape != 1);
        // Covers every child of the group, including a radio button that has no field of its own,
        // such as shape_p_rounded.
        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            mShapeGroup.getChildAt(i).setEnabled(enable);
        }

        if (enable) {
            // setOnClickListener also makes the view clickable again, undoing the
            // setClickable(false) from the disabled branch.
            mColorIcon.setOnClickListener(this);
            mNavigationEnable.setOnClickListener(this);
            mPlatform.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mRect.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mRound.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mArc.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mNavigationEnable.setBackgroundResource(R.drawable.dock_bg_button_selector);

            mPlatform.setClickable(true);
            mRect.setClickable(true);
            mRound.setClickable(true);
            mArc.setClickable(true);
        } else {
            mColorIcon.setOnClickListener(null);
            mNavigationEnable.setOnClickListener(null);
            // Removing the selector backgrounds drops the pressed and selected look while the
            // controls are disabled.
            mPlatform.setBackgroundDrawable(null);
            mRect.setBackgroundDrawable(null);
            mRound.setBackgroundDrawable(null);
            mArc.setBackgroundDrawable(null);
            mNavigationEnable.setBackgroundDrawable(null);

            mPlatform.setClickable(false);
            mRect.setClickable(false);
            mRound.setClickable(false);
            mArc.setClickable(false);

            mColorIcon.setClickable(false);
            mNavigationEnable.setClickable(false);
        }
    }
}
