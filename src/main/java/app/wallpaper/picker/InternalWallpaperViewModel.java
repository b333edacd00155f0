/*
 * A ViewModel exposing one lazily built value, made through ThemeUtils.lazy from a SupplierFactory
 * of kind 2.
 */
package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;

import oa.SupplierFactory;

import util.ThemeUtils;

public final class InternalWallpaperViewModel extends ViewModel {

	public final Lazy lazyRepository = ThemeUtils.lazy(new SupplierFactory(2));
}
