/*
 * Turns a bitmap into a two-level edge map by running a 3x3 gradient kernel at every pixel and
 * comparing its squared magnitude with a threshold. apply scales the weights and threshold to
 * fixed point, then picks a path. The gray path uses one gray value per neighbour from grayAt, and
 * the colour path treats each channel separately from pixelAt. Both paths read neighbours from a
 * copy and write 0 or 255 per channel into the bitmap they were given, flipped when invert is set.
 */
package app.filters.swirl;

public class ThresholdEdgeFilter extends BaseFilter {

    public boolean grayscale = true;
    public boolean invert = true;
    /**
     * apply turns this into a squared threshold on the gradient, so 0.25 becomes 127 squared =
     * 16129.
     */
    public float radius = 0.25f; // edge threshold
    /**
     * Kernel weights, scaled by 255 in apply. The defaults weigh the three neighbours of a row or
     * column as 1, 2, 1.
     */
    public float centerWeight = 1.0f;
    public float sideWeight = 2.0f;
    public float cornerWeight = 1.0f;

    /*
     * edgeH weighs the row above against the row below, edgeV the left column
     * against the right one; a channel turns white where the gradient stays
     * within the threshold.
     */
    private Bitmap2 applyEdgeKernel(int k_center, int k_side, int k_corner,
                                    int k_center_n, int k_side_n, int k_corner_n, Bitmap2 bitmap, int threshold) {
        int width = bitmap.width();
        int height = bitmap.height();

        int pixelR, pixelG, pixelB;
        int pixelTL, pixelTC, pixelTR, pixelML, pixelMR, pixelBL, pixelBC, pixelBR;
        int tl, tc, tr, ml, mr, bl, bc, br;

        int edgeH, edgeV;

        // Neighbours are read from copy and results are written to bitmap. The centre pixel itself
        // never enters either sum.
        Bitmap2 copy = bitmap.copy();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pixelTL = pixelAt(copy, x - 1, y - 1, width, height);
                pixelTC = pixelAt(copy, x, y - 1, width, height);
                pixelTR = pixelAt(copy, x + 1, y - 1, width, height);
                pixelML = pixelAt(copy, x - 1, y, width, height);
                pixelMR = pixelAt(copy, x + 1, y, width, height);
                pixelBL = pixelAt(copy, x - 1, y + 1, width, height);
                pixelBC = pixelAt(copy, x, y + 1, width, height);
                pixelBR = pixelAt(copy, x + 1, y + 1, width, height);

                // Red sits in bits 16 to 23 of the packed pixel, and green and blue below follow
                // the same steps from bits 8 and 0.
                tl = (pixelTL & 0xff0000) >> 16;
                tc = (pixelTC & 0xff0000) >> 16;
                tr = (pixelTR & 0xff0000) >> 16;
                ml = (pixelML & 0xff0000) >> 16;
                mr = (pixelMR & 0xff0000) >> 16;
                bl = (pixelBL & 0xff0000) >> 16;
                bc = (pixelBC & 0xff0000) >> 16;
                br = (pixelBR & 0xff0000) >> 16;

                // Top row minus bottom row. With the defaults, a top row of 100 over a bottom row
                // of 0 gives 100 * 1020 >> 8 = 398.
                edgeH = tl * k_center + tc * k_side + tr * k_corner +
                        bl * k_center_n + bc * k_side_n + br * k_corner_n;
                edgeH >>= 8;
                // Left column minus right column, using the same three weights from top to bottom.
                // A horizontal edge with a uniform middle row makes it 0.
                edgeV = tl * k_center + ml * k_side + bl * k_corner +
                        tr * k_center_n + mr * k_side_n + br * k_corner_n;
                edgeV >>= 8;

                // Squared magnitude: 398 squared = 158404 exceeds 16129, so the channel becomes 0,
                // and 255 after the default invert.
                pixelR = ((edgeH * edgeH) + (edgeV * edgeV));
                if (pixelR > threshold) pixelR = 0;
                else pixelR = 0xff;

                // With invert on, pixels over the threshold come out 255 and flat areas come out
                // 0.
                if (invert) pixelR = 0xff - pixelR;

                tl = (pixelTL & 0xff00) >> 8;
                tc = (pixelTC & 0xff00) >> 8;
                tr = (pixelTR & 0xff00) >> 8;
                ml = (pixelML & 0xff00) >> 8;
                mr = (pixelMR & 0xff00) >> 8;
                bl = (pixelBL & 0xff00) >> 8;
                bc = (pixelBC & 0xff00) >> 8;
                br = (pixelBR & 0xff00) >> 8;

                edgeH = tl * k_center + tc * k_side + tr * k_corner +
                        bl * k_center_n + bc * k_side_n + br * k_corner_n;
                edgeH >>= 8;
                edgeV = tl * k_center + ml * k_side + bl * k_corner +
                        tr * k_center_n + mr * k_side_n + br * k_corner_n;
                edgeV >>= 8;

                pixelG = ((edgeH * edgeH) + (edgeV * edgeV));
                if (pixelG > threshold) pixelG = 0;
                else pixelG = 0xff;

                if (invert) pixelG = 0xff - pixelG;

                tl = pixelTL & 0xff;
                tc = pixelTC & 0xff;
                tr = pixelTR & 0xff;
                ml = pixelML & 0xff;
                mr = pixelMR & 0xff;
                bl = pixelBL & 0xff;
                bc = pixelBC & 0xff;
                br = pixelBR & 0xff;

                edgeH = tl * k_center + tc * k_side + tr * k_corner +
                        bl * k_center_n + bc * k_side_n + br * k_corner_n;
                edgeH >>= 8;
                edgeV = tl * k_center + ml * k_side + bl * k_corner +
                        tr * k_center_n + mr * k_side_n + br * k_corner_n;
                edgeV >>= 8;

                pixelB = ((edgeH * edgeH) + (edgeV * edgeV));
                if (pixelB > threshold) pixelB = 0;
                else pixelB = 0xff;

                if (invert) pixelB = 0xff - pixelB;

                bitmap.setPixel(x, y, pixelR, pixelG, pixelB);
            }
        }

        return bitmap;
    }

    /**
     * Same kernel and threshold as the colour path, applied once to a gray value per neighbour,
     * with the result written to all three channels.
     */
    private Bitmap2 applyGrayKernel(int k_center, int k_side, int k_corner,
                                    int k_center_n, int k_side_n, int k_corner_n, Bitmap2 bitmap, int threshold) {
        int width = bitmap.width();
        int height = bitmap.height();

        int pixelRGB;
        int pixelTL, pixelTC, pixelTR, pixelML, pixelMR, pixelBL, pixelBC, pixelBR;

        int edgeH, edgeV;

        Bitmap2 copy = bitmap.copy();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pixelTL = grayAt(copy, x - 1, y - 1, width, height);
                pixelTC = grayAt(copy, x, y - 1, width, height);
                pixelTR = grayAt(copy, x + 1, y - 1, width, height);
                pixelML = grayAt(copy, x - 1, y, width, height);
                pixelMR = grayAt(copy, x + 1, y, width, height);
                pixelBL = grayAt(copy, x - 1, y + 1, width, height);
                pixelBC = grayAt(copy, x, y + 1, width, height);
                pixelBR = grayAt(copy, x + 1, y + 1, width, height);

                // Sums can be negative. The >> 8 keeps the sign, rounding down, and the squaring
                // below removes it.
                edgeH = pixelTL * k_center + pixelTC * k_side + pixelTR * k_corner +
                        pixelBL * k_center_n + pixelBC * k_side_n + pixelBR * k_corner_n;
                edgeH >>= 8;
                edgeV = pixelTL * k_center + pixelML * k_side + pixelBL * k_corner +
                        pixelTR * k_center_n + pixelMR * k_side_n + pixelBR * k_corner_n;
                edgeV >>= 8;

                pixelRGB = ((edgeH * edgeH) + (edgeV * edgeV));
                if (pixelRGB > threshold) pixelRGB = 0;
                else pixelRGB = 0xff;

                if (invert) pixelRGB = 0xff - pixelRGB;

                bitmap.setPixel(x, y, pixelRGB, pixelRGB, pixelRGB);
            }
        }

        return bitmap;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        // Weights are scaled by 255 and the kernel sums divided by 256 through >> 8, so the
        // default side weight of 2 becomes 510.
        int k_center = (int) (centerWeight * 0xff);
        int k_side = (int) (sideWeight * 0xff);
        int k_corner = (int) (cornerWeight * 0xff);
        // The doubled radius times 255 is truncated and then squared, so 0.25 gives 127 and 16129.
        // The negated weights passed below weigh the opposite row or column.
        int threshold = (int) (radius * 0xff * 2);
        threshold *= threshold;

        if (grayscale) {
            return applyGrayKernel(k_center, k_side, k_corner, -k_center, -k_side, -k_corner,
                    bitmap, threshold);
        } else {
            // The colour path receives the object returned by bitmap.copy() and returns that
            // object, not the argument.
            return applyEdgeKernel(k_center, k_side, k_corner, -k_center, -k_side, -k_corner,
                    bitmap.copy(), threshold);
        }
    }
}
