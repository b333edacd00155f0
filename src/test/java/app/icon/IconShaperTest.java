/*
 * Checks IconShaper on a solid red 96-pixel square. Native graphics mode makes Robolectric really
 * draw pixels, so the shape can be tested pixel by pixel.
 */
package app.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.packages.PackageSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The icon-layout preview's shaper: a square icon is redrawn in the chosen shape, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShaperTest {

    @Test
    public void aSquareIconIsCutToACircleAndNotShapedTwice() {
        IconShaper shaper = new IconShaper(RuntimeEnvironment.getApplication(), 96);
        Bitmap square = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);

        Bitmap shaped = shaper.getShapedIcon(square, AdaptiveIconShape.CIRCLE, new PackageSet(), 96);
        // Pixel (3, 3) lies about 64 pixels from the centre, outside the circle of radius 48, so
        // it must be transparent, while the centre keeps the red.
        assertEquals(0, Color.alpha(shaped.getPixel(3, 3)));
        assertEquals(Color.RED, shaped.getPixel(shaped.getWidth() / 2, shaped.getHeight() / 2));
        // Passing the shaped result back in returns the very same object, which is how the test
        // shows an icon is not shaped twice.
        assertSame(shaped, shaper.getShapedIcon(shaped, AdaptiveIconShape.CIRCLE, new PackageSet(), 96));
    }
}
