/*
 * Handles three switches, chosen by the mode given at construction. Mode 0 turns an icon shape
 * model's stroke on or off and reapplies it. Mode 1 writes the apply-to-all-icons flag for themed
 * icon colors through a content provider; once exactly one row updates, it clears the settings
 * cache and runs an apply request. Any other mode shows or hides the rounded corner overlay of a
 * MainActivity, after checking the draw-over-apps permission. The class of the target must match
 * the mode, or the cast fails.
 */
package app.iconsettings;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import app.dispatch2.ClickDispatcher2;
import app.dispatch2.WallpaperOptionListener;

import app.holder2.ObjectHolder;

import app.overlay.CornerOverlay;

import app.util.ListUtils;

import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorSectionController;
import com.welrovan.oreo.R;

import constraints.ThemedIconManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rounded.corners.roundcorner.MainActivity;

final public class ToggleHandler implements CompoundButton.OnCheckedChangeListener {
	final public Object target;
	final public int len;
	
	public ToggleHandler(Object target, int len) {
		this.len = len;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean value) {
	switch(len) {
	case 0:
		IconShapeModel model = ((IconShapeModel)target);
		model.strokeOption.strokeShape = value;
		IconShapeModel.applyStroke(model);
		break;
	case 1:
        ColorSectionController bd = (ColorSectionController) target;
        // The in-memory flag is set before the write, so it changes even when the provider write
        // is skipped or fails.
        bd.applyToAllIcons = value;
        // Wraps an apply request for this controller; here only its onSuccess is used, after a
        // successful write.
        ObjectHolder type = new ObjectHolder(new themeapply.ApplyRequest(bd), 13);
        ColorCustomizationManager settings = bd.settingsManager;
        androidx.appcompat.app.d_2 holder = (androidx.appcompat.app.d_2) ThemedIconManager.getInstance(settings.context).helper;
        // Nothing is written when the themed icon helper or its b field is null.
        if (holder != null && holder.b != null) {
            ContentResolver resolver = settings.contentResolver;
            ContentValues values = new ContentValues();
            values.put("boolean_value", value);
            Uri uri = holder.n("icon_color_apply_all_icons");
            // Only an update of exactly one row counts. The cache is cleared before the apply
            // request runs.
            if (resolver.update(uri, values, null, null) == 1) {
            	settings.cache.clear();
                type.onSuccess();
            }
        }
		break;
		
	default:
	    final MainActivity activity = ((MainActivity)target);
	    int i = Build.VERSION.SDK_INT;
	    // The overlay permission is only required from API 25 on
	    boolean canDraw = i < 25 || Settings.canDrawOverlays(activity);

	    // On one device brand with a vendor version above 8, a permission that already looks
	    // granted is checked again through AppOpsManager.checkOp, which is found by reflection.
	    // Any exception there counts as not allowed.
	    if (canDraw && TextUtils.equals("Xiaomi", Build.BRAND)
	            && ListUtils.getMiuiVersion() > 8) {
	        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(
	                Context.APP_OPS_SERVICE);
	        try {
	            Class<?> appOpsCls = AppOpsManager.class;
	            Method method = appOpsCls.getDeclaredMethod("checkOp",
	                    int.class, int.class, String.class);
	            // 24 is the system alert window operation
	            int result = (int) method.invoke(appOpsManager, 24, Binder.getCallingUid(),
	                    activity.getPackageName());
	            // Only MODE_ALLOWED counts as granted; every other mode leaves drawing disabled.
	            canDraw = result == AppOpsManager.MODE_ALLOWED;
	        }
	        catch (Exception e) {
	            Log.e("MiuiUtil", Log.getStackTraceString(e));
	            canDraw = false;
	        }
	    }

	    // Without permission, a dialog points the user to settings, with a message that depends on
	    // the brand, and the switch is set back off. The overlay and the stored preference are
	    // left unchanged.
	    if (!canDraw) {
	        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
	            new AlertDialog.Builder(activity)
	                    .setMessage(R.string.miui_request_popup_window)
	                    .setPositiveButton(R.string.go_to_set, new ClickDispatcher2(this, 2))
	                    .show();
	        }
	        else {
	            new AlertDialog.Builder(activity)
	                    .setMessage(R.string.request_draw_over_app)
	                    .setPositiveButton(R.string.go_to_set, new WallpaperOptionListener(this, 1))
	                    .show();
	        }
	        activity.enableSwitch.setChecked(false);
	    }
	    else {
	        // On API 23 and 24, canDraw was set without any check, so the permission is checked
	        // here and the user is prompted if it is missing. The toggle goes ahead either way.
	        if (i >= Build.VERSION_CODES.M && i < 25 && !Settings.canDrawOverlays(activity)) {
	            new AlertDialog.Builder(activity)
	                    .setMessage(R.string.request_draw_over_app)
	                    .setPositiveButton(R.string.go_to_set, new WallpaperOptionListener(this, 1))
	                    .show();
	        }

	        if (value) {
	            activity.cornerOverlay.show();
	        }
	        else {
	            CornerOverlay overlay = activity.cornerOverlay;
	            // Hiding runs only while the overlay reports that it is showing. It uses the
	            // reflected hide method when useReflection is set and otherwise removes the view
	            // from the WindowManager.
	            if (overlay.showing) {
	                if (overlay.useReflection) {
	                    Method hideMethod = overlay.hideMethod;
	                    if (hideMethod != null) {
	                        try {
	                            hideMethod.invoke(overlay.hideTarget, (Object[]) null);
	                        }
	                        catch (IllegalAccessException e) {
	                            e.printStackTrace();
	                        }
	                        catch (InvocationTargetException e) {
	                            e.printStackTrace();
	                        }
	                        // The overlay is marked hidden even when the reflected call threw,
	                        // because both exceptions are only logged.
	                        overlay.showing = false;
	                    }
	                }
	                else if (overlay.windowManager != null) {
	                    View overlayView = overlay.overlayView;
	                    // A view that has no parent was never added, so nothing is removed and
	                    // showing stays true.
	                    if (overlayView != null && overlayView.getParent() != null) {
	                        overlay.showing = false;
	                        try {
	                            overlay.windowManager.removeView(overlay.overlayView);
	                        }
	                        catch (Exception e) {
	                            // ignored
	                        }
	                        // The view reference is cleared after removal, including when
	                        // removeView throws.
	                        overlay.overlayView = null;
	                    }
	                }
	            }
	        }
	        // commit writes the preference synchronously, so the value is stored before the
	        // activity is told about the change.
	        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("pref_enable_corner", value).commit();
	        ((MainActivity)target).onCornerToggled(value);
	    }
		break;
	}
	}
}
