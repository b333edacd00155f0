/*
 * A Runnable that pushes one boolean into a UI target chosen by mode; ShapeSaveCallback posts it
 * to a root view. Modes 0 and 1 set the live data of a shape callback's model. Mode 2 sets a color
 * controller's live data, reached through a holder and a toggle handler. Mode 3 hides a fragment's
 * overlay when the value is false, mode 4 updates a wallpaper controller with the inverted value,
 * and mode 5 hides a view when the value is false. Other modes set a bottom sheet's wallpaper view
 * model.
 */
package app.iconsettings;

import android.view.View;

import app.colorshape.BottomSheetHolder;
import app.holder2.ObjectHolder;
import app.profile.install.AdapterHolder;

import com.android.customization.model.color.ColorSectionController;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.MuzeiWallpaperService;

final public class ValueSetterTask implements Runnable {
    public final Object target;
    public final boolean value;
    public final int len;
    
	public ValueSetterTask(int len, Object target, boolean value) {
		this.len = len;
		this.target = target;
		this.value = value;
	}

	/**
	 * This view-only constructor fixes mode 5: the view is hidden when the value is false and left
	 * as it is when true.
	 */
	public ValueSetterTask(View target, boolean value) {
		this.len = 5;
		this.value = value;
		this.target = target;
	}

	@Override
	public void run() {
		switch(len) {
		case 0:
			((ShapeSaveCallback) target).owner.viewModel.getLiveData().setValue(value);
			break;
		case 1:
			((ShapeSaveCallback) target).owner.viewModel.getLiveData().setValue(value);
			break;
        case 2:
          ((ColorSectionController) ((ToggleHandler) ((ObjectHolder) target).value).target).viewModel.getLiveData().setValue(value);
			break;
		case 3:
	        ArtDetailFragment fragment = (ArtDetailFragment) target;
	        if (!value) fragment.overlayView.setVisibility(View.GONE);
	        break;
		case 4:
	        (((MuzeiWallpaperService.MuzeiWallpaperEngine) target).controller).update(!value, false);
	        break;
        case 5:
            if (!value) ((View) target).setVisibility(View.INVISIBLE);
            break;
		default:
      ((BottomSheetHolder) ((AdapterHolder) target).getStatus()).wallpaperViewModel.getLiveData().setValue(value);
	  break;
		}
	}
	
}
