/*
 * Holds one MutableLiveData for the wallpaper section, built lazily from a supplier on the first
 * getLiveData call and returned again afterwards.
 */
package app.wallpaper.picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import oa.SupplierFactory;

import kotlin.Lazy;

import util.ThemeUtils;

public final class WallpaperViewModel extends ViewModel {
  public final Lazy lazyLiveData = ThemeUtils.lazy(new SupplierFactory(4));

  public final MutableLiveData getLiveData() {
    Object value = this.lazyLiveData.getValue();
    return (MutableLiveData) value;
  }
}
