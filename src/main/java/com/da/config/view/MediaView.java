/*
 * Holds recommendation media in one of three child views: an ImageView loaded with Glide, a
 * WebView that wraps a GIF in a small HTML page, or a VideoView. The child views are looked up
 * after inflation. The WebView is added from its own layout, and an error layout is added instead
 * if that inflation fails. The MediaPlayer callbacks set on the video view do nothing beyond their
 * return values.
 */
package com.da.config.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;

import java.io.File;
import java.net.MalformedURLException;

public class MediaView extends ConstraintLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public ImageView imageView;
    public WebView webView;
    public VideoView videoView;

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.media_iv);
        GifView gifView = findViewById(R.id.media_gif);
        videoView = findViewById(R.id.media_video);
        boolean webviewLoadInnerSuccess = true;
        // Both Exception and Error are caught so a failure here does not stop this view's
        // inflation. On failure the error layout is added, and webView may then be null, which
        // showGif checks for.
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.app_recommend_media_webview, this, true);
        }catch (Exception e) {
            webviewLoadInnerSuccess = false;
            e.printStackTrace();
        }catch (Error e) {
            webviewLoadInnerSuccess = false;
            e.printStackTrace();
        }
        if(!webviewLoadInnerSuccess) {
            LayoutInflater.from(getContext()).inflate(R.layout.app_recommend_media_error, this, true);
            TextView errorText = findViewById(R.id.media_error);
        };
        webView = findViewById(R.id.media_web_gif);

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {

        return false;
    }

    /**
     * A non-null file is made visible and loaded by Glide, and the method returns there.
     */
    public final void showImage(File file) {
        if (file != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(file).into(imageView);
            return;
        }
        if (!TextUtils.isEmpty("")){
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load("").into(imageView);
        }
    }

    public final void showGif(File gifFile) {
        // Returns without changing anything for a null or missing file, or when no WebView was
        // found.
        if (gifFile==null || gifFile.exists()==false || webView==null) {
            return;
        }
        try {
            // The file URL is both the img source and the base URL for the page. The image is
            // stretched to the full WebView width on an opaque black background.
            String targetUrl = gifFile.toURL().toString();
            String summary = "<html><body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\"><div><img " +
                    "style=\"-webkit-user-select: none;margin: auto;cursor: zoom-out;\" src=\"" + targetUrl + "\" width=\"100%\" /></div></body></html>";
            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(0xff000000);
            webView.getBackground().setAlpha(255);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.loadDataWithBaseURL(targetUrl, summary, "text/html", "utf-8", null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
