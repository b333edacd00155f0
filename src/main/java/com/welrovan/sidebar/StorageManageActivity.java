/*
 * Storage overview screen. onCreate builds a ring drawable behind the circle view, looks up the
 * two stat texts and wires three clickable views to this activity. It then starts StorageInfoTask
 * on the thread pool to fill them in. Clicks open system storage screens, falling back to an
 * unsupported toast when none can be started, and a result for request code 1 reruns the task to
 * refresh the figures.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.view.ProgressCircleDrawable;
import com.midelor.ToolbarActivity;

import window.WindowUtils;

import drawer.DrawerStyleUtil;

public class StorageManageActivity extends ToolbarActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * These four fields are read by StorageInfoTask.onPostExecute, which checks the views and the
     * drawable for null before writing to them.
     */
    public ImageView circleView;
    public ProgressCircleDrawable circleDrawable;
    public TextView availableSpaceView;
    public TextView installedAppView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_manager_layout);
        // bottom_content is optional in the layout; it is added to the bottom-padding views list
        // only when present.
        View bottomSpace = findViewById(R.id.bottom_content);
        if (bottomSpace != null) {
            getBottomPaddingViews().add(bottomSpace);
        }

        circleView = (ImageView) findViewById(R.id.sidebar_circle_view);
        circleView.setOnClickListener(this);
        circleDrawable = new ProgressCircleDrawable();
        // 90 degrees is only the initial sweep; StorageInfoTask replaces it with the used share
        // once storage is measured.
        circleDrawable.angle = 90;
        circleDrawable.strokeWidth = 10;
        Paint paint = new Paint();
        circleDrawable.paint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x33ffffff);
        // Overrides the earlier 10 with the dimension resource; the paint stroke is set from it
        // afterwards so that drawing matches.
        circleDrawable.strokeWidth = getResources().getDimensionPixelOffset(R.dimen.circle_drawable_stroke_width);
        paint.setStrokeWidth(circleDrawable.strokeWidth);
        circleView.setBackgroundDrawable(circleDrawable);

        availableSpaceView = (TextView) findViewById(R.id.sidebar_available_space);
        installedAppView = (TextView) findViewById(R.id.sidebar_installed_app);

        LinearLayout card = (LinearLayout) findViewById(R.id.sidebar_uninstalled_app);
        card.setOnClickListener(this);
        card = (LinearLayout) findViewById(R.id.sidebar_clean_garbage);
        card.setOnClickListener(this);

        new StorageInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    public final void setTitleIconColor(int titleColor) {
        // Ignores the requested colour and always passes the same fixed colour.
        super.setTitleIconColor(0xffffffff);
    }

    @Override
    public final void setupWindowInsets(View v, boolean applyInNightMode) {
        // Ignores the view passed in and applies the insets to root_view instead.
        super.setupWindowInsets(findViewById(R.id.root_view), applyInNightMode);
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 1 triggers a refresh; every result still goes on to the superclass.
        if(1 == reqCode){
            new StorageInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sidebar_uninstalled_app) {
            Intent intent = new Intent(Intent.ACTION_MANAGE_PACKAGE_STORAGE);
            if (!WindowUtils.startActivitySafely(this, intent)) {
                DrawerStyleUtil.makeToast(this, R.string.unsupport, 0).show();
            }
        } else if (id == R.id.sidebar_clean_garbage || id == R.id.sidebar_circle_view) {
            Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            if (!WindowUtils.startActivitySafely(this, intent)) {
                DrawerStyleUtil.makeToast(this, R.string.unsupport, 0).show();
            }
        }
    }
}
