/*
 * Replaces each blockSize square, stepped from the top-left corner, with one colour taken from its
 * pixels. Blocks at the right and bottom edges are clipped to the bitmap.
 */
package app.filters.swirl;

public class PixelateFilter implements Filter {
    private int blockSize = 4;

    public PixelateFilter(int blockSize) {
        this.blockSize = blockSize;
    }

    /**
     * A running pairwise average, not an equal mean: each new pixel is averaged with the result so
     * far, so later pixels weigh more. For example, 0, 0, 0, 100 give 50 instead of 25. The value
     * -1 marks a channel not yet started.
     */
    private int averageBlock(Bitmap2 bitmap, int x, int y, int size) {
        int r = -1;
        int g = -1;
        int b = -1;
        for (int i = x; i < x + size; i++) {
            for (int j = y; j < y + size; j++) {
                if (i < bitmap.width() && j < bitmap.height()) {
                    if (r == -1)
                        r = bitmap.red(i, j);
                    else
                        r = (r + bitmap.red(i, j)) / 2;
                    if (g == -1)
                        g = bitmap.green(i, j);
                    else
                        g = (g + bitmap.green(i, j)) / 2;
                    if (b == -1)
                        b = bitmap.blue(i, j);
                    else
                        b = (b + bitmap.blue(i, j)) / 2;
                }
            }
        }

        // Packed with full alpha. apply only passes corners inside the bitmap, so at least one
        // pixel is read and no channel stays at -1.
        return (0xff << 24) + (r << 16) + (g << 8) + b;
    }

    private void fillBlock(Bitmap2 bitmap, int x, int y, int size, int rgb) {
        for (int i = x; i < x + size; i++) {
            for (int j = y; j < y + size; j++) {
                if (i < bitmap.width() && j < bitmap.height()) {
                    bitmap.setPixel(i, j, rgb);
                }
            }
        }
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int avgColor;
        // blockSize must be positive, or these loops never advance.
        for (int i = 0; i < bitmap.width(); i += blockSize) {
            for (int j = 0; j < bitmap.height(); j += blockSize) {
                avgColor = averageBlock(bitmap, i, j, blockSize);
                fillBlock(bitmap, i, j, blockSize, avgColor);
            }
        }

        return bitmap;
    }
}
