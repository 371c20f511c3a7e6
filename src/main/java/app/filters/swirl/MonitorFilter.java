package app.filters.swirl;

/**
 * Screen look: the columns take turns keeping only their red, green or blue, like the stripes of a
 * monitor seen up close.
 */
public class MonitorFilter implements Filter {

    public MonitorFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        for (int x = 0; x < bitmap.width(); x++) {
            int stripe = x % 3;
            for (int y = 0; y < bitmap.height(); y++) {
                bitmap.setPixel(x, y, stripe == 0 ? bitmap.red(x, y) : 0, stripe == 1 ? bitmap.green(x, y) : 0,
                        stripe == 2 ? bitmap.blue(x, y) : 0);
            }
        }
        return bitmap;
    }
}
