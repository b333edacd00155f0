/*
 * Concrete binding for the icon editor layout that carries no variables. Binding work reduces to a
 * synchronized dirty flag, which invalidateAll sets and schedules, executeBindings clears, and
 * hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see IconEditorBaseBinding
 */
public final class IconEditorBinding extends IconEditorBaseBinding {

    /**
     * Maps sixteen view ids to indices 1 to 16 in a static table shared by all instances. It
     * includes toolbar and custom_icon, which no base class field names directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.custom_icon, 2);
        viewIds.put(R.id.reset, 3);
        viewIds.put(R.id.ok, 4);
        viewIds.put(R.id.options, 5);
        viewIds.put(R.id.preview, 6);
        viewIds.put(R.id.change_icon, 7);
        viewIds.put(R.id.save, 8);
        viewIds.put(R.id.apply, 9);
        viewIds.put(R.id.preview_container, 10);
        viewIds.put(R.id.icon, 11);
        viewIds.put(R.id.minus, 12);
        viewIds.put(R.id.icon_text_size, 13);
        viewIds.put(R.id.add, 14);
        viewIds.put(R.id.tab_layout, 15);
        viewIds.put(R.id.container, 16);
    }

    public long dirtyFlags;

    /**
     * Parameter names differ from the base field names, but values pass through by position. For
     * example, imagePreview becomes previewImage, imagePreview2 becomes iconImage, removeButton
     * becomes minusText and mainContainer becomes container.
     */
    public IconEditorBinding(DataBindingComponent bindingComponent, View root, ImageView imagePreview, TextView tvReset, TextView tvOk, ViewPager pager, LinearLayout optionsLayout, ImageView changePackButton, TextView saveEffectButton, ConstraintLayout previewContainer, ImageView imagePreview2, TextView effectText, LinearLayout addButton, TextView removeButton, FrameLayout mainContainer, TextView applyEffectButton, TextView toolbarTitle, TabLayout tabLayout) {
        super(bindingComponent, root, imagePreview, tvReset, tvOk, pager, optionsLayout, changePackButton, saveEffectButton, previewContainer, imagePreview2, effectText, addButton, removeButton, mainContainer, applyEffectButton, toolbarTitle, tabLayout);
    }

    /**
     * Nothing is written to views because there are no variables; clearing the flag makes
     * hasPendingBindings false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the synchronized block, so the binding's monitor is not held while the
        // rebind is scheduled.
        requestRebind();
    }
}
