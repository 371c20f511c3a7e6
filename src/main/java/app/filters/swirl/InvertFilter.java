package app.filters.swirl;

/**
 * The negative: every channel value v becomes 255 - v.
 */
public class InvertFilter extends ChannelMapper {

    public InvertFilter() {
    }

    @Override
    public int map(int value) {
        return 255 - value;
    }
}
