package app.filters.swirl.distort;

/**
 * Twirls the middle of the picture: the centre turns by angle degrees, the turn falling off evenly
 * to nothing at radius percent of half the shorter side.
 */
public class TwistFilter extends Displacement {
    private final double angle;
    private final int radius;

    public TwistFilter(int angle, int radius) {
        this.angle = Math.toRadians(angle);
        this.radius = radius;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        double reach = Math.min(width, height) / 2.0 * radius / 100.0;
        double distance = distance(x, y, width, height);
        double turn = distance < reach ? angle * (1 - distance / reach) : 0;
        polar(x, y, 1, turn, width, height, from);
    }
}
