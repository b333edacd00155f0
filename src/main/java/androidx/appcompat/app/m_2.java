package androidx.appcompat.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.welrovan.oreo.R;

/**
 * The wallpaper-apply result handler of a wallpaper screen (a project class under a library
 * package name); kind 2 serves WallpaperCropperActivity, kind 3 WallpaperSetActivity. Message 1002:
 * the wallpaper is set, the screen says so and closes with RESULT_OK; 1001: setting it failed,
 * the screen says so and stays open.
 */
public final class m_2 extends Handler {
    public final Activity activity;
    public final int kind;

    public m_2(Activity activity, int kind) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind != 2 && kind != 3) {
            return;
        }
        switch (msg.what) {
            case 1001:
                Toast.makeText(activity, R.string.wallpaper_set_failed, Toast.LENGTH_SHORT).show();
                return;
            case 1002:
                Toast.makeText(activity, R.string.set_up_successful, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            default:
                return;
        }
    }
}
