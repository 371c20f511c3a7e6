package app.filters.swirl;

/**
 * Blends a layer over a base of the same size by mode, mixed in at alpha/255, into the base.
 */
public class Blender {
    public BlendModes mode = BlendModes.OVERLAY;
    public int alpha = 255;

    public Bitmap2 blend(Bitmap2 base, Bitmap2 layer) {
        for (int x = 0; x < base.width(); x++) {
            for (int y = 0; y < base.height(); y++) {
                base.setPixel(x, y, mix(base.red(x, y), layer.red(x, y)),
                        mix(base.green(x, y), layer.green(x, y)), mix(base.blue(x, y), layer.blue(x, y)));
            }
        }
        return base;
    }

    private int mix(int base, int layer) {
        return base + (mode.blend(base, layer) - base) * alpha / 255;
    }
}
