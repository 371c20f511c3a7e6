package app.filters.swirl;

/**
 * A filter that reads neighbours, with reads past the edge taken from the nearest edge pixel.
 */
public abstract class BaseFilter implements Filter {

    protected int pixelAt(Bitmap2 bitmap, int x, int y, int width, int height) {
        x = x < 0 ? 0 : (x >= width ? width - 1 : x);
        y = y < 0 ? 0 : (y >= height ? height - 1 : y);
        return bitmap.pixel(x, y);
    }

    /**
     * Luminance of the pixel, 0..255.
     */
    protected int grayAt(Bitmap2 bitmap, int x, int y, int width, int height) {
        int p = pixelAt(bitmap, x, y, width, height);
        return ColorUtil.gray((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);
    }
}
