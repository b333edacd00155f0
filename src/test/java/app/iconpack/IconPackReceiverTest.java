/*
 * Robolectric tests of icon packs with native graphics. One drives the apply_icon_pack broadcast
 * end to end and reads the launcher's IconCache; the other calls IconPackManager.renderIcon
 * directly. Pack configs are written as configs.json under icon_studio/configs/<title> in the
 * app's external files folder. Each broadcast is followed by idling the main looper, so the
 * receiver and any redraw finish before pixels are read. Icons are sampled a tenth of the way in
 * from the top-left corner, a point a square background covers with its fill.
 */
package app.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;

import com.galnerel.edit.studio.bean.IconConfig;
import com.torrovex.launcher.IconCache;
import com.torrovex.launcher.LauncherAppState;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.ListUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPackReceiverTest {
    /**
     * A pack titled Mine on the Default icon pack with a square background filled with one fixed,
     * fully opaque red. The edit below swaps only the hex code, for green.
     */
    private static final String RED_SQUARE = "{\"title\":\"Mine\",\"iconPack\":\"Default\",\"background\":{\"shape\":\"square\","
            + "\"fill\":{\"hexCode\":[\"#FFFF0000\"],\"colorSource\":[\"fixed\"],\"type\":0,\"opacity\":100.0}}}";

    /**
     * Creates the folders if needed and overwrites the file, so saving twice under one title
     * replaces the config.
     */
    private static void saveConfig(Context context, String title, String json) throws Exception {
        File dir = new File(context.getExternalFilesDir(null), "icon_studio/configs/" + title);
        dir.mkdirs();
        Files.write(new File(dir, "configs.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void applyIconPackRedrawsTheLaunchersIconsAsThePackSays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.installApps();
        saveConfig(context, "Mine", RED_SQUARE);
        IconCache cache = LauncherAppState.getInstance(context).getIconCache();
        Intent clock = new Intent(Intent.ACTION_MAIN).setComponent(
                new ComponentName("com.example.clock", "com.example.clock.MainActivity"));
        Bitmap before = cache.getIcon(clock, Process.myUserHandle());
        // The starting icon must not be red at the sample point, or the later red check would
        // prove nothing.
        assertNotEquals(Color.RED, before.getPixel(before.getWidth() / 10, before.getHeight() / 10));

        context.sendBroadcast(new Intent("apply_icon_pack").setPackage(context.getPackageName())
                .putExtra("extra_icon_pack", "Mine"));
        // The broadcast is delivered and handled only once the main looper is idled.
        ShadowLooper.idleMainLooper();

        // Applying a pack stores its title under theme_icon_pack in the launcher prefs.
        assertEquals("Mine", ListUtils.getPrefs(context).getString("theme_icon_pack", null));
        Bitmap after = cache.getIcon(clock, Process.myUserHandle());
        assertEquals(Color.RED, after.getPixel(after.getWidth() / 10, after.getHeight() / 10));

        // The same pack applied again after its config was edited is drawn as edited.
        saveConfig(context, "Mine", RED_SQUARE.replace("#FFFF0000", "#FF00FF00"));
        // Re-applying the same title must reread the edited config instead of keeping the red
        // icons.
        context.sendBroadcast(new Intent("apply_icon_pack").setPackage(context.getPackageName())
                .putExtra("extra_icon_pack", "Mine"));
        ShadowLooper.idleMainLooper();
        Bitmap edited = cache.getIcon(clock, Process.myUserHandle());
        assertEquals(Color.GREEN, edited.getPixel(edited.getWidth() / 10, edited.getHeight() / 10));

        // Applying Default must take the red background away again.
        context.sendBroadcast(new Intent("apply_icon_pack").setPackage(context.getPackageName())
                .putExtra("extra_icon_pack", "Default"));
        ShadowLooper.idleMainLooper();
        Bitmap reset = cache.getIcon(clock, Process.myUserHandle());
        assertNotEquals(Color.RED, reset.getPixel(reset.getWidth() / 10, reset.getHeight() / 10));
    }

    @Test
    public void theRendererUsesThePacksDrawableForAComponentTheAppfilterNames() {
        Context context = RuntimeEnvironment.getApplication();
        IconPackManager manager = new IconPackManager(context);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // The appfilter maps the settings component, keyed by its ComponentName string, to
        // studio_settings as the first drawable.
        assertEquals("studio_settings", manager.iconMap().get(settings.toString()).get(0));
        IconConfig config = new IconConfig("Mine");
        // Logo at full size over a square background, so the centre sample shows the logo rather
        // than the background.
        config.getLogo().setSize(1f);
        config.getBackground().setShape("square");
        Bitmap own = manager.renderIcon(context, new ColorDrawable(Color.BLUE), new ComponentName("x", "x.Y"),
                false, config, java.util.Collections.emptyList());
        Bitmap packed = manager.renderIcon(context, new ColorDrawable(Color.BLUE), settings,
                false, config, java.util.Collections.emptyList());
        // Centre pixel of an icon IconPackManager.SIZE pixels across.
        int mid = IconPackManager.SIZE / 2;
        // A component the appfilter does not name keeps its own blue drawable.
        assertEquals(Color.BLUE, own.getPixel(mid, mid));
        // The mapped component instead shows the pack's studio_settings drawable, expected to be
        // rgb(96, 125, 139) at the centre.
        assertEquals(Color.rgb(96, 125, 139), packed.getPixel(mid, mid));
    }
}
