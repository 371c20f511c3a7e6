package app.filters.swirl;

/**
 * Night vision: the luminance, brightened by half and lifted, shown in green.
 */
public class NightFilter extends PixelMapper {

    public NightFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        double light = Math.min(255, ColorUtil.gray(red, green, blue) * 1.5 + 20);
        return rgb(light * 0.25, light, light * 0.2);
    }
}
