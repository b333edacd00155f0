/*
 * Exposes one shared MutableLiveData under two static names, so observers of either field see
 * identical values.
 */
package app.live;

import androidx.lifecycle.MutableLiveData;

public abstract class ThemeLiveData {
    public static final MutableLiveData themeLiveData;

    public static final MutableLiveData themeLiveDataAlias;

    static {
        new MutableLiveData();
        MutableLiveData liveData = new MutableLiveData();
        themeLiveData = liveData;
        themeLiveDataAlias = liveData;
    }
}
