package com.torrovex.launcher.appbadge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.oreo.R;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.setting.LauncherPrefs;

import androidx.core.graphics.Insets;

import graphics.ColorIconDrawable;

import window.WindowUtils;

import v4.Digits;

/**
 * Settings screen for the badge: which corner it sits in, its colour and its size. Position codes
 * are 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. Size codes 0 to 2 index
 * mBadgeSizeRes.
 */
public class BadgeSettingActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton mTopLeft;
    private RadioButton mTopRight;
    private RadioButton mBottomLeft;
    private RadioButton mBottomRight;
    private ImageView mTopLeftImage;
    private ImageView mTopRightImage;
    private ImageView mBottomLeftImage;
    private ImageView mBottomRightImage;

    private ImageView mBadgeColor;
    private TextView mBadgeSize;

    /**
     * Position, colour and size mirror "pref_badge_position", the badge colour and
     * "pref_badge_size". They are read in onCreate and written back by onClick.
     */
    private int mPosition;
    private int mColor;
    private int mSize;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Indexed by the size code, so the order must match R.array.badge_size_array. A stored size
     * outside 0 to 2 makes every lookup here throw ArrayIndexOutOfBoundsException.
     */
    private final int[] mBadgeSizeRes = new int[] {
        R.drawable.badge_small,
        R.drawable.badge_medium,
        R.drawable.badge_large
    };

    /**
     * Static accessors so the anonymous dialog and preference listeners in onClick can reach the
     * fields of this instance.
     */
    public static ImageView getBadgeColorView(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mBadgeColor;
    }

    public static TextView getBadgeSizeView(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mBadgeSize;
    }

    public static int getBadgeColorValue(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mColor;
    }

    public static void setBadgeColorValue(BadgeSettingActivity badgeSettingActivity, int i) {
        badgeSettingActivity.mColor = i;
    }

    public static void setBadgeSizeValue(BadgeSettingActivity badgeSettingActivity, int i) {
        badgeSettingActivity.mSize = i;
    }

    /**
     * Re-reads the position from prefs rather than trusting mPosition, because onClick stores each
     * new position there. Only the image for that corner gets the new size drawable; an unknown
     * code changes nothing.
     */
    public static void refreshBadgePositionImage(BadgeSettingActivity bas) {
        bas.mPosition = LauncherPrefs.getIntCustomDefault(
                bas.getApplicationContext(),
                1,
                "pref_badge_position");
        int[] iArr = bas.mBadgeSizeRes;
        switch (bas.mPosition) {
            case 0:
                bas.mTopLeftImage.setImageResource(iArr[bas.mSize]);
                return;
            case 1:
                bas.mTopRightImage.setImageResource(iArr[bas.mSize]);
                return;
            case 2:
                bas.mBottomLeftImage.setImageResource(iArr[bas.mSize]);
                return;
            case 3:
                bas.mBottomRightImage.setImageResource(iArr[bas.mSize]);
                return;
            default:
                return;
        }
    }

    public static void applyImageColorFilter(BadgeSettingActivity badgeSettingActivity) {
        badgeSettingActivity.setImageColorFilter();
    }

    /**
     * Tints all four previews, hidden ones included, so switching corners later needs no new tint.
     */
    private void setImageColorFilter() {
        this.mTopLeftImage.setColorFilter(this.mColor);
        this.mTopRightImage.setColorFilter(this.mColor);
        this.mBottomLeftImage.setColorFilter(this.mColor);
        this.mBottomRightImage.setColorFilter(this.mColor);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int[] iArr = this.mBadgeSizeRes;
        // Every position branch sets the radio buttons by hand so exactly one stays checked. It
        // shows exactly one corner image and stores that corner's code; the stored code must agree
        // with the switches in refreshBadgePositionImage and onCreate.
        if (id == R.id.badge_position_top_left) {
            this.mTopLeft.setChecked(true);
            this.mTopRight.setChecked(false);
            this.mBottomLeft.setChecked(false);
            this.mBottomRight.setChecked(false);
            this.mTopLeftImage.setImageResource(iArr[this.mSize]);
            this.mTopLeftImage.setVisibility(View.VISIBLE);
            this.mTopRightImage.setVisibility(View.GONE);
            this.mBottomLeftImage.setVisibility(View.GONE);
            this.mBottomRightImage.setVisibility(View.GONE);
            LauncherPrefs.putInt(
                    this,
                    0,
                    "pref_badge_position");
        } else if (id == R.id.badge_position_top_right) {
            this.mTopLeft.setChecked(false);
            this.mTopRight.setChecked(true);
            this.mBottomLeft.setChecked(false);
            this.mBottomRight.setChecked(false);
            this.mTopRightImage.setImageResource(iArr[this.mSize]);
            this.mTopLeftImage.setVisibility(View.GONE);
            this.mTopRightImage.setVisibility(View.VISIBLE);
            this.mBottomLeftImage.setVisibility(View.GONE);
            this.mBottomRightImage.setVisibility(View.GONE);
            LauncherPrefs.putInt(
                    this,
                    1,
                    "pref_badge_position");
        } else if (id == R.id.badge_position_bottom_left) {
            this.mTopLeft.setChecked(false);
            this.mTopRight.setChecked(false);
            this.mBottomLeft.setChecked(true);
            this.mBottomRight.setChecked(false);
            this.mBottomLeftImage.setImageResource(iArr[this.mSize]);
            this.mTopLeftImage.setVisibility(View.GONE);
            this.mTopRightImage.setVisibility(View.GONE);
            this.mBottomLeftImage.setVisibility(View.VISIBLE);
            this.mBottomRightImage.setVisibility(View.GONE);
            LauncherPrefs.putInt(
                    this,
                    2,
                    "pref_badge_position");
        } else if (id == R.id.badge_position_bottom_right) {
            this.mTopLeft.setChecked(false);
            this.mTopRight.setChecked(false);
            this.mBottomLeft.setChecked(false);
            this.mBottomRight.setChecked(true);
            this.mBottomRightImage.setImageResource(iArr[this.mSize]);
            this.mTopLeftImage.setVisibility(View.GONE);
            this.mTopRightImage.setVisibility(View.GONE);
            this.mBottomLeftImage.setVisibility(View.GONE);
            this.mBottomRightImage.setVisibility(View.VISIBLE);
            LauncherPrefs.putInt(
                    this,
                    3,
                    "pref_badge_position");
        } else if (id == R.id.ll_badge_color) {
            // The picker is built on demand and is not attached to a preference screen. It is
            // seeded with the current badge colour, and its listener does the saving.
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
            colorPickerPreference.setKey("pref_badge_color");
            colorPickerPreference.alphaSliderEnabled = false;
            colorPickerPreference.hexValueEnabled = false;
            colorPickerPreference.setColor(Digits.getBadgeColor(this));
            colorPickerPreference.showDialog();
            colorPickerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object obj) {
                    // The new value arrives as an Integer. The field is set first because the
                    // swatch, the tint and the stored pref all read it back.
                    setBadgeColorValue(BadgeSettingActivity.this, ((Integer) obj).intValue());
                    getBadgeColorView(BadgeSettingActivity.this)
                            .setImageDrawable(new ColorIconDrawable(
                                getBadgeColorValue(BadgeSettingActivity.this),
                                getResources()));
                    applyImageColorFilter(BadgeSettingActivity.this);
                    LauncherPrefs.putInt(
                            BadgeSettingActivity.this.getApplicationContext(),
                            getBadgeColorValue(BadgeSettingActivity.this),
                            "pref_badge_color");
                    return true;
                }
            });
        } else if (id == R.id.ll_badge_size) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The preselected row comes from the stored size (default 1, the middle entry). The
            // row index i is used directly as the size code.
            builder.setSingleChoiceItems(
                    R.array.badge_size_array,
                    LauncherPrefs.getIntCustomDefault(
                            getApplicationContext(),
                            1,
                            "pref_badge_size"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String[] sizeNames = getResources().getStringArray(R.array.badge_size_array);
                    getBadgeSizeView(BadgeSettingActivity.this).setText(sizeNames[i]);
                    // mSize must be updated before refreshBadgePositionImage, which indexes
                    // mBadgeSizeRes with it.
                    setBadgeSizeValue(BadgeSettingActivity.this, i);
                    refreshBadgePositionImage(BadgeSettingActivity.this);
                    LauncherPrefs.putInt(
                            BadgeSettingActivity.this.getApplicationContext(),
                            i,
                            "pref_badge_size");
                    dialogInterface.dismiss();
                }
            });
            builder.setCancelable(true);
            builder.create().show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_badge_setting);
        WindowUtils.applyWindowStyle(true, this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
            }
        }
        // Position and size both default to 1 when unset. These fields must be loaded before the
        // performClick below, which reads mSize.
        this.mPosition = LauncherPrefs.getIntCustomDefault(
                this,
                1,
                "pref_badge_position");
        this.mColor = Digits.getBadgeColor(this);
        this.mSize = LauncherPrefs.getIntCustomDefault(
                this,
                1,
                "pref_badge_size");
        this.findViewById(R.id.root_view);
        final View toolbarContainer = this.findViewById(R.id.toolbar_container);
        // Toolbar goes below the status bar or cutout, content clears the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(this.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
                // The insets are returned unchanged, so child views still receive them. The decor
                // view takes the side and bottom padding; the toolbar container takes only the
                // top.
                Insets statusBars = windowInsetsCompat.getInsets(1);
                Insets displayCutout = windowInsetsCompat.getInsets(128);
                Insets navigationBars = windowInsetsCompat.getInsets(2);
                if (toolbarContainer != null) {
                    toolbarContainer.setPadding(0, Math.max(statusBars.top, displayCutout.top), 0, 0);
                }
                view.setPadding(navigationBars.left, 0, navigationBars.right, navigationBars.bottom);
                return windowInsetsCompat;
            }
        });
        // Views are looked up before the listeners are attached and before performClick, which
        // uses all eight of them.
        this.mTopLeft = (RadioButton) findViewById(R.id.badge_position_top_left);
        this.mTopRight = (RadioButton) findViewById(R.id.badge_position_top_right);
        this.mBottomLeft = (RadioButton) findViewById(R.id.badge_position_bottom_left);
        this.mBottomRight = (RadioButton) findViewById(R.id.badge_position_bottom_right);
        this.mTopLeftImage = (ImageView) findViewById(R.id.badge_tl);
        this.mTopRightImage = (ImageView) findViewById(R.id.badge_tr);
        this.mBottomLeftImage = (ImageView) findViewById(R.id.badge_bl);
        this.mBottomRightImage = (ImageView) findViewById(R.id.badge_br);
        View badgeColorRow = findViewById(R.id.ll_badge_color);
        View badgeSizeRow = findViewById(R.id.ll_badge_size);
        this.mTopLeft.setOnClickListener(this);
        this.mTopRight.setOnClickListener(this);
        this.mBottomLeft.setOnClickListener(this);
        this.mBottomRight.setOnClickListener(this);
        badgeColorRow.setOnClickListener(this);
        badgeSizeRow.setOnClickListener(this);
        this.mBadgeColor = (ImageView) findViewById(R.id.iv_badge_color);
        this.mBadgeSize = (TextView) findViewById(R.id.tv_badge_size);
        // Replays the saved position through onClick to set checks, visibility and the preview
        // image. This also writes the same code back to prefs. An unknown code leaves no button
        // checked and the images as laid out.
        switch (this.mPosition) {
            case 0:
                this.mTopLeft.performClick();
                break;
            case 1:
                this.mTopRight.performClick();
                break;
            case 2:
                this.mBottomLeft.performClick();
                break;
            case 3:
                this.mBottomRight.performClick();
                break;
        }
        // Runs after performClick so the tint applies to whichever drawable onClick just set.
        this.mBadgeColor.setImageDrawable(new ColorIconDrawable(this.mColor, this.getResources()));
        this.setImageColorFilter();
        this.mBadgeSize.setText(this.getResources().getStringArray(R.array.badge_size_array)[this.mSize]);
    }

    /**
     * Left empty; inset padding comes from the decor view listener set in onCreate.
     */
    @Override
    public final void setupWindowInsets(View v, boolean z) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
