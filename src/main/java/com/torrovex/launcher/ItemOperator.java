package com.torrovex.launcher;

import android.view.View;

/** Visits the workspace items; returning true stops the walk. */
public interface ItemOperator {
    boolean evaluate(View view, ItemInfo info);
}
