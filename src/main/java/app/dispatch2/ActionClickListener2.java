/*
 * Routes a View click to one of several unrelated actions chosen by an integer code fixed at
 * construction: opening a wallpaper screen, saving an eye-protection end time, starting a calendar
 * intent, opening a store listing, toggling an eye-protection overlay, opening a hot-word link,
 * launching a search result, or choosing or opening favorites. Each instance carries a target and
 * a payload whose runtime types depend on the code. onClick casts them without checks, so a
 * mismatched pair fails with ClassCastException when the view is clicked. Any code outside 0 to 6
 * takes the favorites branch.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.theme.WallpaperTabFragment;
import app.prefs.PrefsRequest;
import com.example.search.SearchActivity;
import com.example.search.model.HotWordInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.auto.wallpaper.gallery.GalleryClickListener;
import com.welrovan.oreo.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.OverlayPermissionClickListener;
import com.welrovan.sidebar.ResourceIdArrays;
import com.welrovan.sidebar.view.ItemAdapter;
import com.welrovan.sidebar.view.OSCalendarView;
import com.welrovan.sidebar.view.SidebarEyeOverlay;
import com.welrovan.sidebar.view.XiaomiEyeOverlay;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.midelor.compat.ComponentKey;
import compat.AndroidCompat;
import settings.EyeProtectionSettings;
import window.WindowUtils;
import rounded.corners.roundcorner.MainActivity;
import search.ui.SearchAppContext;
import androidx.recyclerview.widget.RecyclerView;
import adapter.SearchResultAdapter;
import adapter.HotWordAdapter;
import com.torrovex.launcher.AppInfo;
import sidebar.config.SidebarToolAdapter;
import sidebar.config.ToolDismissListener;
import holder.ToolViewHolder;
import favorites.FavoriteItem;
import favorites.FavoritesAdapter;
import user.UserUtils;
import v4.Digits;
import wallpaper.WallpaperData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {
   /**
    * Object the chosen branch works on, such as an adapter, activity or view; its type must match
    * action.
    */
   public final Object target;
   /**
    * Branch selector read in onClick: 0 to 6 pick a case, and every other value picks the
    * favorites default.
    */
   public final int action;
   /**
    * Per-click data for the branch, such as a WallpaperData, time picker, intent, dialog, view
    * holder or favorite entry.
    */
   public final Object payload;

   @Override 
   public void onClick(View view) {
      // The fields are read into locals once, and each case then casts them to the types it
      // expects.
      int action = this.action;
      Object target = this.target;
      Object payload = this.payload;
      switch(action){
         case 0:{
            // Wallpaper tile tap: the adapter's context must be an Activity, because the screen is
            // opened with startActivityForResult and request code 1.
            WallpaperGridAdapter adapter = (WallpaperGridAdapter) target;
            WallpaperData data = (WallpaperData) payload;
            Intent intent = new Intent();
            // The static isWinnerApp flag picks the cropper screen over the plain set screen.
            if(WallpaperTabFragment.isWinnerApp){
               intent.setClass(adapter.context, WallpaperCropperActivity.class);
            }else{
               intent.setClass(adapter.context, WallpaperSetActivity.class);
            }

            intent.putExtra("wallpaper_data", data);
            ((Activity) adapter.context).startActivityForResult(intent, 1);

            break;
         }
         case 1:{
            // Time-picker confirmation: the chosen end time is formatted as zero-padded HH:mm, so
            // hour 7 and minute 5 give 07:05.
            EyeProtectionActivity activity = (EyeProtectionActivity)target;
            MaterialTimePicker timePicker = (MaterialTimePicker)payload;
            DecimalFormat timeFormat = new DecimalFormat("00");
            int hour = timePicker.getHour();
            int minute = timePicker.getMinute();
            String timeText = timeFormat.format(hour) + ":" + timeFormat.format(minute);

            int defValue = EyeProtectionActivity.DEFAULT_VALUE;
            activity.showOverlay();
            activity.turnOffTimeText.setText(timeText);
            // commit() writes synchronously, so the end time is stored under
            // pref_protection_end_time before this method goes on.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_protection_end_time", timeText).commit();
            activity.showOverlay();
            // Protection is switched on only when the current moment is in the window and timed
            // mode is on; otherwise the protection switch keeps its state.
            if (activity.isInProtectionTime() && activity.timingSwitch.isChecked()) {
               activity.protectionSwitch.setChecked(true);
            }

            break;
         }
         case 2:{
            // Calendar tap: when WindowUtils.supported is set and i.a returns non-zero for the
            // view's context, i.p is called with the READ_CALENDAR permission name and the intent
            // is not started on this click.
            OSCalendarView calendarView = (OSCalendarView)target;
            Intent intent = (Intent)payload;

            if(WindowUtils.supported){
               if(com.google.android.gms.internal.ads.i.a(calendarView.getContext()) != 0){
                  if(calendarView.getContext() instanceof Activity){
                     com.google.android.gms.internal.ads.i.p((Activity)calendarView.getContext(), new String[]{"android.permission.READ_CALENDAR"});
                  }else{
                     // The context may wrap an Activity, so base contexts are unwrapped until an
                     // Activity or a non-wrapper is reached; if none is an Activity, nothing is
                     // requested.
                     Context base = calendarView.getContext();
                     while(!(base instanceof Activity) && base instanceof ContextWrapper){
                        base = ((ContextWrapper)base).getBaseContext();
                     }
                     if(base instanceof Activity){
                        com.google.android.gms.internal.ads.i.p((Activity)base, new String[]{"android.permission.READ_CALENDAR"});
                     }
                  }
                  return;
               }
            }

            // A failure to start the intent, such as no matching activity, is swallowed, so the
            // click then has no visible effect.
            try{
               calendarView.getContext().startActivity(intent);
            }catch(Exception e){}
            break;
         }
         case 3:{
            // Dialog button: opens a store listing through a VIEW intent, then dismisses the
            // dialog whether or not the launch worked.
            MainActivity activity = (MainActivity)target;
            AlertDialog dialog = (AlertDialog)payload;

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.welrovan.notelauncher&referrer=utm_source%3Droundcorner");
            intent.setData(parse);
            try {
               activity.startActivity(intent);
            } catch (Exception e) {}

            // The payload dialog may be null, in which case only the launch happens.
            if (dialog != null) {
               dialog.dismiss();
            }
            break;
         }
         case 4:{
            // Eye-protection tool tap: first picks the overlay implementation, then may show a
            // permission notice, and last toggles protection if adapter.pending is still set.
            SidebarToolAdapter adapter = (SidebarToolAdapter)target;
            ToolViewHolder iconHolder = (ToolViewHolder)payload;

            String brand = Build.BRAND;

            // determine panel type (xiaomi secondary or primary)
            if (TextUtils.equals("Xiaomi", brand) && AndroidCompat.miuiVersion() == 8 && Build.VERSION.SDK_INT < 25) {
               // showing records which panel is live: true means secondaryPanel and false means
               // primaryPanel. The other field is nulled, so the toggle below must follow this
               // flag.
               adapter.secondaryPanel = XiaomiEyeOverlay.getInstance(adapter.context);
               adapter.primaryPanel = null;
               adapter.showing = true;
            } else {
               adapter.primaryPanel = SidebarEyeOverlay.getInstance(adapter.context);
               adapter.secondaryPanel = null;
               adapter.showing = false;
            }

            // xiaomi permission checks
            if (TextUtils.equals("Xiaomi", brand) && (AndroidCompat.miuiVersion() > 8 || AndroidCompat.isLegacy) && !AndroidCompat.hasOverlayPermission(adapter.context)) {
               // handled is a one-element array so the button listener and the dismiss listener
               // can share one flag that either can write.
               boolean[] handled = new boolean[]{false};
               // Clearing pending skips the toggle at the end of this click while a notice is
               // shown; when neither permission branch runs, pending keeps its earlier value.
               adapter.pending = false;
               Context context = adapter.context;

               // resolve dialog style
               TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(ResourceIdArrays.dialogThemeAttrs);
               // getResourceId returns -1 when the theme lacks the attribute, and the Material
               // alert dialog theme is then used.
               int themeId = styledAttributes.getResourceId(styledAttributes.getIndex(0), -1);
               if (themeId == -1) {
                  themeId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
               }
               // The TypedArray is recycled only after the theme id has been read from it.
               styledAttributes.recycle();

               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, themeId);
               builder.setTitle(R.string.notice).setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
               builder.setPositiveButton(R.string.got_it, new OverlayPermissionClickListener(adapter, handled, 1));
               // Rounded corners are applied only when the builder's background is a
               // MaterialShapeDrawable.
               Drawable background = builder.getBackground();
               if (background instanceof MaterialShapeDrawable) {
                  ((MaterialShapeDrawable) background).setCornerSize(context.getResources().getDimension(R.dimen.card_radius_bg));
               }
               builder.setOnDismissListener(new ToolDismissListener(adapter, handled));
               builder.show();
            } else if (AndroidCompat.isLegacy && !WindowUtils.canDrawOverlays(adapter.context)) {
               adapter.pending = false;
               Context context = adapter.context;

               // resolve dialog style
               TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(ResourceIdArrays.dialogThemeAttrs);
               int themeId = styledAttributes.getResourceId(styledAttributes.getIndex(0), -1);
               if (themeId == -1) {
                  themeId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
               }
               styledAttributes.recycle();

               MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(context, themeId);
               builder2.setTitle(R.string.notice).setMessage(R.string.request_draw_over_app);
               builder2.setPositiveButton(R.string.got_it, new GalleryClickListener(adapter, 3));
               Drawable bkg = builder2.getBackground();
               if (bkg instanceof MaterialShapeDrawable) {
                  ((MaterialShapeDrawable) bkg).setCornerSize(context.getResources().getDimension(R.dimen.card_radius_bg));
               }
               builder2.show();
            }

            // The toggle flips the stored setting, sets the icon tint to match and shows or hides
            // whichever panel showing selects.
            if (adapter.pending) {
               boolean enabled = EyeProtectionSettings.isProtectionEnabled(adapter.context);
               if (enabled) {
                  // -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the off tint; the on tint
                  // is the green #69DF4D.
                  iconHolder.icon.setColorFilter(-1);
                  EyeProtectionSettings.setProtectionEnabled(adapter.context, false);
                  if (adapter.showing) {
                     adapter.secondaryPanel.hide();
                  } else {
                     adapter.primaryPanel.hide();
                  }
               } else {
                  iconHolder.icon.setColorFilter(Color.parseColor("#69DF4D"));
                  EyeProtectionSettings.setProtectionEnabled(adapter.context, true);
                  if (adapter.showing) {
                     adapter.secondaryPanel.show();
                  } else {
                     adapter.primaryPanel.show();
                  }
               }
            }

            break;
         }
         case 5:{
            HotWordAdapter handler = (HotWordAdapter)target;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)payload;

            // "http:" is prefixed as is, so a stored URL must begin with "//" to form a full link.
            // position indexes the batch shown (the adapter's words, activity.shownHotWords).
            int position = holder.getPosition();
            SearchActivity activity = handler.clickListener.activity;
            StringBuilder sb = new StringBuilder();
            sb.append("http:");
            sb.append(((HotWordInfo)handler.words.get(position)).url);
            Digits.openUrl(activity, sb.toString());

            break;
         }
         case 6:{
            // Search result tap: an item with a null intent is ignored; otherwise the app is
            // launched and the soft keyboard hidden.
            SearchResultAdapter handler = (SearchResultAdapter)target;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)payload;

            int position = holder.getPosition();
            if (((AppInfo)handler.items.get(position)).intent != null) {
               try {
                  if (handler.activity.getApplicationContext() instanceof SearchAppContext) {
                     try {
                        ComponentName componentName = ((AppInfo)handler.items.get(position)).intent.getComponent();
                        SearchAppContext searchAppClient = (SearchAppContext)handler.activity.getApplicationContext();
                     } catch (Exception e) {}
                  }

                  try {
                     handler.activity.startActivity(((AppInfo)handler.items.get(position)).intent);
                  } catch (Exception e) {
                     // A failed launch shows a toast with duration 1, which is LENGTH_LONG, and
                     // does not propagate.
                     Toast.makeText(handler.activity, "App not found", 1).show();
                  }

                  // The keyboard is hidden only when a view in the activity has focus, using the
                  // decor view's window token.
                  if (handler.activity.getCurrentFocus() != null) {
                     InputMethodManager imm = (InputMethodManager)handler.activity.getSystemService("input_method");
                     imm.hideSoftInputFromWindow(handler.activity.getWindow().getDecorView().getWindowToken(), 0);
                  }
               } catch (Exception e) {
                  // Any other failure in the launch-and-hide sequence is printed and otherwise
                  // ignored.
                  e.printStackTrace();
               }
            }

            break;
         }
         default:{
            // Favorites tap, taken for every action value other than 0 to 6.
            ItemAdapter adapter = (ItemAdapter)target;
            FavoriteItem toolEntry = (FavoriteItem)payload;

            // An empty or add slot opens the app chooser; a filled slot launches its own intent.
            if (toolEntry.isEmpty || toolEntry.isAdd) {
               ArrayList<ComponentKey> keys = new ArrayList<>();
               int index = 0;

               // Walks the owner's items, adding a ComponentKey for the current user for each
               // entry that has a component and skipping the rest; once the index passes the end,
               // the chooser is launched and the loop exits. The owner adapter is looked up again
               // on each pass.
               while(true) {
                  FavoritesAdapter group = (FavoritesAdapter) adapter.getOwner();
                  if (index >= group.items.size()) {
                     // Hidden apps come from pref_hide_apps in the app's preference file,
                     // defaulting to an empty string. They are passed to the chooser with the
                     // collected keys, the title and request code 3003, so the owner's context
                     // must be an Activity.
                     String hiddenApps = PrefsRequest.getInstance(group.context).getString(PrefsRequest.getPrefsName(group.context), "pref_hide_apps", "");
                     ChoseAppsActivity.startForResult((Activity)group.context, keys, hiddenApps, "Select favorites", 3003, 9);
                     break;
                  }

                  FavoriteItem entry = (FavoriteItem)group.items.get(index);
                  if (entry.component != null) {
                     keys.add(new ComponentKey(entry.component, UserUtils.currentUser()));
                  }

                  ++index;
               }
            } else {
               Intent intent = toolEntry.intent;
               // A filled slot without an intent does nothing, and launch failures are ignored.
               if (intent != null) {
                  try {
                     ((FavoritesAdapter)adapter.getOwner()).context.startActivity(intent);
                  } catch (Exception e) {
                  }
               }
            }

            break;
         }
      }
   }

   /**
    * Stores the three values as given; nothing ties the target and payload types to action until
    * onClick casts them.
    */
   public ActionClickListener2(int action, Object target, Object payload) {
      this.action = action;
      this.target = target;
      this.payload = payload;
   }
}
