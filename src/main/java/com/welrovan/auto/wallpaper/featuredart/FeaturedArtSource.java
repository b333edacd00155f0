/*
 * Picks the next online wallpaper by downloading a JSON list, collecting the imageUrl of each node
 * in list order, and taking the entry after the one shown last, wrapping to the start. The last
 * address is kept in shared preferences under PREF_LAST and copied into artUri once its image has
 * downloaded. loadNextArtwork gives null when the list or the image can't be fetched or the list
 * has no images.
 */
package com.welrovan.auto.wallpaper.featuredart;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.request.interceptor.ContentHostInterceptor;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.ArtSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The online source: goes through the app's online wallpapers (the store's wallpaper list) in turn. */
public class FeaturedArtSource extends ArtSource {
    static final String LIST_URL = "https://storage.example/store/wallpaper_config.json";
    static final String PREF_LAST = "featured_last_artwork";
    /** The address of the artwork shown last (null until one is loaded). */
    public static volatile String artUri;

    @Override
    protected Bitmap loadNextArtwork() throws Exception {
        // The client is built on each call, and the interceptor applies to both the list request
        // and the image request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ContentHostInterceptor()).build();
        List<String> images = new ArrayList<>();
        try (Response response = client.newCall(new Request.Builder().url(LIST_URL).build()).execute()) {
            // Returning here leaves PREF_LAST as it was, so the next call aims at the same image.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JsonObject list = JsonParser.parseString(response.body().string()).getAsJsonObject();
            for (JsonElement node : list.getAsJsonArray("nodes")) {
                JsonElement url = node.getAsJsonObject().get("imageUrl");
                // Nodes without an imageUrl are skipped, so they never take a place in the
                // rotation.
                if (url != null) {
                    images.add(url.getAsString());
                }
            }
        }
        if (images.isEmpty()) {
            return null;
        }
        SharedPreferences prefs = Prefs.getSharedPreferences(this);
        // indexOf gives -1 when nothing was shown yet or the last address left the list, so +1
        // picks index 0. With 5 images and the last at index 2 the next is 3; with the last at
        // index 4, (4 + 1) % 5 wraps to 0.
        int next = (images.indexOf(prefs.getString(PREF_LAST, null)) + 1) % images.size();
        String url = images.get(next);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            // Recorded only after the image response succeeded, so a failed download makes the
            // next call try the same address.
            prefs.edit().putString(PREF_LAST, url).apply();
            // Volatile so a thread reading artUri sees the address written here.
            artUri = url;
            return bitmap;
        }
    }
}
