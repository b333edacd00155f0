package com.torrovex.launcher.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torrovex.launcher.Launcher;
import com.welrovan.oreo.R;

/** About page: help, about, privacy policy and terms (HelpActivity pages). */
public class AboutPreFragment extends SettingPreFragment {

    public AboutPreFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_about);
    }

    /** Opens this app's store page to rate it: the Play Store app, else any app that shows it. */
    public static void rate(Launcher launcher) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcher.getPackageName()));
        intent.setPackage("com.android.vending");
        try {
            launcher.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            try {
                launcher.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
