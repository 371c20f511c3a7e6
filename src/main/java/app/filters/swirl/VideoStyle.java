package app.filters.swirl;

/**
 * How VideoFilter draws its scanlines: every period-th row is darkened to the share keep of its
 * brightness.
 */
public enum VideoStyle {
    /**
     * Every other row at 55% brightness.
     */
    DEFAULT(2, 0.55);

    final int period;
    final double keep;

    VideoStyle(int period, double keep) {
        this.period = period;
        this.keep = keep;
    }
}
