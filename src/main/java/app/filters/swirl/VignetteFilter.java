/*
 * Builds a radial ramp from black at the centre to the constructor's colour towards the edges and
 * writes it over the bitmap. It then overlay-blends a copy of the original pixels with that ramp
 * and returns the blend.
 */
package app.filters.swirl;

public class VignetteFilter implements Filter {
    public float strength = 1f;
    public int red;
    public int green;
    public int blue;

    public VignetteFilter(int color) {
        // Unpacks red, green and blue from a packed 0xRRGGBB int, ignoring bits above 23.
        this.red = (color & 0xff0000) >> 16;
        this.green = (color & 0xff00) >> 8;
        this.blue = (color & 0xff);
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        int width = bitmap.width();
        int height = bitmap.height();
        int r, g, b;
        float dist;
        int depth = 32768;
        // ratio of the shorter to the longer side, in 15-bit fixed point
        int scale;
        // For a 200 x 100 bitmap, scale is 32768 * 100 / 200 = 16384, so offsets along the longer
        // side are halved before the squared distance is taken.
        if (width > height) {
            scale = depth * height / width;
        } else {
            scale = depth * width / height;
        }
        int centreX = width / 2;
        int centreY = height / 2;

        int maxDistSq = centreX * centreX + centreY * centreY;
        // Equals maxDistSq * strength apart from rounding. Strength 1 keeps it at the unscaled
        // centre-to-corner squared distance.
        int innerMaxDistSq = maxDistSq - (int) (maxDistSq * (1.0f - strength));

        Bitmap2 copy = bitmap.copy();

        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                int x = centreX - dx;
                int y = centreY - dy;
                if (width > height) {
                    x = (x * scale) >> 15;
                } else {
                    y = (y * scale) >> 15;
                }
                dist = x * x + y * y;

                // Fraction of the ramp. In the 200 x 100 case, pixel (0, 0) has scaled offsets 50
                // and 50, so dist is 5000 and it gets 5000 / 12500 = 0.4 of each channel.
                r = (int) (dist / (float) innerMaxDistSq * red);
                g = (int) (dist / (float) innerMaxDistSq * green);
                b = (int) (dist / (float) innerMaxDistSq * blue);

                if (r > red)
                    r = red;
                else if (r < 0)
                    r = 0;

                if (g > green)
                    g = green;
                else if (g < 0)
                    g = 0;

                if (b > blue)
                    b = blue;
                else if (b < 0)
                    b = 0;

                bitmap.setPixel(dx, dy, r, g, b);
            }
        }

        Blender blender = new Blender();
        blender.mode = BlendModes.OVERLAY;
        Bitmap2 result = blender.blend(copy, bitmap);
        return result;
    }
}
