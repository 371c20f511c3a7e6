package app.filters.swirl;

/**
 * Block print: a gray comic of three levels, printed as ink densities on a cream paper colour.
 */
public class BlockPrintFilter implements Filter {
    private static final int LEVELS = 3;
    private static final int[] INK = {28, 24, 22};
    private static final int[] PAPER = {242, 232, 208};

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        ComicFilter2 print = new ComicFilter2();
        print.levels = LEVELS;
        bitmap = print.apply(bitmap);
        for (int x = 0; x < bitmap.width(); x++) {
            for (int y = 0; y < bitmap.height(); y++) {
                // White is bare paper, black full ink.
                int value = bitmap.red(x, y);
                bitmap.setPixel(x, y, ink(0, value), ink(1, value), ink(2, value));
            }
        }
        return bitmap;
    }

    private static int ink(int channel, int value) {
        return INK[channel] + (PAPER[channel] - INK[channel]) * value / 255;
    }
}
