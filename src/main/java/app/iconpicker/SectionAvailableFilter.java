package app.iconpicker;

import java.util.function.Predicate;

/** Keeps the sections the screen can show: all of them while the fragment is attached. */
public final class SectionAvailableFilter implements Predicate<Object> {
    public final IconCustomizationFragment fragment;

    public SectionAvailableFilter(IconCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Object section) {
        return section != null && fragment.getContext() != null;
    }
}
