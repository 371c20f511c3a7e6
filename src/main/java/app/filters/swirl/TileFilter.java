package app.filters.swirl;

/**
 * Mosaic: the photo as tiles of size pixels, each in its area's mean colour, set in gap pixels of
 * light grout. Tiles are square (shape 1) or round (shape 2), and their bevelled rims are lit
 * from angle degrees (0 from the right, 90 from above) and shaded on the far side.
 */
public class TileFilter implements Filter {
    private static final int GROUT = 205;
    /**
     * How much the rim facing the light brightens, and the far one darkens.
     */
    private static final double LIGHT = 90;

    private final int size;
    private final int gap;
    private final double lightX;
    private final double lightY;
    private final boolean round;

    public TileFilter(int size, int gap, int angle, byte shape) {
        this.size = Math.max(1, size);
        this.gap = Math.max(0, gap);
        this.lightX = Math.cos(Math.toRadians(angle));
        this.lightY = -Math.sin(Math.toRadians(angle));
        this.round = shape == 2;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int period = size + gap;
        // One flat colour per tile and its grout.
        bitmap = new PixelateFilter(period).apply(bitmap);
        double half = size / 2.0;
        double bevel = Math.max(1, size / 4.0);
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                double dx = x % period + 0.5 - half;
                double dy = y % period + 0.5 - half;
                // Distance in from the tile's rim, and the rim's outward direction.
                double inside;
                double normalX;
                double normalY;
                if (round) {
                    double distance = Math.sqrt(dx * dx + dy * dy);
                    inside = half - distance;
                    normalX = distance == 0 ? 0 : dx / distance;
                    normalY = distance == 0 ? 0 : dy / distance;
                } else {
                    inside = half - Math.max(Math.abs(dx), Math.abs(dy));
                    normalX = Math.abs(dx) >= Math.abs(dy) ? Math.signum(dx) : 0;
                    normalY = Math.abs(dx) >= Math.abs(dy) ? 0 : Math.signum(dy);
                }
                if (inside < 0) {
                    bitmap.setPixel(x, y, GROUT, GROUT, GROUT);
                } else if (inside < bevel) {
                    double shade = LIGHT * (normalX * lightX + normalY * lightY) * (1 - inside / bevel);
                    bitmap.setPixel(x, y, ColorUtil.clamp(bitmap.red(x, y) + shade),
                            ColorUtil.clamp(bitmap.green(x, y) + shade), ColorUtil.clamp(bitmap.blue(x, y) + shade));
                }
            }
        }
        return bitmap;
    }
}
