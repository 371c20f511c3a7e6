/*
 * Stretches each colour channel of a bitmap between its own low and high levels, with a
 * per-channel gamma set by where the channel mean sits. apply counts a 256-bin histogram per
 * channel. It gets the low and high levels from percentileLevels and the mean from channelMeans,
 * and turns them into gamma exponents. It then builds one lookup table per channel and blends each
 * looked-up value with the original pixel by strength, writing the result back into the given
 * bitmap.
 */
package app.filters.swirl;

public class AutoLevelFilter implements Filter {
    /**
     * Mix of the levelled value against the original: 1 gives the full lookup result and 0 leaves
     * pixels as they were. apply scales it to 0..255.
     */
    public float strength = 1;

    /**
     * Per channel gamma from where the mean lies between the low and high levels.
     */
    private static float[] gammaCoefficients(int[] min, int[] aver, int[] max) {
        float pValue;
        double numerator;
        float[] gammaCoefs = new float[3];
        for (int i = 0; i < gammaCoefs.length; i++) {
            if (min[i] < aver[i] && aver[i] < max[i]) {
                // Relative position of the mean, e.g. min 10, mean 60 and max 210 give 50 / 200 =
                // 0.25, and log1p(0.25) ≈ 0.223 becomes the exponent after the clip to the 0.1..10
                // range.
                pValue = (float) (aver[i] - min[i]) / (float) (max[i] - min[i]);
                numerator = Math.log1p(pValue);
                if (numerator > 10) //clip too large
                    numerator = 10;
                else if (numerator < 0.1) //clip too small
                    numerator = 0.1;

                gammaCoefs[i] = (float) numerator;
            } else {
                // A mean that is not strictly between the low and high levels, as in a
                // single-valued channel, keeps a plain linear stretch.
                gammaCoefs[i] = 1f;
            }
        }
        return gammaCoefs;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int[][] hist = new int[3][256];

        final int[] outMinLevels = new int[3];
        final int[] outMaxLevels = {255, 255, 255};

        final int[] blueLUT = new int[256];
        final int[] greenLUT = new int[256];
        final int[] redLUT = new int[256];

        // str and s sum to 255 and weight the table value against the original pixel in the final
        // loop.
        int str = (int) (strength * 0xff);
        int s = 0xff - str;

        int val = 0;
        int red = 0;
        int green;
        int blue;

        // Every channel value must lie in 0..255, or the histogram indexing fails.
        for (int i = 0; i < bitmap.width(); i++)
            for (int j = 0; j < bitmap.height(); j++) {
                val = bitmap.red(i, j);
                hist[0][val]++;
                val = bitmap.green(i, j);
                hist[1][val]++;
                val = bitmap.blue(i, j);
                hist[2][val]++;
            }
        //get the low (0.5%) and high (99.5%) levels and the mean of each channel
        int[] min = percentileLevels(hist, 0.005f);
        int[] aver = channelMeans(hist);
        int[] max = percentileLevels(hist, 0.995f);

        float[] gammaCoefs = gammaCoefficients(min, aver, max);

        int[] argb = new int[3];
        for (int cid = 0; cid < 3; cid++) {
            //compute the separated mapping for each channel
            for (int i = 0; i < 256; i++) {
                for (int k = 0; k < 3; k++) {
                    float diff = i - min[k];
                    if (diff < 0) {
                        argb[k] = outMinLevels[k];
                    } else if (min[k] + diff < max[k]) {
                        argb[k] = (int) (outMinLevels[k] + (outMaxLevels[k] - outMinLevels[k])
                                * Math.pow(diff / (max[k] - min[k]), gammaCoefs[k]));
                        if (argb[k] > 0xff) argb[k] = 0xff;
                        else if (argb[k] < 0) argb[k] = 0;
                    } else {
                        argb[k] = outMaxLevels[k];
                    }

                }
                redLUT[i] = argb[0];
                greenLUT[i] = argb[1];
                blueLUT[i] = argb[2];
            }
        }

        Bitmap2 copy = bitmap.copy();
        for (int i = 0; i < bitmap.width(); i++) {
            for (int j = 0; j < bitmap.height(); j++) {
                int pxVal = copy.red(i, j);
                // Weighted mix shifted down by 8 bits. For example, strength 0.5 gives str 127 and
                // s 128, so a table value of 200 over an original of 100 yields (25400 + 12800) >>
                // 8 = 149.
                red = (redLUT[pxVal] * str + pxVal * s) >> 8;
                pxVal = copy.green(i, j);
                green = (greenLUT[pxVal] * str + pxVal * s) >> 8;
                pxVal = copy.blue(i, j);
                blue = (blueLUT[pxVal] * str + pxVal * s) >> 8;
                bitmap.setPixel(i, j, red, green, blue);
            }
        }
        return bitmap;
    }

    /**
     * Rounds the count-weighted average level of each channel to the nearest integer, and a
     * channel with no counts yields 0. For example, two counts at level 10 and one at 40 give 60 /
     * 3 = 20.
     */
    public int[] channelMeans(int[][] hist) {

        int v;
        long sum = 0;
        float ave;
        long s = 0;
        float[] floatMean = new float[3];

        //get AVERAGE points for each 0-255 histogram channel
        for (int i = 0; i < 3; i++) {
            sum = 0;
            s = 0;
            for (int j = 0; j < 256; j++) {
                v = j * hist[i][j];
                sum += v;
                s += hist[i][j];
            }
            ave = (s == 0) ? 0f : (float) sum / (float) s;
            floatMean[i] = ave;
        }

        final int[] means = {
                ((int) (floatMean[0] + 0.5f)) & 0xff,
                ((int) (floatMean[1] + 0.5f)) & 0xff,
                ((int) (floatMean[2] + 0.5f)) & 0xff};

        return means;
    }

    /**
     * Returns the values where the percentage is met
     *
     * @param hist 256 * 3 values histogram
     * @param pct  Percent for cropping
     * @return per channel, the first level at which the cumulative count exceeds pct of the total
     */
    public int[] percentileLevels(final int[][] hist, final float pct) {
        // With 1000 pixels and pct 0.005, the running count must pass 5, so the level holding the
        // sixth pixel is returned. A channel whose counts are all zero keeps level 0.
        final int[] histLevels = new int[3];

        for (int i = 0; i < 3; i++) {
            long sum = 0;
            long target = 0;
            final int[] histArray = hist[i];
            for (int j = 0; j < 256; j++) {
                sum += histArray[j];
            }
            target = sum;
            sum = 0;
            for (int j = 0; j < 256; j++) {
                sum += histArray[j];
                if (sum > target * pct) {
                    histLevels[i] = j;
                    break;
                }
            }
        }

        return histLevels;
    }
}
