package app.filters.swirl;

/**
 * Replaces every pixel by an opaque colour worked out from its red, green and blue alone.
 */
public abstract class PixelMapper implements Filter {

    /**
     * The new colour, as an opaque ARGB value, for a pixel with these channel values.
     */
    protected abstract int map(int red, int green, int blue);

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        for (int y = 0; y < bitmap.height(); y++) {
            for (int x = 0; x < bitmap.width(); x++) {
                bitmap.setPixel(x, y, map(bitmap.red(x, y), bitmap.green(x, y), bitmap.blue(x, y)));
            }
        }
        return bitmap;
    }

    /**
     * An opaque colour from channel values, each rounded into 0..255.
     */
    protected static int rgb(double red, double green, double blue) {
        return 0xff000000 | (ColorUtil.clamp(red) << 16) | (ColorUtil.clamp(green) << 8) | ColorUtil.clamp(blue);
    }
}
