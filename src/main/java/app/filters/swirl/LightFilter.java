package app.filters.swirl;

/**
 * A spot of warm light towards the upper left: pixels near it are brightened, and the light falls
 * off smoothly so the far side of the photo is dimmed.
 */
public class LightFilter implements Filter {
    private static final double SPOT_X = 0.35;
    private static final double SPOT_Y = 0.35;
    /**
     * Share of its brightness a pixel keeps with no light on it.
     */
    private static final double AMBIENT = 0.45;
    /**
     * Brightness added at the spot, per channel: a little warmer than white.
     */
    private static final double[] SPOT = {1.1, 1.0, 0.8};

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        double reach = 0.6 * Math.max(width, height);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double dx = x + 0.5 - SPOT_X * width;
                double dy = y + 0.5 - SPOT_Y * height;
                double near = Math.max(0, 1 - (dx * dx + dy * dy) / (reach * reach));
                double light = near * near;
                bitmap.setPixel(x, y, ColorUtil.clamp(bitmap.red(x, y) * (AMBIENT + SPOT[0] * light)),
                        ColorUtil.clamp(bitmap.green(x, y) * (AMBIENT + SPOT[1] * light)),
                        ColorUtil.clamp(bitmap.blue(x, y) * (AMBIENT + SPOT[2] * light)));
            }
        }
        return bitmap;
    }
}
