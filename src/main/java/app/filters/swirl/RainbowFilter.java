package app.filters.swirl;

/**
 * Screens a rainbow over the photo: an arc centred on the middle of the bottom edge, red on the
 * outside through to violet on the inside, fading out at both rims.
 */
public class RainbowFilter implements Filter {
    private static final int ALPHA = 190;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        double outer = 0.65 * Math.max(width, height);
        double band = 0.18 * outer;
        Bitmap2 layer = bitmap.copy();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double dx = x + 0.5 - width / 2.0;
                double dy = y + 0.5 - height;
                // 0 on the outer rim of the band, 1 on the inner one.
                double across = (outer - Math.sqrt(dx * dx + dy * dy)) / band;
                if (across < 0 || across > 1) {
                    // Black leaves the photo as it is under a screen.
                    layer.setPixel(x, y, 0, 0, 0);
                    continue;
                }
                double fade = Math.min(1, 3 * Math.sin(Math.PI * across));
                double hue = 0.8 * across;
                layer.setPixel(x, y, ColorUtil.clamp(255 * fade * hueLevel(hue + 1 / 3.0)),
                        ColorUtil.clamp(255 * fade * hueLevel(hue)), ColorUtil.clamp(255 * fade * hueLevel(hue - 1 / 3.0)));
            }
        }
        Blender blender = new Blender();
        blender.mode = BlendModes.SCREEN;
        blender.alpha = ALPHA;
        return blender.blend(bitmap, layer);
    }

    /**
     * The green level, 0..1, of hue (0 red, 1/3 green, 2/3 blue, wrapping); shifted by a third it
     * gives red and blue.
     */
    private static double hueLevel(double hue) {
        double h = hue - Math.floor(hue);
        return Math.max(0, Math.min(1, 2 - Math.abs(6 * h - 2)));
    }
}
