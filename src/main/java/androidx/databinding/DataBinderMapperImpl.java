package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's root binder mapper, which DataBindingUtil loads by this name (as the data-binding build
 * step would generate it). It binds nothing itself and lists the app's mapper
 * (com.torrovex.launcher.DataBinderMapperImpl), which names every module mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.torrovex.launcher.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        return null;
    }
}
