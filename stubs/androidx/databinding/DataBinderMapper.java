/*
 * Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, served by no registry here),
 * in the form that the app's generated mappers override: layout id first.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** A module with no binding layouts keeps these: it binds nothing. */
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }

    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        return null;
    }

    public List<? extends DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
