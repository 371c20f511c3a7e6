/*
 * Three blend modes, each computing an output channel value in 0..255 from base and layer values
 * with integer arithmetic.
 */
package app.filters.swirl;

/**
 * How a layer's channel value combines with the base's, both 0..255.
 */
public enum BlendModes {
    OVERLAY {
        @Override
        int blend(int base, int layer) {
            // Multiplies when the base is dark and screens when it is light: base 64 with layer
            // 200 gives 100.
            return base < 128 ? 2 * base * layer / 255 : 255 - 2 * (255 - base) * (255 - layer) / 255;
        }
    },
    SCREEN {
        @Override
        int blend(int base, int layer) {
            return 255 - (255 - base) * (255 - layer) / 255;
        }
    },
    MULTIPLY {
        @Override
        int blend(int base, int layer) {
            return base * layer / 255;
        }
    };

    abstract int blend(int base, int layer);
}
