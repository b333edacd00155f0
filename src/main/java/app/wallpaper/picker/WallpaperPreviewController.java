/*
 * Builds and runs the wallpaper preview card of a picker section. createSectionView inflates the
 * card, attaches one surface callback to the wallpaper surface and one to the workspace surface,
 * fades the card and spinner in, registers the controller as a lifecycle observer and observes the
 * view model's live data. onOffsetChanged animates a width progress toward 1 (full parent width)
 * when the app bar collapses past a threshold, and toward 0 (scaled width) when it is fully
 * expanded. hideSurfaces makes both surfaces transparent, and release undoes what the two surface
 * callbacks hold and stops observing the lifecycle.
 */
package app.wallpaper.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceControlViewHost;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.v2;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.s0_2;

import app.holder.CallbackAdapter;
import app.iconpicker.WorkspaceSurfaceCallback;

import com.android.customization.model.color.DecorationAdapter;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welrovan.oreo.R;

import constraints.TrackerReceiver;

import iconpack.widget.AttrResolver;
import iconpack.widget.DecorationMoveListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import launcher.PackageChangeCallback;

import window.WindowUtils;

import util.ThemeUtils;

public final class WallpaperPreviewController
  implements SectionController, DefaultLifecycleObserver, AppBarLayout.OnOffsetChangedListener {
  public final FragmentActivity activity;
  public final Context appContext;
  public final RecommendViewModel dataSource;
  public final LifecycleOwner lifecycleOwner;
  public CardView homePreviewCard;
  /**
   * Created in createSectionView; release takes back its view host, preview image and
   * package-change registration.
   */
  public DecorationMoveListener wallpaperSurfaceCallback;
  public WorkspaceSurfaceCallback workspaceSurfaceCallback;
  public SurfaceView wallpaperSurface;
  public SurfaceView workspaceSurface;
  public ContentLoadingProgressBar spinner;
  /**
   * Set when the animation toward progress 1 starts; onOffsetChanged starts another only while
   * this is null.
   */
  public ValueAnimator showAnimator;
  /**
   * Same role for the animation toward progress 0.
   */
  public ValueAnimator hideAnimator;
  public ViewGroup wallpaperWrapView;
  public final WallpaperViewModel viewModel;

  /**
   * Only stores references; every view and callback field stays null until createSectionView, and
   * hideSurfaces and release check for that.
   */
  public WallpaperPreviewController(
      FragmentActivity activity,
      LifecycleOwner lifecycleOwner,
      RecommendViewModel dataSource,
      WallpaperViewModel viewModel) {
    this.activity = activity;
    this.lifecycleOwner = lifecycleOwner;
    this.appContext = activity.getApplicationContext();
    this.dataSource = dataSource;
    this.viewModel = viewModel;
  }


  // 关键 反射方法
  public static void setUseAlphaReflective(Object surfaceControlViewHost) {
    // Callers pass SurfaceView instances here. getMethod finds only a public no-argument
    // setUseAlpha. A missing method skips the alpha change; a failing call is rethrown
    // unchecked, so hideSurfaces throws.
    Class<?> c = surfaceControlViewHost.getClass();
    Method setUseAlphaMethod;

    try {
      setUseAlphaMethod = c.getMethod("setUseAlpha", new Class<?>[0]);
    } catch (NoSuchMethodException e) {
      return;
    }

    setUseAlphaMethod.setAccessible(true);

    try {
      setUseAlphaMethod.invoke(surfaceControlViewHost);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }


  // 创建视图调用
  @Override
  public final SectionView createSectionView(Context context) {
    // Inflated without a parent, so the root's layout_ attributes are not turned into layout
    // params here.
    WallpaperSectionView view = (WallpaperSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_section_view, null);
    this.homePreviewCard = (CardView) view.findViewById(R.id.home_preview);
    this.wallpaperWrapView = (ViewGroup) this.homePreviewCard.findViewById(R.id.wallpaper_wrap_view);
    this.homePreviewCard.setContentDescription(this.appContext.getString(R.string.wallpaper_preview_card_content_description));
    this.workspaceSurface = (SurfaceView) this.homePreviewCard.findViewById(R.id.workspace_surface);
    this.spinner = (ContentLoadingProgressBar) this.homePreviewCard.findViewById(R.id.wallpaper_preview_spinner);
    this.workspaceSurfaceCallback = new WorkspaceSurfaceCallback(this.workspaceSurface, this.appContext);
    this.wallpaperSurface = (SurfaceView)this.homePreviewCard.findViewById(R.id.wallpaper_surface);
    FragmentActivity activity = this.activity;
    Integer num = AttrResolver.resolveColor(activity, android.R.attr.colorSecondary);
    ColorInfo colorInfo = new ColorInfo(null, num);
    Future taskFuture;
    // CompletableFuture needs API 24; below it the same ColorInfo goes into a FutureTask, whose
    // get() returns it only after the task has run.
    if (Build.VERSION.SDK_INT >= 24) {
      taskFuture = CompletableFuture.completedFuture(colorInfo);
    } else {
      CompletedCallable adapter = new CompletedCallable(colorInfo);
      taskFuture = new FutureTask(adapter);
    }

    // The listener receives the card, the wallpaper surface, the color future and an adapter
    // holding this controller.
    this.wallpaperSurfaceCallback = new DecorationMoveListener(this.activity, this.homePreviewCard, this.wallpaperSurface, taskFuture, new CallbackAdapter(this, 9));
    view.findViewById(R.id.home_preview).setVisibility(View.VISIBLE);
    view.findViewById(R.id.permission_needed).setVisibility(View.GONE);
    Context context2 = appContext;
    // With a shortAnimTime of 200 ms, the card fades in over 200 ms, and the spinner waits 200 ms
    // and then fades in over 400 ms.
    int shortAnimTime = context2.getResources().getInteger(android.R.integer.config_shortAnimTime);
    CardView homeCard = this.homePreviewCard;
    ContentLoadingProgressBar spinner = this.spinner;
    // Alpha starts at 0 so the fade begins from invisible; animate() starts on its own on the next
    // frame, so the card needs no start() call.
    homeCard.setAlpha(0.0F);
    homeCard.animate()
        .alpha(1.0F)
        .setDuration((long) shortAnimTime)
        .setListener(new ToolbarInsetsListener(this));
    spinner.animate()
        .alpha(1.0F)
        .setDuration((long)(shortAnimTime * 2))
        .setStartDelay((long) shortAnimTime)
        .withStartAction(spinner::show)
        .start();
    spinner.setVisibility(0);
    LifecycleOwner owner = lifecycleOwner;
    // Paired with removeObserver at the end of release.
    owner.getLifecycle().addObserver(this);
    SurfaceView surfaceView = this.wallpaperSurface;
    surfaceView.getHolder().addCallback(this.wallpaperSurfaceCallback);
    // A media-overlay surface is drawn above other surfaces in the window but still beneath the
    // window's own views.
    if (ThemeUtils.shouldUseMediaOverlay()) {
       surfaceView.setZOrderMediaOverlay(true);
    }

    surfaceView = this.workspaceSurface;
    if (ThemeUtils.shouldUseMediaOverlay()) {
       surfaceView.setZOrderMediaOverlay(true);
    }

    surfaceView.getHolder().addCallback(this.workspaceSurfaceCallback);
    Button pickerEntry = (Button)view.findViewById(R.id.wallpaper_picker_entry);
    // Resolved against the theme of the passed context, while the secondary color above comes from
    // the activity.
    int primaryColor = AttrResolver.resolveColor(context, R.attr.colorPrimary);
    pickerEntry.setTextColor(primaryColor);
    pickerEntry.setCompoundDrawableTintList(ColorStateList.valueOf(primaryColor));
    pickerEntry.setOnClickListener(new EmptyClickListener());
    MutableLiveData liveData = this.viewModel.getLiveData();
    // Because the observer is tied to the lifecycle owner, LiveData drops it once that owner is
    // destroyed.
    liveData.observe(owner, new DecorationAdapter(this, 5));
    return view;
  }

  @Override
  public final void hideSurfaces() {
    // Before createSectionView both surfaces are null and nothing happens.
    SurfaceView surface = this.wallpaperSurface;
    if (surface != null) {
      // If the reflective call throws, the exception leaves before setAlpha, and the workspace
      // surface is not touched.
      WallpaperPreviewController.setUseAlphaReflective(surface);
      surface.setAlpha(0.0F);
    }

    surface = this.workspaceSurface;
    if (surface != null) {
      WallpaperPreviewController.setUseAlphaReflective(surface);
      surface.setAlpha(0.0F);
    }
  }

  @Override
  public final void onReset() {
  }

  /**
   * Each lifecycle callback only forwards to the interface default, which does nothing.
   */
  @Override
  public final void onCreate(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onDestroy(owner);
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // The first child must be a CollapsingToolbarLayout, or the cast throws.
    View toolbarLayout = (CollapsingToolbarLayout) appBarLayout.getChildAt(0);
    View fakeActionBar = toolbarLayout.findViewById(R.id.fake_action_bar);
    if (fakeActionBar != null) {
      // This is the distance the bar scrolls before the fake action bar reaches the top; for a 600
      // px toolbar with a fake bar of top padding 50 and height 150, it is 400.
      int collapseRange = toolbarLayout.getHeight() - fakeActionBar.getPaddingTop() - fakeActionBar.getHeight();
      // When theme_icon_color_no_actionbar is true, a fixed 20 px offset counts as collapsed.
      int threshold = appContext.getResources().getBoolean(R.bool.theme_icon_color_no_actionbar) ? 20 : collapseRange;
      boolean featureEnabled = WindowUtils.featureEnabled;
      // verticalOffset is 0 with the bar fully expanded and grows more negative as it collapses;
      // offsets strictly between -threshold and 0 start nothing.
      if (verticalOffset <= -threshold) {
        CardView homeCard = this.homePreviewCard;
        if (homeCard != null) {
          int measuredWidth = homeCard.getMeasuredWidth();
          // A width of 0 means the card has not been measured yet, so no progress is computed.
          if (measuredWidth != 0) {
            float widthScale = WallpaperSectionView.widthScale;
            float parentWidth = ((ViewGroup) this.homePreviewCard.getParent()).getMeasuredWidth();
            // current position between the scaled-down width and the full parent width
            float progress = (measuredWidth - parentWidth * widthScale) / ((1.0F - widthScale) * parentWidth);
            // With widthScale 0.8, parent width 1000 and card width 900, progress is (900 - 800) /
            // 200 = 0.5, so the animator runs from 0.5 to 1 over 200 ms; a progress within 0.0005
            // of 1 counts as already there.
            if (!(Math.abs(progress - 1.0F) < 0.0005F) && this.showAnimator == null) {
              ValueAnimator valueAnimator = ValueAnimator.ofFloat(progress, 1.0F);
              valueAnimator.setDuration(200L).addUpdateListener(new WallpaperScaleUpdateListener(this, widthScale));
              valueAnimator.addListener(new s0_2(this, 5));
              this.showAnimator = valueAnimator;
              valueAnimator.start();
            }
          }
        }
      } else if (verticalOffset == 0) {
        CardView homeCard = this.homePreviewCard;
        if (homeCard != null) {
          int measuredWidth = homeCard.getMeasuredWidth();
          if (measuredWidth != 0) {
            float widthScale = WallpaperSectionView.widthScale;
            float parentWidth = ((ViewGroup) this.homePreviewCard.getParent()).getMeasuredWidth();
            float progress = (measuredWidth - parentWidth * widthScale) / ((1.0F - widthScale) * parentWidth);
            // Animates from the current progress back to 0, the scaled width, unless progress is
            // already exactly 0 or a hide animator exists.
            if (progress != 0.0F && this.hideAnimator == null) {
              ValueAnimator valueAnimator = ValueAnimator.ofFloat(progress, 0.0F);
              valueAnimator.setDuration(200L).addUpdateListener(new WallpaperTranslateUpdateListener(this, widthScale));
              valueAnimator.addListener(new androidx.vectordrawable.graphics.drawable.e_2(this, 1));
              valueAnimator.start();
              this.hideAnimator = valueAnimator;
            }
          }
        }
      }
    }
  }

  @Override
  public final void onPause(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onPause(owner);
  }

  @Override
  public final void onResume(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onResume(owner);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
  }

  @Override
  public final void onStart(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
  }

  @Override
  public final void onStop(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
  }

  @Override
  public final void release() {
    // 释放内存代码
    DecorationMoveListener surfaceCallback = this.wallpaperSurfaceCallback;
    if (surfaceCallback != null) {
      // The host is released only when WindowUtils.canReleaseHost is set, but the reference is
      // cleared either way.
      SurfaceControlViewHost viewHost = surfaceCallback.viewHost;
      if (viewHost != null) {
        if (WindowUtils.canReleaseHost) {
          viewHost.release();
        }

        surfaceCallback.viewHost = null;
      }

      ImageView previewImage = surfaceCallback.previewImage;
      if (previewImage != null) {
        // Clearing the image drops its reference to the preview drawable.
        previewImage.setImageDrawable(null);
      }

      v2 registry = surfaceCallback.appsCallbackRegistry;
      CallbackAdapter callback = surfaceCallback.callback;
      // The map entry is removed first and unregistration runs only if an entry existed, so a
      // second release skips it.
      PackageChangeCallback removed = (PackageChangeCallback) ((HashMap) registry.a_5).remove(callback);
      if (removed != null) {
        ((LauncherApps) registry.c).unregisterCallback(removed);
      }
    }

    WorkspaceSurfaceCallback workspaceCallback = this.workspaceSurfaceCallback;
    if (workspaceCallback != null) {
      TrackerReceiver receiver = workspaceCallback.receiver;
      if (receiver != null) {
        try {
          // unregisterReceiver throws if the receiver is not registered; the catch lets the rest
          // of release still run.
          workspaceCallback.surfaceView.getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      this.workspaceSurfaceCallback.cleanUp();
    }

    LifecycleOwner owner = this.lifecycleOwner;
    // Undoes the addObserver from createSectionView.
    owner.getLifecycle().removeObserver(this);
  }
}
