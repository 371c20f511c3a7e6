package app.filters.swirl;

import java.util.Random;

/**
 * The photo painted on a brick wall: a wall of bricks in running bond, each a little lighter or
 * darker and grainy, with dark recessed mortar and lit top edges, overlaid on the photo. Bricks
 * are about an eighteenth of the shorter side high and three times as long.
 */
public class BrickFilter implements Filter {
    private static final long SEED = 7;
    private static final int FACE = 128;
    private static final int MORTAR = 60;

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        int brickHeight = Math.max(4, Math.min(width, height) / 18);
        int brickWidth = 3 * brickHeight;
        int mortar = Math.max(1, brickHeight / 6);
        Random random = new Random(SEED);
        int[][] tone = new int[height / brickHeight + 1][(width + brickWidth) / brickWidth + 1];
        for (int[] row : tone) {
            for (int col = 0; col < row.length; col++) {
                row[col] = random.nextInt(31) - 15;
            }
        }
        Bitmap2 wall = bitmap.copy();
        for (int y = 0; y < height; y++) {
            int row = y / brickHeight;
            int inRow = y % brickHeight;
            // Every other course is shifted by half a brick.
            int shift = row % 2 == 0 ? 0 : brickWidth / 2;
            for (int x = 0; x < width; x++) {
                int value;
                if (inRow < mortar || (x + shift) % brickWidth < mortar) {
                    value = MORTAR;
                } else {
                    value = FACE + tone[row][(x + shift) / brickWidth] + random.nextInt(21) - 10;
                    if (inRow == mortar) {
                        value += 35;
                    } else if (inRow == brickHeight - 1) {
                        value -= 25;
                    }
                }
                // A little warmer than gray, like fired clay.
                wall.setPixel(x, y, ColorUtil.clamp(value + 14), ColorUtil.clamp(value), ColorUtil.clamp(value - 10));
            }
        }
        Blender blender = new Blender();
        blender.mode = BlendModes.OVERLAY;
        return blender.blend(bitmap, wall);
    }
}
