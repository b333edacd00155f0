/*
 * Feeds a RecyclerView with one section header followed by the activity's templates. Adapter
 * position 0 is view type 1, a header whose whole inflated layout is the title TextView. Every
 * later position is view type 2, a template cell, and is shifted down by one to index the
 * templates list. Binding a cell loads the template's drawable id, tints drawable and label in
 * light theme with a color chosen per group of four, labels indexes 1 and 2, and shows the apply
 * badge on the selected index.
 */
package app.iconedit;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.oreo.R;

import model.TemplateList;

import java.util.ArrayList;

public final class EditInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final EditInfoActivity activity;
    
    public EditInfoAdapter(EditInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final int getItemCount() {
        // The extra row is the header at position 0, so 6 templates give a count of 7.
        return ((ArrayList) this.activity.templates.items).size() + 1;
    }
    
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) return 1;
        return 2;
    }
    
    @Override
    public final void onClick(View view) {
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EditInfoActivity activity = this.activity;
        RecyclerView.ViewHolder holder = null;
        if (viewType != 1) {
            if (viewType == 2) {
                // The click listener set here is replaced in onBindViewHolder by a
                // TemplateClickListener.
                View templateItem = LayoutInflater.from(activity).inflate(R.layout.edit_info_template_item, parent, false);
                templateItem.setOnClickListener(this);
                holder = new TemplateViewHolder(templateItem);
            }
        } else {
            View sectionView = LayoutInflater.from(activity).inflate(R.layout.edit_info_section, parent, false);
            holder = new SectionViewHolder(sectionView);
            ((SectionViewHolder)holder).title = (TextView) sectionView;
        }
        
        return holder;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateViewHolder) {
            // Converts adapter position to template index: adapter position 3 is template 2.
            position--;
            TemplateList template = this.activity.templates;
            TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
            EditInfoActivity activity = (EditInfoActivity) template.activity;
            Drawable drawable = activity.getResources().getDrawable(((Integer) ((ArrayList) template.items).get(position)).intValue());
            // Templates 0 to 3 use color 0, 4 to 7 use color 1, and so on.
            int colorIndex = position / 4;
            boolean darkTheme = activity.darkTheme;
            int[] colors = activity.templateColors;
            // Tinting happens only in light theme; in dark theme the drawable keeps its own
            // colors.
            if (!darkTheme) drawable.setColorFilter(new PorterDuffColorFilter(colors[colorIndex], PorterDuff.Mode.SRC_IN));
            
            templateHolder.thumbnail.setImageDrawable(drawable);
            TextView label = templateHolder.label;
            if (position == 2) {
                label.setText(activity.getResources().getString(R.string.edit_app_icon_pic));
                label.setVisibility(View.VISIBLE);
                if (!activity.darkTheme) label.setTextColor(colors[colorIndex]);
            } else if (position == 1) {
                label.setText(activity.getResources().getString(R.string.edit_app_icon_pack));
                if (!activity.darkTheme) label.setTextColor(colors[colorIndex]);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            
            ImageView applyBadge = templateHolder.applyBadge;
            // The badge appears only on the template whose index equals selectedPosition; layouts
            // without the badge view skip this.
            if (applyBadge != null) applyBadge.setVisibility(template.selectedPosition == position ? View.VISIBLE : View.GONE);
            // Tag and listener carry the template index, not the adapter position.
            templateHolder.itemView.setTag(position);
            templateHolder.itemView.setOnClickListener(new TemplateClickListener(position, 0, template));
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.title.setText("IconShape");
        }
    }
    
}
