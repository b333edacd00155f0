/*
 * Shows a wallpaper image from a URL in a preview through Glide. loadInto starts the request with
 * a solid colour placeholder and attaches a listener. The listener reports success to the caller
 * and leaves Glide to put the drawable into the ImageView.
 */
package q4;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** An image file at a URL, fetched (and cached) by Glide. */
public final class NetworkAsset extends WallpaperAsset {
    public final Context context;
    public final Uri uri;

    public NetworkAsset(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void loadInto(Activity activity, ImageView imageView, int placeholderColor, Runnable onLoaded) {
        // Glide.with(activity) ties the request to the activity's lifecycle.
        Glide.with(activity).load(uri).placeholder(new ColorDrawable(placeholderColor))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; onLoaded is not
                        // run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // post queues onLoaded on the view's thread so it runs after this
                        // callback. Returning false still lets Glide set the drawable into
                        // imageView.
                        imageView.post(onLoaded);
                        return false;
                    }
                })
                .into(imageView);
    }
}
