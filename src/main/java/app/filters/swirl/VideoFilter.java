package app.filters.swirl;

/**
 * Video look: scanlines, drawn by darkening rows as the style says (by default every other row).
 */
public class VideoFilter implements Filter {
    private final VideoStyle style;

    public VideoFilter(VideoStyle style) {
        this.style = style;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        double keep = style.keep;
        for (int y = style.period - 1; y < bitmap.height(); y += style.period) {
            for (int x = 0; x < bitmap.width(); x++) {
                bitmap.setPixel(x, y, ColorUtil.clamp(bitmap.red(x, y) * keep),
                        ColorUtil.clamp(bitmap.green(x, y) * keep), ColorUtil.clamp(bitmap.blue(x, y) * keep));
            }
        }
        return bitmap;
    }
}
