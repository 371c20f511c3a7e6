package app.filters.swirl;

import java.util.function.IntToDoubleFunction;

/**
 * Four sets of per-channel tone curves for SceneFilter, each a ChannelTable of 256 entries: warm,
 * cool, contrast and faded. Every curve rises steadily with its input.
 */
public class SceneCurves {

    private SceneCurves() {
    }

    /**
     * Warm: red and a little green raised in the middle tones, blue lowered; black and white stay.
     */
    public static ChannelTable first() {
        return build(v -> v + 25 * bump(v), v -> v + 8 * bump(v), v -> v - 25 * bump(v));
    }

    /**
     * Cool: blue raised in the middle tones, red lowered; black and white stay.
     */
    public static ChannelTable second() {
        return build(v -> v - 20 * bump(v), v -> v + 5 * bump(v), v -> v + 25 * bump(v));
    }

    /**
     * Contrast: an S curve on every channel, darker shadows and brighter highlights (64 becomes
     * 34, 191 becomes 221).
     */
    public static ChannelTable third() {
        IntToDoubleFunction curve = v -> v - 30 * Math.sin(2 * Math.PI * v / 255);
        return build(curve, curve, curve);
    }

    /**
     * Faded: blacks lifted to a bluish dark gray and whites lowered, so the range narrows.
     */
    public static ChannelTable fourth() {
        return build(v -> 30 + v * 0.85, v -> 28 + v * 0.83, v -> 42 + v * 0.76);
    }

    /**
     * 0 at both ends of 0..255, rising to 1 in the middle.
     */
    private static double bump(int value) {
        return Math.sin(Math.PI * value / 255);
    }

    private static ChannelTable build(IntToDoubleFunction red, IntToDoubleFunction green, IntToDoubleFunction blue) {
        ChannelTable table = new ChannelTable(256);
        for (int i = 0; i < 256; i++) {
            table.reds[i] = ColorUtil.clamp(red.applyAsDouble(i));
            table.greens[i] = ColorUtil.clamp(green.applyAsDouble(i));
            table.blues[i] = ColorUtil.clamp(blue.applyAsDouble(i));
        }
        return table;
    }
}
