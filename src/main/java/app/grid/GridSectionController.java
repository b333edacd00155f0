/*
 * Shows the grid chips and previews the tapped grid. createView marks the chip equal to
 * selectedGrid as selected. onClick stores the tapped chip's tag, selects only that chip among the
 * container's children, and writes the grid in preview mode through GridOptionsManager. On success
 * it posts TRUE to the wallpaper view model so the preview can redraw.
 */
package app.grid;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.oreo.R;

import app.callbacks.RequestManagerFactory;
import app.colorshape.ColorShapeManager;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.WallpaperViewModel;

/** Home-screen grid section of the style picker: one chip per grid of R.array.grid_names. */
public final class GridSectionController implements PickerSection, View.OnClickListener {
    public final FragmentActivity activity;
    public final ColorShapeManager shapeManager;
    public final GridOptionsManager gridManager;
    public final WallpaperViewModel viewModel;
    public LinearLayout chipContainer;
    public String selectedGrid;

    public GridSectionController(FragmentActivity activity, ColorShapeManager shapeManager, GridOptionsManager gridManager, WallpaperViewModel viewModel) {
        this.activity = activity;
        this.shapeManager = shapeManager;
        this.gridManager = gridManager;
        this.viewModel = viewModel;
    }

    @Override
    public SectionView createView(Context context) {
        // selectedGrid is null before any tap, and equals(null) is false, so no chip starts out
        // selected.
        SectionView view = PickerSection.chipSection(context, R.string.grid_section_title, context.getResources().getStringArray(R.array.grid_names), grid -> grid.equals(selectedGrid), this);
        chipContainer = view.findViewById(R.id.option_chip_list);
        return view;
    }

    @Override
    public void onClick(View view) {
        selectedGrid = (String) view.getTag();
        // The choice is single: every chip in the container other than the tapped one is
        // deselected.
        for (int i = 0; i < chipContainer.getChildCount(); i++) {
            chipContainer.getChildAt(i).setSelected(chipContainer.getChildAt(i) == view);
        }
        gridManager.preview = true;
        gridManager.apply(selectedGrid, new RequestManagerFactory() {
            @Override
            public void onSuccess() {
                // LiveData.setValue must run on the main thread, so it is posted through the view.
                view.post(() -> viewModel.getLiveData().setValue(Boolean.TRUE));
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void release() {
        chipContainer = null;
    }
}
