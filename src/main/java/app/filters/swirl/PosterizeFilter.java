/*
 * Rounds a value to the nearest of levels evenly spaced steps spanning 0 to 255, and fewer than
 * two levels become two.
 */
package app.filters.swirl;

public class PosterizeFilter extends ChannelMapper {
    int levels;

    public PosterizeFilter(int levels) {
        this.levels = (levels < 2) ? 2 : levels;
    }

    @Override
    public int map(int value) {
        double wi = (255.0) / (levels - 1.0);
        return ColorUtil.clamp(wi * (int) ((double) value / wi + 0.5));
    }
}
