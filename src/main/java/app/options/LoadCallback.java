package app.options;

import com.android.customization.model.iconback.IconBackOption;

import java.util.List;

/** Receives the icon-back options a loader produced, or the error that stopped it. */
public interface LoadCallback {
    void setOptions(List<IconBackOption> options);

    void onError(Throwable e);
}
