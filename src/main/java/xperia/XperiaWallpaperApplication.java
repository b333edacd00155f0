/*
 * Renders the picture in rows BAND pixels high. Each row is stretched wider than the screen by
 * twice the amplitude and offset sideways by a sine of elapsed time and row height. create loads
 * the texture once from the config path. render advances time and redraws every frame, and dispose
 * frees whichever of the texture and batch exist.
 */
package xperia;

import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The Xperia live wallpapers' libGDX engine: draws the configured picture over the whole screen in
 * thin horizontal bands, each shifted sideways along a slowly moving sine, so config.waves waves
 * run down the picture. Without a readable picture the screen stays black.
 */
public class XperiaWallpaperApplication extends ApplicationAdapter {
    private static final int BAND = 6;

    public final Context context;
    public final XperiaWallpaperConfig config;
    private SpriteBatch batch;
    private Texture texture;
    private float time;

    public XperiaWallpaperApplication(Context context, XperiaWallpaperConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        if (config.backgroundPath != null && !config.backgroundPath.isEmpty()) {
            FileHandle file = Gdx.files.absolute(config.backgroundPath);
            if (file.exists()) {
                texture = new Texture(file);
            }
        }
    }

    @Override
    public void render() {
        time += Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (texture == null) {
            return;
        }
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // One percent of the width: on a 1080-pixel screen each band sways up to 10.8 pixels
        // either way.
        float amplitude = width * 0.01f;
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        batch.begin();
        for (int y = 0; y < height; y += BAND) {
            // Phase grows by 2 per second and by config.waves full turns from bottom to top. With
            // 5 waves, a row at y = height/2 is 5π ahead of the bottom row.
            double phase = time * 2 + (double) y / height * config.waves * 2 * Math.PI;
            float shift = (float) Math.sin(phase) * amplitude;
            // Screen y counts up from the bottom while texture rows count down from the top, so
            // the band at y samples from height - y - BAND scaled to texture rows. The top band
            // can come out negative, which the draw clamps to 0.
            int srcY = (int) ((float) (height - y - BAND) / height * texture.getHeight());
            // At least one texture row, so a texture much shorter than the screen still gives
            // every band a source.
            int srcHeight = Math.max(1, (int) ((float) BAND / height * texture.getHeight()));
            // Starting at shift - amplitude and widening by 2 * amplitude keeps both screen edges
            // covered for any shift within ±amplitude.
            batch.draw(texture, shift - amplitude, y, width + 2 * amplitude, BAND,
                    0, Math.max(0, srcY), texture.getWidth(), srcHeight, false, false);
        }
        batch.end();
    }

    @Override
    public void dispose() {
        if (texture != null) {
            texture.dispose();
        }
        if (batch != null) {
            batch.dispose();
        }
    }
}
