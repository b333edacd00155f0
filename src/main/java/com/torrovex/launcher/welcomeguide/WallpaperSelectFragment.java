/*
 * Builds the wallpaper grid from files copied out of the app's "wallpaper" assets folder.
 * copyAllAssetsAsyng copies them on a background thread, sets sCopied, then posts to the main
 * thread to refresh whichever fragment sShown holds. onCreateView registers itself in sShown and
 * refreshes at once; onDestroyView unregisters it. refreshWallpaper rebuilds the static sItems
 * list from the files directory, toggles the loading view and redraws. A tap stores the file in
 * mSelected, previews it when a preview view was set, and redraws to move the check mark.
 */
package com.torrovex.launcher.welcomeguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.torrovex.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.parallax.compat.LiveWallpaperDisplayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wallpaper page of the welcome guide (parallax build): the bundled wallpapers (assets folder
 * "wallpaper", copied to files/wallpaper in the background) as a grid; the tapped one is shown in
 * the activity's preview view.
 */
public class WallpaperSelectFragment extends Fragment {

    private static final String DIR = "wallpaper";
    /**
     * Shared by all instances; addMoreWallpaperItems refills it in place and the adapter reads it
     * on the main thread.
     */
    private static final ArrayList<File> sItems = new ArrayList<>();
    /**
     * volatile because the copy thread writes it and the main thread reads it.
     */
    private static volatile boolean sCopied;
    /**
     * The fragment whose view is live, so the copy's completion can reach it; it is null while no
     * view exists.
     */
    private static WallpaperSelectFragment sShown;

    private LiveWallpaperDisplayView mPreviewView;
    private WallpaperSelectLayoutBindingImpl mBinding;
    private File mSelected;

    /** Copies the bundled wallpapers out of the assets once, off the main thread. */
    public static void copyAllAssetsAsyng(final Context context) {
        // Runs off the main thread because asset reads and file writes block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(context.getFilesDir(), DIR);
                try {
                    String[] names = context.getAssets().list(DIR);
                    // An empty or missing assets folder creates no directory, but sCopied is still
                    // set below, so the loading view is hidden.
                    if (names != null && names.length > 0) {
                        dir.mkdirs();
                        for (String name : names) {
                            File out = new File(dir, name);
                            // Files already present from an earlier run are kept, so repeated
                            // calls copy only the missing ones.
                            if (out.exists()) {
                                continue;
                            }
                            // The bytes go to a temporary file in the cache dir and are renamed
                            // afterwards, so the final name appears only once the copy is complete
                            // and the exists check above skips only finished files.
                            File tmp = new File(context.getCacheDir(), name + ".tmp");
                            try (InputStream in = context.getAssets().open(DIR + "/" + name);
                                 OutputStream os = new FileOutputStream(tmp)) {
                                byte[] buffer = new byte[8192];
                                int n;
                                // The loop ends when read returns -1 at end of stream.
                                while ((n = in.read(buffer)) > 0) {
                                    os.write(buffer, 0, n);
                                }
                            }
                            tmp.renameTo(out);
                        }
                    }
                } catch (IOException ignored) {
                }
                // This is set after the loop even when an IOException ended it, so the page stops
                // showing loading in either case.
                sCopied = true;
                // Posted to the main looper because refreshWallpaper touches views, and sShown is
                // set and cleared on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sShown != null) {
                            refreshWallpaper(sShown);
                        }
                    }
                });
            }
        }, "wallpaper_copy").start();
    }

    /** Lists the wallpapers copied so far as the page's items. */
    public static void addMoreWallpaperItems(Activity activity) {
        // Clearing first keeps repeated calls from duplicating entries; listFiles returns null for
        // an absent directory, which leaves the grid empty.
        sItems.clear();
        File[] files = new File(activity.getFilesDir(), DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are skipped; only plain files become items.
                if (f.isFile()) {
                    sItems.add(f);
                }
            }
        }
    }

    /** Reloads the items once the copy is done and redraws the grid. */
    public static void refreshWallpaper(WallpaperSelectFragment f) {
        // With no attached activity, or no view after onDestroyView, there is nothing to refresh.
        if (f.getActivity() == null || f.mBinding == null) {
            return;
        }
        addMoreWallpaperItems(f.getActivity());
        // Loading stays visible while the copy runs, even though sItems may already hold the files
        // copied so far.
        f.mBinding.loading.setVisibility(sCopied ? View.GONE : View.VISIBLE);
        RecyclerView.Adapter<?> adapter = f.mBinding.selectRv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until the user taps a wallpaper.
     */
    public File getWallpaperSelected() {
        return mSelected;
    }

    public void setPreviewView(LiveWallpaperDisplayView view) {
        mPreviewView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallpaper_select_layout, container, false);
        mBinding = new WallpaperSelectLayoutBindingImpl(root);
        mBinding.selectRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.selectRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallpaper_select_item_layout, parent, false);
                return new ItemHolder(new WallpaperSelectItemLayoutBindingImpl(item));
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                WallpaperSelectItemLayoutBindingImpl item = ((ItemHolder) holder).binding;
                final File file = sItems.get(position);
                // createFromPath returns null for a file it can't decode, which leaves the image
                // empty.
                item.themeIv.setImageDrawable(Drawable.createFromPath(file.getPath()));
                item.themeCheckTv.setText(file.getName());
                // Only the item whose file equals mSelected shows the check; File.equals compares
                // paths.
                item.themeCheckIv.setVisibility(file.equals(mSelected) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is captured per bind, so the tap picks the item this holder was
                        // last bound to.
                        mSelected = file;
                        if (mPreviewView != null) {
                            mPreviewView.setPreview(Drawable.createFromPath(file.getPath()));
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return sItems.size();
            }
        });
        // Registered before the first refresh, so a copy that finishes later also updates this
        // view.
        sShown = this;
        // Fills the grid at once with whatever has been copied so far.
        refreshWallpaper(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // sShown is cleared only if it still points here, because a newer fragment may already
        // have registered.
        if (sShown == this) {
            sShown = null;
        }
        // Cleared so that a late refreshWallpaper call returns early for this fragment.
        mBinding = null;
    }

    /** Keeps an item's binding, made once per item view. */
    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final WallpaperSelectItemLayoutBindingImpl binding;

        ItemHolder(WallpaperSelectItemLayoutBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
