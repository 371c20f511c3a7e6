package app.filters.swirl;

/**
 * Emboss: a gray relief, mid-gray where the photo is flat and lighter or darker where its gray
 * rises or falls towards the lower right.
 */
public class ReliefFilter extends BaseFilter {
    private static final int DEPTH = 2;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Bitmap2 source = bitmap.copy();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int slope = grayAt(source, x + 1, y + 1, width, height) - grayAt(source, x - 1, y - 1, width, height);
                int value = ColorUtil.clamp(128 + DEPTH * slope);
                bitmap.setPixel(x, y, value, value, value);
            }
        }
        return bitmap;
    }
}
