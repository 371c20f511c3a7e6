package app.filters.swirl;

/**
 * Passes each channel through its curve in the given table, then raises saturation by amount
 * percent: every channel moves that much further away from the pixel's gray.
 */
public class SceneFilter extends PixelMapper {
    private final double saturation;
    private final ChannelTable curves;

    public SceneFilter(float amount, ChannelTable curves) {
        this.saturation = 1 + amount / 100.0;
        this.curves = curves;
    }

    /**
     * The curve's value for a channel value, reading the last entry for values past a short table.
     */
    private static int lookUp(int[] curve, int value) {
        return curve[Math.min(value, curve.length - 1)];
    }

    @Override
    protected int map(int red, int green, int blue) {
        int r = lookUp(curves.reds, red);
        int g = lookUp(curves.greens, green);
        int b = lookUp(curves.blues, blue);
        int gray = ColorUtil.gray(r, g, b);
        return rgb(gray + (r - gray) * saturation, gray + (g - gray) * saturation, gray + (b - gray) * saturation);
    }
}
