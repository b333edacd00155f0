package com.torrovex.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line label that scrolls its text (marquee) without needing the focus. */
public class MyMarqueeTextView extends TextView {
    public MyMarqueeTextView(Context context) {
        this(context, null);
    }

    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
