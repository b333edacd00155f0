/*
 * Reacts to check changes in one of two setups, chosen by the type passed in. Type 0 edits an icon
 * shape model's list of selected shapes from a shape checkbox, saves the list, and refreshes the
 * section title. Any other value turns the shape feature on or off on a settings activity and asks
 * it to redraw. The class of the target must match the type.
 */
package app.iconsettings;

import android.widget.CompoundButton;
import android.widget.Toast;

import util.FileUtils;

import com.android.customization.model.shape.IconShapeOption;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.oreo.R;

import java.util.ArrayList;

final public class ShapeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final public Object target;
	public final int len;
	
	public ShapeCheckListener(Object target, int type) {
		this.len = type;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean flag) {
		switch(len) {
		case 0:
			// The button's tag must hold the IconShapeOption that the button represents.
			IconShapeOption shape = (IconShapeOption) button.getTag();
			IconShapeAdapter adapter = (IconShapeAdapter)target;
	    	if (flag) {
	        	// The selection becomes only this shape when it is the Default shape, when Default
	        	// is currently the only selection, or when only one shape is allowed. Both
	        	// adapters are refreshed so that the other checkboxes uncheck.
	        	if ("Default".equals(shape.title) 
	        		|| (adapter.model.selectedShapes.size() == 1 && "Default".equals(((IconShapeOption) adapter.model.selectedShapes.get(0)).title))
	        		|| adapter.model.maxShapes == 1) {
	    			//select default shape
	        		adapter.model.selectedShapes.clear();
	        		adapter.model.selectedShapes.add(shape);
	                adapter.notifyDataSetChanged();
	                if (adapter.model.pageAdapter != null)
	                	adapter.model.pageAdapter.notifyDataSetChanged();
	        	}
	        	else {
		        	// At the limit, the box is unchecked with its listener detached, so the reset
		        	// does not re-enter this method, and nothing is saved.
		        	if (adapter.model.selectedShapes.size() >= adapter.model.maxShapes) {
		        		button.setOnCheckedChangeListener(null);
		        		button.setChecked(false);
		        		button.setOnCheckedChangeListener(this);
		        		Toast.makeText(adapter.context, "You can select 4 shapes at most", Toast.LENGTH_SHORT).show();
		        		return;
		        	}
			
		        	else
		        		adapter.model.selectedShapes.add(shape);
	        	}
	        }
	        else {
	        	adapter.model.selectedShapes.remove(shape);
	        }
	        
	        final ArrayList arrayList = adapter.model.selectedShapes;
	        // Every accepted change, removals included, is saved; the callback uses mode 0.
	        adapter.model.shapeStore.saveShapes(arrayList, new ShapeSaveCallback(adapter.model, 0));
	    	// The count shows 0 when the only selection is the first shape of the full list, so a
	    	// default-only choice reads as none. With 3 shapes picked and a limit of 4, the title
	    	// receives 3 and 4. Single-shape mode skips the title.
	    	if (adapter.model.titleView != null && adapter.model.maxShapes != 1)
	    		adapter.model.titleView.setText(adapter.model.titleView.getContext().getString(R.string.icon_shape_section_title, arrayList.size() == 1 && arrayList.get(0) == adapter.model.allShapes.get(0) ? 0 : arrayList.size(), adapter.model.maxShapes));

			break;
		default:
			final IconShapeSettingActivity activity = (IconShapeSettingActivity)target;
			// Any other type flips the shape feature, flags the activity as changed, and redraws
			// its views.
			FileUtils.setShapeEnabled(activity, flag);
			activity.changed = true;
			activity.updateViews();
			break;
		}
	}
}
