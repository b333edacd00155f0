package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * The rounded-corner overlay: a full-screen, untouchable window that paints the four screen
 * corners black so the display looks rounded. show() adds the window; hiding is done by the
 * caller (ToggleHandler kind 2), which removes overlayView from windowManager, or, when a host
 * object shows the corners instead (useReflection), invokes hideMethod on hideTarget.
 */
public final class CornerOverlay {
    public final Context context;
    public WindowManager windowManager;
    public View overlayView;
    public boolean showing;
    public boolean useReflection;
    public Method hideMethod;
    public Object hideTarget;
    /** Corner radius in pixels. */
    public float radius;

    public CornerOverlay(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.radius = 16 * this.context.getResources().getDisplayMetrics().density;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (windowManager == null) {
            return;
        }
        overlayView = new CornersView(context, radius);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(overlayView, lp);
            showing = true;
        } catch (Exception e) {
            // No overlay permission: nothing is shown.
            overlayView = null;
        }
    }

    /** Paints the area outside a quarter circle of the radius at each corner. */
    static final class CornersView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float radius;

        CornersView(Context context, float radius) {
            super(context);
            this.radius = radius;
            paint.setColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), r = radius, d = 2 * r;
            path.reset();
            corner(0, 0, r, 0, new RectF(0, 0, d, d), 270);
            corner(w, 0, w, r, new RectF(w - d, 0, w, d), 0);
            corner(w, h, w - r, h, new RectF(w - d, h - d, w, h), 90);
            corner(0, h, 0, h - r, new RectF(0, h - d, d, h), 180);
            canvas.drawPath(path, paint);
        }

        /** One corner piece: the corner point, along one edge to the arc, round the arc to the other edge. */
        private void corner(float x, float y, float ex, float ey, RectF oval, float startAngle) {
            path.moveTo(x, y);
            path.lineTo(ex, ey);
            path.arcTo(oval, startAngle, -90);
            path.close();
        }
    }
}
