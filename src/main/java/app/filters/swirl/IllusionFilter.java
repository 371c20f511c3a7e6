package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * Averages the picture with copies of itself turned about the centre by 360 / copies degrees, one
 * more step each, so copies pictures in all overlap like a kaleidoscope.
 */
public class IllusionFilter extends Displacement {

    public IllusionFilter(int copies) {
        // At least two, or there would be only the picture itself.
        super(Math.max(2, copies));
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        polar(x, y, 1, 2 * Math.PI * sample / samples(), width, height, from);
    }
}
