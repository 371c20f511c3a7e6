package app.filters.swirl;

/**
 * Passes each of the red, green and blue values of every pixel through map.
 */
public abstract class ChannelMapper implements Filter {

    public abstract int map(int value);

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = map(i);
        }
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                bitmap.setPixel(x, y, table[bitmap.red(x, y)], table[bitmap.green(x, y)], table[bitmap.blue(x, y)]);
            }
        }
        return bitmap;
    }
}
