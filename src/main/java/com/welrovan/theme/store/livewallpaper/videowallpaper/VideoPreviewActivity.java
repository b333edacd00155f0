/*
 * Shows one video wallpaper picked from a list, reading its thumbnail URL, video URL and name from
 * the launching intent and building the local video path from the name. onCreate connects the
 * video view, thumbnail, download button and back button, loads the thumbnail with Glide while a
 * loading dialog shows, and registers a receiver for "download_video" broadcasts that stays
 * registered until onDestroy. If the video is already on disk, applyVideo plays it at once. The
 * prepared listener and onPlaybackError then set previewState to 1 or 2. onPause and onResume
 * share wasPlaying so playback resumes only if it was running.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.lib.request.interceptor.ContentHostInterceptor;
import com.welrovan.oreo.R;

import java.io.File;

import app.dispatch2.ClickDispatcher;
import app.dispatch2.ImageLoadListener;
import app.media.ProxyHolder;
import constraints.TrackerReceiver;
import download.DownloadTask;
import listeners.MutePreparedListener;
import listeners.VideoLoopCompletionListener;
import listeners.VideoPreviewErrorListener;
import uiutil.LoadingDialog;

/**
 * Preview of one video wallpaper of the live-wallpaper list: shows its thumbnail, and its video once
 * it is in <external files>/VideoWallpaper/<name>.mp4. The button downloads the video with progress
 * (DownloadTask 1, ClickDispatcher 9); the finished download ("download_video") either sets the
 * video wallpaper or, when it is already on, plays the new video here so that the button sets it.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    /** 0 while the video loads, 1 playing, 2 failed. */
    public static int previewState;

    public Context selfRef;
    public VideoView videoView;
    public ImageView previewImage;
    public View loadingView;
    public DownloadProgressButton progressButton;
    public View tabView;
    public View buttonView;
    public LoadingDialog loadingDialog;
    public VideoWallpaperService wallpaperService = new VideoWallpaperService();
    public DownloadTask downloadTask;
    public String thumbUrl;
    public String videoUrl;
    public String videoName;
    public String videoPath;
    /**
     * Read in onPause before the pause call, because isPlaying is false once paused; onResume
     * restarts the video only when this is true.
     */
    public boolean wasPlaying;
    private TrackerReceiver downloadReceiver;

    public static void start(Context context, String previewUrl, String videoUrl, String name, int position) {
        Intent intent = new Intent(context, VideoPreviewActivity.class)
                .putExtra("preview_url", previewUrl)
                .putExtra("video_url", videoUrl)
                .putExtra("video_name", name)
                .putExtra("position", position);
        // A non-Activity context, such as the application or a service, has no task to start into,
        // so startActivity needs FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity);
        selfRef = this;
        Intent intent = getIntent();
        thumbUrl = intent.getStringExtra("preview_url");
        videoUrl = intent.getStringExtra("video_url");
        videoName = intent.getStringExtra("video_name");
        // For the name "sea" this gives <external files dir>/VideoWallpaper/sea.mp4. The same path
        // is checked for existence below and passed to applyVideo.
        videoPath = getExternalFilesDir(null) + File.separator + "VideoWallpaper/" + videoName + ".mp4";
        videoView = findViewById(R.id.video_preview_video);
        previewImage = findViewById(R.id.video_preview_image);
        loadingView = findViewById(R.id.video_preview_loading);
        progressButton = findViewById(R.id.video_preview_button);
        tabView = findViewById(R.id.video_preview_bottom);
        buttonView = findViewById(R.id.video_preview_back);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.video_preview_root), new ProxyHolder(this, 24));
        buttonView.setOnClickListener(v -> finish());

        // Runs when the path given in applyVideo is prepared. It mutes through
        // MutePreparedListener, marks the state playing, hides the thumbnail so the video shows,
        // and ends the loading dots that applyVideo started.
        videoView.setOnPreparedListener(mediaPlayer -> {
            new MutePreparedListener().onPrepared(mediaPlayer);
            previewState = 1;
            previewImage.setVisibility(View.INVISIBLE);
            progressButton.stopLoading();
        });
        videoView.setOnCompletionListener(new VideoLoopCompletionListener(this));
        videoView.setOnErrorListener(new VideoPreviewErrorListener(this));
        // This is the label before the file check. It is replaced by set_to_wallpaper below when
        // the video is already on disk.
        progressButton.currentText = getString(R.string.video_download);
        progressButton.setOnClickListener(new ClickDispatcher(this, 9));

        loadingDialog = new LoadingDialog(this, R.style.ThemeCustomDialog, R.layout.theme_download_dialog);
        loadingDialog.show();
        Glide.with(this).load(ContentHostInterceptor.url(thumbUrl))
                .listener(new ImageLoadListener(this, 1)).into(previewImage);

        // Registered before the file check and kept until onDestroy, so a finished download
        // reaches this screen. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        downloadReceiver = new TrackerReceiver(this, 3);
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter("download_video"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // A file left by an earlier download skips the download step: the button offers setting
        // the wallpaper and playback starts at once.
        if (new File(videoPath).exists()) {
            progressButton.currentText = getString(R.string.set_to_wallpaper);
            applyVideo(videoPath);
        }
    }

    /** Plays the downloaded video in the preview, the button showing dots until it is ready. */
    public void applyVideo(String path) {
        // Stays 0 until the prepared listener or onPlaybackError sets 1 or 2.
        previewState = 0;
        progressButton.startLoading();
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        // VideoView accepts start before preparation finishes and begins playing once the video is
        // prepared.
        videoView.start();
    }

    /** The video can't be played: the thumbnail stays, the button goes back to its text. */
    public void onPlaybackError() {
        previewState = 2;
        // Brings the thumbnail back in case the prepared listener had already hidden it.
        previewImage.setVisibility(View.VISIBLE);
        progressButton.stopLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPlaying = videoView.isPlaying();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate, so no download broadcast reaches a destroyed
        // activity. A running task is cancelled with interruption, and a dialog still showing is
        // dismissed so its window is not left attached.
        unregisterReceiver(downloadReceiver);
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
