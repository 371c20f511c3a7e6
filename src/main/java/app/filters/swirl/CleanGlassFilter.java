package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

import java.util.Random;

/**
 * Frosted glass: every pixel is taken from a random neighbour up to a few px away.
 */
public class CleanGlassFilter extends Displacement {
    private static final long SEED = 5381;
    private static final int REACH = 3;

    private Random random;

    public CleanGlassFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        // A new generator with the same seed for every picture, so a photo always frosts alike.
        random = new Random(SEED);
        return super.apply(bitmap);
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        from[0] = x + random.nextInt(2 * REACH + 1) - REACH;
        from[1] = y + random.nextInt(2 * REACH + 1) - REACH;
    }
}
