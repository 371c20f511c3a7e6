package app.filters.swirl;

/**
 * Raises contrast and brightness by amount: each channel is stretched by 1 + amount around the
 * middle, then lifted by amount * 64.
 */
public class BrightContrastFilter extends ChannelMapper {
    private final float amount;

    public BrightContrastFilter(float amount) {
        this.amount = amount;
    }

    @Override
    public int map(int value) {
        // With amount 0.25: 64 becomes 64 - 63.5 * 0.25 + 16, about 64, and 200 about 234.
        return ColorUtil.clamp((value - 127.5) * (1 + amount) + 127.5 + amount * 64);
    }
}
