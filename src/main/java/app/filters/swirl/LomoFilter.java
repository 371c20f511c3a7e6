package app.filters.swirl;

/**
 * Lomo look: an S curve for stronger contrast with 40% more saturation, and darkened corners.
 */
public class LomoFilter implements Filter {

    public LomoFilter() {
    }

    /**
     * Darkens towards the corners: a pixel keeps 1 - depth * d^2 of its brightness, with d running
     * from 0 at the centre to 1 at the corners (0.5 at the middle of each side).
     */
    static void darkenCorners(Bitmap2 bitmap, double depth) {
        double centreX = bitmap.width() / 2.0;
        double centreY = bitmap.height() / 2.0;
        for (int y = 0; y < bitmap.height(); y++) {
            for (int x = 0; x < bitmap.width(); x++) {
                // Offsets from the centre of the pixel, as a share of half the side: within -1..1.
                double dx = (x + 0.5 - centreX) / centreX;
                double dy = (y + 0.5 - centreY) / centreY;
                double d = (dx * dx + dy * dy) / 2;
                double keep = 1 - depth * d * d;
                bitmap.setPixel(x, y, ColorUtil.clamp(bitmap.red(x, y) * keep),
                        ColorUtil.clamp(bitmap.green(x, y) * keep), ColorUtil.clamp(bitmap.blue(x, y) * keep));
            }
        }
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 result = new SceneFilter(40f, SceneCurves.third()).apply(bitmap);
        darkenCorners(result, 0.7);
        return result;
    }
}
