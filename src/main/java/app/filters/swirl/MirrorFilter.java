package app.filters.swirl;

import app.filters.swirl.distort.Displacement;

/**
 * Mirrors one half of the picture onto the other: with leftOntoRight the left half is copied
 * mirrored over the right one, otherwise the right half over the left one.
 */
public class MirrorFilter extends Displacement {
    private final boolean leftOntoRight;
    /** Mirrors top and bottom instead of left and right; ReflectionFilter sets it. */
    boolean vertical;

    public MirrorFilter(boolean leftOntoRight) {
        this.leftOntoRight = leftOntoRight;
    }

    @Override
    protected void source(int x, int y, int sample, int width, int height, double[] from) {
        from[0] = vertical ? x : fold(x, width);
        from[1] = vertical ? fold(y, height) : y;
    }

    /**
     * The position read for position p of size: p or its mirror image, whichever lies in the half
     * that is kept. The middle of an odd size is its own mirror image.
     */
    private int fold(int p, int size) {
        int mirror = size - 1 - p;
        return leftOntoRight ? Math.min(p, mirror) : Math.max(p, mirror);
    }
}
