package app.filters.swirl;

/**
 * Keeps the centre sharp and blurs the surround: a feather whose outside is a Gaussian blur of the
 * photo instead of white.
 */
public class FocusFilter implements Filter {
    private static final float SHARP_SIZE = 0.35f;
    private static final int BLUR_RADIUS = 8;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        GaussianBlurFilter blur = new GaussianBlurFilter();
        blur.radius = BLUR_RADIUS;
        FeatherFilter feather = new FeatherFilter(SHARP_SIZE);
        feather.surround = blur;
        return feather.apply(bitmap);
    }
}
