/*
 * Holds the single ImageView that makes up one dock-shape grid cell, exposed through a static
 * getter that the adapter uses when binding.
 */
package com.torrovex.launcher.welcomeguide;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class DockShapeHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public DockShapeHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public static ImageView getImageView(DockShapeHolder dockShapeHolder) {
        return dockShapeHolder.imageView;
    }
}
