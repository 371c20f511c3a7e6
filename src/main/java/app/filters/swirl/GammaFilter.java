package app.filters.swirl;

/**
 * Gamma of g/100 on each channel: out = 255 * (in / 255)^(g / 100). Below 100 the picture
 * brightens, above 100 it darkens.
 */
public class GammaFilter extends ChannelMapper {
    private final double gamma;

    public GammaFilter(int g) {
        // At least 1, since a gamma of 0 or less would turn every pixel white.
        this.gamma = Math.max(g, 1) / 100.0;
    }

    @Override
    public int map(int value) {
        return ColorUtil.clamp(255 * Math.pow(value / 255.0, gamma));
    }
}
