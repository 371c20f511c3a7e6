package app.filters.swirl;

/**
 * Splits the colours apart: the red channel moves distance px to the right and the blue channel the
 * same distance to the left, while green stays in place.
 */
public class ShiftFilter extends BaseFilter {
    private final int distance;

    public ShiftFilter(int distance) {
        this.distance = distance;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Bitmap2 copy = bitmap.copy();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int red = (pixelAt(copy, x - distance, y, width, height) >> 16) & 0xff;
                int blue = pixelAt(copy, x + distance, y, width, height) & 0xff;
                bitmap.setPixel(x, y, red, copy.green(x, y), blue);
            }
        }
        return bitmap;
    }
}
