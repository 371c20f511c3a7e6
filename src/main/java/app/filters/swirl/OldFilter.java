package app.filters.swirl;

/**
 * Old photograph: sepia tone, gray grain and darkened corners.
 */
public class OldFilter implements Filter {

    public OldFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 result = new SepiaFilter().apply(bitmap);
        result = new NoiseFilter(24, true).apply(result);
        LomoFilter.darkenCorners(result, 0.6);
        return result;
    }
}
