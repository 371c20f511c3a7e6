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
        NoiseFilter grain = new NoiseFilter();
        grain.amount = 24;
        grain.mono = true;
        result = grain.apply(result);
        LomoFilter.darkenCorners(result, 0.6);
        return result;
    }
}
