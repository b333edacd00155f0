/*
 * Builds the app drawer settings screen and shows the row-and-column grid dialog. onCreate
 * inflates the XML and wires the background style list to mode 2 of
 * DockLabelLockDrawerOrFolderListener. It wires the drawer style list to mode 0 of
 * DrawerStyleLinkOrColorListener and the grid entry to a click listener, and the fields those
 * listeners read are package-private. showGridDialog fills two pickers from the stored grid,
 * styles their dividers through reflection and hands both pickers to GridConfirmListener on
 * confirm.
 */
package com.torrovex.launcher.setting.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.extra.preferencelib.preferences.SummaryListMDPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SettingsActivity;

import java.lang.reflect.Field;

import theme.DialogThemeProvider;

import drawer.DrawerStyleUtil;

public class DrawerPreFragment extends SettingPreFragment{
	public static final int DEFAULT_TYPE =0;
    /**
     * Read by mode 0 of DrawerStyleLinkOrColorListener, which enables this preference only for the
     * horizontal drawer style.
     */
    Preference pref_drawer_portrait_grid;
    private TwoStatePreference pref_enable_recent_apps_section;
    SummaryListMDPreference pref_drawer_bg_color_style;

    public DrawerPreFragment() {
        super(0);
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
    	
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_drawer);

        LauncherAppState.getInstance(mContext).getInvariantDeviceProfile().getDeviceProfile(mContext);
        pref_drawer_bg_color_style = (SummaryListMDPreference) findPreference("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            DrawerStyleUtil.getDrawerBgColor(getActivity());
            // Mode 2 of DockLabelLockDrawerOrFolderListener maps each background style to a stored color or opens a
            // picker.
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new DockLabelLockDrawerOrFolderListener(this, 2));
        }
        
        pref_drawer_portrait_grid = findPreference("ui_drawer_portrait_grid");
        if (pref_drawer_portrait_grid != null) {
            // The summary shows rows, then columns: for example, "5 x 4" for five rows and four
            // columns.
            pref_drawer_portrait_grid.setSummary(LauncherPrefs.getDrawerGridRow(getContext()) + " x " + LauncherPrefs.getDrawerGridColumn(getContext()));
            pref_drawer_portrait_grid.setOnPreferenceClickListener(new DrawerGridClickListener(this, 1));
        }
        SummaryListMDPreference pref_drawer_style = (SummaryListMDPreference)findPreference("ui_drawer_style");
        if (pref_drawer_style != null) {
             // When the grid preference is missing, that listener returns false, so the chosen
             // style is not saved.
             pref_drawer_style.setOnPreferenceChangeListener(new DrawerStyleLinkOrColorListener(this, 0));
        }
        pref_enable_recent_apps_section = (TwoStatePreference)findPreference("pref_enable_recent_apps_section");
        if (pref_enable_recent_apps_section != null) {
            SettingsActivity.setupPrimePreferenceClick(getContext(), pref_enable_recent_apps_section);
        }
    }

    /**
     * Static, and takes the fragment as an argument. The inflater cast requires the fragment's
     * context to be an Activity. Each picker allows 3 to 12 and starts at the stored row or column
     * value.
     */
    public static void showGridDialog(DrawerPreFragment drawerPreferenceFragment) {
	    View inflate = ((Activity) drawerPreferenceFragment.getContext()).getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
	    NumberPicker horizontalNumberPick1 = (NumberPicker) inflate.findViewById(R.id.picker1);
	    horizontalNumberPick1.setMaxValue(12);
	    horizontalNumberPick1.setMinValue(3);
	    horizontalNumberPick1.setValue(LauncherPrefs.getDrawerGridRow(drawerPreferenceFragment.getContext()));
	    // Both pickers get the theme text color as their divider tint and a divider height of 2
	    // through the reflection helpers below.
	    setDividerColor(horizontalNumberPick1, drawerPreferenceFragment.getContext().getResources().getColor(R.color.theme_text_color));
	    setNumberPickerDivider(horizontalNumberPick1);
	    ((TextView) inflate.findViewById(R.id.title1)).setText(R.string.row);
	    NumberPicker horizontalNumberPick2 = (NumberPicker) inflate.findViewById(R.id.picker2);
	    horizontalNumberPick2.setMaxValue(12);
	    horizontalNumberPick2.setMinValue(3);
	    horizontalNumberPick2.setValue(LauncherPrefs.getDrawerGridColumn(drawerPreferenceFragment.mContext));
	    setDividerColor(horizontalNumberPick2, drawerPreferenceFragment.getContext().getResources().getColor(R.color.theme_text_color));
	    setNumberPickerDivider(horizontalNumberPick2);
	    ((TextView) inflate.findViewById(R.id.title2)).setText(R.string.column);
	    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(drawerPreferenceFragment.getActivity(), DialogThemeProvider.getDialogTheme(drawerPreferenceFragment.getActivity()));
	    // GridConfirmListener receives the picker views themselves rather than their current
	    // values. The negative button has no listener, so it only dismisses the dialog.
	    materialAlertDialogBuilder.setTitle(R.string.drawer_grid).setView(inflate).setPositiveButton(R.string.confirm, new GridConfirmListener(drawerPreferenceFragment, horizontalNumberPick1, horizontalNumberPick2)).setNegativeButton(R.string.cancel, null);
	    materialAlertDialogBuilder.show();
	}

	// Tints the picker's private selection divider through reflection.
	private static void setDividerColor(NumberPicker numberPicker, int i) {
	   Field field;
	    try {
	        // getDeclaredField throws NoSuchFieldException when the field is absent. That failure
	        // and any access failure are printed, and the picker keeps its default divider.
	        field = NumberPicker.class.getDeclaredField("mSelectionDivider");
	        if (field != null) {
	            field.setAccessible(true);
	            field.set(numberPicker, new ColorDrawable(i));
	        }
	    } catch (NoSuchFieldException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e2) {
	        e2.printStackTrace();
	    }
	}

	// Sets the picker's private selection divider height through reflection.
	private static void setNumberPickerDivider(NumberPicker numberPicker) {
	    // Scans the declared fields by name and stops at the first match. If no field has that
	    // name, the loop ends and the picker is left unchanged.
	    Field[] declaredFields = NumberPicker.class.getDeclaredFields();
	    int length = declaredFields.length;
	    int i = 0;
	    while (i < length) {
	        Field field = declaredFields[i];
	        if (!field.getName().equals("mSelectionDividerHeight")) {
	            i++;
	        } else {
	            field.setAccessible(true);
	            try {
	                // Both outcomes return at once, so later fields are never checked.
	                field.set(numberPicker, Integer.valueOf(2));
	                return;
	            } catch (IllegalAccessException e) {
	                e.printStackTrace();
	                return;
	            }
	        }
	    }
	}
}
