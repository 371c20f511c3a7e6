package app.filters.swirl;

import android.content.Context;

/**
 * Fills the dark, middle and bright thirds of the photo's tones with three tiled textures, mixed
 * in at alpha/255. Each texture pixel covers scale x scale photo pixels.
 */
public class TexturePatternFilter extends BaseFilter {
    private final Context context;
    private final int[] textures;
    private final int scale;
    private final int alpha;

    public TexturePatternFilter(Context context, int tex1, int tex2, int tex3, int scale, int alpha) {
        this.context = context;
        this.textures = new int[] {tex1, tex2, tex3};
        this.scale = scale;
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        TiledTexture[] tiles = new TiledTexture[textures.length];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new TiledTexture(context, textures[i], scale);
        }
        int width = bitmap.width();
        int height = bitmap.height();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Gray 0..85 takes the first texture, 86..170 the second, 171..255 the third.
                int tone = grayAt(bitmap, x, y, width, height) * tiles.length / 256;
                int texel = tiles[tone].pixel(x, y);
                bitmap.setPixel(x, y, mix(bitmap.red(x, y), (texel >> 16) & 0xff),
                        mix(bitmap.green(x, y), (texel >> 8) & 0xff), mix(bitmap.blue(x, y), texel & 0xff));
            }
        }
        return bitmap;
    }

    private int mix(int photo, int texture) {
        return photo + (texture - photo) * alpha / 255;
    }
}
