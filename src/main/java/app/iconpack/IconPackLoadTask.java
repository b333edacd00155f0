/*
 * Runnable whose kind picks one of five jobs, with the four arguments cast to that job's types, so
 * a mismatched kind and argument set fails with ClassCastException. The jobs are forwarding to
 * LevelPlayNativeAd.b, swapping a list's contents and refreshing its RecyclerView, cropping a
 * bitmap for a callback, parsing a download response into a file, and building an icon pack's
 * color options. The built options are posted through the manager's main handler.
 */
package app.iconpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.image.BitmapCallback;
import capture.BitmapDelivery;

import colorgen.ColorOptionFactory;

import com.android.customization.model.color.ColorCustomOption;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.android.wallpaper.util.IconAdapterTagLite;
import com.android.wallpaper.util.IconColorOptionBean;
import com.android.wallpaper.util.IconColorOptionBeanLite;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import app.holder2.ObjectHolder;

import iconpicker.CallbackRunnable;
import app.iconpicker2.IconColorOption;
import app.iconpicker2.IconPackManager;
import app.iconpicker2.NoneIconOption;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.AppLoggerHolder;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.ui2.CallbackAdapter;

public final class IconPackLoadTask implements Runnable {
    private static final String TAG_ICON_PACK_MANAGER = "IconPackManager";

    /**
     * Kinds 0 to 3 select the first four jobs in run. Any other value builds icon pack options.
     */
    public final int kind;
    /**
     * The arguments are untyped and their meaning depends on kind. In the default job they are the
     * manager, the pack bean, the context and the callback.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public IconPackLoadTask(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.arg1, (AdapterNativeAdData) this.arg2,
                        (AdapterNativeAdViewBinder) this.arg3, (AdInfo) this.arg4);
                return;
            }
            case 1: {
                // The list is cleared and refilled in place rather than replaced, so anything
                // holding this list reference sees the new items.
                ArrayList items = (ArrayList) this.arg1;
                items.clear();
                items.addAll((ArrayList) this.arg2);
                RecyclerView recyclerView = (RecyclerView) this.arg3;
                // The view in arg4 is hidden and the adapter refreshed only while the RecyclerView
                // is attached. A detached one keeps the new data without a refresh.
                if (recyclerView.isAttachedToWindow()) {
                    ((View) this.arg4).setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 2: {
                Rect region = (Rect) this.arg4;
                // Crops the source bitmap to the rectangle, so Rect(10, 20, 110, 70) yields a
                // 100x50 bitmap starting at x 10, y 20. A rectangle reaching outside the source
                // makes createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap((Bitmap) this.arg3, region.left, region.top,
                        region.width(), region.height());
                BitmapDelivery.deliver((BitmapCallback) this.arg2, bitmap);
                return;
            }
            case 3: {
                File file = (File) this.arg1;
                Response response = (Response) this.arg2;
                ArrayList list = (ArrayList) this.arg3;
                boolean failed = false;
                try {
                    // Any Throwable from parsing, errors included, leads to a single onError call.
                    // Success reports nothing here.
                    DownloadParser.parse(file, (ResponseBody) response.body(), list);
                } catch (Throwable e) {
                    failed = true;
                }
                if (failed) {
                    ((Request.DownloadCallback) this.arg4).onError();
                }
                return;
            }
            default: {
                IconPackManager this$0 = (IconPackManager) this.arg1;
                IconAdapterBeanV2 iconPackBean = (IconAdapterBeanV2) this.arg2;
                Context context = (Context) this.arg3;
                CallbackAdapter callback = (CallbackAdapter) this.arg4;
                try {
                    // Failed ids are collected so that one bad option is skipped while the rest
                    // are still built.
                    List<Object> options = new ArrayList<>();
                    List<String> failedIds = new ArrayList<>();

                    for (IconAdapterTagLite tag : iconPackBean.getTags()) {
                        for (IconColorOptionBeanLite lite : tag.getColorOptions()) {
                            String id = lite.getId();
                            try {
                                // Each option's full bean loads with the pack's version. A null
                                // result is turned into an exception so it takes the same failure
                                // path as a thrown one.
                                IconColorOptionBean loadedBean = this$0.loadOptionBean(context, lite, iconPackBean.getVersion());
                                if (loadedBean != null) {
                                    // Create a new IconColorOption with the loaded data
                                    // but keep the original name from the parent tag
                                    for (ColorCustomOption colorOption : loadedBean.getIcon_colors()) {
                                        // Each color entry is prepared, its foreground and
                                        // background colors are normalized, and then child options
                                        // are built from it using the bean's pre method.
                                        IconPackManager.prepareOption(loadedBean, colorOption);

                                        IconPackManager.normalizeColors(colorOption.getForegroundColors());
                                        IconPackManager.normalizeColors(colorOption.getBackgroundColors());

                                        ArrayList<ColorCustomOption> theme_childs = ColorOptionFactory.instance.buildChildOptions(colorOption, loadedBean.getPre_method());
                                        // The factory's list may contain the option itself, which
                                        // is removed. Existing children are kept, with the new
                                        // ones appended after them.
                                        theme_childs.remove(colorOption);
                                        List<ColorCustomOption> colorOptionsChilds = colorOption.getColorOptionsChilds();
                                        if (colorOptionsChilds == null) {
                                            colorOptionsChilds = new ArrayList<>();
                                        }
                                        colorOptionsChilds.addAll(theme_childs);
                                        colorOption.setColorOptionsChilds(colorOptionsChilds);
                                    }
                                    // One IconColorOption is added per loaded bean, named after
                                    // its tag rather than the bean.
                                    options.add(new IconColorOption(loadedBean, tag.getName()));
                                } else {
                                    throw new IllegalStateException("Sub JSON load returned null for id: " + id);
                                }
                            } catch (Exception e) {
                                failedIds.add(id);
                                AppLoggerHolder.logger.setThreadTag(TAG_ICON_PACK_MANAGER);
                                e.getMessage();
                                ObjectHolder.logWarning();
                            }
                        }
                    }
                    options.size();
                    // A summary warning is logged once when any id failed.
                    if (!failedIds.isEmpty()) {
                        AppLoggerHolder.logger.setThreadTag(TAG_ICON_PACK_MANAGER);
                        failedIds.size();
                        failedIds.toString();
                        ObjectHolder.logWarning();
                    }
                    if (!options.isEmpty()) {
                        // The none entry goes first, and is added only when at least one option
                        // loaded, so an empty result stays empty.
                        options.add(0, new NoneIconOption());
                    }
                    AppLoggerHolder.logger.setThreadTag(TAG_ICON_PACK_MANAGER);
                    options.size();
                    ObjectHolder.logInfo();
                    // The result reaches the callback through mainHandler, as a CallbackRunnable
                    // of kind 0 holding the options.
                    this$0.mainHandler.post(new CallbackRunnable(callback, options, 0));
                } catch (Exception e) {
                    // Exceptions outside the per-option handling, such as a null tag list, log an
                    // error and call notifyError instead of delivering options.
                    Log.e(TAG_ICON_PACK_MANAGER, "Error building icon pack options", e);
                    this$0.notifyError(callback);
                }
                return;
            }
        }
    }
}
