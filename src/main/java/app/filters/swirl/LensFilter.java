package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * A round magnifying glass over the middle of the picture: inside it the centre shows twice as
 * large, a little less towards its edge, which stands out against the picture around it.
 */
public class LensFilter extends Displacement {
    /** Radius of the lens as a fraction of the shorter side. */
    private static final double SIZE = 0.4;
    /** Source distance per output distance at the centre: one half is twofold magnification. */
    private static final double CENTRE_SCALE = 0.5;
    /** The same at the edge of the lens. */
    private static final double EDGE_SCALE = 0.7;

    public LensFilter() {
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        double d = distance(x, y, width, height) / (SIZE * Math.min(width, height));
        double scale = d < 1 ? CENTRE_SCALE + (EDGE_SCALE - CENTRE_SCALE) * d * d : 1;
        polar(x, y, scale, 0, width, height, from);
    }
}
