/*
 * Builds a full-screen, center-cropped artwork image with a centered progress spinner layered on
 * top, and refreshes both from the current artwork file on resume and whenever pendingRunnable
 * runs. The actionPending flag decides whether the spinner shows, and pendingRunnable is what
 * clears it.
 */
package com.welrovan.auto.wallpaper;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.welrovan.auto.wallpaper.api.MuzeiContract;

import app.holder.ActionClickListener;

/**
 * Shows the current artwork. A tap (ActionClickListener kind 1) asks the selected source for the
 * next artwork; the overlay spinner shows while that action is pending, at most 10 s.
 */
public class ArtDetailFragment extends Fragment {
    /**
     * Bound to the main looper so pendingRunnable runs on the UI thread, where the views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean actionPending;
    /**
     * When run, it ends the pending state and refreshes, which hides the spinner.
     */
    public final Runnable pendingRunnable = () -> {
        actionPending = false;
        updateState();
    };
    public View overlayView;
    public ImageView artworkView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        artworkView = new ImageView(inflater.getContext());
        artworkView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artworkView.setOnClickListener(new ActionClickListener(this, 1));
        // -1 is MATCH_PARENT both ways; the artwork is added first so the spinner added next is
        // drawn above it.
        root.addView(artworkView, new FrameLayout.LayoutParams(-1, -1));
        overlayView = new ProgressBar(inflater.getContext());
        // -2 is WRAP_CONTENT, so the spinner keeps its own size in the middle of the frame.
        root.addView(overlayView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up an artwork that changed while the fragment was not shown.
        updateState();
    }

    @Override
    public void onDestroyView() {
        // Dropping any queued run keeps it from updating this fragment after its views are torn
        // down.
        handler.removeCallbacks(pendingRunnable);
        super.onDestroyView();
    }

    /** Shows the current artwork, and the overlay only while a next-artwork action is pending. */
    public void updateState() {
        // Before onCreateView, or once the fragment is detached, there is nothing to draw into or
        // no context to find the file with.
        if (artworkView == null || getContext() == null) {
            return;
        }
        // decodeFile gives null when the file is missing or can't be decoded, which clears the
        // image.
        artworkView.setImageBitmap(BitmapFactory.decodeFile(MuzeiContract.Artwork.getFile(getContext()).getPath()));
        overlayView.setVisibility(actionPending ? View.VISIBLE : View.GONE);
    }
}
