package app.filters.swirl;

/**
 * Keeps the ellipse of size times the half-width and half-height around the centre and fades the
 * rest to white over a soft edge.
 */
public class FeatherFilter implements Filter {
    /**
     * Width of the soft edge, in the same units as size.
     */
    private static final double SOFTNESS = 0.3;

    private final float size;

    /**
     * Makes what the photo fades to from a copy of it: white unless another filter sets it.
     */
    Filter surround = new ChannelMapper() {
        @Override
        public int map(int value) {
            return 255;
        }
    };

    public FeatherFilter(float size) {
        this.size = size;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 outside = surround.apply(bitmap.copy());
        double halfWidth = bitmap.width() / 2.0;
        double halfHeight = bitmap.height() / 2.0;
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                // 1 on the ellipse touching the middle of each side, about 1.41 in the corners.
                double u = (x + 0.5 - halfWidth) / halfWidth;
                double v = (y + 0.5 - halfHeight) / halfHeight;
                double t = (Math.sqrt(u * u + v * v) - size) / SOFTNESS;
                t = t < 0 ? 0 : (t > 1 ? 1 : t);
                t = t * t * (3 - 2 * t);
                bitmap.setPixel(x, y, mix(bitmap.red(x, y), outside.red(x, y), t),
                        mix(bitmap.green(x, y), outside.green(x, y), t), mix(bitmap.blue(x, y), outside.blue(x, y), t));
            }
        }
        return bitmap;
    }

    private static int mix(int inside, int outside, double t) {
        return ColorUtil.clamp(inside + (outside - inside) * t);
    }
}
