package oa;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of the picker view models' live data (kind 2: internal wallpapers, 3: icon pack
 * state, 4: wallpaper state); each call makes a new MutableLiveData.
 */
public final class SupplierFactory implements Function0<Object> {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }
}
