package app.filters.swirl;

/**
 * Black or white by luminance: 128 and above turns white, the rest black.
 */
public class ThresholdFilter extends PixelMapper {

    public ThresholdFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        int value = ColorUtil.gray(red, green, blue) >= 128 ? 255 : 0;
        return rgb(value, value, value);
    }
}
