/*
 * Full-screen activity that previews one wallpaper and lets the user set it or open the cropper.
 * The image comes from the intent's data URI, from a serialized WallpaperData with preview and
 * full image URLs, or from both, and Glide loads it into wallpaperImage. For WallpaperData, the
 * activity is put in ImageRegistry under imageUrl so progress can reach it, and onDestroy removes
 * that entry. onClick either opens a choice dialog or runs WallpaperOrIconTask, and the edit
 * button passes one of the two sources to WallpaperCropperActivity. The static helpers copy images
 * into FileUtils.cacheDir and write downscaled PNG thumbnails through FileUtils.saveBitmap.
 */
package com.welrovan.theme.store;

import tasks.TaskRunnable;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.dispatch2.ActionClickListener;
import app.dispatch2.ActivityHolder;
import app.dispatch2.ClickDispatcher2;
import app.dispatch2.ImageLoadListener;
import app.dispatch2.ProgressUpdater;
import app.dispatch2.WallpaperLoadListener;
import app.dispatch2.WallpaperOrIconTask;
import app.holder2.ObjectHolder;
import app.image.ImageRegistry;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.progress.MyProgressBar;

import helper.ActivityHelper;

import wallpaper.WallpaperData;

import style.ActivityStyleHelper;

import paths.PathUtils;

import network.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import window.WindowUtils;

import util.FileUtils;
import util.ThemeUtils;

public class WallpaperSetActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener {
    public SlideButton slideButton;
    public View wallpaperSetButton;
    /**
     * Cleared in onClick when wallpaperData is set, so the cropper gets only one source.
     */
    public Uri imageUri;
    public m_2 loadTask;
    public FrameLayout contentFrame;
    public MyProgressBar progressBar;
    public TransformSetImageView wallpaperImage;
    /**
     * Read from the intent's "wallpaper_data" extra; when set, it takes precedence over imageUri
     * in the edit flow.
     */
    public WallpaperData wallpaperData;

    /**
     * Writes the bitmap as a quality-100 JPEG named from str and ".jpg" in the cache directory,
     * then decodes that file again at reduced size and saves it as str + ".png". A failure in
     * flush or close is not caught and reaches the caller through the declared IOException. Open
     * and compress failures are only printed, and the thumbnail step still runs.
     */
    public static void saveBitmapToCache(Bitmap bitmap, String str) throws IOException {
        File file = new File(FileUtils.cacheDir);
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent of cacheDir must already
            // exist.
            file.mkdir();
        }
        File file2 = new File(file, PathUtils.concat(str, ".jpg"));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        String path = file2.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int i = options.outHeight;
        int i2 = options.outWidth;
        float f = ActivityStyleHelper.density;
        // Bounds the thumbnail by 150 and 180 times ActivityStyleHelper.density. A 1080-wide,
        // 1920-tall image with density 2 gives max(1920/300, 1080/360) = max(6.4, 3.0), cast to 6,
        // which the decoder rounds down to the power of two 4. A result below 1 is treated as 1.
        options.inSampleSize = (int) Math.max(((float) i)/(150.0f*f), ((float) i2)/(180.0f*f));
        options.inJustDecodeBounds = false;
        FileUtils.saveBitmap(str+".png", BitmapFactory.decodeFile(path, options), true);
    }

    /**
     * Copies the content behind uri into the cache directory under its display name, after first
     * writing a PNG thumbnail of it, unless a file of that name is already there. Failures while
     * decoding or copying are swallowed or printed, so the caller is not told about them.
     */
    public static void cacheUriToFile(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        String str = "";
        if (query != null && query.moveToFirst()) {
            str = query.getString(0);
        }
        if (query != null) {
            query.close();
        }
        if (str != null) {
            // Only the last path element of the display name is kept, and "." or ".." becomes
            // empty, so the name stays a single plain element.
            str = new File(str).getName();
            if (".".equals(str) || "..".equals(str)) {
                str = "";
            }
        }
        // An existing cached file skips both the thumbnail and the copy.
        if (!new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder(), FileUtils.cacheDir, str)).exists()) {
            ParcelFileDescriptor descriptor = null;
            try {
                descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                // Integer form of the 150 by 180 bound: an image 4000 tall and 3000 wide at
                // density 2.75 gives 4000/412 = 9 and 3000/495 = 6, so the sample size is 9.
                options.inSampleSize = Math.max(options.outHeight/((int) (150*Resources.getSystem().getDisplayMetrics().density)), options.outWidth/((int) (180*Resources.getSystem().getDisplayMetrics().density)));
                options.inJustDecodeBounds = false;
                // A name without a dot makes substring throw; the catch below drops the thumbnail,
                // and the copy still runs.
                FileUtils.saveBitmap(str.substring(0, str.lastIndexOf("."))+".png", BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options), false);
            } catch (Exception e) {
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Open the source stream according to the uri scheme
            String scheme = uri.getScheme();
            InputStream stream;
            HttpURLConnection connection;
            if ("content".equals(scheme)) {
                try {
                    stream = context.getContentResolver().openInputStream(uri);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    stream = null;
                }
                connection = null;
            } else if ("file".equals(scheme)) {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.size() > 1 && "android_asset".equals(pathSegments.get(0))) {
                    AssetManager assets = context.getAssets();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 1; i < pathSegments.size(); i++) {
                        if (i > 1) {
                            builder.append("/");
                        }
                        builder.append(pathSegments.get(i));
                    }
                    try {
                        stream = assets.open(builder.toString());
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        stream = null;
                    }
                } else {
                    try {
                        stream = new FileInputStream(new File(uri.getPath()));
                    } catch (FileNotFoundException e3) {
                        e3.printStackTrace();
                        stream = null;
                    }
                }
                connection = null;
            } else if ("http".equals(scheme)) {
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setConnectTimeout(6000);
                    urlConnection.connect();
                    stream = urlConnection.getInputStream();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    stream = null;
                }
                connection = urlConnection;
            } else {
                stream = null;
                connection = null;
            }
            // The connection travels with the stream so it can be disconnected after the copy.
            Pair openStream = new Pair<>(stream, connection);
            InputStream inputStream = (InputStream) openStream.first;
            OutputStream fileOutputStream = null;
            try {
                File file = new File(FileUtils.cacheDir + str);
                if (!file.exists()) {
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        byte[] bArr = new byte[2048];
                        while (true) {
                            // A null stream throws here; the catch then deletes the empty file
                            // just created.
                            int read = inputStream.read(bArr);
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // Removing a partial file matters because an existing file makes later
                        // calls skip the copy.
                        file.delete();
                    } finally {
                        ActivityStyleHelper.closeQuietly(fileOutputStream);
                    }
                }
            } finally {
                ActivityStyleHelper.closeQuietly(inputStream);
            }
            // Only the http branch sets a connection.
            HttpURLConnection httpURLConnection = (HttpURLConnection) openStream.second;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // A RESULT_OK (-1) result with no data returns without calling super; every other result
        // goes to super.
        if (i2 == -1) {
            if (intent == null) {
                return;
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wallpaperset) {
            // When NetworkUtils.canSetLockWallpaper() holds, the user picks a target from
            // R.array.which_wallpaper_options and ClickDispatcher2 receives the choice. Otherwise
            // WallpaperOrIconTask starts at once on the thread pool.
            if (NetworkUtils.canSetLockWallpaper()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                builder.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new ClickDispatcher2( this,0 )).show();
                Drawable background = builder.getBackground();
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }
                return;
            }
            new WallpaperOrIconTask( this, this,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }else if( id == R.id.edit ){
            Intent intent = new Intent(this, WallpaperCropperActivity.class);
            // Checked first, so when both sources are set, wallpaperData wins and imageUri is
            // cleared for the rest of this activity; the second check then sees null. The cropper
            // is started with request code 1.
            if (wallpaperData != null) {
                intent.putExtra("wallpaper_data", wallpaperData);
                imageUri = null;
            }
            if (imageUri != null) {
                intent.setData(imageUri);
                wallpaperData = null;
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setup( this);
        ActivityStyleHelper.initScreenSize( this);
        WindowUtils.setTransparentStatusBar(this.getWindow());
        WindowUtils.setTransparentNavigationBar(this.getWindow());
        setContentView( R.layout.set_wallpaper_activity);
        WindowUtils.setSystemBarsLight(getWindow().getDecorView(), true);
        
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        Toolbar toolbar = (Toolbar) findViewById( R.id.action_bar);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new ObjectHolder(toolbar, 9));
        toolbar.setTitle( R.string.set_to_wallpaper);
        // -1 is opaque white, 0xFFFFFFFF; the navigation icon below is tinted the same.
        toolbar.setTitleTextColor(-1);
        ((ImageView) findViewById( R.id.edit)).setOnClickListener(this);
        setSupportActionBar( toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(-1);
        }
        // The returned instance is not kept.
        WallpaperManager.getInstance(this);
        this.wallpaperImage = (TransformSetImageView) findViewById( R.id.set_wallpaper_largeImageview);
        this.progressBar = (MyProgressBar) findViewById( R.id.progressBar1);
        this.slideButton = (SlideButton) findViewById( R.id.slide_button);
        this.loadTask = new m_2(this, 3);

        Intent intent = getIntent();
        this.imageUri = intent.getData();
        this.wallpaperData = (WallpaperData) intent.getSerializableExtra("wallpaper_data");
        Uri uri = this.imageUri;
        if (uri != null) {
            // Integer.MIN_VALUE in both dimensions is Glide's SIZE_ORIGINAL, so the image is
            // loaded at full resolution.
            RequestBuilder m = ((RequestBuilder) Glide.with(this).load(uri)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).listener(new WallpaperLoadListener( this));
            TransformSetImageView imageView = this.wallpaperImage;
            ThemeUtils.checkNotNull(imageView, "Argument must not be null");
            m.into(imageView);
        }
        WallpaperData wallpaperData2 = this.wallpaperData;
        // If the intent carries both a URI and WallpaperData, both loads target wallpaperImage.
        if (wallpaperData2 != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            if (this.progressBar.getVisibility() == 8) {
                this.progressBar.setVisibility(0);
            }
            if (!TextUtils.isEmpty(this.wallpaperData.previewUrl)) {
                // The preview URL is loaded first; the full image request below targets the same
                // view.
                Glide.with(this).load(this.wallpaperData.previewUrl).into(this.wallpaperImage);
            }
            String str = this.wallpaperData.imageUrl;
            ActivityHolder holder = new ActivityHolder(this);
            if (!TextUtils.isEmpty(str)) {
                // The entry stays until onDestroy removes it under the same key.
                ImageRegistry.entries.put(str, holder);
                runOnUiThread( new ProgressUpdater(holder, 0));
            }
            // Runs even when imageUrl is empty, unlike the registry step above.
            RequestBuilder m2 = ((RequestBuilder) Glide.with(this).load(this.wallpaperData.imageUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).listener(new ImageLoadListener( this,0));
            TransformSetImageView imageView = this.wallpaperImage;
            ThemeUtils.checkNotNull(imageView, "Argument must not be null");
            m2.into(imageView);
        }
        this.wallpaperSetButton = findViewById( R.id.wallpaperset);
        this.wallpaperSetButton.setOnClickListener(this);
        this.wallpaperImage.listener = this;
        this.slideButton.wallpaperActivity = this;
        this.contentFrame = (FrameLayout) findViewById( android.R.id.content);
        // Posted to the content frame's queue, so it runs later on the main thread rather than
        // inside onCreate.
        this.contentFrame.post(new TaskRunnable( this, 13));
        this.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);
        View findViewById = findViewById(R.id.wallpaper_tips);
        // When the slide button is invisible, the tips view is hidden; otherwise it shows while
        // "is_first_wallpaper_tips" is true, which is its default.
        if (this.slideButton.getVisibility() == View.INVISIBLE) {
            findViewById.setVisibility(8);
            return;
        }
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        SharedPreferences sharedPreferences = getSharedPreferences("store_pref_file", 4);
        int i = 8;
        if (sharedPreferences.getBoolean("is_first_wallpaper_tips", true)) {
            i = 0;
        }
        findViewById.setVisibility(i);
        findViewById.setOnClickListener(new ActionClickListener(0, sharedPreferences, findViewById));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // contentFrame is set near the end of onCreate, so this line relies on onCreate having
        // completed.
        this.contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!(this.wallpaperData == null)) {
            WallpaperData wallpaperData = this.wallpaperData;
            String str = wallpaperData.imageUrl;
            if (!TextUtils.isEmpty(str)) {
                // Removes the entry put in onCreate, so the registry no longer holds this
                // activity.
                ImageRegistry.entries.remove(str);
            }
        }
        ThemeUtils.onActivityDestroy( this);
        System.gc();
    }

    @Override
    public final void onGlobalLayout() {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // finish() is followed by the superclass handler, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
