package app.filters.swirl;

/**
 * Neon: black where the photo is flat, and each edge lit in the pixel's own colour at full
 * brightness, as strong as the edge, with a blurred glow screened over it.
 */
public class NeonFilter extends BaseFilter {
    /**
     * Gradient strength that lights an edge fully.
     */
    private static final double FULL_EDGE = 240;
    private static final int GLOW_RADIUS = 4;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Bitmap2 source = bitmap.copy();
        int[][] gray = new int[3][3];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        gray[i][j] = grayAt(source, x + i - 1, y + j - 1, width, height);
                    }
                }
                // Sobel gradient of the gray, across and down.
                int gx = gray[2][0] + 2 * gray[2][1] + gray[2][2] - gray[0][0] - 2 * gray[0][1] - gray[0][2];
                int gy = gray[0][2] + 2 * gray[1][2] + gray[2][2] - gray[0][0] - 2 * gray[1][0] - gray[2][0];
                double strength = Math.min(1, Math.sqrt(gx * gx + gy * gy) / FULL_EDGE);
                int red = source.red(x, y);
                int green = source.green(x, y);
                int blue = source.blue(x, y);
                int brightest = Math.max(red, Math.max(green, blue));
                if (brightest == 0) {
                    // Black has no colour of its own and glows white.
                    red = green = blue = brightest = 255;
                }
                double boost = strength * 255 / brightest;
                bitmap.setPixel(x, y, ColorUtil.clamp(red * boost), ColorUtil.clamp(green * boost),
                        ColorUtil.clamp(blue * boost));
            }
        }
        GaussianBlurFilter blur = new GaussianBlurFilter();
        blur.radius = GLOW_RADIUS;
        Bitmap2 glow = blur.apply(bitmap.copy());
        Blender blender = new Blender();
        blender.mode = BlendModes.SCREEN;
        return blender.blend(bitmap, glow);
    }
}
