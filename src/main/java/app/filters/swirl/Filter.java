package app.filters.swirl;

/**
 * An effect on a Bitmap2. It may change the given bitmap in place and returns the one that holds
 * the result.
 */
public interface Filter {
    Bitmap2 apply(Bitmap2 bitmap);
}
