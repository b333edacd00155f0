/*
 * A libGDX wallpaper that draws one background picture stretched over the screen through a custom
 * shader. The shader moves each pixel's sample point along time-based waves and along a decaying
 * ring centred on the last touch. The mask's alpha scales that shift, so transparent mask areas
 * stay still. create reads the picture paths and builds the shader and batch. render reloads the
 * textures when changed is set, updates time and touch, and draws. dispose frees the textures, the
 * batch and the shader.
 */
package ripple;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The water-ripple live wallpaper's libGDX engine: draws the background picture over the screen and,
 * where the mask picture is opaque (the water), shifts it along slow waves and along rings that
 * spread from the last touch. The paths come from "live_wallpaper_shared_preferences"; the
 * "action_change_wave_wallpaper" receiver re-reads them and sets changed, and the next frame loads
 * the new pictures. size (1, or 2 on screens wider than 1080 px) scales the wavelength.
 */
public class WaterRippleState extends ApplicationAdapter {
    private static final String VERTEX = "attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\nvarying vec2 v_uv;\n"
            + "void main() { v_uv = a_texCoord0; gl_Position = u_projTrans * a_position; }\n";
    /**
     * u_scale divides the wave and ring frequencies, so a size of 2 doubles their wavelength. The
     * ring term is multiplied by exp(-age) and exp(-d) factors, so it fades with time since the
     * touch and with distance from it.
     */
    private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec2 v_uv;\nuniform sampler2D u_texture;\nuniform sampler2D u_mask;\n"
            + "uniform float u_time;\nuniform float u_scale;\nuniform vec3 u_touch;\n"
            + "void main() {\n"
            + "  float water = texture2D(u_mask, v_uv).a;\n"
            + "  vec2 offset = vec2(sin(v_uv.y * 40.0 / u_scale + u_time * 2.0), cos(v_uv.x * 30.0 / u_scale + u_time * 1.5)) * 0.003;\n"
            + "  float d = distance(v_uv, u_touch.xy);\n"
            + "  float age = u_time - u_touch.z;\n"
            + "  float ring = sin((d - age * 0.25) * 120.0 / u_scale) * exp(-age * 1.5) * exp(-d * 6.0);\n"
            + "  offset += (v_uv - u_touch.xy) / max(d, 0.001) * ring * 0.01;\n"
            + "  gl_FragColor = texture2D(u_texture, v_uv + offset * water);\n"
            + "}\n";

    public final Context context;
    public final int size;
    public BroadcastReceiver receiver;
    public boolean changed;
    public String backgroundPath;
    public String maskPath;

    /**
     * Holds four vertices, enough for the one quad drawn each frame.
     */
    private SpriteBatch batch;
    private ShaderProgram shader;
    private Texture background;
    private Texture mask;
    private float time;
    private float touchX;
    private float touchY;
    /**
     * Starting far in the past makes age about time + 100 at first. exp(-age * 1.5) then keeps the
     * ring near zero until the first touch.
     */
    private float touchTime = -100f;

    public WaterRippleState(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void create() {
        // MODE_MULTI_PROCESS makes the read pick up paths written by another process.
        android.content.SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS);
        // An empty path loads no texture. Without a background, render only clears the screen to
        // black.
        backgroundPath = prefs.getString("water_ripple_wallpaper_background_path", "");
        maskPath = prefs.getString("water_ripple_wallpaper_mask_path", "");
        // Non-pedantic mode lets the batch set uniforms that are not found in the shader without
        // throwing.
        ShaderProgram.pedantic = false;
        shader = new ShaderProgram(VERTEX, FRAGMENT);
        // If compiling fails, null makes SpriteBatch use its default shader, and the background is
        // drawn without ripples.
        batch = new SpriteBatch(4, shader.isCompiled() ? shader : null);
        load();
    }

    private static Texture texture(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        FileHandle file = Gdx.files.absolute(path);
        // A missing file gives null instead of an exception from Texture.
        return file.exists() ? new Texture(file) : null;
    }

    private void load() {
        // The flag is cleared first, so one change triggers one reload.
        changed = false;
        // The old textures are freed before new ones replace them; otherwise their GPU memory
        // stays held.
        dispose(background);
        dispose(mask);
        background = texture(backgroundPath);
        mask = texture(maskPath);
    }

    private static void dispose(Texture texture) {
        if (texture != null) {
            texture.dispose();
        }
    }

    @Override
    public void render() {
        if (changed) {
            load();
        }
        time += Gdx.graphics.getDeltaTime();
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (Gdx.input.justTouched()) {
            // Touch position is divided by the screen size into the 0 to 1 range that the shader
            // compares with v_uv.
            touchX = (float) Gdx.input.getX() / width;
            touchY = (float) Gdx.input.getY() / height;
            touchTime = time;
        }
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Nothing more is drawn until a background loads.
        if (background == null) {
            return;
        }
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        // The uniforms are set after begin because begin binds the shader, and they can only be
        // set while it is bound.
        batch.begin();
        if (shader.isCompiled()) {
            // the mask goes to unit 1, the batch binds the background to unit 0
            (mask != null ? mask : background).bind(1);
            // Switching back to unit 0 makes the batch's bind of the background go there rather
            // than over the mask on unit 1.
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
            shader.setUniformi("u_mask", 1);
            shader.setUniformf("u_time", time);
            shader.setUniformf("u_scale", size);
            shader.setUniformf("u_touch", touchX, touchY, touchTime);
        }
        // The whole texture, from 0,0 to its full width and height, is stretched over the screen
        // without flipping.
        batch.draw(background, 0, 0, width, height, 0, 0, background.getWidth(), background.getHeight(), false, false);
        batch.end();
    }

    @Override
    public void dispose() {
        dispose(background);
        dispose(mask);
        if (batch != null) {
            batch.dispose();
        }
        if (shader != null) {
            shader.dispose();
        }
    }
}
