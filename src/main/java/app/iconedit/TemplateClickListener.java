package app.iconedit;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import model.TemplateList;

/**
 * Kind 0: a tap on a template selects it, and the list is redrawn so the apply badge moves.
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
        templates.selectedPosition = position;
        ViewParent parent = view.getParent();
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() != null) {
            ((RecyclerView) parent).getAdapter().notifyDataSetChanged();
        }
    }
}
