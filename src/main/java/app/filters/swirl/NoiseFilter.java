package app.filters.swirl;

import java.util.Random;

/**
 * Random noise: every channel of every pixel is shifted by up to amount either way. With mono on,
 * one shift is used for all three channels of a pixel, which gives a gray film grain instead of
 * coloured specks. The random numbers start from a fixed seed, so the same picture always gets the
 * same noise.
 */
public class NoiseFilter extends PixelMapper {
    private static final long SEED = 0x5eed;

    private final float amount;
    private final boolean mono;
    private Random random;

    public NoiseFilter() {
        this(40, false);
    }

    NoiseFilter(float amount, boolean mono) {
        this.amount = amount;
        this.mono = mono;
    }

    private double shift() {
        return (random.nextDouble() * 2 - 1) * amount;
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        random = new Random(SEED);
        return super.apply(bitmap);
    }

    @Override
    protected int map(int red, int green, int blue) {
        if (mono) {
            double shift = shift();
            return rgb(red + shift, green + shift, blue + shift);
        }
        return rgb(red + shift(), green + shift(), blue + shift());
    }
}
