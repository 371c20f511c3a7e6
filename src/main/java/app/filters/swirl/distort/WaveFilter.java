package app.filters.swirl.distort;

/**
 * Sine waves: each row is pushed sideways by amplitude px times the sine of its height, one full
 * wave every wavelength rows, so straight upright lines come out wavy.
 */
public class WaveFilter extends Displacement {
    private final double wavelength;
    private final int amplitude;

    public WaveFilter(int wavelength, int amplitude) {
        // At least 1, so the phase never divides by zero.
        this.wavelength = Math.max(1, Math.abs(wavelength));
        this.amplitude = amplitude;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        from[0] = x + amplitude * Math.sin(2 * Math.PI * y / wavelength);
        from[1] = y;
    }
}
