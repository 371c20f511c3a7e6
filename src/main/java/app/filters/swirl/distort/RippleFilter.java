package app.filters.swirl.distort;

/**
 * Ripples: each column is pushed up or down by amplitude px times the sine of its position, one
 * ripple every wavelength columns. With both on, rows are also pushed sideways the same way, so
 * the picture ripples along both axes.
 */
public class RippleFilter extends Displacement {
    private final double wavelength;
    private final int amplitude;
    private final boolean both;

    public RippleFilter(int wavelength, int amplitude, boolean both) {
        // At least 1, so the phase never divides by zero.
        this.wavelength = Math.max(1, Math.abs(wavelength));
        this.amplitude = amplitude;
        this.both = both;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        from[0] = both ? x + amplitude * Math.sin(2 * Math.PI * y / wavelength) : x;
        from[1] = y + amplitude * Math.sin(2 * Math.PI * x / wavelength);
    }
}
