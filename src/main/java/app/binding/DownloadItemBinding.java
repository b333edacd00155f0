/*
 * Binding holder for a download list item; it stores no view fields and binds no variables, so it
 * tracks only a dirty flag and a static id table.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

public final class DownloadItemBinding extends ViewDataBinding {
    /**
     * Eight ids numbered 1 to 8: the title, file name, file size, progress bar and progress text,
     * then layoutButtons at 6 followed by its two buttons.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * The constructor arguments go to ViewDataBinding unchanged.
     */
    public DownloadItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    static {
        idToIndex.put(R.id.tvTitle, 1);
        idToIndex.put(R.id.tvFileName, 2);
        idToIndex.put(R.id.tvFileSize, 3);
        idToIndex.put(R.id.progressBar, 4);
        idToIndex.put(R.id.tvProgress, 5);
        idToIndex.put(R.id.layoutButtons, 6);
        idToIndex.put(R.id.btnSecondary, 7);
        idToIndex.put(R.id.btnPrimary, 8);
    }
}
