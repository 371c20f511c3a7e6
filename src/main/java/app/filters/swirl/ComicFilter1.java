package app.filters.swirl;

/**
 * Colour comic: the photo cut to a few colour levels, with black outlines wherever the edge map
 * finds a strong edge.
 */
public class ComicFilter1 extends BaseFilter {
    /**
     * Levels per channel; other filters may set it.
     */
    int levels = 4;

    /**
     * Works on the gray of the photo instead of its colours.
     */
    boolean gray;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        // White where there is an edge, black elsewhere.
        Bitmap2 edges = new ThresholdEdgeFilter().apply(bitmap.copy());
        PosterizeFilter poster = new PosterizeFilter(levels);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (edges.red(x, y) > 127) {
                    bitmap.setPixel(x, y, 0, 0, 0);
                } else if (gray) {
                    int value = poster.map(grayAt(bitmap, x, y, width, height));
                    bitmap.setPixel(x, y, value, value, value);
                } else {
                    bitmap.setPixel(x, y, poster.map(bitmap.red(x, y)), poster.map(bitmap.green(x, y)),
                            poster.map(bitmap.blue(x, y)));
                }
            }
        }
        return bitmap;
    }
}
