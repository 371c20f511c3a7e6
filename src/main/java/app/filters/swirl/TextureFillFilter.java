package app.filters.swirl;

import android.content.Context;

/**
 * Multiplies a tiled texture over the photo, mixed in at alpha/255. Each texture pixel covers
 * scale x scale photo pixels; transparent parts of the texture leave the photo as it is.
 */
public class TextureFillFilter implements Filter {
    private final Context context;
    private final int texture;
    private final int scale;
    private final int alpha;

    public TextureFillFilter(Context context, int tex, int scale, int alpha) {
        this.context = context;
        this.texture = tex;
        this.scale = scale;
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap2 apply(Bitmap2 bitmap) {
        Bitmap2 layer = new TiledTexture(context, texture, scale).layerOver(bitmap);
        Blender blender = new Blender();
        blender.mode = BlendModes.MULTIPLY;
        blender.alpha = alpha;
        return blender.blend(bitmap, layer);
    }
}
