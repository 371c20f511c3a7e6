package app.filters.swirl;

/**
 * Film look: colours slightly faded (a fifth of the colour gone, blacks lifted to 16, whites
 * lowered to 240), then gray grain shifting each pixel by up to grain / 3 either way.
 */
public class FilmFilter extends PixelMapper {
    private final float grain;

    public FilmFilter(float grain) {
        this.grain = grain;
    }

    @Override
    protected int map(int red, int green, int blue) {
        int gray = ColorUtil.gray(red, green, blue);
        double r = red + (gray - red) * 0.2;
        double g = green + (gray - green) * 0.2;
        double b = blue + (gray - blue) * 0.2;
        return rgb(16 + r * 224 / 255, 16 + g * 224 / 255, 16 + b * 224 / 255);
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 faded = super.apply(bitmap);
        return new NoiseFilter(grain / 3, true).apply(faded);
    }
}
