package app.filters.swirl;

import java.util.Arrays;

/**
 * Oil paint: every pixel takes the mean colour of the pixels, within radius each way, that share
 * the most frequent of twenty intensity levels there.
 */
public class OilFilter implements Filter {
    private static final int LEVELS = 20;

    private final int radius;

    public OilFilter(int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Bitmap2 source = bitmap.copy();
        int[] level = new int[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int intensity = (source.red(x, y) + source.green(x, y) + source.blue(x, y)) / 3;
                level[y * width + x] = intensity * LEVELS / 256;
            }
        }
        // Per intensity level: pixel count, then sums of red, green and blue.
        int[][] window = new int[4][LEVELS];
        for (int y = 0; y < height; y++) {
            for (int[] row : window) {
                Arrays.fill(row, 0);
            }
            for (int i = -radius; i <= radius; i++) {
                count(source, level, window, i, y, 1);
            }
            for (int x = 0; x < width; x++) {
                // The window slides right one column: the leftmost leaves, a new one enters.
                if (x > 0) {
                    count(source, level, window, x - radius - 1, y, -1);
                    count(source, level, window, x + radius, y, 1);
                }
                int best = 0;
                for (int l = 1; l < LEVELS; l++) {
                    if (window[0][l] > window[0][best]) {
                        best = l;
                    }
                }
                int n = window[0][best];
                bitmap.setPixel(x, y, window[1][best] / n, window[2][best] / n, window[3][best] / n);
            }
        }
        return bitmap;
    }

    /**
     * Adds (sign 1) or removes (sign -1) the window's pixels in one column, clamped inside.
     */
    private void count(Bitmap2 source, int[] level, int[][] window, int column, int y, int sign) {
        int width = source.width();
        int height = source.height();
        int cx = Math.max(0, Math.min(width - 1, column));
        for (int j = y - radius; j <= y + radius; j++) {
            int cy = Math.max(0, Math.min(height - 1, j));
            int l = level[cy * width + cx];
            window[0][l] += sign;
            window[1][l] += sign * source.red(cx, cy);
            window[2][l] += sign * source.green(cx, cy);
            window[3][l] += sign * source.blue(cx, cy);
        }
    }
}
