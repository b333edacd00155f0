package com.torrovex.launcher.setting.fragment;

import android.content.Context;
import android.preference.PreferenceFragment;

/** Base of the settings pages: a preference page that keeps its context in mContext. */
public class SettingPreFragment extends PreferenceFragment {
    public Context mContext;

    public SettingPreFragment(int i) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
