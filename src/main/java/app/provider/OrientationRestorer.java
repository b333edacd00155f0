/*
 * A Consumer that takes a boxed orientation, hands it to the activity's setRequestedOrientation
 * and then sets the setter's d to Optional.empty(), in that order.
 */
package app.provider;

import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.d_2;

import java.util.Optional;
import java.util.function.Consumer;

/** Puts back the orientation saved before the set-wallpaper dialog locked it, and forgets it. */
public final class OrientationRestorer implements Consumer<Object> {
    public final d_2 wallpaperSetter;
    public final FragmentActivity activity;

    public OrientationRestorer(d_2 wallpaperSetter, FragmentActivity activity) {
        this.wallpaperSetter = wallpaperSetter;
        this.activity = activity;
    }

    @Override
    public void accept(Object orientation) {
        // The argument must be an Integer: another type throws ClassCastException, and null fails
        // on unboxing.
        activity.setRequestedOrientation((Integer) orientation);
        wallpaperSetter.d = Optional.empty();
    }
}
