package androidx.core.widget;

import android.view.View;

/**
 * A posted step on a loading spinner (a project class under a library package name); kinds 0
 * (posted before a preview loads) and 1 (start action of the spinner's fade-in) both show it.
 */
public final class c_2 implements Runnable {
    public final View view;
    public final int kind;

    public c_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view instanceof ContentLoadingProgressBar) {
            ((ContentLoadingProgressBar) view).show();
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
