/*
 * Holds two process-wide Lazy values created when the class loads, each wrapping a provider built
 * with a fixed int argument.
 */
package app.memory;

import com.torrovex.launcher.widget.custom.LazyValueProvider;

import kotlin.Lazy;

import provider.ValueFactory;

import util.ThemeUtils;

public abstract class SharedLazyValues {
    public static final Lazy primaryLazy;
    public static final Lazy secondaryLazy;

    static {
        primaryLazy = ThemeUtils.lazyOf(new LazyValueProvider(4));
        secondaryLazy = ThemeUtils.lazyOf(new ValueFactory(1));
    }
}
