/*
 * Lets the user choose between two wallpaper sources, shown as a horizontal row of items, and
 * start a refresh or apply the current artwork to the lock screen. The stored
 * "pref_change_wallpaper_form" string decides which item is styled as selected: entry 0 of
 * sourceViews stands for online wallpaper and entry 1 for the user's photos. onAttach registers
 * the two broadcast receivers and observes the source LiveData. onViewCreated binds the views and
 * preferences and then calls populateSourceViews, which inflates one item per entry and styles it
 * through updateSourceState. A refresh hides the button behind a spinner until a wallpaper-changed
 * broadcast or a delayed runnable brings it back, and onDetach unregisters the receivers.
 */
package com.welrovan.auto.wallpaper.sources;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.android.customization.model.color.ToggleListener;
import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.event.WallpaperSetSucEvent;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.room.SourceDao;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.util.ObservableHorizontalScrollView;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import drawer.DrawerStyleUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.iconsettings.ValueSetterTask;

/**
 * Implements both listener interfaces, so the per-item lockscreen checkboxes report to
 * onCheckedChanged and the refresh and store buttons report to onClick.
 */
public class ChooseSourceFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public ImageView refreshButton;
    /**
     * Guard flag shared by onAttach and onDetach, so the receiver is registered at most once per
     * attach and is only unregistered if it was registered.
     */
    public boolean wallpaperReceiverRegistered;
    /**
     * Copy of the preference, read again from prefs before each use, so it is never relied on
     * across calls.
     */
    public String wallpaperForm;
    /**
     * Entries are read by position in several methods: 0 is the online source and 1 is the photos
     * source, so at least two entries must exist when those paths run.
     */
    public final ArrayList sourceViews = new ArrayList<>();
    public ObservableHorizontalScrollView scroller;
    public ViewGroup sourceContainer;
    /**
     * 0 means online and 1 means photos, following the preference; -1 means neither.
     * updateSelectedSource also overwrites it with a list position.
     */
    public int selectedIndex;
    /**
     * Component of the source last passed to updateSelectedSource; it is compared with the next
     * one to tell a reselection from a change.
     */
    public ComponentName selectedComponent;
    public int imageSize;
    public boolean tipReceiverRegistered;
    public Activity activity;
    /**
     * Source waiting for its setup result; it is written to the saved state so it survives
     * recreation of the fragment.
     */
    public ComponentName currentInitialSource;
    public SharedPreferences prefs;
    public ProgressBar refreshProgress;
    public CheckBox lockscreenCheck;
    /**
     * Receives the failure message from SetWallpaperTask; onDestroy removes everything still
     * queued on it.
     */
    public final Handler uiHandler = new Handler();
    public ObjectAnimator scrollAnimator;
    public int shortAnimTime;
    public LiveData sourceLiveData;
    public int itemWidth;
    public int estimatedHeight;
    /**
     * Set when a source with a setup activity is picked, and cleared the first time the tip toast
     * is shown.
     */
    public boolean pendingRefreshTip;
    /**
     * Static so LocalPhotoCountTask can publish the photos source through the same field.
     */
    public static Source pendingSource;
    public final RectF ovalRect = new RectF();
    public final Paint circlePaint = new Paint();
    public final Paint clearPaint = new Paint();
    /**
     * Posts the timeouts that bring the refresh button back if no wallpaper-changed broadcast
     * arrives.
     */
    public final Handler delayHandler = new Handler();
    public final BroadcastReceiver refreshTipReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Shows the tip only while one is pending and only when entry 1 is the selected
            // source, then clears the flag so it appears once; it needs at least two entries.
            if (pendingRefreshTip && sourceViews.get(1) != null) {
                if (((SourceView) sourceViews.get(1)).source.selected) {
                    Toast.makeText(getContext(), getResources().getString(R.string.refresh_local_tip), Toast.LENGTH_SHORT).show();
                    pendingRefreshTip = false;
                }
            }
        }
    };
    /**
     * Ends the refresh spinner early. The visibility check makes it do nothing when a delayed
     * runnable has already restored the button.
     */
    public final BroadcastReceiver wallpaperChangedReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (refreshProgress != null && refreshButton != null) {
                if (refreshProgress.getVisibility() == View.VISIBLE && refreshButton.getVisibility() == View.INVISIBLE) {
                    refreshProgress.setVisibility(View.INVISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Maps the preference to an index: "Form online wallpaper" gives 0 and "Form my photos" gives
     * 1. For any other value selectedIndex keeps its earlier value, so the final branch runs only
     * when that earlier value was neither 0 nor 1, for example -1 left by updateStatusText.
     */
    public final void onRefreshRequested(View view) {
        wallpaperForm = prefs.getString("pref_change_wallpaper_form", "Form online wallpaper");
        if (TextUtils.equals(wallpaperForm, "Form online wallpaper")) {
            selectedIndex = 0;
        } else if (TextUtils.equals(wallpaperForm, "Form my photos")) {
            selectedIndex = 1;
        }
        if (selectedIndex == 0) {
            // 4 is View.INVISIBLE. The restore checks expect exactly INVISIBLE, so GONE would
            // leave the spinner showing.
            view.setVisibility(4);
            refreshProgress.setVisibility(View.VISIBLE);
            // Fallback after 8000 ms. It restores the button only if the spinner is still up, so
            // running after the broadcast has no effect.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (refreshProgress != null && refreshButton != null) {
                        if (refreshProgress.getVisibility() == View.VISIBLE
                                && refreshButton.getVisibility() == View.INVISIBLE) {
                            refreshProgress.setVisibility(View.INVISIBLE);
                            refreshButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 8000L);
            // Publishes entry 0's source in both static fields before sending the action.
            pendingSource = ((SourceView) sourceViews.get(0)).source;
            SourceManager.selectedSource = pendingSource;
            SourceManager.sendAction(getContext(), 1001);
        } else if (selectedIndex == 1) {
            // For photos, the task counts the chosen photos off the main thread and only starts a
            // refresh if there is at least one.
            new LocalPhotoCountTask(this, view).execute(new Void[0]);
        } else {
            view.setVisibility(View.INVISIBLE);
            refreshProgress.setVisibility(View.VISIBLE);
            // Same fallback as the online case, but with a 5000 ms timeout.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (refreshProgress != null && refreshButton != null) {
                        if (refreshProgress.getVisibility() == View.VISIBLE
                                && refreshButton.getVisibility() == View.INVISIBLE) {
                            refreshProgress.setVisibility(View.INVISIBLE);
                            refreshButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 5000L);
            pendingSource = ((SourceView) sourceViews.get(0)).source;
            SourceManager.selectedSource = pendingSource;
            SourceManager.sendAction(getContext(), 1001);
        }
    }
  
    /**
     * Centres the row. Example: width 1080, itemWidth 300, two entries, min side padding 100: 200
     * + 600 = 800 < 1080, so the start padding is (1080 - 600) / 2 - 1 = 239. When the row does
     * not fit, the padding is (width - itemWidth) / 2, so the first or last item can scroll to the
     * centre.
     */
    public final void updateContentPadding() {
        int width = getView() != null ? getView().getWidth() : 0;
        // Width is 0 before the first layout pass, and centring would be meaningless then, so it
        // returns.
        if (width == 0
        ) {
            return;
        }

        int height = getView().getHeight();

        // Vertical centring, never negative. Example: height 1800 and estimatedHeight 600 give a
        // top padding of 600.
        int topPadding = Math.max(0, (height - estimatedHeight) / 2);
        int sourceCount = sourceViews.size();
        boolean allSourcesVisible = getResources().getDimensionPixelSize(
                R.dimen.settings_choose_source_min_side_padding) * 2 + sourceCount * itemWidth
                < width;
        int startPadding = allSourcesVisible
                ? (width - sourceCount * itemWidth) / 2 - 1
                : Math.max(0, (width - itemWidth) / 2
        );
        sourceContainer.setPadding(startPadding, topPadding, startPadding, 0);
    }

    /**
     * Returns quietly for a null entry or one not yet inflated. Otherwise it needs a non-null
     * background drawable and the three child views from the item layout.
     */
    public final void updateSourceState(boolean selected, SourceView sourceView) {
        if (sourceView == null) {
            return;
        }
        View itemView = sourceView.itemView;
        if (itemView == null) {
            return;
        }

        View imageView = itemView.findViewById(R.id.source_image);
        TextView statusTextView = sourceView.itemView
                .findViewById(R.id.source_status);
        statusTextView.setVisibility(View.VISIBLE);
        Drawable imageDrawable = sourceView.background;

        ImageView statusCheckBox = sourceView.itemView
                .findViewById(R.id.source_status_checkbox);
        // Selected items get the green tint on image and text and an untinted visible check icon.
        // Unselected items are tinted white with the check hidden.
        if (selected) {
            imageDrawable.setColorFilter(Color.parseColor("#86ffab"), PorterDuff.Mode.SRC_ATOP);
            statusTextView.setTextColor(Color.parseColor("#86ffab"));
            statusCheckBox.setColorFilter(null);
            statusCheckBox.setVisibility(View.VISIBLE);
        } else {
            imageDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            statusTextView.setTextColor(Color.parseColor("#ffffff"));
            statusCheckBox.setColorFilter(Color.WHITE);
            statusCheckBox.setVisibility(View.INVISIBLE);
        }

        imageView.setBackground(imageDrawable);

        Source source = sourceView.source;
        if (!selected
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            int color = source.color;
        }

        // Brings the item to full opacity whatever alpha it had before.
        sourceView.itemView.animate()
                .alpha(1f)
                .setDuration(shortAnimTime);
        // Update the status text
        updateStatusText(sourceView);

        // The settings button shows only when the item is selected and its source declares a
        // settings activity.
        animateSettingsButton(sourceView.settingsButton,
                selected && source.settingsActivity != null);
    }

    /**
     * A null source clears selectedComponent. Since a null component never matches an entry, the
     * scroll then keeps the previous selectedIndex.
     */
    public final void updateSelectedSource(Source source) {
        ComponentName oldSelectedComponent = selectedComponent;
        selectedComponent = source != null ? source.componentName : null;
        ArrayList views = sourceViews;
        // Same component as before: only the matching item's status text is refreshed, with no
        // scrolling or restyling.
        if (oldSelectedComponent != null
                && oldSelectedComponent.equals(selectedComponent)) {
            Iterator iterator = views.iterator();
            while (iterator.hasNext()) {
                SourceView sourceView = (SourceView) iterator.next();
                if ((sourceView.source.componentName.equals(selectedComponent))
                        && sourceView.itemView != null) {
                    updateStatusText(sourceView);
                }
            }
            return;
        }
        int index = -1;
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            index++;
            SourceView sourceView = (SourceView) iterator.next();
            // Finds the position of the newly selected component. An entry that still matches the
            // old component is skipped.
            if (!sourceView.source.componentName.equals(oldSelectedComponent) &&
                    sourceView.source.componentName.equals(selectedComponent)) {
                selectedIndex = index;
            }
        }
        // A negative index, left when the preference is neither form, skips the scroll.
        if (selectedIndex >= 0) {
            // Cancels a running scroll so two animations do not fight over scrollX.
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
            }
            // Scrolls so the selected item starts at the left edge. Example: index 1 with
            // itemWidth 300 gives scrollX 300.
            scrollAnimator = ObjectAnimator.ofInt(scroller, "scrollX", new int[] {
                    itemWidth * selectedIndex});
            scrollAnimator.setDuration(shortAnimTime);
            scrollAnimator.start();
        }
        wallpaperForm = prefs.getString("pref_change_wallpaper_form", "Form online wallpaper");
        // Styling follows the stored preference, not the component, and needs both entries.
        if (views.size() >= 2) {
            if (TextUtils.equals(wallpaperForm,
                    "Form online wallpaper")) {
                updateSourceState(true, (SourceView) views.get(0));
                updateSourceState(false, (SourceView) views.get(1));
            } else {
                updateSourceState(true, (SourceView) views.get(1));
                updateSourceState(false, (SourceView) views.get(0));
            }
        }
    }

    /**
     * The label "Featured art" shows the online status text; every other label shows the gallery
     * text.
     */
    public final void updateStatusText(SourceView sourceView) {
        if (sourceView.itemView == null) {
            return;
        }

        if (TextUtils.equals(sourceView.source.label, "Featured art")) {
            ((TextView) sourceView.itemView
                    .findViewById(R.id.source_status))
                    .setText(R.string.source_from_online);
        } else {
            ((TextView) sourceView.itemView
                    .findViewById(R.id.source_status))
                    .setText(R.string.source_from_gallery);
        }

        // Side effect: selectedIndex is reset from the preference (0, 1 or -1), so callers that
        // run after this method see the preference-based value.
        wallpaperForm = prefs.getString("pref_change_wallpaper_form", "Form online wallpaper");
        if (TextUtils.equals(wallpaperForm, "Form online wallpaper")) {
            selectedIndex = 0;
        } else if (TextUtils.equals(wallpaperForm, "Form my photos")) {
            selectedIndex = 1;
        } else {
            selectedIndex = -1;
        }

    }

    /**
     * Returns early when the button is already VISIBLE and should be shown, or already INVISIBLE
     * and should be hidden. Otherwise it makes the button visible first so the animation can be
     * seen.
     */
    public final void animateSettingsButton(View settingsButton, boolean shown) {
        if ((shown && settingsButton.getVisibility() == View.VISIBLE) || (!shown
                && settingsButton.getVisibility() == View.INVISIBLE)) {
            return;
        }

        settingsButton.setVisibility(View.VISIBLE);

        // Hiding moves the button up by the animate-distance dimension, fades it to 0 and turns it
        // -90 degrees. Showing returns it to 0 offset, full alpha and no rotation. The zero
        // duration applies the change at once, and the end action gets the view and the flag.
        settingsButton.animate()
                .translationY(shown ? 0 :
                        -getResources().getDimensionPixelSize(
                                R.dimen.settings_choose_source_settings_button_animate_distance)
                )
                .alpha(shown ? 1 : 0)
                .rotation(!shown ? -90 : 0)
                .setDuration(0)
                .setStartDelay(0)
                .withLayer()
                .withEndAction(new ValueSetterTask(settingsButton, shown));
    }

    /**
     * Picking the already selected component goes to the host or parent Callbacks; other
     * components are selected through SourceManager.
     */
    public final void onSourceChosen(Source source) {
        if (source.componentName.equals(selectedComponent)) {
            if (getContext()
                    instanceof Callbacks) {
                ((Callbacks) getContext()).onCurrentSourceChosen();
            } else if (getParentFragment()
                    instanceof Callbacks) {
                SourceManager.selectSource(getContext(), source.componentName, null);

            }
        } else if (source.setupActivity != null) {

            // Records the source and arms the tip, so the tip receiver can show it, and
            // onActivityResult or the saved state can use the source.
            pendingRefreshTip = true;
            currentInitialSource = source.componentName;
            SourceManager.selectSource(getContext(), currentInitialSource, null);
        } else {
            SourceManager.selectSource(getContext(), source.componentName, null);

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 belongs to source setup. The pending source is selected again only on
        // RESULT_OK and is always cleared; other codes go to super.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && currentInitialSource != null) {
                SourceManager.selectSource(getContext(), currentInitialSource, null);
            }
            currentInitialSource = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the same reference is used later
        // to register and unregister the receivers.
        activity = (Activity) context;


        SourceDao sourceDao = MuzeiDatabase.getInstance(context).sourceDao();


        if (tipReceiverRegistered != true) {
            // The tip broadcast is an app-defined action, so it is registered not exported. The
            // system's wallpaper-changed broadcast below is registered exported so the system can
            // deliver it.
            androidx.core.content.ContextCompat.registerReceiver(activity, refreshTipReceiver,
                    new IntentFilter("show_no_selected_photos_tip"), Context.RECEIVER_NOT_EXPORTED);

            tipReceiverRegistered = true;
        }
        if (wallpaperReceiverRegistered != true) {
            androidx.core.content.ContextCompat.registerReceiver(activity, wallpaperChangedReceiver,
                    new IntentFilter("android.intent.action.WALLPAPER_CHANGED"), Context.RECEIVER_EXPORTED);

            wallpaperReceiverRegistered = true;
        }
        // Both observers follow this fragment's lifecycle. The current-source LiveData is kept in
        // a field because populateSourceViews reads its value directly.
        sourceDao.getSources().observe(this, new SourceListObserver(this));
        (this.sourceLiveData = sourceDao.getCurrentSource()).observe(this, new ToggleListener(this, 3));
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        return layoutInflater.inflate(R.layout.settings_choose_source_fragment, viewGroup, false);
    }

    /**
     * Restores the pending setup source and reads the dimensions used for layout. It then draws a
     * circle bitmap of imageSize by imageSize: a white oval with the disabled-selection drawable
     * composited over it.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentInitialSource = (ComponentName) savedInstanceState
                    .getParcelable("currentInitialSetupSource");
        }
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.settings_choose_source_item_width);
        estimatedHeight = getResources().getDimensionPixelSize(
                R.dimen.settings_choose_source_item_estimated_height);
        imageSize = getResources().getDimensionPixelSize(
                R.dimen.settings_choose_source_item_image_size);
        Paint paint = circlePaint;
        paint.setColor(-1);
        paint.setAntiAlias(true);
        Paint layerPaint = clearPaint;
        // When the layer is restored, SRC mode makes the layer's pixels replace what is under it
        // within the layer bounds, instead of blending over the oval.
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        Resources resources = getResources();
        Drawable drawable = getResources().getDrawable(R.drawable.wall_disabled_sel, null);
        Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = ovalRect;
        float f = imageSize;
        rect.set(0.0F, 0.0F, f, f);
        canvas.drawOval(ovalRect, paint);
        if (drawable != null) {
            float layerSize = imageSize;
            // 31 equals Canvas.ALL_SAVE_FLAG.
            canvas.saveLayer(0.0F, 0.0F, layerSize, layerSize, layerPaint, 31);
            int boundsSize = imageSize;

            drawable.setBounds(0, 0, boundsSize, boundsSize);
            drawable.draw(canvas);
            canvas.restore();
        }
        new BitmapDrawable(resources, bitmap);
    }

    /**
     * Removes anything still queued on uiHandler and unregisters from EventBus, which registered
     * in onViewCreated.
     */
    public final void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters only what the flags show as registered, then resets the flags so the next
     * onAttach registers again.
     */
    public final void onDetach() {
        super.onDetach();
        if (tipReceiverRegistered && refreshTipReceiver != null) {
            activity.unregisterReceiver(refreshTipReceiver);
            tipReceiverRegistered = false;
        }
        if (wallpaperReceiverRegistered && wallpaperChangedReceiver != null) {
            activity.unregisterReceiver(wallpaperChangedReceiver);
            wallpaperReceiverRegistered = false;
        }
    }

    /**
     * Codes 1 and 2 choose entry 0 or entry 1, and code 3 repeats the refresh. Each acts only when
     * the first result is granted, and empty results are ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList views = sourceViews;
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onSourceChosen(((SourceView) views.get(0)).source);
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onSourceChosen(((SourceView) views.get(1)).source);
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onRefreshRequested(refreshButton);
            }
        } else if (requestCode == 4 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("currentInitialSetupSource", currentInitialSource);
    }

    /**
     * Order matters: the buttons, the container and prefs must be bound before
     * populateSourceViews, because it and updateSourceState read them.
     */
    public final void onViewCreated(View view, Bundle bundle) {
        view.requestFitSystemWindows();
        refreshButton = (ImageView) view.findViewById(R.id.source_refresh);
        refreshButton.setOnClickListener(this);
        refreshProgress = (ProgressBar) view.findViewById(R.id.pb_refresh);

        ObservableHorizontalScrollView scrollView = (ObservableHorizontalScrollView) view.findViewById(R.id.source_scroller);
        scroller = scrollView;
        scroller.callbacks = new ObservableHorizontalScrollView.Callbacks() {
            public final void onScrollChanged(int scrollX) {
            }
        };

        sourceContainer = ((ViewGroup) view.findViewById(R.id.source_container));
        ((ImageView) view.findViewById(R.id.iv_store)).setOnClickListener(this);
        lockscreenCheck = (CheckBox) view.findViewById(R.id.bottom_checked);

        // prefs is first assigned here, so onRefreshRequested and the selection methods need the
        // view to have been created.
        prefs = Prefs.getSharedPreferences(getContext());
        boolean isChecked = prefs
                .getBoolean("pref_change_wallpaper_every", false);
        lockscreenCheck.setChecked(isChecked);

        populateSourceViews();
        lockscreenCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public final void onCheckedChanged(CompoundButton buttonView,
                            boolean checked) {
                        // commit writes synchronously, so the value is stored before the listener
                        // returns.
                        prefs.edit().putBoolean("pref_change_wallpaper_every", checked)
                                .commit();
                    }
                });
        view.setVisibility(View.VISIBLE);
        // One-shot listener: padding needs the measured width, so it runs after the first layout
        // and then removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                updateContentPadding();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        view.setAlpha(1f);
        view.animate().alpha(1f).setDuration(500);
        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WallpaperSetSucEvent wallpaperSetSucEvent) {
    }

    /**
     * Reads the preference before the guard, then returns if the container is not bound or the
     * fragment is not added. Each call clears the container and builds every item again from
     * sourceViews.
     */
    public final void populateSourceViews() {
        wallpaperForm = prefs.getString("pref_change_wallpaper_form", "Form online wallpaper");
        if (sourceContainer == null || !isAdded()) {
            return;
        }
        sourceContainer.removeAllViews();
        ArrayList views = sourceViews;
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            SourceView sourceView = (SourceView) iterator.next();
            View iv = getLayoutInflater().inflate(
                    R.layout.settings_choose_source_item, sourceContainer, false);
            sourceView.itemView = iv;
            sourceView.imageView = iv.findViewById(R.id.source_image);
            Source source = sourceView.source;
            // One listener serves both the image and the status container, so tapping either picks
            // the same source.
            SourceClickListener onClickListener = new SourceClickListener(this, source,
                    sourceView);
            sourceView.imageView.setOnClickListener(onClickListener);
            View scV = sourceView.itemView.findViewById(R.id.source_status_container);
            if (scV != null) {
                scV.setOnClickListener(onClickListener);
            }
            sourceView.imageView.setOnLongClickListener(
                    new SourceLongClickListener(this, source));
            if (Build.VERSION.SDK_INT >= 26) {
                int statusIcon = source.color;
            }
            sourceView.itemView.setAlpha(1);
            // Every item starts tinted white. updateSourceState then turns the selected one green.
            sourceView.background
                    .setColorFilter(Color.parseColor("#ffffffff"),
                            PorterDuff.Mode.SRC_ATOP);
            sourceView.imageView
                    .setBackground(sourceView.background);
            sourceView.settingsButton = sourceView.itemView
                    .findViewById(R.id.source_settings_button);

            View lsV = sourceView.itemView.findViewById(R.id.check_is_apply_lookscreen);
            sourceView.lockscreenContainer = lsV;
            // Each item's lockscreen row stays hidden, but its checkbox still gets the stored
            // state and this fragment as listener.
            lsV.setVisibility(View.GONE);
            sourceView.lockscreenCheckBox = (CheckBox) sourceView.itemView.findViewById(R.id.check_is_apply_lookscreen_check);
            boolean chk = prefs.getBoolean("check_is_apply_lockscreen", false);

            sourceView.lockscreenCheckBox.setChecked(chk);
            sourceView.lockscreenCheckBox.setOnCheckedChangeListener(this);
            View settingsButton = sourceView.settingsButton;
            DrawerStyleUtil.setTooltipText(settingsButton, settingsButton.getContentDescription());
            sourceView.settingsButton.setOnClickListener(
                    new WallpaperClickListener(0, this, source));
            // check online wallpaper
            final SourceView itemSourceView = sourceView;
            String onlineWallpaper = "Form online wallpaper";
            if (TextUtils.equals(wallpaperForm, onlineWallpaper)) {
                // Styling for both entries runs on every pass. updateSourceState returns early for
                // an entry whose itemView is still null, so entry 1 is only styled after it has
                // been inflated.
                updateSourceState(true, (SourceView) views.get(0));
                updateSourceState(false, (SourceView) views.get(1));
                // The current item's settings button is hidden for the online form and shown for
                // the photos form.
                animateSettingsButton(itemSourceView.settingsButton, false);
            } else if (TextUtils.equals(wallpaperForm,
                    "Form my photos")) {
                updateSourceState(true, (SourceView) views.get(1));
                updateSourceState(false, (SourceView) views.get(0));
                animateSettingsButton(itemSourceView.settingsButton, true);
            }

            sourceContainer.addView(itemSourceView.itemView);
        }
        // Final sync with the current source. getValue is null before the first emission, and
        // updateSelectedSource treats that as no selection.
        updateSelectedSource((Source) sourceLiveData.getValue());
    }

    /**
     * Checks by reflection that WallpaperManager has getWallpaperFile(int), which was added in API
     * 24. Every path stores isChecked under "check_is_apply_lockscreen".
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            try {
                WallpaperManager.class.getMethod("getWallpaperFile",int.class);
            } catch (NoSuchMethodException e) {
                Toast.makeText(getContext(), "Cannot apply wallpaper on lockscreen",
                        Toast.LENGTH_SHORT).show();
                prefs.edit().putBoolean("check_is_apply_lockscreen", isChecked).commit();
                return;
            }
            // Runs on the thread pool, so it does not wait behind other AsyncTasks on the default
            // serial executor.
            new SetWallpaperTask(getContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            prefs.edit().putBoolean("check_is_apply_lockscreen", isChecked).commit();
            return;
        }
        Toast.makeText(getContext(), "Cannot apply wallpaper on lockscreen",
                Toast.LENGTH_SHORT).show();
        prefs.edit().putBoolean("check_is_apply_lockscreen", isChecked).commit();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.source_refresh) {
            onRefreshRequested(view);
        } else if (view.getId() == R.id.iv_store) {
            KKStoreTabHostActivity.start(getContext(), "WALLPAPER", false);
        }
    }

    /**
     * Implemented by the host context to learn that the user picked the source that is already
     * current.
     */
    public interface Callbacks {
        void onCurrentSourceChosen();
    }

    /**
     * onPreExecute decodes the current artwork on the thread that starts the task. doInBackground
     * then scales the image and sets it as wallpaper for the chosen target.
     */
    public class SetWallpaperTask extends AsyncTask<Void, Integer, Boolean> {
        public Bitmap bitmap = null;
        public final Context context;
        public final int target;

        public SetWallpaperTask(Context context) {
            super();
            this.context = context;
            // target is fixed at 2, so doInBackground takes only the single-call branch.
            this.target = 2;
        }

        @Override
        public final Boolean doInBackground(Void[] params) {
            Context ctx = this.context;
            try {
                DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                int metricsWidth = metrics.widthPixels;
                int metricsHeight = metrics.heightPixels;

                DisplayMetrics realMetrics = new DisplayMetrics();
                ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRealMetrics(realMetrics);
                // Real metrics can include system bars, so the taller height is used. Example:
                // 2200 reported and 2400 real give 2400.
                int maxHeight = Math.max(metricsHeight, realMetrics.heightPixels);

                // Twice the screen width. Example: 1080 wide gives a target of 2160 by 2400.
                android.graphics.PointF point = new android.graphics.PointF(metricsWidth * 2,
                        maxHeight);
        
                Bitmap wallpaper = com.welrovan.auto.wallpaper.util.WallpaperUtils
                        .scaleBitmap(bitmap, point);
        
                com.welrovan.auto.wallpaper.util.WallpaperUtils.prepare(ctx);
                int target = this.target;
                if (target == 3) {
                    com.welrovan.auto.wallpaper.util.WallpaperUtils.setWallpaper(ctx, wallpaper, point, 1);
                    com.welrovan.auto.wallpaper.util.WallpaperUtils.setWallpaper(ctx, wallpaper, point, 2);
                } else if (target == 2) {
                    com.welrovan.auto.wallpaper.util.WallpaperUtils.setWallpaper(ctx, wallpaper, point, 2);
                }

                return Boolean.TRUE;
            } catch (OutOfMemoryError error) {
                System.gc();
                error.printStackTrace();
                return Boolean.FALSE;
            } catch (Exception exception) {
                exception.printStackTrace();
                Handler handler = uiHandler;
                if (handler != null) {
                    // Other failures send message 1001 to uiHandler, which onDestroy clears.
                    handler.sendEmptyMessage(1001);
                }
                return Boolean.FALSE;
            }
        }

        @Override
        public final void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool != null) {
                if (bool.booleanValue()) {
                    Intent localIntent = new Intent();
                    localIntent.putExtra("order", "finish");
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // If opening or decoding fails, bitmap stays null and the method returns early.
            try (InputStream in = context.getContentResolver()
                    .openInputStream(MuzeiContract.Artwork.CONTENT_URI)) {
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            ChooseSourceFragment fragment =
                    ChooseSourceFragment.this;
            Activity hostActivity = fragment.activity;
            if (hostActivity != null) {
                if (!hostActivity.isFinishing()) {
                    Activity currentActivity = fragment.activity;
                    if (currentActivity != null) {
                        currentActivity.isDestroyed();
                    }
                }
            }
        }
    }

    /**
     * Holder for one source and its inflated item views. The view fields are filled in
     * populateSourceViews.
     */
    public class SourceView {
        public View itemView;
        public Source source;
        public View imageView;
        public Drawable background;
        public View settingsButton;
        public CheckBox lockscreenCheckBox;
        public View lockscreenContainer;
    }
}
