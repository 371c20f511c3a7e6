package app.filters.swirl;

/**
 * Draws black grid lines one pixel wide every spacing pixels across and down, mixed in at
 * alpha/255.
 */
public class GridFilter implements Filter {
    private final int spacing;
    private final int alpha;

    public GridFilter(int spacing, int alpha) {
        this.spacing = Math.max(1, spacing);
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int keep = 255 - alpha;
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                // Lines sit half a spacing in from the top and left edges.
                if (x % spacing == spacing / 2 || y % spacing == spacing / 2) {
                    bitmap.setPixel(x, y, bitmap.red(x, y) * keep / 255, bitmap.green(x, y) * keep / 255,
                            bitmap.blue(x, y) * keep / 255);
                }
            }
        }
        return bitmap;
    }
}
