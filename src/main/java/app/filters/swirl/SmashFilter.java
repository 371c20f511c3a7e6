package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

import java.util.Random;

/**
 * Broken glass: cracks run out from a point of impact near the middle and rings of cracks go round
 * it. Every shard between them is shifted a few px its own way, and the cracks are drawn light.
 */
public class SmashFilter extends Displacement {
    private static final long SEED = 1013;
    /** Half the width of a crack line, in px. */
    private static final double CRACK = 1.2;
    /** How far a crack is lightened towards white at its middle. */
    private static final double SHINE = 0.6;

    private double impactX;
    private double impactY;
    /** Directions of the straight cracks in radians, ascending within 0..2 pi. */
    private double[] cuts;
    /** Radii of the ring cracks, ascending. */
    private double[] rings;
    /** Shift of each shard, numbered ring * cuts.length + sector. */
    private int[] shiftX;
    private int[] shiftY;

    public SmashFilter() {
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        Random random = new Random(SEED);
        impactX = width * (0.4 + 0.2 * random.nextDouble());
        impactY = height * (0.4 + 0.2 * random.nextDouble());
        // One cut in each of 9 to 13 equal wedges, kept off the wedge borders so no two meet.
        cuts = new double[9 + random.nextInt(5)];
        for (int i = 0; i < cuts.length; i++) {
            cuts[i] = (i + 0.2 + 0.6 * random.nextDouble()) * 2 * Math.PI / cuts.length;
        }
        double reach = Math.hypot(width, height) / 2;
        rings = new double[4];
        for (int i = 0; i < rings.length; i++) {
            rings[i] = reach * (0.12 + 0.24 * i + 0.1 * random.nextDouble());
        }
        int most = Math.max(2, Math.min(width, height) / 80);
        int shards = cuts.length * (rings.length + 1);
        shiftX = new int[shards];
        shiftY = new int[shards];
        for (int i = 0; i < shards; i++) {
            shiftX[i] = random.nextInt(2 * most + 1) - most;
            shiftY[i] = random.nextInt(2 * most + 1) - most;
        }

        Bitmap2 result = super.apply(bitmap);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double shine = SHINE * (1 - crackDistance(x, y) / CRACK);
                if (shine > 0) {
                    result.setPixel(x, y, lighten(result.red(x, y), shine),
                            lighten(result.green(x, y), shine), lighten(result.blue(x, y), shine));
                }
            }
        }
        return result;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        int shard = ring(x, y) * cuts.length + sector(x, y);
        from[0] = x + shiftX[shard];
        from[1] = y + shiftY[shard];
    }

    /**
     * Direction of (x, y) seen from the impact, within 0..2 pi.
     */
    private double direction(int x, int y) {
        double angle = Math.atan2(y - impactY, x - impactX);
        return angle < 0 ? angle + 2 * Math.PI : angle;
    }

    /**
     * The wedge between two cuts that holds (x, y); the one across direction 0 counts as 0.
     */
    private int sector(int x, int y) {
        double angle = direction(x, y);
        int sector = 0;
        while (sector < cuts.length && cuts[sector] <= angle) {
            sector++;
        }
        return sector % cuts.length;
    }

    /**
     * How many ring cracks lie between the impact and (x, y).
     */
    private int ring(int x, int y) {
        double distance = Math.hypot(x - impactX, y - impactY);
        int ring = 0;
        while (ring < rings.length && rings[ring] <= distance) {
            ring++;
        }
        return ring;
    }

    /**
     * Distance in px from (x, y) to the nearest crack, straight or ring.
     */
    private double crackDistance(int x, int y) {
        double distance = Math.hypot(x - impactX, y - impactY);
        double nearest = Double.MAX_VALUE;
        for (double ring : rings) {
            nearest = Math.min(nearest, Math.abs(distance - ring));
        }
        double angle = direction(x, y);
        for (double cut : cuts) {
            double apart = Math.abs(angle - cut);
            apart = Math.min(apart, 2 * Math.PI - apart);
            // A cut is a ray from the impact: past a right angle the impact itself is nearest.
            nearest = Math.min(nearest, distance * Math.sin(Math.min(apart, Math.PI / 2)));
        }
        return nearest;
    }

    private static int lighten(int value, double shine) {
        return ColorUtil.clamp(value + (255 - value) * shine);
    }
}
