/*
 * Builds a fixed opaque test bitmap whose colours change with both coordinates, and counts the
 * pixels that differ between two bitmaps within a rectangle, so tests can compare an edited
 * picture with its source.
 */
package garvotec.photo;

import android.graphics.Bitmap;

/** Small colourful pictures with no flat areas, for tests. */
public final class TestPhotos {
    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red follows x alone, green x and y, blue x*y; at (3,2) that gives red 49, green
                // 17, blue 96.
                bitmap.setPixel(x, y, 0xff000000 | ((x * x + 40) % 256) << 16 | ((y * 7 + x) % 256) << 8 | ((x * y + 90) % 256));
            }
        }
        return bitmap;
    }

    /**
     * Left and top are inclusive, right and bottom exclusive; an empty rectangle yields 0.
     */
    public static int differingPixels(Bitmap a, Bitmap b, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }
}
