/*
 * A ViewModel holding three values, each wrapped by ThemeUtils.lazy around a different supplier
 * object; the suppliers are created with the ViewModel.
 */
package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import com.ironsource.mediationsdk.b0_2;
import com.torrovex.launcher.widget.custom.LazyValueProvider;

import kotlin.Lazy;

import oa.SupplierFactory;

import util.ThemeUtils;

public final class RecommendViewModel extends ViewModel {

	public final Lazy lazyFirst = ThemeUtils.lazy(new b0_2(3));

	public final Lazy lazyCache = ThemeUtils.lazy(new LazyValueProvider(5));

	public final Lazy lazyLoader = ThemeUtils.lazy(new SupplierFactory(3));

	public RecommendViewModel() {}
}
