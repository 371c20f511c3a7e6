package app.filters.swirl;

public class ColorUtil {
    /**
     * Rounds to the nearest channel value within 0..255.
     */
    public static int clamp(double value) {
        long v = Math.round(value);
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }

    /**
     * Luminance 0..255 of a colour given by its channels.
     */
    public static int gray(int red, int green, int blue) {
        return (red * 299 + green * 587 + blue * 114) / 1000;
    }
}
