package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.LauncherApplication;
import com.welrovan.oreo.R;

import java.io.File;
import java.util.ArrayList;

import app.iconedit.EditInfoAdapter;
import app.iconedit.EditInfoSpanLookup;
import app.iconedit.IconTextAdapter;
import app.iconedit.IconTextItem;
import app.iconedit.ThemePageListener;
import app.theme.EditorCallback;
import app.ui.CheckedChangeHandler;
import model.TemplateList;

/**
 * The icon-edit screen for one app's icon, started from the launcher's "Edit" drop target (extras
 * icon_id, component_name, icon_title, icon_bitmap): a new label, the "apply in the drawer too"
 * switch, and the template grid. Template 1 picks an icon from an installed icon pack
 * (ChangeIconSelectActivity), template 2 a picture (cropped, request 16), the others are plates
 * the icon is drawn on; OK hands the label and icon to the launcher ("_editinfo_action").
 */
public class EditInfoActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    /** Whether the screen's option switch is on. */
    public boolean optionChecked;

    /** Where the crop of a picked image is written. */
    public String outputPath;

    /** The image picked to crop into the icon. */
    public Uri pickedUri;

    /** The shape templates the grid lists, their tint per group of four, and the grid's layout. */
    public TemplateList templates;
    public int[] templateColors = {0xFF1E88E5, 0xFFE53935};
    public boolean darkTheme;
    public GridLayoutManager layoutManager;

    /** The app's icon as the launcher shows it, the label field, the icon packs the pack list offers. */
    public Bitmap icon;
    public EditText label;
    public ArrayList<IconTextItem> iconPacks = new ArrayList<>();
    public ActivityResultLauncher<String> imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        icon = getIntent().getParcelableExtra("icon_bitmap");
        label = findViewById(R.id.edit_info_label);
        label.setText(getIntent().getStringExtra("icon_title"));
        ((CompoundButton) findViewById(R.id.edit_info_option)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        findViewById(R.id.edit_info_done).setOnClickListener(this);
        darkTheme = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        ArrayList<Integer> ids = new ArrayList<>();
        TypedArray plates = getResources().obtainTypedArray(R.array.edit_info_templates);
        for (int i = 0; i < plates.length(); i++) ids.add(plates.getResourceId(i, 0));
        plates.recycle();
        templates = new TemplateList(this, ids);
        layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new EditInfoSpanLookup(this));
        RecyclerView grid = findViewById(R.id.edit_info_templates);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(new EditInfoAdapter(this));
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), (ActivityResultCallback) new EditorCallback(this, 3));
    }

    /** OK: the label, and the icon drawn on the chosen template (or as it was). */
    @Override
    public void onClick(View v) {
        int chosen = templates.selectedPosition;
        sendEdit(label.getText().toString(), chosen < 0 ? icon : onTemplate(chosen), false);
        finish();
    }

    /** The icon drawn on template position's plate, tinted as the grid shows it. */
    Bitmap onTemplate(int position) {
        Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Drawable plate = getResources().getDrawable(templates.items.get(position)).mutate();
        if (!darkTheme) plate.setColorFilter(new PorterDuffColorFilter(templateColors[position / 4], PorterDuff.Mode.SRC_IN));
        plate.setBounds(0, 0, out.getWidth(), out.getHeight());
        plate.draw(canvas);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(icon, 0, 0, paint);
        return out;
    }

    /** Template 1: the installed icon packs (ADW, GO, Nova/Apex kinds), one row each. */
    public void showIconPacks() {
        PackageManager pm = getPackageManager();
        iconPacks.clear();
        for (Intent query : new Intent[] {new Intent("org.adw.launcher.THEMES"), new Intent("com.gau.go.launcherex.theme"),
                new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"),
                new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME")}) {
            for (ResolveInfo info : pm.queryIntentActivities(query, 0)) {
                IconTextItem item = new IconTextItem(info.loadLabel(pm).toString(), info.activityInfo.packageName,
                        new BitmapDrawable(getResources(), window.WindowUtils.drawableToBitmap(info.loadIcon(pm), this)));
                if (!ThemePageListener.containsKey(iconPacks, item)) iconPacks.add(item);
            }
        }
        if (iconPacks.isEmpty()) {
            Toast.makeText(this, R.string.sorry_can_not_find_icon_pack, Toast.LENGTH_SHORT).show();
            return;
        }
        ThemePageListener rows = new ThemePageListener();
        rows.source = getLayoutInflater();
        new AlertDialog.Builder(this).setTitle(R.string.edit_app_icon_pack)
                .setAdapter(new IconTextAdapter(rows, this, iconPacks), this).show();
    }

    /** A pack was picked: its icons for this app (request 17). */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        startActivityForResult(new Intent(this, ChangeIconSelectActivity.class)
                .putExtra("icon_pack_package", iconPacks.get(which).key)
                .putExtra("component_name", (ComponentName) getIntent().getParcelableExtra("component_name")), 17);
    }

    /**
     * Request 16 is the crop EditorCallback starts, 17 the icon picked in ChangeIconSelectActivity:
     * its bitmap becomes the item's new icon, under the label as edited.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 16 || requestCode == 17) && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra(requestCode == 16 ? "data" : "icon_bitmap");
            if (bitmap != null) {
                sendEdit(label.getText().toString(), bitmap, false);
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
