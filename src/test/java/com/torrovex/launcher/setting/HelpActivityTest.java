package com.torrovex.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static String pageFor(int select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("switch_webview_select", select);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachExtraOpensItsPage() {
        assertEquals("file:///android_asset/help.html", pageFor(201));
        assertEquals("file:///android_asset/about.html", pageFor(202));
        assertEquals("file:///android_asset/privacy.html", pageFor(205));
        assertEquals("file:///android_asset/terms.html", pageFor(206));
    }
}
