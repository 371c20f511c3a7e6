package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * Zoom blur: every pixel is the mean of the points on the line from it towards the centre. The line
 * is length px long at the corners and shorter nearer the centre, which stays sharp.
 */
public class ZoomBlurFilter extends Displacement {
    private final int length;

    public ZoomBlurFilter(int length) {
        // About one sample every 2 px of the longest line.
        super(Math.abs(length) / 2 + 2);
        this.length = length;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        // Half the diagonal, never 0 since both sides are at least 1.
        double corner = Math.hypot(width, height) / 2;
        double travel = (double) sample / (samples() - 1) * length / corner;
        // Never past the centre, even when length is longer than the way there.
        polar(x, y, Math.max(0, 1 - travel), 0, width, height, from);
    }
}
