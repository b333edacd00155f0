/*
 * Drives a grid of live and video wallpapers. onCreateViewHolder sizes each thumbnail and makes
 * the adapter its click listener, onBindViewHolder fills the row from a WallpaperItem2 and tags
 * the thumbnail with its position, and onClick reads that tag back to find the item. For prime
 * users, a click applies the wallpaper at once when its files are already on storage. Otherwise it
 * opens the shared progress dialog and starts a download, handing over a runnable for what
 * follows. Other users are sent to the prime screen. The caller must set the context, the item
 * list and the item size before the list is shown.
 */
package download;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import drawer.DrawerStyleUtil;
import uiutil.LoadingDialog;
import app.graphics.PlaceholderDrawable;
import paths.PathUtils;
import style.ActivityStyleHelper;
import text.PathBuilder;
import app.util.ListUtils;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Folder under the storage root where every zip is downloaded; it is the same folder
     * WallpaperItem2 uses for zipPath, wallpaperDir and backgroundPath.
     */
    private static final String LIVE_WALLPAPER_ROOT =  ".ThemePlay/wallpaper/LiveWallpaper";
    public Context context;
    /**
     * Pixel size applied to every thumbnail in onCreateViewHolder; both values are 0 until the
     * caller assigns them.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Raw list whose elements are cast to WallpaperItem2 on bind and on click; it must be non-null
     * before getItemCount is first called.
     */
    public ArrayList wallpaperItems;
    /**
     * Holds the most recent task started by downloadWallpaper; each later download replaces it.
     */
    public DownloadTask downloadTask;
    /**
     * Created on first use by showProgressDialog and reused for every later download.
     */
    public LoadingDialog progressDialog;
    /**
     * Set in onClick to the expected .mp4 location of the last video item clicked while no video
     * wallpaper was running.
     */
    public String videoPath;
    public VideoWallpaperService videoService;
    /**
     * Item of the last thumbnail a prime user clicked; it is set before that item's type is
     * handled.
     */
    public WallpaperItem2 selectedItem;

    /**
     * Builds the dialog only once, so the first call fixes its style, layout and listener, and
     * every call then shows it. Back can dismiss it but a touch outside cannot, and dismissal goes
     * to a DismissCancelListener that holds this adapter.
     */
    public final void showProgressDialog() {
        if (progressDialog == null) {
            this.progressDialog = new LoadingDialog(context, R.style.ThemeCustomDialog, R.layout.theme_download_dialog);
            progressDialog.setProgressStyle(0);
            Window window = progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
            }
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DismissCancelListener(this));
        }
        progressDialog.show();
    }

    /**
     * Builds a task from the URL, target, directory and file name, makes sure the directory
     * exists, stores the task in downloadTask and starts it. onSuccess is not run here; it is
     * passed, together with this adapter, to the task's owner object.
     */
    public final void downloadWallpaper(String url, String target, String directory, String fileName, Runnable onSuccess) {
        DownloadTask task = new DownloadTask(0);
        task.owner = null;
        task.url = url;
        task.target = target;
        task.directory = directory;
        task.context = new ArrayList();
        task.fileName = fileName;
        // Created before the task starts so the download has a folder to write into; mkdirs also
        // creates any missing parent folders.
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.downloadTask = task;
        // The owner is assigned after the task is stored in the field and before execute is
        // called.
        downloadTask.owner = new androidx.appcompat.app.d_2(this, onSuccess, false);
        downloadTask.execute(new Void[0]);
    }

    @Override public final int getItemCount() {
        return wallpaperItems.size();
    }

    /**
     * Loads the preview URL into the thumbnail through Glide with a placeholder, then writes the
     * position into the thumbnail's tag, which onClick casts back to Integer to find the item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder)holder;
        WallpaperItem2 item = (WallpaperItem2) wallpaperItems.get(position);

        ((RequestBuilder)
                Glide.with(context)
                        .load(item.previewUrl)
                        .placeholder(new PlaceholderDrawable(context)))
                .into(viewHolder.thumbnail);
        viewHolder.thumbnail.setTag(position);
        // The first character is upper-cased and the rest lower-cased before the two parts go to
        // PathUtils.concat; for "ocean WAVES" the parts are "O" and "cean waves". An empty name
        // makes substring(0, 1) throw.
        String upper = PathUtils.concat(item.name.substring(0, 1).toUpperCase(), item.name.substring(1).toLowerCase());
        viewHolder.title.setText(upper);
        // The badge is hidden when DrawerStyleUtil.isPrime is set and shown otherwise; the null
        // check covers a row without a prime_icon view, where findViewById returns null.
        if (viewHolder.badge != null) {
            viewHolder.badge.setVisibility(DrawerStyleUtil.isPrime ? View.GONE : View.VISIBLE);
        }

        // Only video items show the view-count row, filled with viewCount as text; the other
        // listed types hide it.
        switch (item.type) {
            case "type_water_ripple_wallpaper":
            case "space":
            case "gradient":
            case "bezier_clock":
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle":
            case "hypnotic_clock":
                viewHolder.container.setVisibility(View.GONE);
                break;
            case "type_video_wallpaper":
                viewHolder.container.setVisibility(View.VISIBLE);
                String views = item.viewCount + "";
                viewHolder.subtitle.setText(views);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on thumbnails, the only views given this listener in onCreateViewHolder. Each
     * file-based type first checks for its files on storage. If they are present, it stores any
     * needed settings and applies the matching wallpaper service through ListUtils. If not, it
     * shows the progress dialog and downloads name + ".zip", passing a runnable built from this
     * adapter, the item and an integer. Each case pairs a specific runnable class with a specific
     * integer, so keep that pairing when changing a case.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.iv_preview)
            return;
        if (DrawerStyleUtil.isPrime) {
            Context context = this.context;
            int position = (Integer) view.getTag();
            WallpaperItem2 item = (WallpaperItem2) wallpaperItems.get(position);
            selectedItem = item;
            String downloadUrl = item.downloadUrl;
            // Target and directory are the same folder in every download below, so the zip lands
            // where the item's zipPath points.
            String target = KKStoreTabHostActivity.storagePath + File.separator + LIVE_WALLPAPER_ROOT;
            String fileName = item.name + ".zip";
            switch (item.type) {
                case "xperiaz01":
                    String backgroundPath = item.backgroundPath;
                    // backgroundPath for xperiaz and particle items is relative, so the storage
                    // root is prefixed only for the existence check, while ListUtils receives the
                    // relative form.
                    File backgroundFile = new File(KKStoreTabHostActivity.storagePath + File.separator + backgroundPath);
                    if (backgroundFile.exists()) {
                        ListUtils.setXperiaZ01Wallpaper(context, backgroundPath);
                        ListUtils.setLiveWallpaper(context, XperiaZ01WallpaperServices.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new BezierWallpaperActivator(this, item, 1));
                    }
                    break;
                case "xperiaz02":
                    backgroundPath = item.backgroundPath;
                    backgroundFile = new File(KKStoreTabHostActivity.storagePath + File.separator + backgroundPath);
                    if (backgroundFile.exists()) {
                        ListUtils.setXperiaZ02Wallpaper(context, backgroundPath);
                        ListUtils.setLiveWallpaper(context, XperiaZ02WallpaperServices.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new Clock2WallpaperActivator(this, item, 1));
                    }
                    break;
                case "xperiaz03":
                    backgroundPath = item.backgroundPath;
                    backgroundFile = new File(KKStoreTabHostActivity.storagePath + File.separator + backgroundPath);
                    if (backgroundFile.exists()) {
                        ListUtils.setXperiaZ03Wallpaper(context, backgroundPath);
                        ListUtils.setLiveWallpaper(context, XperiaZ03WallpaperServices.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new ParticleWallpaperActivator(this, item, 2));
                    }
                    break;
                case "type_water_ripple_wallpaper":
                    String backgroundPath1 = item.backgroundPath;
                    String maskPath = item.maskPath;
                    // Both the background and the mask must exist; if either one is missing, the
                    // whole zip is downloaded again.
                    File file = new File(KKStoreTabHostActivity.storagePath + File.separator + backgroundPath1);
                    File maskFile = new File(KKStoreTabHostActivity.storagePath + File.separator + maskPath);
                    if (file.exists() && maskFile.exists()) {
                        ListUtils.applyWaterRippleWallpaper(context, backgroundPath1, maskPath);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new ParticleWallpaperActivator(this, item, 0));
                    }
                    break;
                case "bezier_clock":
                    String bgPath = item.backgroundPath;
                    // The path is used as it is, without the storage prefix added in the xperiaz
                    // cases.
                    file = new File(bgPath);
                    if (file.exists()) {
                        // Mode 4 is Context.MODE_MULTI_PROCESS; commit() writes synchronously, so
                        // the name is stored before the wallpaper service is set.
                        context.getApplicationContext()
                                .getSharedPreferences("live_wallpaper_shared_preferences", 4)
                                .edit()
                                .putString("bezier_clock_live_wallpaper_name", item.name).commit();
                        ListUtils.setBezierClockWallpaper(context, bgPath);
                        ListUtils.setLiveWallpaper(context, BezierWallpaperService.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new BezierWallpaperActivator(this, item, 0));
                    }
                    break;
                case "hypnotic_clock":
                    backgroundPath1 = item.backgroundPath;
                    file = new File(backgroundPath1);
                    if (file.exists()) {
                        ListUtils.setClock2Wallpaper(context, backgroundPath1);
                        ListUtils.setLiveWallpaper(context, Clock2WallpaperService.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl , target, target, fileName, new Clock2WallpaperActivator(this, item, 0));
                    }
                    break;
                case "gradient":
                    // Gradient needs no downloaded files, so it is applied without any check.
                    ListUtils.setLiveWallpaper(context, GradientWallpaperService.class);
                    break;
                case "space":
                    // Whether to download depends on the zip existing, not on the unpacked folder,
                    // yet the folder path wallpaperDir is what gets applied.
                    file = new File(item.zipPath);
                    if (file.exists()) {
                        ListUtils.setSpaceWallpaper(context, item.wallpaperDir);
                        ListUtils.setLiveWallpaper(context, SpaceWallpaperServices.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl, target, target, fileName, new BezierWallpaperActivator(this, item, 2));
                    }
                    break;
                case "particle":
                    backgroundPath = item.backgroundPath;
                    backgroundFile = new File(KKStoreTabHostActivity.storagePath + File.separator + backgroundPath);
                    if (backgroundFile.exists()) {
                        context.getApplicationContext()
                                .getSharedPreferences("live_wallpaper_shared_preferences", 4)
                                .edit()
                                .putString("particle_wallpaper_name", item.name).commit();
                        ListUtils.setParticleWallpaper(context, backgroundPath);
                        ListUtils.setLiveWallpaper(context, ParticleWallpaperServices.class);
                    } else {
                        showProgressDialog();
                        downloadWallpaper(downloadUrl , target, target, fileName, new ParticleWallpaperActivator(this, item, 1));
                    }
                    break;
                case "type_video_wallpaper":
                    String previewUrl = item.previewUrl;
                    String videoUrl = item.videoUrl;
                    String wallpaperName = item.name;
                    // A video is applied directly only when neither check finds a video service
                    // running and the .mp4 is already saved; in every other case the preview
                    // screen opens with the item's URLs, name and position.
                    if (!ListUtils.isLiveWallpaperServiceRunning(context, VideoWallpaperService.class.getName()) && !VideoWallpaperService.isRunning) {
                        // For name "sea", the expected file is VideoWallpaper/sea.mp4 inside the
                        // app's external files folder.
                        videoPath = PathUtils.concat(context.getExternalFilesDir(null) + File.separator, PathBuilder.join("VideoWallpaper/", wallpaperName, ".mp4"));
                        boolean fileExists = new File(videoPath).exists();
                        if (fileExists) {
                            // The path and name are saved before setToWallpaper, so they are
                            // already stored when the service is set.
                            ActivityStyleHelper.saveVideoPath(context, videoPath);
                            ActivityStyleHelper.saveVideoName(context, wallpaperName);
                            VideoWallpaperService.setToWallpaper(context);
                        } else {
                            VideoPreviewActivity.start(this.context, previewUrl, videoUrl, wallpaperName, position);
                            break;
                        }
                    } else {
                        VideoPreviewActivity.start(this.context, previewUrl, videoUrl, wallpaperName, position);
                    }
                    break;
            }
        } else {
            // Non-prime users never reach the type handling; any thumbnail click opens the prime
            // screen instead.
            ThemeDownloadActivity.startPrimeActivity(this.context);
        }
    }

    /**
     * Inflates one row, keeps its views in the holder, sizes the thumbnail to itemWidth by
     * itemHeight and registers this adapter as the thumbnail's click listener, which is why
     * onClick checks for iv_preview.
     */
    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.livewallpaper_list_item, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(itemView);
        holder.thumbnail= itemView.findViewById(R.id.iv_preview);
        holder.container= itemView.findViewById(R.id.ll_views);
        holder.subtitle=( TextView)itemView.findViewById(R.id.tv_views);
        holder.title= itemView.findViewById(R.id.wallpaper_name);
        holder.badge=(ImageView)itemView.findViewById(R.id.prime_icon);
        ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.thumbnail.setLayoutParams(params);
        holder.thumbnail.setOnClickListener(this);
        return holder;
    }

}
