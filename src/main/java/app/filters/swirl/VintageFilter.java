package app.filters.swirl;

/**
 * Faded warm colours: a quarter of the colour goes, then the channels are squeezed into a warm
 * range with lifted blacks, so black becomes dark brown (35, 25, 20) and white a cream
 * (244, 224, 186).
 */
public class VintageFilter extends PixelMapper {

    public VintageFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        int gray = ColorUtil.gray(red, green, blue);
        double r = red + (gray - red) * 0.25;
        double g = green + (gray - green) * 0.25;
        double b = blue + (gray - blue) * 0.25;
        return rgb(35 + r * 0.82, 25 + g * 0.78, 20 + b * 0.65);
    }
}
