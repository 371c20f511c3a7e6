package app.filters.swirl;

/**
 * Cuts 0..255 into n even steps and floors each channel to the step it lies in; the steps are then
 * spread over 0..255 again, so black stays black and white stays white.
 */
public class ColorQuantizeFilter extends ChannelMapper {
    private final float steps;

    public ColorQuantizeFilter(float n) {
        // At least 2 steps, so there is a top step to divide by.
        this.steps = Math.max(n, 2f);
    }

    @Override
    public int map(int value) {
        double size = 256.0 / steps;
        // For n = 4: steps of 64, value 100 lies in step 1 of 0..3 and becomes 85.
        int step = (int) (value / size);
        int top = (int) (255 / size);
        return ColorUtil.clamp(step * 255.0 / top);
    }
}
