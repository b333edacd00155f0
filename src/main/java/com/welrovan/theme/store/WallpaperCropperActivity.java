/*
 * Lets the user crop an image into a wallpaper whose crop frame follows the screen's proportions.
 * The image comes from one of two places: the intent's data URI, decoded here with subsampling
 * when ActivityStyleHelper.memoryLimit is low, or a WallpaperData extra that Glide loads into a
 * ThemeImageTarget. onCreate first makes sure the shared screen size in ActivityStyleHelper is
 * non-zero, because the subsample math divides by it and the crop ratios scale it. The type radio
 * group and the set button are handled by listener objects built with this activity, and onDestroy
 * recycles the decoded bitmap.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.m_2;

import app.dispatch2.CheckedChangeListener;
import app.dispatch2.ClickDispatcher;
import app.dispatch2.ClickDispatcher3;
import app.dispatch2.ThemeImageTarget;

import style.ActivityStyleHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;

import wallpaper.WallpaperData;

import window.WindowUtils;

import toast.ToastUtils;

public class WallpaperCropperActivity extends ToolbarActivity {
    /**
     * Decoded from imageUri in onCreate; stays null when there is no URI or decoding fails, and is
     * recycled and cleared in onDestroy.
     */
    public Bitmap sourceBitmap = null;
    public Uri imageUri = null;
    public Bitmap previewBitmap = null;
    public final CheckedChangeListener cropperTypeListener = new CheckedChangeListener(this, 1);
    public final ClickDispatcher3 wallpaperSetClickListener = new ClickDispatcher3(this, 1);
    public CropImageView cropImageView;
    public ImageView wallpaperInfoView;
    public WallpaperData wallpaperData;
    public WallpaperManager wallpaperManager;
    public m_2 loadingCallback;
    public RadioGroup cropperTypeGroup;
    public RadioButton scrollTypeButton;
    public RadioButton staticScrollTypeButton;
    /**
     * Set in onCreate by comparing this app's package name with a fixed launcher package; used for
     * a Glide preload and in scaleBitmap.
     */
    public boolean isWinnerLauncher;

    /**
     * Scales by one factor so the height matches ActivityStyleHelper.screenHeight and the width
     * keeps its proportion: a 2000x3000 bitmap on a 2400 px tall screen gives scale 1.25 and a
     * 1600x2400 result. A null bitmap returns null.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = ((float) bitmap.getHeight()) * 1.0f / ((float) ActivityStyleHelper.screenHeight);
        String brand = Build.BRAND;
        if (this.isWinnerLauncher) {
            if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
                Bitmap.createScaledBitmap(bitmap, ActivityStyleHelper.screenWidth, (int) (((float) bitmap.getHeight()) / scale), false);
            }
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) / scale), (int) (((float) bitmap.getHeight()) / scale), false);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        setRequestedOrientation(1);
        ActivityStyleHelper.initScreenSize(this);
        // initScreenSize may leave a dimension at zero, so the display metrics fill it in; only
        // positive values overwrite, so a zero can survive and is handled further down.
        if (ActivityStyleHelper.screenWidth == 0 || ActivityStyleHelper.screenHeight == 0) {
            getResources().getDisplayMetrics();
            WindowManager addWindowManager = getWindowManager();
            if (addWindowManager != null) {
                Display defaultDisplay = addWindowManager.getDefaultDisplay();
                DisplayMetrics display = new DisplayMetrics();
                defaultDisplay.getMetrics(display);
                int width = display.widthPixels;
                if (width > 0) {
                    ActivityStyleHelper.screenWidth = width;
                }
                int height = display.heightPixels;
                if (height > 0) {
                    ActivityStyleHelper.screenHeight = height;
                }
            }
        }
        wallpaperManager = WallpaperManager.getInstance(this);
        cropImageView = findViewById(R.id.CropImageView);
        wallpaperInfoView = findViewById(R.id.wallpaper_info);
        wallpaperInfoView.setOnClickListener(new ClickDispatcher(this, 3));
        loadingCallback = new m_2(this, 2);
        imageUri = getIntent().getData();
        wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
        if (imageUri != null) {
            // try-with-resources closes the descriptor on both paths. Any failure, errors
            // included, is caught as Throwable and finishes the activity, while the rest of
            // onCreate still runs because finish only schedules the close.
            try (ParcelFileDescriptor openFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // On low memoryLimit the image is first measured with inJustDecodeBounds and then
                // decoded subsampled: a 4000x3000 image on a 1080x2340 screen gives max(4000 /
                // 1080, 3000 / 2340) = max(3, 1) = 3 with integer division; images within the
                // screen keep 1.
                if (ActivityStyleHelper.memoryLimit < 1000000) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
                    options.inSampleSize = (options.outWidth > ActivityStyleHelper.screenWidth || options.outHeight > ActivityStyleHelper.screenHeight) ? Math.max(options.outWidth / ActivityStyleHelper.screenWidth, options.outHeight / ActivityStyleHelper.screenHeight) : 1;
                    options.inJustDecodeBounds = false;
                }
                sourceBitmap = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
                cropImageView.setImageBitmap(sourceBitmap);
            } catch (Throwable th) {
                th.printStackTrace();
                finish();
            }
            if (sourceBitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, 0).show();
            }
        }
        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
        CropOverlayView cropOverlayView = cropImageView.overlayView;
        cropOverlayView.lockRatio = true;
        // Setting lockRatio alone does not redraw, so an already initialized overlay resets its
        // crop window to its bounds and invalidates; the same step follows guidelineMode below.
        if (cropOverlayView.initialized) {
            cropOverlayView.resetCropWindow(cropOverlayView.bounds);
            cropOverlayView.invalidate();
        }
        // A screen size still zero here would put a zero term in the aspect ratios below, so the
        // activity finishes with the load error toast.
        if (ActivityStyleHelper.screenWidth == 0 || ActivityStyleHelper.screenHeight == 0) {
            finish();
            ToastUtils.makeText(getApplicationContext(), R.string.error_can_t_load_photo, 0).show();
        }
        CropImageView cropImageView2 = cropImageView;
        // The default frame is twice the screen width by the screen height, for example 2160:2400
        // on a 1080x2400 screen.
        cropImageView2.setAspectRatio(ActivityStyleHelper.screenWidth * 2, ActivityStyleHelper.screenHeight);
        CropOverlayView cropOverlayView2 = cropImageView.overlayView;
        cropOverlayView2.guidelineMode = 0;
        if (cropOverlayView2.initialized) {
            cropOverlayView2.resetCropWindow(cropOverlayView2.bounds);
            cropOverlayView2.invalidate();
        }
        cropperTypeGroup = findViewById(R.id.croppertype);
        RadioButton findViewById = findViewById(R.id.static_type);
        scrollTypeButton = findViewById(R.id.scroll_type);
        staticScrollTypeButton = findViewById(R.id.static_scroll_type);
        // Images narrower than about 2:3 (width over height below 0.667) select the static-scroll
        // type with a 1.1 x width frame. For example, 1080x1920 gives 0.5625, which yields
        // 1188:2400 on a 1080x2400 screen. Wider images select scroll with the 2 x width frame.
        // With no bitmap, neither button is checked.
        if (sourceBitmap != null) {
            if (((float) sourceBitmap.getWidth()) / ((float) sourceBitmap.getHeight()) < 0.667f) {
                staticScrollTypeButton.setChecked(true);
                CropImageView cropImageView3 = cropImageView;
                cropImageView3.setAspectRatio((int) (((float) ActivityStyleHelper.screenWidth) * 1.1f), ActivityStyleHelper.screenHeight);
            } else {
                scrollTypeButton.setChecked(true);
                CropImageView cropImageView4 = cropImageView;
                cropImageView4.setAspectRatio(ActivityStyleHelper.screenWidth * 2, ActivityStyleHelper.screenHeight);
            }
        }
        // The listener is attached after the buttons above are checked, so those programmatic
        // checks do not reach it.
        cropperTypeGroup.setOnCheckedChangeListener(cropperTypeListener);
        findViewById(R.id.wallpaperset).setOnClickListener(wallpaperSetClickListener);
        if (wallpaperData != null) {
            if (isWinnerLauncher) {
                Glide.with(this).load(wallpaperData.imageUrl).preload();
            }
            ProgressBar progressBar = findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image is
            // loaded at full size into ThemeImageTarget.
            RequestBuilder sizeMultiplier = (RequestBuilder) Glide.with(this).load(wallpaperData.imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            sizeMultiplier.into(new ThemeImageTarget(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling twice, and nulling the field tells later null
        // checks the bitmap is gone.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void setTitleIconColor(int i) {
        super.setTitleIconColor(i);
        // wallpaperInfoView is null until onCreate finds it, and the tint is applied only when
        // WindowUtils.supportsTint is true.
        if (wallpaperInfoView != null && WindowUtils.supportsTint) {
            wallpaperInfoView.setImageTintList(ColorStateList.valueOf(i));
        }
    }

    @Override
    public final void setupWindowInsets(View view, boolean z) {
        View findViewById = findViewById(R.id.root_view);
        if (findViewById != null) {
            view = findViewById;
        }
        super.setupWindowInsets(view, z);
    }
}
