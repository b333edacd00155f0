/*
 * Picks the preview urls once in the constructor and sizes every page from the screen width. Each
 * bind applies that size and loads the page's url with Glide.
 */
package themepreview;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;

import themedata.ThemeItem;

import java.util.ArrayList;

/**
 * The theme detail screen's horizontal preview pages: the theme's previews, else its preview
 * urls after the first (the card picture), else the default previews. Each page is
 * itemWidth x itemHeight (PreDrawSizeListener fits them to the list).
 */
public class ThemePreviewAdapter extends RecyclerView.Adapter<ThemePreviewAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<String> urls = new ArrayList<>();
    public int itemWidth;
    public int itemHeight;

    public ThemePreviewAdapter(Activity activity, ThemeItem item) {
        this.activity = activity;
        // previews wins whenever it has entries; otherwise previewUrls is used, and
        // defaultPreviewUrls only when previewUrls is empty.
        if (!item.previews.isEmpty()) {
            urls.addAll(item.previews);
        } else {
            urls.addAll(item.previewUrls.isEmpty() ? item.defaultPreviewUrls : item.previewUrls);
            // The first url is dropped only when at least one more remains, so a lone url still
            // shows. Three urls give two pages.
            if (urls.size() >= 2) {
                urls.remove(0);
            }
        }
        // Leaves a 24 dp margin. At 1080 px width and density 3: 1080 − 72 = 1008 px wide, and
        // 1008 × 1.77 = 1784.16, truncated to 1784 px high.
        float density = Resources.getSystem().getDisplayMetrics().density;
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels - (int) (24 * density);
        itemHeight = (int) (itemWidth * 1.77f);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.theme_download_theme_pic_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Inflating with the parent but without attaching gives the view layout params. They are
        // overwritten on every bind, so recycled pages get the current size.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
        // The load is bound to the activity's lifecycle, and into() cancels a load still pending
        // for the recycled view.
        Glide.with(activity).load(urls.get(position)).into(holder.picture);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView picture;

        Holder(View view) {
            super(view);
            picture = view.findViewById(R.id.theme_pic);
        }
    }
}
