package app.filters.swirl;

/**
 * Surveillance camera look: toned in a greenish gray, with gray grain and video scanlines.
 */
public class BigBrotherFilter implements Filter {
    private static final int GREEN_GRAY = 0x78967a;

    public BigBrotherFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 result = new ToneFilter(GREEN_GRAY, 255).apply(bitmap);
        result = new NoiseFilter(30, true).apply(result);
        return new VideoFilter(VideoStyle.DEFAULT).apply(result);
    }
}
