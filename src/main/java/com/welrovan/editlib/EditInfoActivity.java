package com.welrovan.editlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torrovex.launcher.LauncherApplication;

import java.io.File;

import model.TemplateList;

/**
 * The icon-edit screen. Only what present callers use is here: the base folder of its saved
 * files (IconCache2 keeps changed icons under it in ".changeicon").
 */
public class EditInfoActivity extends Activity {

    /** Whether the screen's option switch is on. */
    public boolean optionChecked;

    /** Where the crop of a picked image is written. */
    public String outputPath;

    /** The image picked to crop into the icon. */
    public Uri pickedUri;

    /** The shape templates the grid lists, their tint per group of four, and the grid's layout. */
    public TemplateList templates;
    public int[] templateColors;
    public boolean darkTheme;
    public GridLayoutManager layoutManager;

    /** Request 16 is the crop EditorCallback starts: its bitmap becomes the item's new icon. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                sendEdit(getIntent().getStringExtra("icon_title"), bitmap, false);
                finish();
            }
        }
    }

    /**
     * Hands the edit to the launcher ("_editinfo_action"): the item this screen was started for
     * (extras icon_id, component_name), its title and icon; optionChecked applies it in the
     * drawer too.
     */
    public void sendEdit(String title, Bitmap icon, boolean reset) {
        Intent intent = new Intent("_editinfo_action");
        intent.setPackage(getPackageName());
        intent.putExtra("icon_id", getIntent().getLongExtra("icon_id", -1));
        intent.putExtra("component_name", (ComponentName) getIntent().getParcelableExtra("component_name"));
        intent.putExtra("icon_title", title);
        intent.putExtra("icon_bitmap", icon);
        intent.putExtra("isApplyInDrawer", optionChecked);
        intent.putExtra("isReset", reset);
        sendBroadcast(intent);
    }

    /** The folder picked images are cropped into. */
    public static String getSaveDirPath() {
        return getBaseDir() + "/.editicon";
    }

    /** The app's external files folder, or its internal one when shared storage is unavailable. */
    public static String getBaseDir() {
        Context context = LauncherApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
