/*
 * Pinches a bitmap towards three centres in turn and then box-blurs the result. Before each of the
 * three warp calls, apply sets the shared centre fields and a fresh source copy. The centres are
 * (minX, minY), then (maxX, maxY), then the midpoint of minX and maxX at height maxY + size. warp
 * samples from source and writes into target, so each pass starts from what the previous pass left
 * in the target.
 */
package app.filters.swirl;

import app.filters.swirl.blur.BoxBlur;

public class OffsetPinchFilter implements Filter {

    public float falloff = 0.5f;
    public float strength = 2.5f;

    public FloatPair center = new FloatPair(0.5f, 0.5f);

    int width, height;
    int centerX, centerY;
    Bitmap2 source;
    Bitmap2 target;


    /**
     * size pushes the third centre below maxY and feeds the blur constructor, and radius bounds
     * the warped disc around each centre.
     */
    int size;
    float radius;
    int minX, minY, maxX, maxY;
    int passes;

    int pixelR, pixelG, pixelB;
    BoxBlur blur;

    public OffsetPinchFilter(int radius, int size, float strength, int minX, int minY, int maxX, int maxY, int passes) {
        this.size = size;
        this.strength = strength;
        this.radius = radius;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.passes = passes;
        blur = new BoxBlur(this.passes, size / 2 + minX, size / 2 + minY, 0);
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {

        target = bitmap;
        width = target.width();
        height = target.height();

        centerX = minX;
        centerY = minY;
        // warp reads width, height, the centre, source and target from instance fields, so all of
        // them must be set before it runs.
        source = target.copy();
        warp();
        target.commit();

        centerX = maxX;
        centerY = maxY;
        target.restoreFrom(target.snapshot());

        source = target.copy();
        warp();
        target.commit();

        // Integer division: minX 10 and maxX 25 put the third centre at x 17.
        centerX = minX + (maxX - minX) / 2;
        centerY = maxY + size;

        target.restoreFrom(target.snapshot());

        source = target.copy();
        warp();
        target.commit();

        target = blur.apply(target);
        return target;
    }

    public void warp() {
        float val;
        float amount;
        float scale;
        float srcX;
        float srcY;
        int x0, x1, y0, y1;
        float fx, fy;

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {

                // Falls linearly from 1 at the centre to 0 at radius, so only pixels inside the
                // disc are moved. For example, radius 100 and distance 50 give 0.5.
                val = 1 - (float) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)) / radius;
                if (val > 0) {
                    amount = strength * val;
                    // scale equals 1 - strength * val². With strength 2.5 and val 0.5 it is 0.375,
                    // so the pixel samples from 18.75 px out. With val 0.8 it is -0.6, and the
                    // sample comes from the opposite side of the centre.
                    scale = 1 - val * amount;
                    // sample from a point moved towards the centre by the scale
                    srcX = (x - centerX) * scale + centerX;
                    srcY = (y - centerY) * scale + centerY;

                    // The cast truncates. When the fraction is not positive, the second neighbour
                    // equals the first and both weights fall on one column.
                    x0 = (int) ((srcX));
                    if ((fx = srcX - x0) > 0) {
                        x1 = x0 + 1;
                    } else {
                        x1 = x0;
                    }

                    y0 = (int) ((srcY));
                    if ((fy = srcY - y0) > 0) {
                        y1 = y0 + 1;
                    } else {
                        y1 = y0;
                    }
                    // Clamping keeps all four reads inside the bitmap, so samples past an edge
                    // repeat the edge pixel.
                    if (x0 < 0) {
                        x0 = 0;
                    } else if (x0 >= width)
                        x0 = width - 1;

                    if (x1 < 0)
                        x1 = 0;
                    else if (x1 >= width)
                        x1 = width - 1;

                    if (y0 < 0)
                        y0 = 0;
                    else if (y0 >= height)
                        y0 = height - 1;

                    if (y1 < 0)
                        y1 = 0;
                    else if (y1 >= height)
                        y1 = height - 1;
                    // bilinear interpolation of the four neighbours
                    pixelR = source.red(x0, y0);
                    pixelG = source.green(x0, y0);
                    pixelB = source.blue(x0, y0);
                    int trR = source.red(x1, y0), trG = source.green(x1, y0), trB = source.blue(x1, y0);
                    int brR = source.red(x1, y1), brG = source.green(x1, y1), brB = source.blue(x1, y1);
                    int blR = source.red(x0, y1), blG = source.green(x0, y1), blB = source.blue(x0, y1);

                    // The weights sum to 1. With fx 0.25 and fy 0.5 they are 0.375, 0.125, 0.125
                    // and 0.375 for top-left, top-right, bottom-right and bottom-left, and the
                    // cast truncates the total.
                    pixelR = (int) (pixelR * (1.f - fy) * (1.f - fx) + trR * (1.f - fy) * (fx) + brR * (fy) * (fx) + blR * (fy) * (1.f - fx));
                    pixelG = (int) (pixelG * (1.f - fy) * (1.f - fx) + trG * (1.f - fy) * (fx) + brG * (fy) * (fx) + blG * (fy) * (1.f - fx));
                    pixelB = (int) (pixelB * (1.f - fy) * (1.f - fx) + trB * (1.f - fy) * (fx) + brB * (fy) * (fx) + blB * (fy) * (1.f - fx));
                } else {
                    // Outside the radius the source pixel is kept as it is.
                    pixelR = source.red(x, y);
                    pixelG = source.green(x, y);
                    pixelB = source.blue(x, y);
                }
                target.setPixel(x, y, pixelR, pixelG, pixelB);
            }
        }
    }

}
