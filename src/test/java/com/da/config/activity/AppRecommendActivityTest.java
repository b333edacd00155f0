/*
 * Opens AppRecommendActivity with a RecommendData after placing an empty banner file in the
 * external files dir. It checks the title, the summary and a visible image, then presses the store
 * button and the close button. The store tap must start a web store page for the package and add
 * the package to pref_last_click_pkg in mix_ad_pref. The close tap must finish the activity.
 */
package com.da.config.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import recommend.RecommendData;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

    @Test
    public void showsTheRecommendationAndItsStoreButtonOpensTheStorePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The banner goes in zmob_cache/<package>/banner.png, and the directory name uses the same
        // package that is set on the data below. The file is left empty.
        File dir = new File(context.getExternalFilesDir(null), "zmob_cache/com.example.game");
        dir.mkdirs();
        new FileOutputStream(new File(dir, "banner.png")).close();
        RecommendData data = new RecommendData();
        data.title = "Game";
        data.summary = "A fine game";
        data.packageName = "com.example.game";
        Intent intent = new Intent(context, AppRecommendActivity.class).putExtra("extra_data", data);
        // setup runs the activity through create, start and resume, so the views are filled before
        // the checks.
        AppRecommendActivity activity = Robolectric.buildActivity(AppRecommendActivity.class, intent).setup().get();

        assertEquals("Game", ((TextView) activity.findViewById(R.id.recommend_title)).getText().toString());
        assertEquals("A fine game", ((TextView) activity.findViewById(R.id.recommend_sum)).getText().toString());
        // mediaView's image must be visible even though the banner file holds zero bytes.
        assertEquals(View.VISIBLE, activity.mediaView.imageView.getVisibility());

        // Robolectric records started activities instead of launching them, so the intent can be
        // read straight after the click.
        activity.findViewById(R.id.go_to_gp).performClick();
        // No store app here: the web page of the store opens instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // getStringSet returns the null default when the key is absent, so this line throws if the
        // click was not recorded.
        assertTrue(activity.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE)
                .getStringSet("pref_last_click_pkg", null).contains("com.example.game"));

        activity.findViewById(R.id.recommend_close).performClick();
        // isFinishing turns true once the activity's finish has been called.
        assertTrue(activity.isFinishing());
    }
}
