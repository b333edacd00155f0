/*
 * Runs one of two deferred actions picked by kind. Kind 0 applies the icon pack theme at a list
 * position in the mine view. It saves the package, broadcasts an apply intent within the app, and
 * moves the applied mark to the new item. It then dismisses the progress dialog and refreshes the
 * view. Any other kind reports a font retrieval failure, using position as the reason code, to the
 * callback held in an ObjectHolder.
 */
package app.dispatch2;

import android.content.Intent;

import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.ThemeLikeStore;

import app.holder2.ObjectHolder;
import androidx.core.content.res.ResourcesCompat;
import themedata.ThemeItem;
import app.store.ThemeStoreData;

public final class ThemeActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * The first argument is the position and the second is the kind.
     */
    public ThemeActionRunnable(int i, int kind, Object object) {
        this.kind = kind;
        owner = object;
        position = i;
    }

    @Override
    public final void run() {
        ResourcesCompat.FontCallback callback;
        MineIconPackView mineIconPackView;

        switch (kind) {
            case 0:
                mineIconPackView = (MineIconPackView) owner;
                ThemeItem item = (ThemeItem)mineIconPackView.themeItems.get(position);

                try {
                    // If no package has been applied yet, nothing is applied or marked, though the
                    // dialog is still dismissed and the view refreshed.
                    if (mineIconPackView.applyPackage != null) {
                        // Choosing the theme already applied skips the broadcast and only resets
                        // the marks.
                        if (!mineIconPackView.applyPackage.equals(item.packageName)) {
                            ThemeLikeStore.setThemePackageName(mineIconPackView.getContext(),item.packageName);
                            ThemeLikeStore.setPrefHadChangeTheme(mineIconPackView.getContext());
                            String fileName = item.name;
                            Intent intent = new Intent(mineIconPackView.context.getPackageName() + ".ACTION_APPLY_THEME");
                            intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                            intent.putExtra("EXTRA_THEME_PKG", item.packageName);
                            intent.putExtra("EXTRA_THEME_NAME", item.name);
                            // setPackage limits the broadcast to receivers in this app, and the
                            // action name is built from that package name.
                            intent.setPackage(mineIconPackView.context.getPackageName());
                            mineIconPackView.context.sendBroadcast(intent);
                            ThemeStoreData.recordTheme(item);
                        }

                        // Clear the mark on the previously applied theme.
                        if (mineIconPackView.packageIndex.get(mineIconPackView.applyPackage) != null) {
                            int index = (Integer)mineIconPackView.packageIndex.get(mineIconPackView.applyPackage);
                            ThemeItem previous = (ThemeItem)mineIconPackView.themeItems.get(index);
                            previous.isApplied = false;
                        }

                        mineIconPackView.applyPackage = item.packageName;
                        item.isApplied = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mineIconPackView.progressDialog != null) {
                    mineIconPackView.progressDialog.dismiss();
                }
                mineIconPackView.update();
                break;

            default:
                callback = (ResourcesCompat.FontCallback) ((ObjectHolder) owner).value;
                // With no callback set, the failure is dropped.
                if (callback != null) {
                    callback.onFontRetrievalFailed(position);
                }
                break;
        }
    }
}
