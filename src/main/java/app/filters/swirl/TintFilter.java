/*
 * Each channel moves 30% of the way from its value towards the rose tint, one pixel at a time
 * through PixelMapper's map.
 */
package app.filters.swirl;

/**
 * Mixes a rose colour into every pixel at 30%.
 */
public class TintFilter extends PixelMapper {
    private static final int TINT_RED = 255;
    private static final int TINT_GREEN = 96;
    private static final int TINT_BLUE = 144;
    private static final double MIX = 0.3;

    public TintFilter() {
    }

    @Override
    protected int map(int red, int green, int blue) {
        // For example, red 0 gives 0 + 255 * 0.3 = 76.5, which goes to rgb as a double.
        return rgb(red + (TINT_RED - red) * MIX, green + (TINT_GREEN - green) * MIX,
                blue + (TINT_BLUE - blue) * MIX);
    }
}
