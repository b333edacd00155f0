package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.Global;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.jalrovik.ui.DecorationConfigFragment;
import app.jalrovik.ui.DecorationDisplayHolder;
import app.jalrovik.ui.EffectSelectFragment;
import app.jalrovik.ui.TextureConfigFragment;

/** The icon editor's effects: the decoration list's add cell adds one and a decoration's picture selects it, and a picked picture goes into the config (a decoration's also into its cell in the list). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectPicturesTest {

    private static RecyclerView.ViewHolder holder(View sheetRoot, RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(50);
            sheetRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sheetRoot.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void decorationAddedAndPicturesPicked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.installApps();
        File mine = new File(context.getExternalFilesDir(null), "icon_studio/configs/Mine");
        mine.mkdirs();
        Files.write(new File(mine, "configs.json").toPath(), "{\"title\":\"Mine\",\"iconPack\":\"Default\"}".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("config", "Mine")).setup().get();
        for (int i = 0; i < 100 && activity.getIconConfig() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Global global = activity.getIconConfig().getGlobal();
        activity.getBinding().tabLayout.getTabAt(2).select();
        View root = activity.getWindow().getDecorView();
        EffectSelectFragment effects = (EffectSelectFragment) activity.getEditorPagesState().getValue().get(2);

        // Decoration: the trailing cell's icon adds a second decoration and selects it
        holder(root, effects.getBinding().recyclerView, 2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        DecorationConfigFragment sheet = (DecorationConfigFragment)
                effects.getChildFragmentManager().findFragmentByTag("GlossyBottomSheetFragment");
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        ((DecorationDisplayHolder) holder(sheetRoot, sheet.getBinding().listView, 1)).getBinding().iconView.performClick();
        assertEquals(2, global.decorations.size());
        assertSame(global.decorations.get(1), sheet.getDecoration());
        assertEquals(1, sheet.getDecorationListAdapter().getSelected());
        // its picture: the second bundled one
        holder(sheetRoot, sheet.getBinding().secondListView, 1).itemView.performClick();
        assertEquals("decoration02", global.decorations.get(1).image);
        // which its cell in the decoration list shows
        Bitmap cell = ((BitmapDrawable) ((DecorationDisplayHolder) holder(sheetRoot, sheet.getBinding().listView, 1))
                .getBinding().deleteView.getDrawable()).getBitmap();
        assertEquals(0xFF8AF260, cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        // the first decoration's picture selects it again
        ((DecorationDisplayHolder) holder(sheetRoot, sheet.getBinding().listView, 0)).getBinding().deleteView.performClick();
        assertSame(global.decorations.get(0), sheet.getDecoration());
        sheet.dismiss();
        ShadowLooper.idleMainLooper();

        // Texture: the second bundled picture
        holder(root, effects.getBinding().recyclerView, 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        TextureConfigFragment texture = (TextureConfigFragment)
                effects.getChildFragmentManager().findFragmentByTag("TextureBottomSheetFragment");
        assertNotNull(texture);
        holder(texture.getDialog().getWindow().getDecorView(), texture.getBinding().textureRecyclerView, 1).itemView.performClick();
        assertEquals("texture02", global.texture.type);
    }
}
