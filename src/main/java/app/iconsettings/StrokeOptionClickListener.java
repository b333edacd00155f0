/*
 * Applies the stroke color option at one adapter position when its image is tapped. Unless themed
 * icon preview is on, taps are ignored while no shape, or only the Default shape, is selected. A
 * tap records the selection, resets the stroke flags, and maps the position to a color in the
 * order the adapter chose for the package. It then reapplies the stroke. The last option instead
 * opens a color picker, whose listener applies the chosen color later.
 */
package app.iconsettings;

import android.view.View;

import com.android.customization.model.shape.IconShapeOption;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;

import constraints.ThemedIconManager;

public final class StrokeOptionClickListener implements View.OnClickListener {
	final public int position;
	final public StrokeColorAdapter adapter;
	
	public StrokeOptionClickListener(StrokeColorAdapter adapter, int icon) {
        this.adapter = adapter;
        this.position = icon;    
	}

	@Override
	public void onClick(View view) {
	    if (!ThemedIconManager.getInstance(adapter.context).isThemedIconPreviewEnabled()) {
	        // With themed preview on, this guard is skipped, and a tap applies even when no shape
	        // or only Default is selected.
	        if (adapter.owner.selectedShapes.size() == 0
	                || (adapter.owner.selectedShapes.size() == 1 && "Default".equals(((IconShapeOption) adapter.owner.selectedShapes.get(0)).title))) {
	            return;
	        }
	    }
  // Defaults for every option are stroke on and auto fit off; the branches below override them.
  adapter.owner.selectedStroke = position; 
  adapter.owner.strokeOption.strokeShape = true;
	adapter.owner.strokeOption.autoFitColor = false;
// Refreshes the list first so the selection mark moves to the tapped item.
adapter.notifyDataSetChanged();	
	    // This order matches the adapter's reordered arrays, with Auto fit at index 1.
	    if (adapter.context.getPackageName().equals("com.newdroid.launcher")) {
	        	if(position==0) {
	        		// The None option clears the color and turns the stroke off.
	        		adapter.owner.strokeOption.strokeColor = 0;
	    			adapter.owner.strokeOption.strokeShape = false;
	        	}
	        	else if (position == 1) {
		        	// Auto fit only sets its flag; the previous stroke color stays as it was.
		        	adapter.owner.strokeOption.autoFitColor = true;
	            }
	        	else if(position==2) {
	        		adapter.owner.strokeOption.strokeColor = 0x88ffffff;
	        	}
	                else if(position==3) {
	                        adapter.owner.strokeOption.strokeColor = 0xffffffff;
	                }
	                else if(position==4){
	                        adapter.owner.strokeOption.strokeColor = 0xff1393FE;
	                }
	                else if(position==5){
	                        adapter.owner.strokeOption.strokeColor = 0xffA0E426;
	                }
	                else if(position==6){
	                        adapter.owner.strokeOption.strokeColor = 0xffF050AE;
	                }
	                else if(position==7){
	                        // The More option sets a starting color, then returns without calling
	                        // applyStroke; the picker's listener applies the stroke once a color
	                        // is chosen.
	                        adapter.owner.strokeOption.strokeColor = 0xffffffff;
	                        ColorPickerPreference stroke = new ColorPickerPreference(adapter.context);
	                stroke.setOnPreferenceChangeListener(new StrokeColorListener(this));
	                stroke.showDialog();
	                return;
	                }
	        }
	        else {
	                // The default order puts Auto fit at index 6, the same order as the adapter's
	                // original arrays.
	                if(position==0) {
	                        adapter.owner.strokeOption.strokeColor = 0;
	                        adapter.owner.strokeOption.strokeShape = false;
	                }
	                else if(position==1) {
	                        adapter.owner.strokeOption.strokeColor = 0x88ffffff;
	                }
	                else if(position==2) {
	                        adapter.owner.strokeOption.strokeColor = 0xffffffff;
	                }
	                else if(position==3){
	                        adapter.owner.strokeOption.strokeColor = 0xff1393FE;
	                }
	                else if(position==4){
	                        adapter.owner.strokeOption.strokeColor = 0xffA0E426;
	                }
	                else if(position==5){
	                        adapter.owner.strokeOption.strokeColor = 0xffF050AE;
	                }
	                else if (position == 6) {
			adapter.owner.strokeOption.autoFitColor = true;
		}	
	                else if(position==7){
	                        adapter.owner.strokeOption.strokeColor = 0xffffffff;
	                        ColorPickerPreference stroke = new ColorPickerPreference(adapter.context);
	                stroke.setOnPreferenceChangeListener(new StrokeColorPrefListener(this));
	                stroke.showDialog();
	                return;
	                }
	        }

	        // Reached for every position except 7. A position outside 0 to 7 would apply the
	        // defaults set above with the previous color.
	        IconShapeModel.applyStroke(adapter.owner);
	
	}
}
