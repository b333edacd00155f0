/*
 * Bundles many small UI and background jobs behind one Runnable, where an integer kind picks the
 * job and a target object carries the state it works on. run() casts the target to the type that
 * kind expects and performs one job: rebuilding a menu, copying a preview setting between content
 * URIs, extracting theme wallpapers, stepping frame animations, refreshing views, or running a
 * queued command under a wake lock. Several animation cases reschedule a stored update task 16 ms
 * ahead while their animation is running, and the slice case reposts this same instance every
 * 60000 ms, so one object may run many times. Callers must pair each kind with the matching target
 * type, and any kind without its own case falls through to the icon pack default.
 */
package app.dispatch;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.e1_2;
import androidx.appcompat.app.n0;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.recyclerview.widget.m_2;
import androidx.slice.widget.SliceView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Logger;

import alarm.CommandDispatcher;

import binding.BindingTarget;
import binding.ClockBinder;
import binding.ConfigManager;
import app.theme.options.LifecycleWallpaperObserver;

import holder.DecorationAdapter;
import holder.WeatherIcon;
import holder.WeatherLoader;

import slicewidget.SliceRenderer;

import app.iconsettings.IconShapeStore;

import app.iconstroke.IconStrokeManager;

import constraints.ThemedIconManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.z_2;
import com.example.application.usetime.View.AnnularView;
import com.welrovan.theme.store.RippleView;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.material.widget.FloatingActionButton;
import com.material.widget.Switch;
import com.torrovex.ad.billing.PrimeActivity;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.views.SVGImageView;

import guide.GuideAnimator;

import path.CancelToken;
import text.PathBuilder;

import java.util.Objects;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.RippleEffectDrawable;
import ui.ToggleDrawable;

import iconconfig.ContentSnapshot;

import app.iconpicker2.IconPackManager;

import power.WakeLockHelper;

import app.tasks.DispatchRunnable;

import themedata.ThemeItem;

import style.ActivityStyleHelper;

import toast.ToastUtils;

/**
 * One instance is one fixed pairing of job and target, and both fields are final, so an instance
 * that is reposted always repeats the same job on the same object.
 */
public final class RunnableTask implements Runnable {

    // selects which of the tasks below run() performs
    public final int kind;

    /**
     * Each case casts this to its own type, so a kind paired with the wrong kind of object fails
     * with a ClassCastException inside run() rather than here.
     */
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Reads both fields into locals and switches on the kind. Each case ends in a return or a
     * break, so exactly one job runs per call, and kinds with no matching case use the default
     * branch.
     */
    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;

        switch (i) {
            case 1: {
                // Rebuilds the panel menu by clearing it and letting the callback create and
                // prepare it again.
                final e1_2 actionBar = (e1_2) obj;
                final n0 callback = actionBar.b;
                final Menu menu = actionBar.w();

                final MenuBuilder menuBuilder;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }
                // Item-change dispatch is paused so that the clear and the rebuild reach listeners
                // as one update rather than one per item.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Preparation runs only if creation succeeded. If either step returns false,
                    // the menu is cleared again, so a rejected rebuild leaves the menu empty
                    // rather than half-filled.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
            case 0: {
                Carousel carousel = (Carousel) obj;
                // The carousel sits in a MotionLayout, whose progress goes back to the start.
                ((androidx.constraintlayout.motion.widget.MotionLayout) carousel.getParent()).setProgress(0.0f);
                carousel.getClass();
                // The items are bound again for the index the carousel now shows.
                carousel.refresh();
                return;
            }
            case 2: {
                ((Toolbar) obj).showOverflowMenu();
                return;
            }
            case 3: {
                IconShapeStore iconShapeStore = (IconShapeStore) obj;
                // The shape value is copied only when the themed icon manager's helper exists. If
                // the helper is null, the preview URI is left unchanged.
                d_2 helper = (d_2) ThemedIconManager.getInstance(iconShapeStore.context).helper;
                if (helper != null) {
                    // Reads the current shape name from the first column of the first row, then
                    // writes it as "name" to the preview URI, so the preview always follows the
                    // applied shape.
                    Cursor query = iconShapeStore.resolver.query(iconShapeStore.helper.uriHelper.getUri("icon_shape_name"), null, null, null, null);
                    if (query != null) {
                        if (query.getCount() > 0 && query.moveToFirst()) {
                            String string = query.getString(0);
                            // A null or empty name is skipped, so the preview keeps its previous
                            // value.
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                iconShapeStore.resolver.update(iconShapeStore.helper.uriHelper.getUri("icon_shape_name_preview"), contentValues, null, null);
                            }
                        }
                        // The cursor is closed whether or not a row was found. A null cursor needs
                        // no close.
                        query.close();
                    }
                }
                return;
            }
            case 4: {
                ((RippleView) obj).invalidate();
                return;
            }
            case 5: {
                MineWallpaperView mineWallpaperView = (MineWallpaperView) obj;
                // The theme list is reused and cleared if it exists, or created if not, so each
                // run starts from an empty list and never adds duplicates from an earlier run.
                ArrayList arrayList = mineWallpaperView.themeList;
                if (arrayList != null) {
                    arrayList.clear();
                } else {
                    mineWallpaperView.themeList = new ArrayList();
                }
                try {
                    // Queries five launcher-theme intent filters in turn and adds each set of
                    // matching activities. All five queries share one try, so an exception or an
                    // OutOfMemoryError in one query skips the queries after it but keeps the
                    // themes already added.
                    PackageManager packageManager = mineWallpaperView.context.getPackageManager();
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
                    mineWallpaperView.addThemes(packageManager, queryIntentActivities);
                    List<ResolveInfo> queryIntentActivities2 = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                    mineWallpaperView.addThemes(packageManager, queryIntentActivities2);
                    List<ResolveInfo> queryIntentActivities3 = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                    mineWallpaperView.addThemes(packageManager, queryIntentActivities3);
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    List<ResolveInfo> queryIntentActivities4 = packageManager.queryIntentActivities(intent, 0);
                    mineWallpaperView.addThemes(packageManager, queryIntentActivities4);
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    List<ResolveInfo> queryIntentActivities5 = packageManager.queryIntentActivities(intent2, 0);
                    mineWallpaperView.addThemes(packageManager, queryIntentActivities5);
                } catch (Exception e) {
                    // themes that cannot be queried are skipped
                } catch (OutOfMemoryError e) {
                    // themes that cannot be queried are skipped
                }

                // For each theme, looks up a string resource named theme_wallpaper in that theme's
                // package. Its value names a drawable in the same package, and that drawable's raw
                // bytes are written to the theme's wallpaperPath.
                Iterator<ThemeItem> it = mineWallpaperView.themeList.iterator();
                while (it.hasNext()) {
                    ThemeItem next = it.next();
                    InputStream openRawResource = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        Resources resources = mineWallpaperView.context.createPackageContext(next.packageName, 2).getResources();
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", next.packageName);

                        // getIdentifier returns 0 when no resource matches, so a theme with no
                        // wallpaper string, or with a string naming no drawable, is passed over
                        // without creating a file.
                        if (identifier > 0) {
                            int identifier2 = resources.getIdentifier(resources.getString(identifier), "drawable", next.packageName);
                            if (identifier2 > 0) {

                                openRawResource = resources.openRawResource(identifier2);

                                fileOutputStream = new FileOutputStream(new File(next.wallpaperPath));

                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                                // The first loop writes one byte per read while available()
                                // reports at least 1024 bytes. The second loop copies the
                                // remaining bytes until read() returns -1 at end of stream.
                                while (openRawResource.available() >= 1024) {
                                    bufferedOutputStream.write(openRawResource.read());
                                }

                                while (true) {
                                    int read = openRawResource.read();
                                    if (read == -1) break;
                                    bufferedOutputStream.write(read);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        ActivityStyleHelper.closeQuietly(openRawResource);
                        ActivityStyleHelper.closeQuietly(bufferedOutputStream);
                        ActivityStyleHelper.closeQuietly(fileOutputStream);
                        throw t;
                    }
                    // The streams are closed quietly after each theme, so a stream that was never
                    // opened, still null, is simply skipped.
                    ActivityStyleHelper.closeQuietly(openRawResource);
                    ActivityStyleHelper.closeQuietly(bufferedOutputStream);
                    ActivityStyleHelper.closeQuietly(fileOutputStream);
                }
                return;
            }
            case 6: {
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) obj;
                // Runs as a timeout. The loading dialog is dismissed if one was shown.
                Dialog dialog = themeEachCategoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList arrayList2 = themeEachCategoryActivity.categoryThemes;
                // The toast appears only when the theme list exists and is still empty. A null
                // list, or a list with at least one theme, ends the job silently.
                if (arrayList2 != null && arrayList2.size() <= 0) {
                    ToastUtils.makeToast(themeEachCategoryActivity, 0, "Time out, please check later").show();
                    return;
                }
                return;
            }
            case 7: {
                SVGImageView sVGImageView = (SVGImageView) ((LiuDigtalClock7) obj).weatherIconIv;
                // Only an animated icon drawable can be stopped. Any other drawable is left as it
                // is.
                Drawable drawable = sVGImageView.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                    return;
                }
                return;
            }
            case 8: {
                WeatherLoader weatherLoader = (WeatherLoader) obj;
                DecorationAdapter decorationAdapter;
                try {
                    // Loads the stored weather data for the activity's location key and parses it.
                    // If either step throws, the error is printed and no message is sent.
                    decorationAdapter = ToastUtils.parseWeather(WidgetWeatherActivity.loadWeatherData(weatherLoader.activity.locationKey));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }

                WidgetWeatherActivity widgetWeatherActivity = weatherLoader.activity;
                try {
                    // When parsing gave a result and the activity already holds a weather icon
                    // with a non-empty name, that icon's name and id replace the parsed ones, so
                    // the shown icon does not change.
                    if (decorationAdapter != null && !TextUtils.isEmpty(widgetWeatherActivity.weatherIcon.name)) {
                        WeatherIcon weatherIcon = widgetWeatherActivity.weatherIcon;
                        decorationAdapter.iconName = weatherIcon.name;
                        decorationAdapter.iconId = weatherIcon.id;
                    }

                    // The parsed result goes to the activity's handler as message 105. It may be
                    // null when parsing produced nothing, so the handler must accept a null obj.
                    Message obtain = Message.obtain();
                    obtain.what = 105;
                    obtain.obj = decorationAdapter;
                    widgetWeatherActivity.handler.sendMessage(obtain);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            case 9: {
                SliceView sliceView = (SliceView) obj;
                ContentSnapshot contentSnapshot = sliceView.e;
                // A refresh happens only when e holds a snapshot that reports itself stale. A null
                // snapshot skips straight to the repost.
                if (contentSnapshot != null && contentSnapshot.isStale()) {
                    sliceView.b.setShowUpdated(true);
                    SliceRenderer sliceRenderer = sliceView.b;
                    (sliceRenderer.policy = sliceView.a_5).a(sliceRenderer.sliceContext, sliceRenderer.content);
                    sliceRenderer.refresh();
                }
                // This same instance reposts itself after 60000 ms whether or not a refresh
                // happened, so the staleness check repeats once a minute for as long as it keeps
                // running.
                sliceView.d.postDelayed(this, 60000L);
                return;
            }
            case 10: {
                IconStrokeManager iconStrokeStore = (IconStrokeManager) obj;
                // Works like the shape case, but for the stroke setting and with no helper check:
                // the first row's name is copied to the stroke preview URI, and a null or empty
                // value is skipped.
                Cursor query2 = iconStrokeStore.provider.context.getContentResolver().query(iconStrokeStore.provider.uriHelper.getUri("icon_stroke_name"), null, null, null, null);
                if (query2 != null) {
                    if (query2.getCount() > 0 && query2.moveToFirst()) {
                        String string2 = query2.getString(0);
                        if (!TextUtils.isEmpty(string2)) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("name", string2);
                            iconStrokeStore.provider.context.getContentResolver().update(iconStrokeStore.provider.uriHelper.getUri("icon_stroke_name_preview"), contentValues2, null, null);
                        }
                    }
                    // The cursor is closed whenever the query returned one, even when it held no
                    // rows.
                    query2.close();
                    return;
                }
                return;
            }
            case 11: {
                z_2 listener = (z_2) obj;
                // Resets two fields of d before the same result object is passed first to k,
                // wrapped by a0_2.a with fixed arguments, and then to the listener's a, so both
                // calls see the reset fields.
                listener.d.a = 0;
                listener.d.g = null;
                BillingResult result = c0_2.m;
                listener.d.k(a0_2.a(24, 6, result));
                listener.a(result);
                return;
            }
            case 12: {
                MediaView mediaView = (MediaView) obj;
                // Tears down the media view's content and rebuilds it. Child views and the old
                // component API are dropped first, then a new media API is created through the
                // dynamic loader from the stored constructor context.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                // The new API is attached before it is initialized, and it is initialized with the
                // original constructor parameters, so the rebuilt view starts from the same setup
                // as the first one.
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 13: {
                ((RippleView) obj).invalidate();
                return;
            }
            case 14: {
                View view = (View) obj;
                ((FloatingActionButton) view).refresh();
                View label = (View) view.getTag(R.id.fab_label);
                return;
            }
            case 15: {
                Switch switchView = (Switch) obj;
                switchView.getClass();

                // The animation fraction is elapsed time over duration, capped at 1. For example,
                // 50 ms into a 200 ms animation gives 0.25, and anything past 200 ms gives 1.
                float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - switchView.animStartTime)) / switchView.animDuration);
                float interpolation = switchView.interpolator.getInterpolation(min);
                // When unchecking, the thumb moves from startPosition toward 0. For example, a
                // start of 0.8 with an interpolated value of 0.25 gives 0.8 × 0.75 = 0.6. When
                // checking, PathBuilder.blend computes the position instead.
                switchView.thumbPosition = switchView.targetChecked ? PathBuilder.blend(1.0f, interpolation, switchView.startPosition, interpolation) : switchView.startPosition * (1.0f - interpolation);
                // At the full fraction the animation is stopped, so the running check below is
                // false and no further frame is scheduled.
                if (min == 1.0f) {
                    switchView.stopAnimation();
                }
                if (switchView.animRunning) {
                    // While running, the next frame is posted 16 ms ahead. If the view has no
                    // handler, the animation stops instead, leaving the thumb where this frame set
                    // it.
                    if (switchView.getHandler() != null) {
                        switchView.getHandler().postAtTime(switchView.updateTask, 16L + SystemClock.uptimeMillis());
                    } else {
                        switchView.stopAnimation();
                    }
                }
                // Redraws on every call, including the last one, so the final thumb position is
                // drawn.
                switchView.invalidate();
                return;
            }
            case 16: {
                ((CancelToken) obj).cancelled = true;
                return;
            }
            case 17: {
                GuideAnimator guideAnimator = (GuideAnimator) obj;
                GuideSetDefaultView guideSetDefaultView = guideAnimator.guideView;
                // Restarts the animator set and counts down. For example, a count of 2 gives two
                // more starts, and a count of 0 ends the loop.
                if (guideSetDefaultView.repeatCount != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    // A null set still uses up one repeat, because the decrement does not depend
                    // on the start.
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount--;
                }
                return;
            }
            case 18: {
                ((BindingTarget) obj).update(ConfigManager.DEFAULT);
                return;
            }
            case 19: {
                ((ClockBinder) obj).target.update(ConfigManager.DEFAULT);
                return;
            }
            case 20: {
                ((LifecycleWallpaperObserver) obj).refresh();
                return;
            }
            case 21: {
                ((RippleView) obj).invalidate();
                return;
            }
            case 22: {
                ViewPager viewPager = (ViewPager) obj;
                // The pager's end-of-scroll step (idle state, pages repopulated) is library-private;
                // a new layout pass repopulates its pages.
                viewPager.requestLayout();
                return;
            }
            case 23: {
                AnnularView annularView = (AnnularView) obj;
                // Builds a map from each package name to its app label. A package that is not
                // installed maps to its own name, so every listed package gets an entry.
                PackageManager packageManager2 = annularView.context.getPackageManager();
                HashMap hashMap = new HashMap();
                ArrayList arrayList3 = annularView.packageNames;
                int size = arrayList3.size();
                for (int index = 0; index < size; index++) {
                    String str = (String) arrayList3.get(index);
                    try {
                        hashMap.put(str, packageManager2.getApplicationLabel(packageManager2.getApplicationInfo(str, 128)).toString());
                    } catch (PackageManager.NameNotFoundException e4) {
                        hashMap.put(str, str);
                    }
                }
                // The view's label map and redraw are touched only on the main thread. There, any
                // pending update is also applied after the labels are merged.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    annularView.labels.putAll(hashMap);
                    annularView.invalidate();
                    if (annularView.pendingUpdate) {
                        AnnularView.applyUpdate(annularView);
                    }
                } else {
                    // apply the labels on the main thread
                    annularView.post(new m_2(10, this, hashMap));
                }
                return;
            }
            case 24: {
                ToggleDrawable toggleDrawable = (ToggleDrawable) obj;
                toggleDrawable.getClass();

                // Uses the same capped elapsed-over-duration fraction as the switch. At 1 the
                // final state is applied exactly, rather than through the interpolator, and
                // running is cleared.
                float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - toggleDrawable.startTime)) / toggleDrawable.duration);
                if (min == 1.0f) {
                    toggleDrawable.applyProgress(1.0f, toggleDrawable.targetIndex);
                    toggleDrawable.running = false;
                } else {
                    toggleDrawable.applyProgress(toggleDrawable.interpolator.getInterpolation(min), toggleDrawable.targetIndex);
                }
                // Frames repeat every 16 ms through scheduleSelf until the fraction reaches 1.
                if (toggleDrawable.running) {
                    toggleDrawable.scheduleSelf(toggleDrawable.updateTask, SystemClock.uptimeMillis() + 16);
                }
                return;
            }
            case 25: {
                RippleEffectDrawable rippleDrawable = (RippleEffectDrawable) obj;
                int state = rippleDrawable.state;
                // In states -1 and 0, both alpha and radius are animated, each with its own
                // duration measured from the same startTime.
                if (state == -1 || state == 0) {
                    int targetState = rippleDrawable.targetState;
                    PointF pointF = rippleDrawable.center;
                    int rippleDuration = rippleDrawable.rippleDuration;
                    int color = rippleDrawable.color;
                    int fadeDuration = rippleDrawable.fadeDuration;
                    // Fading in: alpha rises to the color's own alpha scaled to 0–1, and the
                    // radius grows to maxRadius. For example, a color alpha of 128 with an
                    // interpolated value of 0.5 gives about 0.25.
                    if (targetState != 4) {
                        float min2 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / ((float) fadeDuration));
                        TimeInterpolator timeInterpolator = rippleDrawable.inInterpolator;
                        rippleDrawable.alpha = timeInterpolator.getInterpolation(min2) * Color.alpha(color) / 255.0f;
                        float min3 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / ((float) rippleDuration));
                        rippleDrawable.progress = timeInterpolator.getInterpolation(min3);
                        rippleDrawable.setRipple(pointF.x, pointF.y, timeInterpolator.getInterpolation(min3) * rippleDrawable.maxRadius);
                        // The phase moves on only when both the fade and the ripple have finished.
                        // startTime is reset so the next state times itself from now, going to
                        // state 2 when the target is 1 and to state 4 otherwise.
                        if (min2 == 1.0f && min3 == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            rippleDrawable.updateState(rippleDrawable.targetState == 1 ? 2 : 4);
                        }
                    } else {
                        float min4 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / ((float) fadeDuration));
                        TimeInterpolator timeInterpolator2 = rippleDrawable.outInterpolator;
                        // Fading out: alpha falls, progress runs backward, and the radius widens
                        // from maxRadius to 1.5 × maxRadius. An interpolated value of 0.5 gives
                        // 1.25 × maxRadius.
                        rippleDrawable.alpha = (1.0f - timeInterpolator2.getInterpolation(min4)) * Color.alpha(color) / 255.0f;
                        float min5 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / ((float) rippleDuration));
                        rippleDrawable.progress = 1.0f - timeInterpolator2.getInterpolation(min5);
                        rippleDrawable.setRipple(pointF.x, pointF.y, (timeInterpolator2.getInterpolation(min5) * 0.5f + 1.0f) * rippleDrawable.maxRadius);
                        // The drawable returns to state 0 only after both the fade and the
                        // widening have finished.
                        if (min4 == 1.0f && min5 == 1.0f) {
                            rippleDrawable.updateState(0);
                        }
                    }
                    // The next frame is scheduled 16 ms ahead only while the drawable still
                    // reports running, and every call redraws.
                    if (rippleDrawable.isRunning()) {
                        rippleDrawable.scheduleSelf(rippleDrawable.updateTask, SystemClock.uptimeMillis() + 16);
                    }
                    rippleDrawable.invalidateSelf();
                    break;
                } else if (state == 1) {
                    float min6 = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / rippleDrawable.rippleDuration);
                    int targetState2 = rippleDrawable.targetState;
                    PointF pointF2 = rippleDrawable.center;
                    if (targetState2 != 4) {
                        float centerX = pointF2.x;
                        float centerY = pointF2.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        rippleDrawable.setRipple(centerX, centerY, rippleDrawable.inInterpolator.getInterpolation(min6) * maxRadius);
                        // When growing finishes, a target of 1 moves on to state 2. Any other
                        // target collapses the radius to 0 and moves to state 4, with startTime
                        // reset first so the next state is timed from now.
                        if (min6 == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            if (rippleDrawable.targetState == 1) {
                                rippleDrawable.updateState(2);
                            } else {
                                rippleDrawable.setRipple(pointF2.x, pointF2.y, 0.0f);
                                rippleDrawable.updateState(4);
                            }
                        }
                    } else {
                        float centerX = pointF2.x;
                        float centerY = pointF2.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        rippleDrawable.setRipple(centerX, centerY, rippleDrawable.outInterpolator.getInterpolation(min6) * maxRadius);
                        if (min6 == 1.0f) {
                            rippleDrawable.updateState(0);
                        }
                    }
                    if (rippleDrawable.isRunning()) {
                        rippleDrawable.scheduleSelf(rippleDrawable.updateTask, SystemClock.uptimeMillis() + 16);
                    }
                    rippleDrawable.invalidateSelf();
                    return;
                } else {
                    return;
                }
            }
            case 26: {
                ((PrimeActivity) obj).dismissLoadingDialog();
                return;
            }
            case 27: {
                CommandDispatcher dispatcher = (CommandDispatcher) obj;
                // The first pending intent is read under the list's own lock, so it cannot change
                // while it is being read, and the intent stays in the list.
                synchronized (dispatcher.pendingIntents) {
                    dispatcher.currentIntent = (Intent) dispatcher.pendingIntents.get(0);
                }
                Intent intent3 = dispatcher.currentIntent;
                if (intent3 != null) {
                    String action = intent3.getAction();
                    // A missing start id reads as 0. The action and the start id together name the
                    // wake lock, for example "ACTION (3)".
                    int intExtra = dispatcher.currentIntent.getIntExtra("KEY_START_ID", 0);
                    Logger logger = Logger.get();
                    logger.debug(CommandDispatcher.TAG, String.format("Processing command %s, %s", dispatcher.currentIntent, Integer.valueOf(intExtra)));
                    PowerManager.WakeLock wakeLock = WakeLockHelper.create(dispatcher.context, action + " (" + intExtra + ")");
                    try {
                        Logger acquireLogger = Logger.get();
                        acquireLogger.debug(CommandDispatcher.TAG, "Acquiring operation wake lock (" + action + ") " + Objects.toString(wakeLock));
                        // The wake lock is held only while the handler runs. Any Throwable from
                        // the handler is logged and not rethrown.
                        wakeLock.acquire();
                        dispatcher.commandHandler.handle(intExtra, dispatcher.currentIntent, dispatcher);
                    } catch (Throwable th) {
                        Logger.get().error(CommandDispatcher.TAG, "Unexpected error in onHandleIntent", th);
                    } finally {
                        Logger releaseLogger = Logger.get();
                        releaseLogger.debug(CommandDispatcher.TAG, "Releasing operation wake lock (" + action + ") " + Objects.toString(wakeLock));
                        wakeLock.release();
                        dispatcher.postOnMainThread(new DispatchRunnable(dispatcher, 29));
                    }
                }
                return;
            }
            default: {
                // Every kind without its own case lands here, so its target must be an
                // IconPackManager. The selected pack becomes the applied one.
                IconPackManager iconPackManager = (IconPackManager) obj;
                iconPackManager.applied = iconPackManager.selected;
                return;
            }
        }
    }
}
