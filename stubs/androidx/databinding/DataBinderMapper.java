/*
 * Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, served by no registry here),
 * in the form that the app's generated mappers override: layout id first.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    public abstract ViewDataBinding getDataBinder(int layoutId, View[] views);

    public List<? extends DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
