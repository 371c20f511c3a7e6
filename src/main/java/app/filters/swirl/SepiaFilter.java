package app.filters.swirl;

/**
 * Sepia tone: each channel becomes a brownish mix of the pixel's red, green and blue.
 */
public class SepiaFilter extends PixelMapper {

    public SepiaFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        return rgb(0.393 * red + 0.769 * green + 0.189 * blue,
                0.349 * red + 0.686 * green + 0.168 * blue,
                0.272 * red + 0.534 * green + 0.131 * blue);
    }
}
