package app.filters.swirl;

public class ColorUtil {
    /**
     * Rounds to the nearest channel value within 0..255.
     */
    public static int clamp(double value) {
        long v = Math.round(value);
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }
}
