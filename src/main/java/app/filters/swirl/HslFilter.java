package app.filters.swirl;

/**
 * Turns the hue of every pixel by the given degrees, keeping saturation and lightness: the largest
 * and smallest channel stay, only which channel holds what changes. Pure red turned 120 degrees
 * comes out pure green.
 */
public class HslFilter extends PixelMapper {
    private final float degrees;

    public HslFilter(float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected int map(int red, int green, int blue) {
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        int chroma = max - min;
        if (chroma == 0) {
            // A gray has no hue to turn.
            return rgb(red, green, blue);
        }
        // Hue in sixths of the circle, 0 red, 2 green, 4 blue.
        double sixths;
        if (max == red) {
            sixths = (double) (green - blue) / chroma;
            if (sixths < 0) {
                sixths += 6;
            }
        } else if (max == green) {
            sixths = (double) (blue - red) / chroma + 2;
        } else {
            sixths = (double) (red - green) / chroma + 4;
        }
        double hue = ((sixths * 60 + degrees) % 360 + 360) % 360;
        double sector = hue / 60;
        // The middle channel, rising and falling between 0 and chroma across the sectors.
        double middle = chroma * (1 - Math.abs(sector % 2 - 1));
        switch (Math.min((int) sector, 5)) {
            case 0:
                return rgb(min + chroma, min + middle, min);
            case 1:
                return rgb(min + middle, min + chroma, min);
            case 2:
                return rgb(min, min + chroma, min + middle);
            case 3:
                return rgb(min, min + middle, min + chroma);
            case 4:
                return rgb(min + middle, min, min + chroma);
            default:
                return rgb(min + chroma, min, min + middle);
        }
    }
}
