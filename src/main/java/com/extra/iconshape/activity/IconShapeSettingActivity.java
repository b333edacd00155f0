/*
 * Shows the icon shape settings screen, binds its views into one ShapeSettingsBinding, and keeps
 * the switch in step with the stored setting. Clicks and switch changes go to dispatcher and
 * listener objects that receive this activity. Once the switch listener flags a change, closing
 * the screen reports RESULT_OK to the caller.
 */
package com.extra.iconshape.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch2.ClickDispatcher;
import app.dispatch2.ClickDispatcher3;
import app.iconsettings.ShapeCheckListener;
import app.iconshape.ShapeSettingsBinding;
import app.iconshape.ShapeSettingsBindingImpl;
import com.welrovan.oreo.R;
import util.FileUtils;

/**
 * Icon shape settings: a switch turns icon shapes on or off (pref "use_icon_shape"); a click on its
 * row toggles it (ClickDispatcher3 kind 4), the back row closes the screen (ClickDispatcher kind 5).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /**
     * Built in onCreate; updateViews and the listeners read views through it, so none of them may
     * run before setContentView and the binding are done.
     */
    public ShapeSettingsBinding binding;
    /** Set by the switch's listener (ShapeCheckListener kind 1) once the setting was changed. */
    public boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_shape_setting_activity);
        // The root view passed to the binding is the layout's content container.
        View root = findViewById(R.id.content);
        // Views are passed by position, so this list must follow the parameter order of
        // ShapeSettingsBindingImpl; a lookup that finds nothing passes null.
        binding = new ShapeSettingsBindingImpl(null, root,
                findViewById(R.id.preview_icons),
                findViewById(R.id.fragment_container),
                findViewById(R.id.back),
                findViewById(R.id.legacy_icon),
                findViewById(R.id.content),
                findViewById(R.id.enable_icon_shape),
                findViewById(R.id.main_settings),
                findViewById(R.id.shape_flower_1),
                findViewById(R.id.shape_flower_2),
                findViewById(R.id.shape_flower_3),
                findViewById(R.id.shape_flower_4),
                findViewById(R.id.shape_flower_5),
                findViewById(R.id.shape_flower_6),
                findViewById(R.id.shape_flower_7),
                findViewById(R.id.shape_flower_8),
                findViewById(R.id.shape_flower_9),
                findViewById(R.id.shape_flower_10),
                findViewById(R.id.shape_flower_11),
                findViewById(R.id.shape_flower_12),
                findViewById(R.id.shape_none),
                findViewById(R.id.shape_square_small_corners),
                findViewById(R.id.shape_rounded_square),
                findViewById(R.id.shape_squircle),
                findViewById(R.id.shape_square),
                findViewById(R.id.shape_circle),
                findViewById(R.id.shape_teardrop),
                findViewById(R.id.shape_hexagon),
                findViewById(R.id.shape_4),
                findViewById(R.id.shape_amber),
                findViewById(R.id.shape_stamp),
                findViewById(R.id.shape_octagon),
                findViewById(R.id.shape_lemon),
                findViewById(R.id.shape_hive),
                findViewById(R.id.shape_round_pentagon),
                findViewById(R.id.shape_round_rectangle),
                findViewById(R.id.shape_heart),
                findViewById(R.id.shape_group),
                findViewById(R.id.shape_star),
                findViewById(R.id.shape_1),
                findViewById(R.id.shape_2),
                findViewById(R.id.shape_3),
                findViewById(R.id.shape_5),
                findViewById(R.id.shape_6),
                findViewById(R.id.shape_other_title),
                findViewById(R.id.shape_7),
                findViewById(R.id.shape_8),
                findViewById(R.id.shape_9),
                findViewById(R.id.shape_10),
                findViewById(R.id.shape_11),
                findViewById(R.id.shape_12),
                findViewById(R.id.shape_13),
                findViewById(R.id.shape_14),
                findViewById(R.id.shape_15));
        binding.backButton.setOnClickListener(new ClickDispatcher(this, 5));
        binding.mainSettings.setOnClickListener(new ClickDispatcher3(this, 4));
        // The switch is set from storage before its listener is attached, because setChecked on a
        // changed state calls the listener and would mark the setting as changed when nothing was
        // touched.
        updateViews();
        binding.enableIconShape.setOnCheckedChangeListener(new ShapeCheckListener(this, 1));
    }

    /** Shows the stored setting on the switch; the shape grid is usable only while shapes are on. */
    public void updateViews() {
        // Read fresh on each call, so calling again after a change makes the screen match what was
        // stored.
        boolean enabled = FileUtils.isIconShapeEnabled(this);
        binding.enableIconShape.setChecked(enabled);
        // While shapes are off, the grid is dimmed to 40% opacity and its children stop taking
        // input.
        binding.shapeGroup.setAlpha(enabled ? 1f : 0.4f);
        // Only direct children of shapeGroup are enabled or disabled here; deeper views keep their
        // own state.
        for (int i = 0; i < binding.shapeGroup.getChildCount(); i++) {
            binding.shapeGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /** A changed setting is reported to the caller as RESULT_OK. */
    @Override
    public void finish() {
        // When nothing changed, no result is set here, so the caller gets whatever was set before,
        // RESULT_CANCELED by default.
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
