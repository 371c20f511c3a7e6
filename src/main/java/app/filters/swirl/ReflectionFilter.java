package app.filters.swirl;

/**
 * Replaces the bottom half of the picture with a reflection of the top half that fades out to black
 * downwards, or with vertical off, the right half with a reflection of the left half fading out to
 * the right.
 */
public class ReflectionFilter implements Filter {
    /** Strength of the reflection where it meets the picture. */
    private static final double START = 0.7;

    private final boolean vertical;

    public ReflectionFilter(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        MirrorFilter mirror = new MirrorFilter(true);
        mirror.vertical = vertical;
        Bitmap2 result = mirror.apply(bitmap);
        int width = result.width();
        int height = result.height();
        int size = vertical ? height : width;
        // The reflection fills positions half to size - 1, at least one of them.
        int half = size / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = vertical ? y : x;
                if (p >= half) {
                    double fade = START * (size - p) / (size - half);
                    result.setPixel(x, y, ColorUtil.clamp(result.red(x, y) * fade),
                            ColorUtil.clamp(result.green(x, y) * fade),
                            ColorUtil.clamp(result.blue(x, y) * fade));
                }
            }
        }
        return result;
    }
}
