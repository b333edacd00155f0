/*
 * Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, served by no registry here).
 * Bindings come from the mapper that the build names androidx.databinding.DataBinderMapperImpl and from every
 * mapper that it lists as a dependency, as in the real runtime.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {
    public static final DataBinderMapper mapper = new DataBinderMapper() {
        private final List<DataBinderMapper> mappers = new ArrayList<>();

        {
            try {
                add((DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance(), new HashSet<>());
            } catch (ReflectiveOperationException e) {
                // no mapper built into the app: no layout binds
            }
        }

        private void add(DataBinderMapper m, Set<Class<?>> seen) {
            if (seen.add(m.getClass())) {
                mappers.add(m);
                for (DataBinderMapper dependency : m.collectDependencies()) {
                    add(dependency, seen);
                }
            }
        }

        @Override
        public ViewDataBinding getDataBinder(int layoutId, View view) {
            for (DataBinderMapper m : mappers) {
                ViewDataBinding binding = m.getDataBinder(layoutId, view);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(int layoutId, View[] views) {
            for (DataBinderMapper m : mappers) {
                ViewDataBinding binding = m.getDataBinder(layoutId, views);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    };

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    /**
     * This stub never uses bindingComponent, while the library passes it on to the mapper's
     * getDataBinder.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(startChildren + i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) mapper.getDataBinder(layoutId, children);
        return binding;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // This stub binds only the last child of the content frame, while the library binds every
        // view the layout added, as an array when there are several.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding of an inflated binding layout, found by its root's "layout/NAME_0" tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout") || !((String) tag).endsWith("_0")) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        String name = ((String) tag).substring(((String) tag).indexOf('/') + 1, ((String) tag).length() - 2);
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.ROOT_BINDINGS.get(root);
        return (T) (existing != null ? existing : mapper.getDataBinder(layoutId, root));
    }
}
