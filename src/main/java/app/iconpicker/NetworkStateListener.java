package app.iconpicker;

import com.android.wallpaper.picker.CustomizationPickerActivity;

/** Entry in the network monitor's listener list; the receiver updates the activity's state. */
public final class NetworkStateListener {
    public final CustomizationPickerActivity activity;

    public NetworkStateListener(CustomizationPickerActivity activity) {
        this.activity = activity;
    }
}
