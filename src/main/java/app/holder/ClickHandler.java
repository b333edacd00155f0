package app.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.dispatch2.ActionClickListener2;
import app.iconpicker.SetWallpaperDialog;
import app.jalrovik.ui.BaseBottomSheetFragment;
import app.jalrovik.ui.ColorEditBottomSheet;
import app.jalrovik.ui.DecorationConfigFragment;
import app.jalrovik.ui.IconFileViewModel;
import app.jalrovik.ui.TextureConfigFragment;
import compat.AndroidCompat;
import settings.EyeProtectionSettings;
import window.WindowUtils;

/**
 * Shared click listener; kind selects the action and the target's type. Kind 6: the parallax
 * wallpaper widget. Kind 9: the colour sheet's first swatch. Kinds 10, 11: the decoration and
 * texture pages' "choose image". Kind 14: the set-wallpaper dialog's lock screen button. Kind 15:
 * the search screen's card settings. Kind 16: a toolbar's
 * navigation button goes back in its activity. Kinds not written here do nothing yet; each part
 * that constructs one adds its case.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ClickHandler(Object target, int kind) {
        this(target, kind, null, null);
    }

    public ClickHandler(Object target, int kind, Object arg1, Object arg2) {
        this.target = target;
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // The eye-protection screen's turn-off time: a 24-hour picker at the saved time;
                // OK stores it (ActionClickListener2 kind 1). MIUI and overlay permissions first.
                EyeProtectionActivity activity = (EyeProtectionActivity) target;
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (AndroidCompat.getMiuiVersion() > 8 || AndroidCompat.miuiPermissionsRequired)
                        && !AndroidCompat.hasXiaomiPermission(activity)) {
                    activity.showXiaomiPermissionDialog();
                } else if (AndroidCompat.miuiPermissionsRequired && !WindowUtils.canDrawOverlays(activity)) {
                    activity.showOverlayPermissionDialog();
                } else {
                    String[] parts = EyeProtectionSettings.getTurnOffTime(activity).split(":");
                    MaterialTimePicker picker = new MaterialTimePicker.Builder()
                            .setHour(Integer.parseInt(parts[0])).setMinute(Integer.parseInt(parts[1]))
                            .setTimeFormat(TimeFormat.CLOCK_24H).setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK).build();
                    picker.addOnPositiveButtonClickListener(new ActionClickListener2(1, activity, picker));
                    picker.show(activity.getSupportFragmentManager(), "time_set");
                }
                return;
            }
            case 6: {
                // A tap on the parallax wallpaper widget or one of its cells opens the store's live
                // wallpapers (its wallpaper tab, child page 1).
                Context context = ((View) target).getContext();
                context.startActivity(new Intent(context, KKStoreTabHostActivity.class)
                        .putExtra("EXTRA_TAB_STRING", "WALLPAPER").putExtra("EXTRA_TAB_CHILD_STRING", 1));
                return;
            }
            case 9: {
                // The colour picker on the first colour (the second swatch is ColorPickClickListener
                // 4); each change redraws the swatches and the icons.
                ColorEditBottomSheet sheet = (ColorEditBottomSheet) target;
                sheet.showFillPicker(sheet::getColorInfo, () -> {
                    sheet.updateViews();
                    return sheet.getOnWidgetChangedListener().invoke();
                }, null, 0);
                return;
            }
            case 10:
            case 11: {
                // "Choose image": a picture picked from the device is added, as a PNG, to the
                // page's folder (icon_studio/decoration or /texture), whose list the page shows.
                BaseBottomSheetFragment page = (BaseBottomSheetFragment) target;
                String dir = kind == 10 ? "decoration" : "texture";
                IconFileViewModel model = kind == 10 ? ((DecorationConfigFragment) page).getViewModel()
                        : ((TextureConfigFragment) page).getViewModel();
                FragmentActivity activity = page.requireActivity();
                ActivityResultLauncher<?>[] picker = new ActivityResultLauncher<?>[1];
                ActivityResultLauncher<String> launcher = activity.getActivityResultRegistry().register("icon_studio_" + dir,
                        new ActivityResultContracts.GetContent(), uri -> {
                            picker[0].unregister();
                            if (uri == null) {
                                return;
                            }
                            new Thread(() -> {
                                File folder = new File(activity.getExternalFilesDir(null), "icon_studio/" + dir);
                                folder.mkdirs();
                                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                    try (OutputStream out = new FileOutputStream(new File(folder, System.currentTimeMillis() + ".png"))) {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    }
                                } catch (Exception e) {
                                    Log.e("ClickHandler", "Unable to add the image " + uri, e);
                                }
                                model.loadFiles(folder.getPath());
                            }).start();
                        });
                picker[0] = launcher;
                launcher.launch("image/*");
                return;
            }
            case 14: {
                SetWallpaperDialog dialog = (SetWallpaperDialog) target;
                // Set first, so it is already true when the callback and dismiss() run.
                dialog.applied = true;
                dialog.wallpaperCallback.onSelected(1);
                dialog.dismiss();
                return;
            }
            case 15: {
                // The search screen's settings icon: the card manager, with the cards shown now
                // (saved as "a;b;"), answers to request 1 with the new order.
                Activity activity = (Activity) target;
                String saved = activity.getSharedPreferences("card", 0).getString("search_card_list", "recent;hot_word");
                Intent intent = new Intent().setClassName(activity, "com.example.search.CardManager");
                intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(saved.split(";"))));
                activity.startActivityForResult(intent, 1);
                return;
            }
            case 16:
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
