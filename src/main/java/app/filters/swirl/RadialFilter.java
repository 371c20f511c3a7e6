package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * Spin blur: every pixel is the mean of the picture turned about the centre through a small arc,
 * so the blur grows with the distance from the centre.
 */
public class RadialFilter extends Displacement {
    /** The whole arc, half on each side of the pixel. */
    private static final double ARC = Math.toRadians(8);

    public RadialFilter() {
        super(25);
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        polar(x, y, 1, ARC * ((double) sample / (samples() - 1) - 0.5), width, height, from);
    }
}
