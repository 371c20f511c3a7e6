package app.filters.swirl;

/**
 * Turns the picture gray: every pixel takes its luminance on all three channels.
 */
public class BlackWhiteFilter extends PixelMapper {

    public BlackWhiteFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        int gray = ColorUtil.gray(red, green, blue);
        return rgb(gray, gray, gray);
    }
}
