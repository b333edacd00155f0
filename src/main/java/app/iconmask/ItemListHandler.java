/*
 * Each tap flips whether the view's tag is in the holder's selection and marks the view to match.
 * It then writes the whole selection as a preview through the holder's manager. On success, the
 * wallpaper view model's live data is set to true on the main thread.
 */
package app.iconmask;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.callbacks.RequestManagerFactory;

/** A tap on a mask chip: toggles that mask and previews the chosen masks. */
public final class ItemListHandler implements View.OnClickListener {
    public final ListenerHolder holder;

    public ItemListHandler(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag is the option itself, and list membership is checked with equals.
        Object option = view.getTag();
        if (holder.selectedOptions.contains(option)) {
            holder.selectedOptions.remove(option);
        } else {
            holder.selectedOptions.add(option);
        }
        // The state is read back from the list, so a chip shows as selected exactly when its
        // option is in the selection.
        view.setSelected(holder.selectedOptions.contains(option));
        holder.manager.preview = true;
        holder.manager.apply(holder.selectedOptions, new RequestManagerFactory() {
            @Override
            public void onSuccess() {
                // setValue has to run on the main thread. Posting through a main-looper Handler
                // meets that, and the update runs after the current click has finished.
                new Handler(Looper.getMainLooper()).post(() -> holder.wallpaperViewModel.getLiveData().setValue(Boolean.TRUE));
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
