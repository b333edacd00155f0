/*
 * Shows one recommended app full screen, from a RecommendData passed as the extra_data intent
 * extra. It picks a layout by screen shape and fills in the title, summary and logo. It then shows
 * cached media in the MediaView as an image, GIF or video, or hands off to
 * ActivityStyleHelper.execute when no cached media file exists. The activity finishes at once when
 * the extra is missing.
 */
package com.da.config.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.m_2;

import app.dispatch2.ClickDispatcher3;
import app.dispatch2.ClickDispatcher;
import app.holder.ThemeHelper;

import com.bumptech.glide.Glide;
import com.da.config.view.MediaView;
import com.welrovan.oreo.R;

import helper.ActivityHelper;

import java.io.File;
import java.util.ArrayList;

import recommend.RecommendData;
import recommend.MediaCache;
import recommend.AdTracker;

import app.util.AssetUtils;
import window.WindowUtils;

import style.ActivityStyleHelper;
import paths.PathUtils;

public class AppRecommendActivity extends AppCompatActivity {
    public static final int defaultValue = 0x0;
    public RecommendData recommendData;
    public MediaView mediaView;
    public TextView titleView;
    public TextView summaryView;
    public TextView goToStoreButton;
    public ImageView logoView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultFlag = ActivityHelper.defaultFlag;
        ActivityHelper.setup(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is divided by height. A 1080x2400 screen gives 0.45 and uses the full layout,
        // while 1080x1920 gives 0.5625 and uses the small one.
        float heightWidthRate = (dm.widthPixels * 1.0f)  / dm.heightPixels;
        if (heightWidthRate > 0.5) {
            setContentView(R.layout.app_recommend_activity_small);
        }else {
            setContentView(R.layout.app_recommend_activity);
        }
        WindowUtils.setSystemBarsLight(getWindow().getDecorView(),true);

        mediaView = findViewById(R.id.media_view);
        titleView = findViewById(R.id.recommend_title);
        summaryView = findViewById(R.id.recommend_sum);
        goToStoreButton = findViewById(R.id.go_to_gp);
        logoView = findViewById(R.id.recommend_logo);
        ImageView closeButton = findViewById(R.id.recommend_close);
        // The close listener is attached before the data check, so it is already set on the path
        // that finishes at once.
        closeButton.setOnClickListener(new ClickDispatcher(this, 7));
        recommendData = (RecommendData) getIntent().getSerializableExtra("extra_data");
        // With no data there is nothing to show. Returning here also skips the tracking call at
        // the end.
        if (recommendData == null) {
           finish();
           return;
        }

        titleView.setText(recommendData.title);

        summaryView.setText(recommendData.summary);

        String cacheName = recommendData.packageName;
        ArrayList cachedItems = MediaCache.items;
        String storagePath = AssetUtils.getStoragePath(this);
        File logoFile;
        if (!TextUtils.isEmpty(storagePath)) {
            StringBuilder builder = new StringBuilder(storagePath);
            String separator = File.separator;
            // PathUtils builds the local logo path from the storage path, the zmob_cache folder,
            // the package name and logo.png. With no storage path there is no local file to try.
            PathUtils.append(builder, separator, "zmob_cache", separator, cacheName);
            String logoPath = PathUtils.build(builder, separator, "logo.png");
            logoFile = new File(logoPath);
        } else {
            logoFile = null;
        }
        boolean localSuccess = false;
        if (logoFile != null && logoFile.exists() && logoFile.getPath().endsWith(".png")) {
            localSuccess = true;
        }
        // A local PNG logo is used first. Otherwise the logo URL is loaded, and with neither the
        // logo view keeps its inflated content.
        if (!localSuccess) {
            if (!TextUtils.isEmpty(recommendData.logoUrl)) {
                Glide.with(this).load(recommendData.logoUrl).into(logoView);
            }
        }else {
            Glide.with(this).load(logoFile).into(logoView);
        }

        ActivityStyleHelper.markShown(recommendData.packageName);
        goToStoreButton.setOnClickListener(new ClickDispatcher3(this, 8));


        // The file extension picks the view: .png goes to the ImageView through Glide, .gif goes
        // to the WebView, and any other name is played in the VideoView.
        File file = MediaCache.getMediaFile(this, recommendData.packageName);
        if (file != null && file.exists()) {
            String fileName = file.getName();
            if (fileName.endsWith(".png")) {
                mediaView.showImage(file);
            } else if (fileName.endsWith(".gif")) {
                mediaView.showGif(file);
            } else {
                // any other cached media is played as video
                if (file.exists()) {
                    mediaView.videoView.setVideoPath(file.getAbsolutePath());
                    mediaView.videoView.setVisibility(View.VISIBLE);
                    mediaView.videoView.start();
                }
            }
        } else {
            Context appContext = getApplicationContext();
            ActivityStyleHelper.execute(new m_2(8, this, appContext), new ThemeHelper(13, this, appContext));
        }
        // This is reached only when the extra data was present, after all views are filled in.
        AdTracker.track(this);
    }
}
