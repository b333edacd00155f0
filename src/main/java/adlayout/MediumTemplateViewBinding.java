/*
 * Exposes the close button of the medium native ad template to code that inflates it.
 */
package adlayout;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of gnt_medium_template_view (the native ad template's close button). */
public abstract class MediumTemplateViewBinding extends ViewDataBinding {
    public final ImageView closeButton;

    protected MediumTemplateViewBinding(DataBindingComponent component, View root, ImageView closeButton) {
        // The 0 is the count of observed fields; this binding observes none.
        super(component, root, 0);
        this.closeButton = closeButton;
    }
}
