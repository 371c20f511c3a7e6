/*
 * Applies seven successive radial warps to a bitmap in place and then a box blur. The pass centers
 * match the other seven-pass filters here, but the blur is built with startY minus offset. Each
 * pass sets centerX and centerY, takes source from target.copy() and has warpPixels rewrite every
 * pixel of target from it, so the field values apply leaves behind are those of the last pass.
 */
package app.filters.swirl;

import app.filters.swirl.blur.BoxBlur;

public class SwirlFilterInverted implements Filter {

    /**
     * Channel values of the pixel being written; both branches of warpPixels fill them so setPixel
     * can follow either one.
     */
    int     red, green, blue;
    int     width, height;
    Bitmap2   source, target;
    public float   amount = 0.5f, strength = 2.5f;
    public FloatPair center = new FloatPair(0.5f, 0.5f);
    Sampler sampler = new Sampler();

    /**
     * Sets both the pass centers and the blur position; an offset of zero puts passes three to
     * seven all at (midpoint x, endY).
     */
    int     offset;
    float   radius;

    BoxBlur glow;

    int startX, startY, endX, endY, size;
    int centerX;
    int centerY;

    public SwirlFilterInverted (int radius, int offset, float strength, int startX, int startY, int endX, int endY, int size) {

        this.offset = offset;
        this.strength = strength;
        this.radius = radius;

        this.startX = startX;
        this.startY = startY;

        this.endX = endX;
        this.endY = endY;

        this.size = size;

        // With startX 100, startY 60 and offset 40 the blur receives 120 and 20; a large offset
        // can make the second value negative.
        this.glow = new BoxBlur(this.size, startX + offset / 2, startY - offset, 0);
    }

    // Warps around the start point, the end point and several points below their midpoint, then applies the blur.
    @Override
    public Bitmap2 apply (Bitmap2 in) {

        // The argument is written in place; the value returned is the blur's result.
        this.target = in;

        this.width = this.target.width();

        this.height = this.target.height();

        // Only the first pass skips restoreFrom, taking source straight from the caller's bitmap.
        this.centerX = startX;
        this.centerY = startY;
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = endX;
        this.centerY = endY;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = startX + (endX - startX)  / 2;
        // For startX 100, endX 200, endY 50 and offset 40 this center is (150, 90).
        this.centerY = endY + offset;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        this.centerX = startX + (endX - startX)  / 2;
        this.centerY = endY + offset / 2;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        // Shifted right by offset/2 + offset/4, which is 30 for offset 40, to (180, 60); the next
        // pass mirrors it to (120, 60).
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
        // For positive offset this is the largest y of all the passes: 50 + 40 + 13 = 103.
        this.centerY = endY + offset + offset / 3;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        // Runs once after the last commit, so it blurs the combined warps.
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

                // A pixel exactly at the center gives distance 0 and a ratio of 1, the strongest
                // case.
                distance = (float) Math.sqrt((px - this.centerX) * (px - this.centerX) + (py - this.centerY) * (py - this.centerY));
                distance = 1 - distance / this.radius;

                if (distance > 0) {
                    // At a ratio of 1 with strength 2.5, amount is -1.5, so pixels near the center
                    // sample from the far side at 1.5 times their distance.
                    amount = distance * (this.strength * distance);
                    amount = 1 - amount;

                    dx = px - this.centerX;
                    dy = py - this.centerY;

                    rx = this.centerX + dx * amount;
                    ry = this.centerY + dy * amount;

                    // x0 and fx split rx into whole and fractional parts; rx 12.25 gives 12 and
                    // 0.25, with x1 at 13.
                    x0 = (int) rx; fx = rx - x0;
                    nx1 = fx > 0 ? x0 + 1 : x0;

                    y0 = (int) ry; fy = ry - y0;
                    ny1 = fy > 0 ? y0 + 1 : y0;

                    // Clamping keeps all four reads inside the bitmap.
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

                    // For fx 0.25 and fy 0.75 the weights are 0.1875, 0.0625, 0.1875 and 0.5625;
                    // the cast drops the fraction.
                    this.red = (int)((1 - fy) * (1 - fx) * this.red + (1 - fy) * fx * r10 + fy * fx * r11 + fy * (1 - fx) * r01);
                    this.green = (int)((1 - fy) * (1 - fx) * this.green + (1 - fy) * fx * g10 + fy * fx * g11 + fy * (1 - fx) * g01);
                    this.blue = (int)((1 - fy) * (1 - fx) * this.blue + (1 - fy) * fx * b10 + fy * fx * b11 + fy * (1 - fx) * b01);

                }else{
                    this.red = this.source.red(px, py);
                    this.green = this.source.green(px, py);
                    this.blue = this.source.blue(px, py);
                }

                // Each (px, py) is written exactly once per pass, whichever branch ran.
                this.target.setPixel(px, py, this.red, this.green, this.blue);
            }
        }

    }
}
