package app.filters.swirl;

/**
 * Two floats, such as a relative centre.
 */
public class FloatPair {
    public final float x;
    public final float y;

    public FloatPair(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
