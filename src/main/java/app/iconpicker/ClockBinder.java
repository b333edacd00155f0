/*
 * Receives the request's results and posts both the first list and the upgraded one to the
 * MutableLiveData held by the view model's lazyRepository. Observers therefore see the upgraded
 * list replace the earlier one. Raw JSON and errors leave that data as it was.
 */
package app.iconpicker;

import androidx.lifecycle.MutableLiveData;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

import app.wallpaper.picker.InternalWallpaperViewModel;

/** Hands the themed-icon list (cached, then fresh) to the internal wallpaper view model. */
public final class ClockBinder implements Request.Callback<IconMarkBean> {
    /**
     * Each callback reads lazyRepository's value afresh and casts it to MutableLiveData.
     */
    public final InternalWallpaperViewModel viewModel;

    public ClockBinder(InternalWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * postValue accepts any thread and delivers on the main thread. If two posts land before
     * delivery, observers get only the later list.
     */
    @Override
    public void onResult(ArrayList<NodeBean<IconMarkBean>> resultList) {
        ((MutableLiveData) viewModel.lazyRepository.getValue()).postValue(resultList);
    }

    /**
     * Writes to the same live data as onResult, so the upgraded list takes its place.
     */
    @Override
    public void onUpgrade(ArrayList<NodeBean<IconMarkBean>> resultList) {
        ((MutableLiveData) viewModel.lazyRepository.getValue()).postValue(resultList);
    }

    @Override
    public void onRawJson(String json) {
    }

    @Override
    public void onError2(Throwable e) {
    }
}
