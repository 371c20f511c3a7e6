package app.filters.swirl;

/**
 * Gaussian blur, run as one pass along the rows and one down the columns with the same kernel of
 * radius pixels each side (sigma = radius / 2).
 */
public class GaussianBlurFilter extends BaseFilter {
    /**
     * Reach of the kernel each side of the pixel, at least 1; other filters may set it.
     */
    int radius = 5;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int reach = Math.max(1, radius);
        double sigma = reach / 2.0;
        double[] kernel = new double[2 * reach + 1];
        double sum = 0;
        for (int i = -reach; i <= reach; i++) {
            kernel[i + reach] = Math.exp(-i * i / (2 * sigma * sigma));
            sum += kernel[i + reach];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        Bitmap2 rows = bitmap.copy();
        pass(bitmap, rows, kernel, 1, 0);
        pass(rows, bitmap, kernel, 0, 1);
        return bitmap;
    }

    /**
     * Writes into to the kernel-weighted mean of from along the direction (dx, dy).
     */
    private void pass(Bitmap2 from, Bitmap2 to, double[] kernel, int dx, int dy) {
        int width = from.width();
        int height = from.height();
        int reach = kernel.length / 2;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double red = 0, green = 0, blue = 0;
                for (int k = -reach; k <= reach; k++) {
                    int p = pixelAt(from, x + k * dx, y + k * dy, width, height);
                    double weight = kernel[k + reach];
                    red += weight * ((p >> 16) & 0xff);
                    green += weight * ((p >> 8) & 0xff);
                    blue += weight * (p & 0xff);
                }
                to.setPixel(x, y, ColorUtil.clamp(red), ColorUtil.clamp(green), ColorUtil.clamp(blue));
            }
        }
    }
}
