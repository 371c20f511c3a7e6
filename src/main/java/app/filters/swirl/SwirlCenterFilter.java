/*
 * Distorts a bitmap in place with seven radial warp passes around points set from the start point,
 * end point and offset, then runs a box blur over the result. apply stores the bitmap, its size
 * and each pass's center in fields that warpPixels reads. warpPixels samples only from source and
 * writes only to target, so source is retaken from target.copy() before every pass, after the
 * previous pass has written target.
 */
package app.filters.swirl;

import app.filters.swirl.blur.BoxBlur;

public class SwirlCenterFilter implements Filter {

    int     red, green, blue;
    int     width, height;
    /**
     * target is the caller's bitmap itself, so the input is changed in place; source is never
     * written.
     */
    Bitmap2   source, target;
    public float   amount = 0.5f, strength = 2.5f;
    public FloatPair center = new FloatPair(0.5f, 0.5f);
    Sampler sampler = new Sampler();

    int     offset;
    /**
     * A radius of zero turns every pass into a plain copy, since the distance ratio becomes
     * infinite or NaN and fails the positive test.
     */
    float   radius;

    BoxBlur glow;

    int startX, startY, endX, endY, size;
    int centerX;
    int centerY;

    public SwirlCenterFilter (int radius, int offset, float strength, int startX, int startY, int endX, int endY, int size) {

        this.offset = offset;
        this.strength = strength;
        this.radius = radius;

        this.startX = startX;
        this.startY = startY;

        this.endX = endX;
        this.endY = endY;

        this.size = size;

        // With startX 100, startY 60 and offset 40 the blur receives 120 and 80; integer division
        // drops odd remainders.
        this.glow = new BoxBlur(this.size, startX + offset / 2, startY + offset / 2, 0);
    }

    // Warps around the start point, the end point and several points below their midpoint, then applies the blur.
    @Override
    public Bitmap2 apply (Bitmap2 in) {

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
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        // With startX 100, endX 200, endY 50 and offset 40, this center is (150, 90) and the next
        // one (150, 70).
        this.centerX = startX + (endX - startX)  / 2;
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

        // Here offset/2 + offset/4 is 30, giving (180, 60) and, in the next pass, the mirrored
        // (120, 60).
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
        // offset + offset/3 is 53 with offset 40, so the last center is (150, 103).
        this.centerY = endY + offset + offset / 3;
        this.target.restoreFrom(this.target.snapshot());
        this.source = this.target.copy();
        warpPixels();
        this.target.commit();

        // The returned bitmap is whatever the blur returns, not necessarily the instance passed
        // in.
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

                distance = (float) Math.sqrt((px - this.centerX) * (px - this.centerX) + (py - this.centerY) * (py - this.centerY));
                // The ratio is 1 at the center and falls to 0 at the radius; outside it the pixel
                // is copied unchanged.
                distance = 1 - distance / this.radius;

                if (distance > 0) {
                    // amount = 1 - strength·d². At radius 100, strength 2.5 and distance 50, d is
                    // 0.5 and amount 0.375, so the sample lies 18.75 pixels out. Closer than about
                    // 36.8 pixels amount is negative and the sample comes from the opposite side
                    // of the center.
                    amount = distance * (this.strength * distance);
                    amount = 1 - amount;

                    dx = px - this.centerX;
                    dy = py - this.centerY;

                    rx = this.centerX + dx * amount;
                    ry = this.centerY + dy * amount;

                    // The cast truncates toward zero, so for rx -0.5 both columns are 0 and the
                    // weights still sum to one over that column.
                    x0 = (int) rx; fx = rx - x0;
                    nx1 = fx > 0 ? x0 + 1 : x0;

                    y0 = (int) ry; fy = ry - y0;
                    ny1 = fy > 0 ? y0 + 1 : y0;

                    // Positions outside the bitmap read the nearest edge pixel.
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

                    // For fx 0.25 and fy 0.5 the four weights are 0.375, 0.125, 0.125 and 0.375;
                    // the cast truncates the sum.
                    this.red = (int)((1 - fy) * (1 - fx) * this.red + (1 - fy) * fx * r10 + fy * fx * r11 + fy * (1 - fx) * r01);
                    this.green = (int)((1 - fy) * (1 - fx) * this.green + (1 - fy) * fx * g10 + fy * fx * g11 + fy * (1 - fx) * g01);
                    this.blue = (int)((1 - fy) * (1 - fx) * this.blue + (1 - fy) * fx * b10 + fy * fx * b11 + fy * (1 - fx) * b01);

                }else{
                    this.red = this.source.red(px, py);
                    this.green = this.source.green(px, py);
                    this.blue = this.source.blue(px, py);
                }

                this.target.setPixel(px, py, this.red, this.green, this.blue);
            }
        }

    }
}
