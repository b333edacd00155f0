package fab;

import android.view.View;

/**
 * One staggered step of a floating action menu: kind 1 shows the child (fades and slides it in),
 * any other kind hides it (fades it out, then GONE).
 */
public final class FabChildAnimator implements Runnable {
    public final int kind;
    public final View child;

    public FabChildAnimator(int kind, View child) {
        this.kind = kind;
        this.child = child;
    }

    @Override
    public void run() {
        child.animate().cancel();
        if (kind == 1) {
            child.setAlpha(0f);
            child.setTranslationY(child.getHeight() / 2f);
            child.setVisibility(View.VISIBLE);
            child.animate().alpha(1f).translationY(0f).setDuration(150).start();
        } else {
            child.animate().alpha(0f).setDuration(150).withEndAction(() -> child.setVisibility(View.GONE)).start();
        }
    }
}
