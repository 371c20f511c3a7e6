package app.filters.swirl;

/**
 * X-ray look: the negative, toned in a cold blue, so what was dark shines pale and what was bright
 * turns black.
 */
public class XRadiationFilter implements Filter {
    private static final int COLD_BLUE = 0x3c78c8;

    public XRadiationFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 negative = new InvertFilter().apply(bitmap);
        return new ToneFilter(COLD_BLUE, 255).apply(negative);
    }
}
