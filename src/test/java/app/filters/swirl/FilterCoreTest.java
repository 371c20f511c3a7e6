/*
 * Checks the image filters against small hand-built bitmaps, asserting either exact channel values
 * or which regions of the picture change. The helper pixels wraps a row-major ARGB array as a
 * Bitmap2, and each filter's apply is fed that wrapper. The warp test starts a Pantalla2 activity
 * only to host a FilterGalleryAdapter2 with two eye markers, then applies two of its items to a
 * separate 200x200 photo. It checks that pixels near the markers change, that far corners do not,
 * and that the source bitmap is left as it was. The other tests trace known inputs through
 * posterize, pixelate, auto-level, threshold-edge and vignette filters.
 */
package app.filters.swirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import garvotec.photo.FilterGalleryAdapter2;
import garvotec.photo.Pantalla2;
import garvotec.photo.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterCoreTest {

    /** A Bitmap2 of the given pixels, row after row. */
    static Bitmap2 pixels(int width, int height, int... argb) {
        // ARGB_8888 keeps each int's four channels as given, so values read back match the array;
        // argb must hold at least width * height entries, laid out row after row with stride
        // width.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return new Bitmap2(bitmap);
    }

    static int red(int argb) {
        // Shifts the red byte down and masks off alpha, so 0xffc80000 gives 200.
        return (argb >> 16) & 0xff;
    }

    @Test
    public void swirlAndPinchWarpAroundTheirPointsOnly() {
        // The activity needs a launch intent carrying a "piccamara" bitmap; its own photo is not
        // the one the filters are tested on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pantalla2.class)
                .putExtra("piccamara", TestPhotos.photo(40, 30));
        Pantalla2 screen = Robolectric.buildActivity(Pantalla2.class, intent).setup().get();
        // Eye markers at (60, 60) and (100, 60), as FilterItemClickListener hands them on.
        FilterGalleryAdapter2 adapter = new FilterGalleryAdapter2(screen, screen, 40, 60, 60, 100, 60, 0);
        Bitmap photo = TestPhotos.photo(200, 200);
        // Snapshot of the source pixels, compared after both filters to show that apply left the
        // input bitmap unchanged.
        int[] before = new int[200 * 200];
        photo.getPixels(before, 0, 200, 0, 0, 200, 200);
        // Slots 2 and 4 are the two adapter items under test, each built around the markers passed
        // to the adapter.
        for (int slot : new int[] {2, 4}) {
            Filter filter = (Filter) adapter.getItem(slot);
            Bitmap2 result = filter.apply(new Bitmap2(photo));
            result.commit();
            Bitmap shown = result.toBitmap();
            assertNotSame(photo, shown);
            // The box from (40, 40) to (120, 80) covers both markers, so more than 1000 of its
            // 3200 pixels must move.
            assertTrue(TestPhotos.differingPixels(photo, shown, 40, 40, 120, 80) > 1000);
            assertTrue(TestPhotos.differingPixels(photo, shown, 60, 90, 100, 110) > 200);
            // The lower-right corner and the lower-left strip lie far from both markers and must
            // be left exactly as they were.
            assertEquals(0, TestPhotos.differingPixels(photo, shown, 160, 160, 200, 200));
            assertEquals(0, TestPhotos.differingPixels(photo, shown, 0, 180, 20, 200));
            int[] after = new int[200 * 200];
            photo.getPixels(after, 0, 200, 0, 0, 200, 200);
            assertTrue(java.util.Arrays.equals(before, after));
        }
    }

    @Test
    public void posterizeRoundsToEvenLevelsAndRaisesLevelsBelowTwo() {
        PosterizeFilter three = new PosterizeFilter(3);
        // With three levels the outputs are 0, 128 and 255: 60 goes to the lowest level, 100 to
        // the middle one and 200 to the top.
        assertEquals(0, three.map(60));
        assertEquals(128, three.map(100));
        assertEquals(255, three.map(200));
        // One level acts as two, so only 0 and 255 come out and 100 falls to 0.
        PosterizeFilter one = new PosterizeFilter(1);
        assertEquals(0, one.map(100));
        assertEquals(255, one.map(200));
    }

    @Test
    public void pixelateFillsEachBlockWithItsRunningAverage() {
        // Reds column by column: (0,0) 0, (0,1) 100, (1,0) 200, (1,1) 40 make one block; the
        // third column, 10 over 30, is a block cut short by the edge.
        Bitmap2 result = new PixelateFilter(2).apply(pixels(3, 2,
                0xff000000, 0xffc80000, 0xff0a0000,
                0xff640000, 0xff280000, 0xff1e0000));
        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 2; y++) {
                // The running average takes each pixel with the average so far, in column order: 0
                // and 100 give 50, with 200 that gives 125, and with 40 it gives 82 (a plain mean
                // would give 85).
                assertEquals(82, result.red(x, y));
            }
        }
        // The cut-short block averages only its two pixels: 10 and 30 give 20.
        assertEquals(20, result.red(2, 0));
        assertEquals(20, result.red(2, 1));
    }

    @Test
    public void autoLevelStretchesTheRedRangeWithAMeanGamma() {
        int[] argb = new int[11 * 11];
        for (int i = 0; i < argb.length; i++) {
            // Shift binds tighter than the bitwise or, so the red value lands in bits 16 to 23;
            // columns 0 to 9 get reds 60 to 150, and column 10 repeats 150.
            argb[i] = 0xff000000 | (60 + 10 * Math.min(i % 11, 9)) << 16;
        }
        Bitmap2 result = new AutoLevelFilter().apply(pixels(11, 11, argb));
        assertEquals(0, result.red(0, 5));
        // The top of the range maps to 255 * 255 >> 8, which is 254, not 255.
        assertEquals(254, result.red(9, 5));
        // The last column and row are counted and remapped too.
        assertEquals(254, result.red(10, 5));
        assertEquals(result.red(4, 5), result.red(4, 10));
        // 100 lies below the mean 109, between the ends 60 and 150: 255 * (40/90)^ln(1 + 49/90)
        assertEquals((int) (255 * Math.pow(40 / 90.0, Math.log1p(49 / 90.0))) * 255 >> 8, result.red(4, 5));
    }

    @Test
    public void thresholdEdgeMarksEdgesInGrayAndInEachColour() {
        int black = 0xff000000;
        int white = 0xffffffff;
        int red = 0xffff0000;
        ThresholdEdgeFilter gray = new ThresholdEdgeFilter();
        Bitmap2 input = pixels(6, 3, black, black, black, white, white, white, black, black, black, white, white, white,
                black, black, black, white, white, white);
        Bitmap2 edges = gray.apply(input);
        // In the 6x3 input each row is three black pixels then three white, so the boundary pixel
        // (2, 1) is marked white and pixels away from it stay black.
        assertEquals(0xffffffff, edges.pixel(2, 1));
        assertEquals(0xff000000, edges.pixel(0, 1));
        assertEquals(0xff000000, edges.pixel(5, 1));

        ThresholdEdgeFilter colour = new ThresholdEdgeFilter();
        // Switching grayscale off before apply makes the filter test each channel on its own, so
        // the red-to-black edge keeps its red.
        colour.grayscale = false;
        input = pixels(6, 3, red, red, red, black, black, black, red, red, red, black, black, black,
                red, red, red, black, black, black);
        edges = colour.apply(input);
        // The colour result is a new Bitmap2 rather than the input changed in place.
        assertNotSame(input, edges);
        assertEquals(0xffff0000, edges.pixel(3, 1));
        assertEquals(0xff000000, edges.pixel(0, 1));
    }

    @Test
    public void vignetteMaskRisesFromCentreToCorners() {
        int[] gray = new int[21 * 21];
        java.util.Arrays.fill(gray, 0xff646464);
        Bitmap2 result = new VignetteFilter(0xffffff).apply(pixels(21, 21, gray));
        // Every input pixel has red 100; the mask leaves red 0 at the centre, rises toward the
        // corners and is symmetric, so opposite corners match.
        assertEquals(0, result.red(10, 10));
        assertTrue(result.red(5, 5) > result.red(10, 10));
        assertTrue(result.red(0, 0) > result.red(5, 5));
        assertEquals(result.red(0, 0), result.red(20, 20));
    }
}
