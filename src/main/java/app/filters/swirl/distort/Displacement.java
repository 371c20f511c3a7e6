package app.filters.swirl.distort;

import app.filters.swirl.BaseFilter;
import app.filters.swirl.Bitmap2;
import app.filters.swirl.ColorUtil;

/**
 * Redraws the picture from moved points: a subclass says where in the source each output pixel is
 * read from, and the pixel becomes the bilinear sample there, clamped inside the picture. With more
 * than one sample per pixel the output is the mean of them all, which gives blurs along a path.
 */
public abstract class Displacement extends BaseFilter {
    private final int samples;

    /**
     * One source point per output pixel.
     */
    protected Displacement() {
        this(1);
    }

    /**
     * Each output pixel averages this many source points, at least one.
     */
    protected Displacement(int samples) {
        this.samples = Math.max(1, samples);
    }

    /**
     * How many source points each output pixel averages.
     */
    protected int samples() {
        return samples;
    }

    /**
     * Puts into from[0] and from[1] the source point of sample number sample (0 to samples - 1) of
     * output pixel (x, y). A filter with one sample per pixel ignores the number.
     */
    protected abstract void source(int x, int y, int sample, int width, int height, double[] from);

    /**
     * Distance of (x, y) from the centre of the picture.
     */
    protected static double distance(int x, int y, int width, int height) {
        return Math.hypot(x - (width - 1) / 2.0, y - (height - 1) / 2.0);
    }

    /**
     * Puts into from the point (x, y) moved about the centre of the picture: its distance from the
     * centre times scale, turned by angle radians.
     */
    protected static void polar(int x, int y, double scale, double angle, int width, int height,
                                double[] from) {
        double centreX = (width - 1) / 2.0;
        double centreY = (height - 1) / 2.0;
        double dx = (x - centreX) * scale;
        double dy = (y - centreY) * scale;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        from[0] = centreX + dx * cos - dy * sin;
        from[1] = centreY + dx * sin + dy * cos;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        // Samples come from the copy, so pixels already written are never read again.
        Bitmap2 copy = bitmap.copy();
        double[] from = new double[2];
        double[] sum = new double[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sum[0] = 0;
                sum[1] = 0;
                sum[2] = 0;
                for (int sample = 0; sample < samples; sample++) {
                    source(x, y, sample, width, height, from);
                    addSample(copy, from[0], from[1], width, height, sum);
                }
                bitmap.setPixel(x, y, ColorUtil.clamp(sum[0] / samples),
                        ColorUtil.clamp(sum[1] / samples), ColorUtil.clamp(sum[2] / samples));
            }
        }
        return bitmap;
    }

    /**
     * Adds the red, green and blue of the bilinear sample at (x, y) into sum. A point outside the
     * picture is moved to the nearest edge first.
     */
    private static void addSample(Bitmap2 source, double x, double y, int width, int height,
                                  double[] sum) {
        x = Math.min(Math.max(x, 0), width - 1);
        y = Math.min(Math.max(y, 0), height - 1);
        int x0 = (int) x;
        int y0 = (int) y;
        int x1 = Math.min(x0 + 1, width - 1);
        int y1 = Math.min(y0 + 1, height - 1);
        double fx = x - x0;
        double fy = y - y0;
        addWeighted(source.pixel(x0, y0), (1 - fx) * (1 - fy), sum);
        addWeighted(source.pixel(x1, y0), fx * (1 - fy), sum);
        addWeighted(source.pixel(x0, y1), (1 - fx) * fy, sum);
        addWeighted(source.pixel(x1, y1), fx * fy, sum);
    }

    private static void addWeighted(int argb, double weight, double[] sum) {
        sum[0] += ((argb >> 16) & 0xff) * weight;
        sum[1] += ((argb >> 8) & 0xff) * weight;
        sum[2] += (argb & 0xff) * weight;
    }
}
