package app.filters.swirl;

import java.util.Random;

/**
 * A burst of light at the centre: a white-hot core inside a glow of the given colour and radius,
 * with the given number of rays of random strength reaching out from it, added to the photo.
 */
public class SupernovaFilter implements Filter {
    private static final long SEED = 11;

    private final int red;
    private final int green;
    private final int blue;
    private final int radius;
    private final int spokes;

    public SupernovaFilter(int color, int radius, int spokes) {
        this.red = (color >> 16) & 0xff;
        this.green = (color >> 8) & 0xff;
        this.blue = color & 0xff;
        this.radius = Math.max(1, radius);
        this.spokes = Math.max(1, spokes);
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Random random = new Random(SEED);
        double[] ray = new double[spokes];
        for (int i = 0; i < spokes; i++) {
            double strength = random.nextDouble();
            ray[i] = strength * strength;
        }
        double centreX = bitmap.width() / 2.0;
        double centreY = bitmap.height() / 2.0;
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                double dx = x + 0.5 - centreX;
                double dy = y + 0.5 - centreY;
                // Distance in radii, and the direction as a position among the rays.
                double distance = Math.sqrt(dx * dx + dy * dy) / radius;
                double around = (Math.atan2(dy, dx) / (2 * Math.PI) + 0.5) * spokes;
                int spoke = (int) around % spokes;
                double between = around - Math.floor(around);
                double rays = ray[spoke] * (1 - between) + ray[(spoke + 1) % spokes] * between;
                double glow = 1 / (1 + distance * distance) + rays / (1 + distance);
                double core = 1 / (1 + 16 * distance * distance);
                bitmap.setPixel(x, y, ColorUtil.clamp(bitmap.red(x, y) + red * glow + 255 * core),
                        ColorUtil.clamp(bitmap.green(x, y) + green * glow + 255 * core),
                        ColorUtil.clamp(bitmap.blue(x, y) + blue * glow + 255 * core));
            }
        }
        return bitmap;
    }
}
