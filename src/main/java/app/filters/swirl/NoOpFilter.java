package app.filters.swirl;

/**
 * Leaves the picture as it is.
 */
public class NoOpFilter implements Filter {
    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        return bitmap;
    }
}
