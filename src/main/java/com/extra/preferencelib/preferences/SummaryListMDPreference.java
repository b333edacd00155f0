/*
 * Shows the chosen entry's text as the preference summary and refreshes it whenever the value is
 * set.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A list preference whose summary is the entry currently chosen. */
public class SummaryListMDPreference extends ListPreference {

    public SummaryListMDPreference(Context context) {
        super(context);
    }

    public SummaryListMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // notifyChanged makes the shown summary update right away after a new value.
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence entry = getEntry();
        // With no matching entry, the plain summary is used.
        return entry != null ? entry : super.getSummary();
    }
}
