package app.filters.swirl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A drawable repeated over the photo, each of its pixels enlarged to scale x scale. Transparent
 * parts of the drawable read as white. Shared by the texture filters.
 */
final class TiledTexture {
    private final int[] pixels;
    private final int width;
    private final int height;
    private final int scale;

    TiledTexture(Context context, int resId, int scale) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Texture " + resId + " cannot be decoded");
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        this.scale = Math.max(1, scale);
        // Lays every texture pixel on white by its alpha, so transparent ground becomes white.
        for (int i = 0; i < pixels.length; i++) {
            int alpha = pixels[i] >>> 24;
            int argb = 0xff000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int value = (pixels[i] >> shift) & 0xff;
                argb |= (255 - (255 - value) * alpha / 255) << shift;
            }
            pixels[i] = argb;
        }
    }

    /**
     * The opaque texture colour that lies over photo pixel (x, y).
     */
    int pixel(int x, int y) {
        return pixels[(y / scale % height) * width + x / scale % width];
    }

    /**
     * A layer the size of photo, covered with the texture.
     */
    Bitmap2 layerOver(Bitmap2 photo) {
        Bitmap2 layer = photo.copy();
        for (int x = 0; x < layer.width(); x++) {
            for (int y = 0; y < layer.height(); y++) {
                layer.setPixel(x, y, pixel(x, y));
            }
        }
        return layer;
    }
}
