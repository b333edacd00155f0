package app.iconedit;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;

import model.TemplateList;

/**
 * Kind 0: a tap on a template selects it, and the list is redrawn so the apply badge moves;
 * templates 1 ("Icon pack") and 2 ("Picture") open the icon packs and the image picker instead.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final TemplateList templates;

    public TemplateClickListener(int position, int kind, TemplateList templates) {
        this.position = position;
        this.kind = kind;
        this.templates = templates;
    }

    @Override
    public void onClick(View view) {
        if (position == 1 || position == 2) {
            EditInfoActivity activity = (EditInfoActivity) templates.activity;
            if (position == 1) activity.showIconPacks();
            else activity.imagePicker.launch("image/*");
            return;
        }
        templates.selectedPosition = position;
        ViewParent parent = view.getParent();
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() != null) {
            ((RecyclerView) parent).getAdapter().notifyDataSetChanged();
        }
    }
}
