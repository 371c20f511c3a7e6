package app.filters.swirl;

import android.graphics.Bitmap;

/**
 * The pixels a filter works on, held as one int array of ARGB values, row after row. The given
 * bitmap is never changed: results are written into working, a mutable copy of it.
 */
public class Bitmap2 {
    public Bitmap original;
    public Bitmap working;
    private final int width;
    private final int height;
    private int[] pixels;

    public Bitmap2(Bitmap bitmap) {
        original = bitmap;
        working = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    private Bitmap2(Bitmap2 from) {
        original = from.original;
        working = from.working;
        width = from.width;
        height = from.height;
        pixels = from.pixels.clone();
    }

    /**
     * Its own copy of the pixels, writing into the same working bitmap.
     */
    public Bitmap2 copy() {
        return new Bitmap2(this);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int pixel(int x, int y) {
        return pixels[y * width + x];
    }

    public int red(int x, int y) {
        return (pixels[y * width + x] >> 16) & 0xff;
    }

    public int green(int x, int y) {
        return (pixels[y * width + x] >> 8) & 0xff;
    }

    public int blue(int x, int y) {
        return pixels[y * width + x] & 0xff;
    }

    /**
     * Sets an opaque pixel from channel values within 0..255.
     */
    public void setPixel(int x, int y, int red, int green, int blue) {
        pixels[y * width + x] = 0xff000000 | (red << 16) | (green << 8) | blue;
    }

    public void setPixel(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }

    /**
     * Writes the pixels into working.
     */
    public void commit() {
        working.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public int[] snapshot() {
        return pixels;
    }

    public void restoreFrom(int[] data) {
        System.arraycopy(data, 0, pixels, 0, pixels.length);
    }

    public Bitmap toBitmap() {
        return working;
    }
}
