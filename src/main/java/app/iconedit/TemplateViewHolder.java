/*
 * Looks up a template cell's thumbnail, label and apply badge once per holder so binding can reuse
 * them; findViewById gives null for a view the layout lacks, which EditInfoAdapter checks for the
 * badge.
 */
package app.iconedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView label;
    public final ImageView applyBadge;
    
    public TemplateViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.template_item);
        label = (TextView) itemView.findViewById(R.id.tv_template);
        applyBadge = (ImageView) itemView.findViewById(R.id.template_item_apply);
    }
}
