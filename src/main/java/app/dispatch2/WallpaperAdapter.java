/*
 * Backs a list of wallpaper thumbnails from WallpaperData items, loading each item's URL with
 * Glide into a recycled row of fixed height. No constructor sets the inflater, list, height or
 * cache, so callers must assign them before rows are built. release() tears the adapter down: it
 * blanks every item, clears and drops the list, and empties the cache.
 */
package app.dispatch2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.oreo.R;

import app.cache.BitmapCache;
import wallpaper.WallpaperData;

import java.util.ArrayList;

public final class WallpaperAdapter extends BaseAdapter {
   public BitmapCache cache;

   public LayoutInflater inflater;
   public int itemHeight;
   public ArrayList<WallpaperData> wallpapers;

   /**
    * Each WallpaperData is reset in place, so any other holder of these objects sees the blank
    * values; the list is then cleared and set to null.
    */
   public void release() {
      this.inflater = null;
      for (WallpaperData wallpaperData : this.wallpapers) {
         wallpaperData.name = null;
         wallpaperData.url = null;
         wallpaperData.path = null;
         wallpaperData.title = null;
         wallpaperData.thumbnail = null;
         wallpaperData.visible = true;
         wallpaperData.extra = null;
         wallpaperData.count = 0;
         wallpaperData.tag = null;
         wallpaperData.selected = false;
      }
      this.wallpapers.clear();
      this.wallpapers = null;
      BitmapCache bitmapCache = this.cache;
      if (bitmapCache != null) {
         bitmapCache.evictAll();
      }
   }

   @Override 
   public int getCount() {
      ArrayList<WallpaperData> arrayList = this.wallpapers;
      // A null list, as left by release(), reports zero rows.
      return arrayList != null ? arrayList.size() : 0;
   }

   @Override 
   public Object getItem(int i) {
      return this.wallpapers.get(i);
   }

   @Override 
   public long getItemId(int i) {
      // Ids are positions, so they change when items are inserted or removed.
      return (long) i;
   }

   @Override 
   public View getView(int i, View view, ViewGroup viewGroup) {
      View view2 = view;
      // The height is applied to recycled rows too, so every row takes the current itemHeight.
      int i2 = this.itemHeight;
      if (view2 == null) {
         view2 = this.inflater.inflate(R.layout.wallpaper_latest_view_item, viewGroup, false);
         view2.getLayoutParams().height = i2;
      } else {
         view2.getLayoutParams().height = i2;
      }
      WallpaperData wallpaperData = this.wallpapers.get(i);
      ImageView imageView = (ImageView) view2.findViewById(R.id.wallpaperitem);
      ((RequestBuilder) Glide.with((View) imageView).load(wallpaperData.url).placeholder(R.drawable.ic_wallpaper_default_images)).into(imageView);
      // The row is tagged with its WallpaperData so the item can be read back from the view.
      view2.setTag(wallpaperData);
      return view2;
   }
}
