package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * Water rings: the picture is pushed in and out along circles about the centre, as by the waves
 * round a dropped stone, the rings growing weaker towards the corners.
 */
public class WaterFilter extends Displacement {

    public WaterFilter() {
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        // About twelve rings across the shorter side, and never tighter than 8 px.
        double wavelength = Math.max(8, Math.min(width, height) / 12.0);
        double corner = Math.hypot(width, height) / 2;
        double distance = distance(x, y, width, height);
        double swell = wavelength / 6 * (1 - distance / corner);
        double moved = distance + swell * Math.sin(2 * Math.PI * distance / wavelength);
        polar(x, y, distance > 0 ? moved / distance : 1, 0, width, height, from);
    }
}
