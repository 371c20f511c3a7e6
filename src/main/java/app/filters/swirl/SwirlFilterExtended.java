/*
 * Distorts a bitmap in place with seven radial warp passes and then box-blurs the result. Two
 * passes centre on the start and end points and five more on points whose x comes from the
 * midpoint of startX and endX and whose y comes from endY, both shifted by fractions of offset.
 * Each pass stores its center, retakes source from target.copy() and lets warpPixels rebuild every
 * pixel of target from source, so the distortions apply in order.
 */
package app.filters.swirl;

import app.filters.swirl.blur.BoxBlur;

public class SwirlFilterExtended implements Filter {

    int     red, green, blue;
    int     width, height;
    Bitmap2   source, target;
    public float   amount = 0.5f, strength = 2.5f;
    public FloatPair center = new FloatPair(0.5f, 0.5f);
    Sampler sampler = new Sampler();

    int     offset;
    /**
     * A negative radius makes the ratio negative, so every pixel of the bitmap is warped.
     */
    float   radius;

    BoxBlur glow;

    int startX, startY, endX, endY, size;
    int centerX;
    int centerY;

    public SwirlFilterExtended (int radius, int offset, float strength, int startX, int startY, int endX, int endY, int size) {

        this.offset = offset;
        this.strength = strength;
        this.radius = radius;

        this.startX = startX;
        this.startY = startY;

        this.endX = endX;
        this.endY = endY;

        this.size = size;

        // The blur gets startX + offset/2 and startY unchanged; with startX 100 and offset 41 that
        // is 120, the odd remainder dropped.
        this.glow = new BoxBlur(this.size, startX + offset / 2, startY, 0);
    }

    // Warps around the start point, the end point and several points below their midpoint, then applies the blur.
    @Override
    public Bitmap2 apply (Bitmap2 in) {

        // setPixel calls land on the caller's bitmap, since target is the argument itself.
        this.target = in;

        this.width = this.target.width();

        this.height = this.target.height();

        this.centerX = startX;
        this.centerY = startY;
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = endX;
        this.centerY = endY;
        // Every later pass repeats the same set-center, restore, copy, warp and commit order.
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = startX + (endX - startX)  / 2;
        this.centerY = endY + offset;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = startX + (endX - startX)  / 2;
        // With startX 100, endX 200, endY 50 and offset 40, passes three and four sit at x 150
        // with y 90 and 70.
        this.centerY = endY + offset / 2;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        // offset/2 + offset/4 is 30 for offset 40, so this center and the next sit 30 pixels
        // either side of the midpoint, at y endY + 10.
        this.centerX = startX + ((endX - startX) / 2) + offset / 2 + offset / 4;
        this.centerY = endY + offset / 4;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();


        this.centerX = startX + ((endX - startX) / 2) - offset / 2 - offset / 4;
        this.centerY = endY + offset / 4;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = startX + (endX - startX) / 2;
        // offset/3 truncates, so offset 40 adds 53 rather than 53.3, putting this center at y 103
        // for endY 50.
        this.centerY = endY + offset + offset / 3;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.target = this.glow.apply(this.target);

        return this.target;
    }

    // Radial warp around the current center: pixels within the radius are sampled
    // closer to the center and blended bilinearly.
    public void warpPixels () {

        int px, py;
        int nx1, ny1;
        int x0, y0, x1, y1;
        int r10, g10, b10;
        int r11, g11, b11;
        int r01, g01, b01;

        float   distance, amount, dx, dy;
        float   rx, ry;
        float   fx, fy;

        for (px = 0; px < this.width; px++) {

            for (py = 0; py < this.height; py++) {

                // Differences are squared as ints, then scaled so 1 means the center and 0 the
                // radius edge.
                distance = (float) Math.sqrt((px - this.centerX) * (px - this.centerX) + (py - this.centerY) * (py - this.centerY));
                distance = 1 - distance / this.radius;

                if (distance > 0) {
                    // With strength 1 and d 0.5, amount is 0.75, so the sample is taken three
                    // quarters of the way from the center to the pixel.
                    amount = distance * (this.strength * distance);
                    amount = 1 - amount;

                    dx = px - this.centerX;
                    dy = py - this.centerY;

                    rx = this.centerX + dx * amount;
                    ry = this.centerY + dy * amount;

                    // Truncation moves negative positions toward zero rather than down; fx is then
                    // negative, x1 equals x0, and the blend reads one column.
                    x0 = (int) rx; fx = rx - x0;
                    nx1 = fx > 0 ? x0 + 1 : x0;

                    y0 = (int) ry; fy = ry - y0;
                    ny1 = fy > 0 ? y0 + 1 : y0;

                    // Edge clamping lets samples that land outside the bitmap reuse the border
                    // pixel.
                    x0 = x0 < 0 ? 0 : (x0 >= this.width ? this.width - 1 : x0);
                    x1 = nx1 < 0 ? 0 : (nx1 >= this.width ? this.width - 1 : nx1);

                    y0 = y0 < 0 ? 0 : (y0 >= this.height ? this.height - 1 : y0);
                    y1 = ny1 < 0 ? 0 : (ny1 >= this.height ? this.height - 1 : ny1);

                    this.red = this.source.red(x0, y0);
                    this.green = this.source.green(x0, y0);
                    this.blue = this.source.blue(x0, y0);
                    r10 = this.source.red(x1, y0);
                    g10 = this.source.green(x1, y0);
                    b10 = this.source.blue(x1, y0);
                    r11 = this.source.red(x1, y1);
                    g11 = this.source.green(x1, y1);
                    b11 = this.source.blue(x1, y1);
                    r01 = this.source.red(x0, y1);
                    g01 = this.source.green(x0, y1);
                    b01 = this.source.blue(x0, y1);

                    // The weights sum to one; with fx 0.5 and fy 0 the result is the average of
                    // the two pixels on row y0.
                    this.red = (int)((1 - fy) * (1 - fx) * this.red + (1 - fy) * fx * r10 + fy * fx * r11 + fy * (1 - fx) * r01);
                    this.green = (int)((1 - fy) * (1 - fx) * this.green + (1 - fy) * fx * g10 + fy * fx * g11 + fy * (1 - fx) * g01);
                    this.blue = (int)((1 - fy) * (1 - fx) * this.blue + (1 - fy) * fx * b10 + fy * fx * b11 + fy * (1 - fx) * b01);

                }else{
                    // Pixels outside the radius keep their source value at the same position.
                    this.red = this.source.red(px, py);
                    this.green = this.source.green(px, py);
                    this.blue = this.source.blue(px, py);
                }

                this.target.setPixel(px, py, this.red, this.green, this.blue);
            }
        }

    }
}
