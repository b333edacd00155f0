/*
 * Binds wallpaper tiles in a RecyclerView grid, sizing each tile from the screen and the column
 * count. For each item, binding tries a small in-memory cache keyed by URL, then a local file at
 * the item's path, then a Glide load of the URL, and falls back to a placeholder; files that are
 * too small or fail to decode are deleted. Each tile's click opens the wallpaper screen through
 * ActionClickListener2 action 0.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.oreo.R;

import app.graphics.PlaceholderDrawable;
import wallpaper.WallpaperData;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperGridAdapter extends RecyclerView.Adapter {
   /**
    * LRU of decoded bitmaps keyed by URL; with no sizeOf override it counts entries, so at most 12
    * bitmaps are kept.
    */
   public final LruCache bitmapCache;
   public final Context context;
   public final LayoutInflater inflater;
   /**
    * Tile height and width are computed once in the constructor and written to every bound row.
    */
   public final int itemHeight;

   public final int itemWidth;
   public final ArrayList items;
   public final PlaceholderDrawable placeholder;

   /**
    * Puts the shared placeholder drawable into the image view; used when an item has no source and
    * after errors.
    */
   public static void showPlaceholder(ImageView imageView, PlaceholderDrawable placeholderDrawable) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inPurgeable = true;
      options.inInputShareable = true;
      imageView.setImageDrawable(placeholderDrawable);
   }

   /**
    * Uses the cached bitmap for the URL of the item at i if present; otherwise decodes the file at
    * wallpaperData.path and caches a successful result under that URL. A failed decode deletes the
    * file and shows the placeholder. Running out of memory requests a GC and shows the
    * placeholder.
    */
   public void loadThumbnail(ImageView imageView, WallpaperData wallpaperData, int i) {
      PlaceholderDrawable placeholderDrawable = this.placeholder;
      try{
         String path = wallpaperData.path;
         String url = ((WallpaperData) this.items.get(i)).url;
         Bitmap bitmap = null;
         Bitmap bitmap1 = url != null ? (Bitmap) this.bitmapCache.get(url) : null;
         if(bitmap1 == null){
            bitmap1 = BitmapFactory.decodeFile(path);
            if(bitmap1 == null){
               // drop the unreadable file
               try {
                  File file = new File(path);
                  file.delete();
               } catch (Exception e) {
               }
            }else{
               if(url != null){
                  this.bitmapCache.put(url, bitmap1);
               }
            }
            bitmap = bitmap1;
         }else{
            bitmap = bitmap1;
         }
         if(bitmap == null){
            imageView.setImageDrawable(placeholderDrawable);
         }else{
            imageView.setImageBitmap(bitmap);
         }
      }catch (OutOfMemoryError e2){
         System.gc();
         showPlaceholder(imageView, placeholderDrawable);
      }
   }

   @Override 
   public int getItemCount() {
      return this.items.size();
   }

   @Override 
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ImageViewHolder imageHolder = (ImageViewHolder) holder;
      WallpaperData wallpaperData = (WallpaperData) this.items.get(position);

      ImageView image = imageHolder.image;
      PlaceholderDrawable placeholderDrawable = this.placeholder;
      try {
         // A cache hit skips all file and network work.
         Bitmap bitmap2 = wallpaperData.url != null ? (Bitmap) bitmapCache.get(wallpaperData.url) : null;
         if (bitmap2 == null) {
            String path = wallpaperData.path;
            File file = new File(path);

            // files of at most about 1 KB are treated as broken downloads
            if (file.exists() && (int)file.length() / 1024 <= 1) {
               file.delete();
            }

            // exists() is checked again after the possible delete, so a removed file falls through
            // to the network load.
            if (file.exists()) {
               loadThumbnail(image, wallpaperData, position);
            } else if (!TextUtils.isEmpty(wallpaperData.url)) {
               PlaceholderDrawable placeholder = placeholderDrawable;
               RequestBuilder requestBuilder = Glide.with(this.context).load(wallpaperData.url);
               RequestBuilder placeholderRequest = (RequestBuilder) requestBuilder.placeholder(placeholder);
               placeholderRequest.into(image);
            } else {
               showPlaceholder(image, placeholderDrawable);
            }
         } else {
            image.setImageBitmap(bitmap2);
         }
      } catch (Exception exception) {
         showPlaceholder(image, placeholderDrawable);
      } catch (OutOfMemoryError error) {
         System.gc();
         showPlaceholder(image, placeholderDrawable);
      }

      ViewGroup.LayoutParams layoutParams = imageHolder.itemView.getLayoutParams();
      layoutParams.width = this.itemWidth;
      layoutParams.height = this.itemHeight;
      // A new listener on each bind carries this adapter and the item just bound, so a recycled
      // row opens its current wallpaper.
      imageHolder.itemView.setOnClickListener(new ActionClickListener2(0, this, wallpaperData));
   }

   @Override 
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.wallpaper_latest_view_item, parent, false);
      ImageViewHolder imageViewHolder = new ImageViewHolder(view);
      // The holder's image is assigned here, because the holder's constructor leaves it unset.
      imageViewHolder.image = (ImageView) view.findViewById(R.id.wallpaperitem);
      ImageView imageView = (ImageView) view.findViewById(R.id.prime_icon);
      return imageViewHolder;
   }

   public WallpaperGridAdapter(Context context, ArrayList items) {
      this.context = context;
      this.items = items;
      this.placeholder = new PlaceholderDrawable(context);
      int min = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
      int integer = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
      // Splits the shorter screen side into columns with a gap on each side of every column: a
      // 1080 px side, 12 px gaps and 3 columns give (1080 - 4 * 12) / 3 = 344 px.
      this.itemWidth = (min - ((integer + 1) * dimensionPixelSize)) / integer;
      // Height is width times 1.78, so a 344 px width gives 612 px after truncation.
      this.itemHeight = (int) ((float) this.itemWidth * 1.78F);
      this.inflater = LayoutInflater.from(context);
      this.bitmapCache = new LruCache(12);
   }
}
