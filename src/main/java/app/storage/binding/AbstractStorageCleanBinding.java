/*
 * Holds the views of the storage and memory clean card for a data-binding layout. A concrete
 * subclass passes the views it finds to the constructor, and the public final fields give callers
 * direct access to them.
 */
package app.storage.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the storage/memory clean card: the storage and memory icons, their
 * two message lines each and the clean button.
 */
public abstract class AbstractStorageCleanBinding extends ViewDataBinding {
    public final ImageView storageIcon;
    public final TextView storageMessage;
    public final TextView storageMessage2;
    public final ImageView memoryIcon;
    public final TextView memoryMessage;
    public final TextView memoryMessage2;
    public final TextView sideClean;

    public AbstractStorageCleanBinding(DataBindingComponent bindingComponent, View root, ImageView storageIcon, TextView storageMessage, TextView storageMessage2, ImageView memoryIcon, TextView memoryMessage, TextView memoryMessage2, TextView sideClean) {
        // The 0 is ViewDataBinding's count of observed local fields, so this binding tracks no
        // observable fields or LiveData.
        super(bindingComponent, root, 0);
        this.storageIcon = storageIcon;
        this.storageMessage = storageMessage;
        this.storageMessage2 = storageMessage2;
        this.memoryIcon = memoryIcon;
        this.memoryMessage = memoryMessage;
        this.memoryMessage2 = memoryMessage2;
        this.sideClean = sideClean;
    }
}
