package app.filters.swirl;

/**
 * Screens over the photo a Gaussian-blurred copy of it (blur of radius pixels) whose brightness
 * and contrast are raised by the given amounts (0.1 adds a tenth of the range).
 */
public class SoftGlowFilter implements Filter {
    private final int radius;
    private final float brightness;
    private final float contrast;

    public SoftGlowFilter(int radius, float brightness, float contrast) {
        this.radius = radius;
        this.brightness = brightness;
        this.contrast = contrast;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        GaussianBlurFilter blur = new GaussianBlurFilter();
        blur.radius = radius;
        Bitmap2 glow = blur.apply(bitmap.copy());
        glow = new ChannelMapper() {
            @Override
            public int map(int value) {
                double level = (value / 255.0 - 0.5) * (1 + contrast) + 0.5 + brightness;
                return ColorUtil.clamp(level * 255);
            }
        }.apply(glow);
        Blender blender = new Blender();
        blender.mode = BlendModes.SCREEN;
        return blender.blend(bitmap, glow);
    }
}
