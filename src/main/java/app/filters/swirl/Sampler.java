/*
 * Sharpens from a copy taken before any writes, so every neighbour read is an original value; each
 * channel is worked out separately and clamped.
 */
package app.filters.swirl;

/**
 * Sharpens with a 3x3 kernel: five times the pixel less its four side neighbours.
 */
public class Sampler extends BaseFilter {
    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Bitmap2 copy = bitmap.copy();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int argb = 0xff000000;
                // Shifts 16, 8 and 0 select red, green and blue, and alpha stays opaque. Centre
                // 100 with neighbours 90 gives 500 - 360 = 140.
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int value = 5 * ((copy.pixel(x, y) >> shift) & 0xff)
                            - ((pixelAt(copy, x - 1, y, width, height) >> shift) & 0xff)
                            - ((pixelAt(copy, x + 1, y, width, height) >> shift) & 0xff)
                            - ((pixelAt(copy, x, y - 1, width, height) >> shift) & 0xff)
                            - ((pixelAt(copy, x, y + 1, width, height) >> shift) & 0xff);
                    // Flat areas stay unchanged, since 5v - 4v = v.
                    argb |= ColorUtil.clamp(value) << shift;
                }
                bitmap.setPixel(x, y, argb);
            }
        }
        return bitmap;
    }
}
