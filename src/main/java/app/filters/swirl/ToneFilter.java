package app.filters.swirl;

/**
 * Tones the picture in one colour: each pixel's gray is mapped onto a ramp from black through
 * color (at middle gray) to white, and that tone is mixed in at amount/255.
 */
public class ToneFilter extends PixelMapper {
    private final int toneRed;
    private final int toneGreen;
    private final int toneBlue;
    private final double mix;

    public ToneFilter(int color, int amount) {
        this.toneRed = (color >> 16) & 0xff;
        this.toneGreen = (color >> 8) & 0xff;
        this.toneBlue = color & 0xff;
        this.mix = amount / 255.0;
    }

    /**
     * The ramp for one channel of the tone colour: 0 at gray 0, the colour at 127.5, 255 at 255.
     */
    private static double ramp(int channel, int gray) {
        if (gray <= 127.5) {
            return channel * gray / 127.5;
        }
        return channel + (255 - channel) * (gray - 127.5) / 127.5;
    }

    @Override
    protected int map(int red, int green, int blue) {
        int gray = ColorUtil.gray(red, green, blue);
        return rgb(red + (ramp(toneRed, gray) - red) * mix, green + (ramp(toneGreen, gray) - green) * mix,
                blue + (ramp(toneBlue, gray) - blue) * mix);
    }
}
