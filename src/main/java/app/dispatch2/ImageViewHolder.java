/*
 * RecyclerView row holder whose single ImageView is assigned by the adapter after the row is
 * inflated.
 */
package app.dispatch2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
   public ImageView image;

   public ImageViewHolder(View view) {
      super(view);
   }
}
