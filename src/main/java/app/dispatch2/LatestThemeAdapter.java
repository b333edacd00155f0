/*
 * Shows themes in a RecyclerView grid with one extra trailing cell that shows a fixed "more
 * themes" image. Cell sizes are computed in the constructor from screen width, padding and column
 * count and reused during binding. For each theme, a preview bitmap cached per package name is
 * shown first. Then either a local preview file is decoded or Glide loads the preview URL or a
 * bundled drawable. Binding also reads and corrects the like count and liked state through
 * ThemeLikeStore, and sets click listeners on the preview and the like area.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;
import themedata.ThemeItem;
import util.ThemeUtils;
import toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;

public final class LatestThemeAdapter extends RecyclerView.Adapter {

    /**
     * Drawable names tried in this order when a theme package does not name its preview through a
     * string resource; the first name that resolves is used.
     */
    public static final String[] previewNames = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};

    private static final int TYPE_ITEM = 0;
    /**
     * TYPE_MORE marks the single trailing cell at index themes.size(); every lower index is a
     * theme.
     */
    private static final int TYPE_MORE = 1;

    public final ArrayList themes;
    public final float padding;
    public final int columns;
    public final int itemWidth;
    public int itemHeight;
    public final app.graphics.PlaceholderDrawable placeholder;
    public final app.cache.BitmapCache bitmapCache;
    public Activity activity;
    /**
     * Scratch fields overwritten on each bind, so after binding they hold the values of the most
     * recently bound theme only.
     */
    public int likeCount;
    public Boolean liked;
    public LayoutInflater inflater;
    /**
     * Chooses Glide's LOW priority for remote previews instead of HIGH.
     */
    public boolean lowPriority = false;
    public final GridSpacingDecoration spacingDecoration;

    public LatestThemeAdapter(Context context, ArrayList themes) {
        this.activity = (Activity) context;
        placeholder = new app.graphics.PlaceholderDrawable(context);

        if (app.theme.ThemeTabFragment.isSmallScreen) {
            this.activity.getResources();
        }

        bitmapCache = new app.cache.BitmapCache(10);

        this.themes = themes;
        columns = this.activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        padding = context.getResources().getDimension(R.dimen.lib_theme_item_space_padding);
        // Example: with screenWidth 1080, padding 24 and 3 columns, (1080 - 24) / 3 gives 352, so
        // the height is (int) (1.78 * 352) = 626, or 739 with the 2.10 factor.
        itemWidth = (int) ((style.ActivityStyleHelper.screenWidth - padding) / columns);

        float f = 1.78f;
        itemHeight = (int) (f * itemWidth);
        if (app.theme.ThemeTabFragment.isWinnerApp) {
            f = 2.10f;
            itemHeight = (int) (f * itemWidth);
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        spacingDecoration = new GridSpacingDecoration(columns, (int) padding);
    }

    /**
     * Decodes a local preview file to the cell size, caching it in a one-element array per
     * package. The array is cached before decoding, so a null result leaves bm[0] empty and the
     * next call decodes again. A theme with a null packageName is never cached and is decoded on
     * every call.
     */
    public final Bitmap loadBitmap(int pos, String path) {
        ThemeItem tdr = (ThemeItem) themes.get(pos);
        Bitmap[] bm = null;

        // The ":local" suffix keeps this key apart from the plain package-name key that
        // loadThemePreview stores in the same bitmapCache.
        String key = tdr.packageName != null ? tdr.packageName + ":local" : null;
        app.cache.BitmapCache cache = bitmapCache;
        if (key != null) {
            bm = (Bitmap[]) cache.get(key);
        }
        if (bm == null) {
            bm = new Bitmap[1];
            if (key != null) {
                cache.put(key, bm);
            }
        }
        if (bm[0] == null) {
            bm[0] = ToastUtils.decodeFile(itemWidth, itemHeight, path);
            // A file that cannot be decoded is deleted; any exception from the deletion is
            // ignored.
            if (bm[0] == null) {
                try {
                    new File(path).delete();
                } catch (Exception ignored) {
                }
            }
        }
        return bm[0];
    }

    /**
     * Returns a preview bitmap taken from a theme package's resources, cached under the package
     * name. When the package cannot be found, this activity's context is used instead, so its own
     * resources are searched.
     */
    public final Bitmap loadThemePreview(String pkgName) {
        Context context = null;
        app.cache.BitmapCache cache = bitmapCache;
        Bitmap[] bm = null;
        if (pkgName != null) {
            bm = (Bitmap[]) cache.get(pkgName);
        }

        // A cached holder whose bitmap is still null is replaced by a new array, so a failed
        // lookup is retried on the next bind.
        if (bm == null || bm[0] == null) {
            if (themes == null) {
                return null;
            }

            try {
                context = this.activity.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                context = this.activity;
            }
            if (context == null) {
                return null;
            }
            bm = new Bitmap[1];
            if (pkgName != null) {
                cache.put(pkgName, bm);
            }
        }
        if (bm[0] == null) {
            int res_id = 0;
            Resources mres = context.getResources();

            // For these built-in package names, the preview identifier is looked up under this
            // activity's package name rather than the theme's package.
            if (pkgName.equals("com.oro.launcher.Native")) {
                res_id = mres.getIdentifier("theme_preview_native", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o")) {
                res_id = mres.getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.round")) {
                res_id = mres.getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.teardrop")) {
                res_id = mres.getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.square")) {
                res_id = mres.getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.ios")) {
                res_id = mres.getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.s8")) {
                res_id = mres.getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.s8_no_unity")) {
                res_id = mres.getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName());
            } else {
                mres = context.getResources();
                // A theme can name its preview drawable in a string resource called
                // theme_preview1; that string's value is then resolved as a drawable in the same
                // package.
                int _id = mres.getIdentifier("theme_preview1", "string", context.getPackageName());
                if (_id > 0) {
                    String preview_drawable_name = mres.getString(_id);
                    res_id = mres.getIdentifier(preview_drawable_name, "drawable", context.getPackageName());
                }
                // If neither the string resource nor any of previewNames resolves, res_id is still
                // 0 when passed to decodeResource.
                if (res_id == 0) {
                    for (String previewName : previewNames) {
                        res_id = mres.getIdentifier(previewName, "drawable", context.getPackageName());
                        if (res_id > 0) {
                            break;
                        }
                    }
                }
            }

            bm[0] = ToastUtils.decodeResource(mres, res_id, itemWidth, itemHeight);
        }
        return bm[0];
    }

    /**
     * Shows the decoded local preview. On a null result it shows the placeholder and reports the
     * path to ThemeUtils.onLoadFailed. An OutOfMemoryError while decoding also leaves the
     * placeholder, after requesting garbage collection.
     */
    public final void bindImage(ImageView preview, ThemeItem tdr, int pos) {
        Drawable drawable = placeholder;
        try {
            Bitmap b = loadBitmap(pos, tdr.previewPath);
            if (b != null) {
                preview.setImageDrawable(new BitmapDrawable(b));
            } else {
                preview.setImageDrawable(drawable);
                ThemeUtils.onLoadFailed(tdr.previewPath);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            preview.setImageDrawable(drawable);
        }
    }


    @Override
    public final int getItemCount() {
        // One slot is added for the trailing cell; a null list shows nothing, not even that cell.
        return themes != null ? themes.size() + 1 : 0;
    }


    @Override
    public final int getItemViewType(int position) {
        // Example: with 5 themes, positions 0 to 4 are theme cells and position 5 is the more
        // cell.
        if (position == themes.size()) {
            return TYPE_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int pos) {
        ThemeViewHolder2 holder = (ThemeViewHolder2) holder2;
        // Cell width is recomputed from system display metrics on each bind. 0.01f * 100 evaluates
        // to 1, so a 1080 px screen with padding 24 and 3 columns gives 352 px per cell.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int itemWidth = ((int) (0.01f * 100 * screenWidth));
        float imageWidth = ((itemWidth - padding) / columns);
        holder.itemView.getLayoutParams().width = (int) imageWidth;
        ImageView preview = holder.thumbnail;
        android.view.ViewGroup.LayoutParams imageLp = preview.getLayoutParams();
        imageLp.width = (int) imageWidth;
        imageLp.height = itemHeight;

        ArrayList mThemes = this.themes;
        int mThemesSize = mThemes.size();
        ImageView iconView = holder.badge;
        View container = holder.container;
        // The more cell hides the title and like container and the badge, and shows a fixed
        // drawable in place of a preview.
        if (pos == mThemesSize) {
            container.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.theme_latest_more_themes).into(preview);
            preview.setOnClickListener(new androidx.appcompat.app.c_2(this, 4));
            if ((preview.getLayoutParams()) instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams imageLp2 = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
                imageLp2.dimensionRatio = "1:1.78";
                // Width -1 is MATCH_PARENT and height 0 lets ConstraintLayout derive the height
                // from dimensionRatio.
                imageLp2.width = -1;
                imageLp2.height = 0;
                preview.setLayoutParams(imageLp2);
            }
        } else {
            container.setVisibility(View.VISIBLE);
            ThemeItem tdr = (ThemeItem) mThemes.get(pos);

            if ((preview.getLayoutParams()) instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams imageLp2 = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
                // Tall themes get a 19.5:9 ratio and others 16:9; a recycled view always has its
                // ratio reset here, so it does not keep the more cell's ratio.
                if (ListUtils.isTall(tdr.ratio)) {
                    imageLp2.dimensionRatio = "W,19.5:9";
                } else {
                    imageLp2.dimensionRatio = "W,16:9";
                }
                imageLp2.width = -1;
                imageLp2.height = 0;
                preview.setLayoutParams(imageLp2);
            } else {
                if (ListUtils.isTall(tdr.ratio)) {
                    // Example: with itemWidth 352, a tall theme gets 352 * 19.5 / 9 = 762.67,
                    // truncated to 762 px.
                    imageLp.height = (int) (this.itemWidth * 19.5f / 9);
                } else {
                    imageLp.height = (int) itemHeight;
                }
                preview.setLayoutParams(imageLp);
            }


            if (iconView != null) {
                if (tdr.isPrime) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }

            preview.setOnClickListener(new ThemeItemClickListener(this, tdr, pos, 1));
            Drawable drawable = this.placeholder;
            try {
                // Clearing any pending Glide request on the recycled view keeps an earlier theme's
                // load from landing on this preview.
                Glide.with(this.activity).clear(preview);
                // The cached package preview, when found, is set immediately; a Glide or local
                // load below may then replace it.
                Bitmap bmp = loadThemePreview(tdr.packageName);
                Objects.toString(bmp);
                if (bmp != null) {
                    preview.setImageBitmap(bmp);
                }

                // Remote or bundled images are used when the local preview file is missing or
                // skipLocalPreview is set; otherwise the local file is decoded through bindImage.
                if (!(ThemeUtils.fileExists(tdr.previewPath) && !tdr.skipLocalPreview)) {
                    if (tdr.previewUrl != null) {
                        if (lowPriority) {
                            Glide.with(this.activity).load(tdr.previewUrl).placeholder(drawable).priority(Priority.LOW).into(preview);
                        } else {
                            Glide.with(this.activity).load(tdr.previewUrl).placeholder(drawable).priority(Priority.HIGH).into(preview);
                        }
                    } else {
                        int res_id = 0;
                        // Only these built-in package names get a bundled drawable; any other
                        // package without a preview URL keeps whatever image was set above.
                        switch (tdr.packageName) {
                            case "com.oro.launcher.Native":
                                res_id = activity.getResources().getIdentifier("theme_preview_native", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.round":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.teardrop":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.square":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.ios":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.s8":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                            case "com.oro.launcher.o.s8_no_unity":
                                res_id = activity.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName());
                                Glide.with(activity).load(res_id).placeholder(drawable).into(preview);
                                break;
                        }
                    }
                } else {
                    bindImage(preview, tdr, pos);
                }
            } catch (OutOfMemoryError oom) {
                System.gc();
                preview.setImageDrawable(drawable);
            } catch (Exception ignored) {
                preview.setImageDrawable(drawable);
            }

            String name = tdr.name;
            TextView themeTitle = holder.title;
            themeTitle.setText(name);
            this.likeCount = ThemeLikeStore.getThemeLikeNum(this.activity, tdr.likeNum, tdr.name);
            ImageView likeIcon = holder.likeIcon;
            liked = ThemeLikeStore.getThemeIsLike(this.activity, tdr.name);
            final ThemeViewHolder2 finalHolder1 = holder;
            // The stored count may be at most one above the item's likeNum. Otherwise it is reset
            // to likeNum and saved. Example: with likeNum 10, a stored 11 is kept, while a stored
            // 12 or 9 becomes 10.
            if (this.likeCount - tdr.likeNum > 1 || this.likeCount - tdr.likeNum < 0) {
                this.likeCount = tdr.likeNum;
                ThemeLikeStore.setThemeLikeNum(this.activity, likeCount, tdr.name);
            }
            TextView likeText = holder.likeCount;
            String str = "" + this.likeCount;
            likeText.setText(str);
            // The stored liked state is copied onto the theme item as well as chosen for the heart
            // icon.
            tdr.liked = liked;
            if (liked) {
                likeIcon.setImageResource(R.drawable.ic_love_selected);
            } else {
                likeIcon.setImageResource(R.drawable.ic_love);
            }

            ClickHandler clickHandler = new ClickHandler(this, 0, tdr, finalHolder1);
            holder.actionLayout.setOnClickListener(clickHandler);
            holder.itemView.setTag(tdr);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = R.layout.theme_latest_view_item;
        View view = inflater.inflate(layoutResId, parent, false);
        ThemeViewHolder2 holder = new ThemeViewHolder2(view);
        holder.container = view.findViewById(R.id.description_container);
        holder.title = view.findViewById(R.id.theme_name);
        holder.likeIcon = view.findViewById(R.id.theme_like_icon);
        holder.likeCount = view.findViewById(R.id.theme_like_num);
        holder.actionLayout = view.findViewById(R.id.theme_like);
        holder.thumbnail = view.findViewById(R.id.image_view);
        holder.badge = view.findViewById(R.id.prime_icon);
        return holder;
    }

}
