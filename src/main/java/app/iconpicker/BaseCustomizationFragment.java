package app.iconpicker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

/**
 * A picker screen with its own toolbar (title view and menu). Once its view exists it handles the
 * settings intent that may have opened it.
 */
public abstract class BaseCustomizationFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;
    public TextView titleView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleSettingsIntent();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /** Acts on the extras of the intent that opened the picker. */
    public abstract void handleSettingsIntent();
}
