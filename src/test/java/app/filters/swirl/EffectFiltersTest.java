/*
 * Robolectric tests for the effect filters. One test runs every effect the gallery offers through
 * ApplyEffectTask, on a Pantalla2 started with a camera bitmap. The others check the pixel rules
 * of single filters on tiny bitmaps built by FilterCoreTest.pixels.
 */
package app.filters.swirl;

import static app.filters.swirl.FilterCoreTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import garvotec.photo.ApplyEffectTask;
import garvotec.photo.FilterGalleryAdapter;
import garvotec.photo.Pantalla2;
import garvotec.photo.R;
import garvotec.photo.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectFiltersTest {

    /**
     * Flattens any shape row by row, index i standing for (i % width, i / width). That is why a
     * 4x1 and a 1x4 bitmap compare against the same four-value array.
     */
    private static int[] row(Bitmap2 bitmap) {
        int[] argb = new int[bitmap.width() * bitmap.height()];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = bitmap.pixel(i % bitmap.width(), i / bitmap.width());
        }
        return argb;
    }

    @Test
    public void everyUnlockedEffectChangesThePicture() {
        // Level 200 goes under the key Pantalla2 reads in onCreate, so it has to be stored before
        // the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("perfil", 0).edit().putInt("valornivel", 200).commit();
        Bitmap photo = TestPhotos.photo(40, 30);
        // With no picture Uri in the intent, readPhoto falls back to this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pantalla2.class).putExtra("piccamara", photo);
        Pantalla2 screen = Robolectric.buildActivity(Pantalla2.class, intent).setup().get();
        FilterGalleryAdapter effects = new FilterGalleryAdapter(screen, screen, 10, 5, 30, 25);
        // The gallery is expected to offer 99 effects.
        assertEquals(99, effects.getCount());
        for (int slot = 0; slot < effects.getCount(); slot++) {
            Filter filter = (Filter) effects.getItem(slot);
            Bitmap result = new ApplyEffectTask(screen, screen, filter, photo).applyEffect();
            String name = slot + " " + filter.getClass().getSimpleName();
            assertEquals(name, 40, result.getWidth());
            assertEquals(name, 30, result.getHeight());
            int changed = TestPhotos.differingPixels(photo, result, 0, 0, 40, 30);
            // Each effect must keep the 40x30 size. It must change at least one pixel, unless it
            // is NoOpFilter, which must change none.
            assertEquals(name, filter instanceof NoOpFilter, changed == 0);
        }
        // A filter that fails gives no result and its working copy is released.
        Bitmap[] working = new Bitmap[1];
        // Records the working bitmap handed to the filter, so the test can check that it is
        // released after the throw.
        Filter failing = bitmap -> {
            working[0] = bitmap.working;
            throw new IllegalStateException();
        };
        assertNull(new ApplyEffectTask(screen, screen, failing, photo).applyEffect());
        assertTrue(working[0].isRecycled());
        // Only the working copy is recycled: the caller's photo stays usable.
        assertFalse(photo.isRecycled());
    }

    @Test
    public void channelMapsFollowTheirRules() {
        // The expected values pin each channel mapping. For four levels, 63 and 64 land on
        // neighbouring steps.
        assertEquals(128, new GammaFilter(50).map(64));
        assertEquals(16, new GammaFilter(200).map(64));
        assertEquals(245, new InvertFilter().map(10));
        ColorQuantizeFilter four = new ColorQuantizeFilter(4);
        assertEquals(0, four.map(63));
        assertEquals(85, four.map(64));
        assertEquals(170, four.map(191));
        assertEquals(255, four.map(255));
        // The test expects gray 0x7f to fall below the 128 cut and 0x80 to meet it.
        Bitmap2 threshold = new ThresholdFilter().apply(pixels(2, 1, 0xff7f7f7f, 0xff808080));
        assertArrayEquals(new int[] {0xff000000, 0xffffffff}, row(threshold));
    }

    @Test
    public void hueTurnMovesRedToGreenAndBlue() {
        // A 120 degree turn takes pure red to pure green. Gray has no hue and stays as it is.
        assertArrayEquals(new int[] {0xff00ff00, 0xff808080}, row(new HslFilter(120).apply(pixels(2, 1, 0xffff0000, 0xff808080))));
        assertArrayEquals(new int[] {0xff0000ff}, row(new HslFilter(240).apply(pixels(1, 1, 0xffff0000))));
    }

    @Test
    public void mirrorAndReflectionKeepTheirHalf() {
        int a = 0xff0a0a0a, b = 0xff646464, c = 0xffc8c8c8, d = 0xffffffff;
        assertArrayEquals(new int[] {a, b, b, a}, row(new MirrorFilter(true).apply(pixels(4, 1, a, b, c, d))));
        assertArrayEquals(new int[] {d, c, c, d}, row(new MirrorFilter(false).apply(pixels(4, 1, a, b, c, d))));
        // The reflected half fades from 70% at the join.
        int[] fade = {a, b, 0xff464646, 0xff040404};
        // A vertical and a horizontal reflection flatten to the same four pixels.
        assertArrayEquals(fade, row(new ReflectionFilter(true).apply(pixels(1, 4, a, b, c, d))));
        assertArrayEquals(fade, row(new ReflectionFilter(false).apply(pixels(4, 1, a, b, c, d))));
    }

    @Test
    public void texturesAreTiledFromTheirDrawables() {
        Context context = RuntimeEnvironment.getApplication();
        int[] white = new int[32 * 32];
        java.util.Arrays.fill(white, 0xffffffff);
        // texture2 is a dark disc on a 16 px transparent ground, which multiplies as white.
        Bitmap2 filled = new TextureFillFilter(context, R.drawable.texture2, 1, 255).apply(pixels(32, 32, white));
        // At scale 1 the disc repeats every 16 px, so (8, 8) and (24, 24) both fall on a disc
        // centre.
        assertEquals(0xff424242, filled.pixel(8, 8));
        assertEquals(0xff424242, filled.pixel(24, 24));
        // The corner lies on the transparent ground, which reads as white.
        assertEquals(0xffffffff, filled.pixel(0, 0));
        Bitmap2 enlarged = new TextureFillFilter(context, R.drawable.texture2, 2, 255).apply(pixels(32, 32, white));
        // At scale 2 the point (16, 16) maps to texture pixel (8, 8), the disc centre, and (31,
        // 31) maps to (15, 15) on the ground.
        assertEquals(0xff424242, enlarged.pixel(16, 16));
        assertEquals(0xffffffff, enlarged.pixel(31, 31));

        // Dark tones take the first texture (a 12 px disc), bright ones the third (a 14 px disc).
        int[] halves = new int[28 * 14];
        for (int i = 0; i < halves.length; i++) {
            // The left 14 columns are black and the right 14 white.
            halves[i] = i % 28 < 14 ? 0xff000000 : 0xffffffff;
        }
        Bitmap2 pattern = new TexturePatternFilter(context, R.drawable.texture1, R.drawable.texture2,
                R.drawable.texture5, 1, 255).apply(pixels(28, 14, halves));
        // One point is sampled in the black half and one in the white half, each near the middle
        // of a 14 px tile.
        assertEquals(0xff8d6e63, pattern.pixel(6, 6));
        assertEquals(0xfffff59d, pattern.pixel(21, 7));
    }
}
