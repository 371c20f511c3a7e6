package app.filters.swirl.distort;

/**
 * Swells the middle of the picture like a bubble, or pinches it inwards when amount is negative.
 * Amount is a percentage from -100 to 100; the effect covers the circle that fits the picture and
 * fades to nothing at its rim.
 */
public class BulgeFilter extends Displacement {
    private final double strength;

    public BulgeFilter(int amount) {
        // Past 100 % a bulge would turn the centre inside out.
        this.strength = Math.min(Math.max(amount, -100), 100) / 100.0;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        double d = distance(x, y, width, height) / (Math.min(width, height) / 2.0);
        // The centre reads from 1 - strength times its distance: nearer for a bulge, which
        // magnifies, further for a pinch. At the rim the scale is back to 1.
        double scale = d < 1 ? 1 - strength * (1 - d) * (1 - d) : 1;
        polar(x, y, scale, 0, width, height, from);
    }
}
