/*
 * Softens a disc of the picture in place by repeated 5x5 averaging. Each pass reads from a fresh
 * copy, so it works on the previous pass's result and never on pixels it has just written.
 */
package app.filters.swirl.blur;

import app.filters.swirl.BaseFilter;
import app.filters.swirl.Bitmap2;

/**
 * Box-blurs the round area of radius |size| around (x, y), passes + 1 times; every pixel there
 * takes the mean of the 5x5 square around it. The rest of the picture is left as it is.
 */
public class BoxBlur extends BaseFilter {
    private static final int REACH = 2;

    private final int radius;
    private final int centerX;
    private final int centerY;
    private final int passes;

    public BoxBlur(int size, int x, int y, int passes) {
        this.radius = Math.abs(size);
        this.centerX = x;
        this.centerY = y;
        this.passes = passes;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        // This is 25, the divisor for every sum, even near the edges, where pixelAt supplies the
        // neighbours.
        int area = (2 * REACH + 1) * (2 * REACH + 1);
        // With passes 0 the loop still runs once. A negative count runs none.
        for (int pass = 0; pass <= passes; pass++) {
            Bitmap2 copy = bitmap.copy();
            // The bounding square of the disc is clipped to the picture. The distance test below
            // then skips its corners.
            for (int x = Math.max(0, centerX - radius); x <= Math.min(width - 1, centerX + radius); x++) {
                for (int y = Math.max(0, centerY - radius); y <= Math.min(height - 1, centerY + radius); y++) {
                    if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) > radius * radius) {
                        continue;
                    }
                    int red = 0, green = 0, blue = 0;
                    for (int i = -REACH; i <= REACH; i++) {
                        for (int j = -REACH; j <= REACH; j++) {
                            int p = pixelAt(copy, x + i, y + j, width, height);
                            red += (p >> 16) & 0xff;
                            green += (p >> 8) & 0xff;
                            blue += p & 0xff;
                        }
                    }
                    // Integer division truncates: a red sum of 1262 gives 50.
                    bitmap.setPixel(x, y, red / area, green / area, blue / area);
                }
            }
        }
        return bitmap;
    }
}
