/*
 * Splits a grid of options into pages for a paged RecyclerView. Each page item inflates a nested
 * RecyclerView. That RecyclerView gets a fresh inner adapter, which is told the page index, and a
 * GridLayoutManager with the data's column count. Type 0 treats the shared data as an icon shape
 * model and any other value as an icon pack section. The type must match the data object, or the
 * casts fail.
 */
package app.iconsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iconpicker2.IconPackAdapter;
import app.iconpicker2.IconPackSection;
import app.iconpicker2.IconPackSectionHolder;

import com.welrovan.oreo.R;

import wallpaper.PageData;

public final class PageAdapter extends RecyclerView.Adapter {
    public final int type;
	public final Context context;
	public final PageData data;
	
    public PageAdapter(PageData data, Context context, int type) {
    	this.type = type;
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
    	switch(type) {
    	//icon shape
    	case 0:
    		IconShapeModel bd = (IconShapeModel) data;
            // Ceiling division: 10 shapes in a 3-by-2 grid give 10 / 6 = 1 with remainder 4, so 2
            // pages. The columns and rows must both be non-zero, or the division throws
            // ArithmeticException.
            int pageCount = bd.allShapes.size() / (bd.columns * bd.rows);
            if (bd.allShapes.size() % (bd.columns * bd.rows) > 0) {
            	pageCount += 1;
            }
            return pageCount;
    	//icon pack
    	default:
    		IconPackSection apps = (IconPackSection) data;
            // Icon packs are rounded up the same way, using the section's column and row counts.
            int apageCount = apps.options.size() / (apps.getColumnNum() * apps.getRowNum());
            if (apps.options.size() % (apps.getColumnNum() * apps.getRowNum()) > 0) {
            	apageCount += 1;
            }
            return apageCount;
    	}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	// The inflated root is cast to RecyclerView, so the root of that layout must be a
    	// RecyclerView.
    	RecyclerView layout = (RecyclerView)LayoutInflater.from(context)
    			.inflate(R.layout.simple_recycleview, parent, false);
    	RecyclerView.ViewHolder holder = null;
    	switch(type) {
    	case 0:
    		PageViewHolder pageHolder = new PageViewHolder(layout);
    		pageHolder.recyclerView = layout;
    		holder = pageHolder;
    		break;
    	default:
    		IconPackSectionHolder sectionHolder = new IconPackSectionHolder(layout);
    		sectionHolder.recyclerView = layout;
    		holder = sectionHolder;
    		break;
    	}
    	
    	return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	switch(type) {
    	//icon shape
    	case 0:
    		PageViewHolder  rholder = (PageViewHolder) holder;
    		// Each bind builds a new inner adapter, so a recycled page holder shows the page for
    		// its current position.
    		IconShapeAdapter adapter = new IconShapeAdapter((IconShapeModel) data, context);
    		adapter.pageIndex = position;
    		rholder.recyclerView.setAdapter(adapter);
    		// The span count equals the model's columns, so each page lays out exactly columns
    		// items per row.
    		GridLayoutManager manager = new GridLayoutManager(context, ((IconShapeModel) data).columns);
    		rholder.recyclerView.setLayoutManager(manager);
    		break;
    	//icon pack
    	default:
    		IconPackSectionHolder sholder = (IconPackSectionHolder) holder;
    		IconPackAdapter speedAdapter = new IconPackAdapter((IconPackSection)data, context);
    		speedAdapter.page = position;
    		sholder.recyclerView.setAdapter(speedAdapter);
    		GridLayoutManager layoutManager = new GridLayoutManager(context, ((IconPackSection)data).getColumnNum());
    		sholder.recyclerView.setLayoutManager(layoutManager);
    		break;
    	}
    }

}
