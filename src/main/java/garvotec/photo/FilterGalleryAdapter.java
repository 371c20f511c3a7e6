/*
 * Builds the ordered list of filter choices shown in a Gallery, pairing each thumbnail drawable
 * with a ready-made filter instance. The list depends on the screen's level: eight base entries
 * always come first, then each level threshold adds either its real filters or five padlock
 * placeholders that apply no effect. Because locked tiers keep their slots, a given position
 * always names the same tier at every level, which the click listeners depend on when they compare
 * positions with the level. The adapter hands out filters by position, not FilterItem objects, and
 * draws each cell as a fixed-size thumbnail.
 */
package garvotec.photo;

import app.filters.swirl.AutoLevelFilter;
import app.filters.swirl.BigBrotherFilter;
import app.filters.swirl.BlackWhiteFilter;
import app.filters.swirl.BlockPrintFilter;
import app.filters.swirl.BrickFilter;
import app.filters.swirl.BrightContrastFilter;
import app.filters.swirl.CleanGlassFilter;
import app.filters.swirl.ColorQuantizeFilter;
import app.filters.swirl.ComicFilter1;
import app.filters.swirl.ComicFilter2;
import app.filters.swirl.FeatherFilter;
import app.filters.swirl.FilmFilter;
import app.filters.swirl.FocusFilter;
import app.filters.swirl.GammaFilter;
import app.filters.swirl.GaussianBlurFilter;
import app.filters.swirl.GridFilter;
import app.filters.swirl.HslFilter;
import app.filters.swirl.IllusionFilter;
import app.filters.swirl.InvertFilter;
import app.filters.swirl.LensFilter;
import app.filters.swirl.LightFilter;
import app.filters.swirl.LomoFilter;
import app.filters.swirl.MirrorFilter;
import app.filters.swirl.MonitorFilter;
import app.filters.swirl.NeonFilter;
import app.filters.swirl.NightFilter;
import app.filters.swirl.NoOpFilter;
import app.filters.swirl.NoiseFilter;
import app.filters.swirl.OilFilter;
import app.filters.swirl.OldFilter;
import app.filters.swirl.PixelateFilter;
import app.filters.swirl.PosterizeFilter;
import app.filters.swirl.RadialFilter;
import app.filters.swirl.RainbowFilter;
import app.filters.swirl.ReflectionFilter;
import app.filters.swirl.ReliefFilter;
import app.filters.swirl.Sampler;
import app.filters.swirl.SceneCurves;
import app.filters.swirl.SceneFilter;
import app.filters.swirl.SepiaFilter;
import app.filters.swirl.ShiftFilter;
import app.filters.swirl.SmashFilter;
import app.filters.swirl.SoftGlowFilter;
import app.filters.swirl.SupernovaFilter;
import app.filters.swirl.TextureFillFilter;
import app.filters.swirl.TexturePatternFilter;
import app.filters.swirl.ThresholdEdgeFilter;
import app.filters.swirl.ThresholdFilter;
import app.filters.swirl.TileFilter;
import app.filters.swirl.TintFilter;
import app.filters.swirl.ToneFilter;
import app.filters.swirl.VideoFilter;
import app.filters.swirl.VideoStyle;
import app.filters.swirl.VignetteFilter;
import app.filters.swirl.VintageFilter;
import app.filters.swirl.WaterFilter;
import app.filters.swirl.XRadiationFilter;
import app.filters.swirl.ZoomBlurFilter;
import app.filters.swirl.distort.BulgeFilter;
import app.filters.swirl.distort.RippleFilter;
import app.filters.swirl.distort.TwistFilter;
import app.filters.swirl.distort.WaveFilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FilterGalleryAdapter extends BaseAdapter {
    final Pantalla2 screen;
    /**
     * Filled once in the constructor and never changed afterwards; its order defines every
     * position the Gallery and the click listeners use.
     */
    private List<FilterItem> items = new ArrayList<>();
    private Context context;

    /**
     * screen.level is read once, here; a later change of level takes effect only when a new
     * adapter is built.
     */
    public FilterGalleryAdapter(Pantalla2 screen, Context context, int left, int top, int right, int bottom) {
    	super();
    	this.screen = screen;
        this.context = context;

        // Positions 0 to 7 are always real filters; position 0 is the no-op entry that leaves the
        // image unchanged.
        items.add(new FilterItem(this, R.drawable.vacio,  new NoOpFilter()));
        items.add(new FilterItem(this, R.drawable.feather, new FeatherFilter(0.4f)));
        items.add(new FilterItem(this, R.drawable.feather, new FeatherFilter(0.55f)));
        items.add(new FilterItem(this, R.drawable.feather, new FeatherFilter(0.7f)));
        items.add(new FilterItem(this, R.drawable.comic1, new ComicFilter1()));
        items.add(new FilterItem(this, R.drawable.comic2, new ComicFilter2()));
        items.add(new FilterItem(this, R.drawable.sharp, new Sampler()));
        items.add(new FilterItem(this, R.drawable.lomo, new LomoFilter()));

        // Every comparison is strict, so a level equal to a threshold does not unlock that tier:
        // level 10 unlocks this tier (positions 8 to 12) but not the next one.
        if ( screen.level > 0 ) {
            
            items.add(new FilterItem(this, R.drawable.video, new VideoFilter(VideoStyle.DEFAULT)));
            items.add(new FilterItem(this, R.drawable.edge, new ThresholdEdgeFilter()));
            items.add(new FilterItem(this, R.drawable.blackwhite, new BlackWhiteFilter()));
            items.add(new FilterItem(this, R.drawable.colorquantize4, new ColorQuantizeFilter(4.0f)));
            items.add(new FilterItem(this, R.drawable.colorquantize5, new ColorQuantizeFilter(5.0f)));
        } else {
            // Placeholders take the same five slots, so the later tiers start at the same
            // positions whether or not this tier is open.
            addLockedItems();
        }
        
        // Second tier, positions 13 to 17.
        if ( screen.level > 10 ) {
            items.add(new FilterItem(this, R.drawable.colorquantize6, new ColorQuantizeFilter(6.0f)));
            items.add(new FilterItem(this, R.drawable.posterize2, new PosterizeFilter(2)));
            items.add(new FilterItem(this, R.drawable.posterize3, new PosterizeFilter(3)));
            items.add(new FilterItem(this, R.drawable.posterize4, new PosterizeFilter(4)));
            // The texture filters are given the screen as well as drawable ids, so they load their
            // textures through it.
            items.add(new FilterItem(this, R.drawable.fillpaternfilter3t345, new TexturePatternFilter(screen, R.drawable.texture3, R.drawable.texture4, R.drawable.texture5, 2, 250)));
        } else {
            addLockedItems();
        }
        // Third tier, positions 18 to 22.
        if ( screen.level > 20 ) {
          
            items.add(new FilterItem(this, R.drawable.fillpaternfilter2t2, new TextureFillFilter(screen, R.drawable.texture2, 1, 250)));
            items.add(new FilterItem(this, R.drawable.fillpaternfilter2t22, new TextureFillFilter(screen, R.drawable.texture2, 2, 200)));
            items.add(new FilterItem(this, R.drawable.fillpaternfilter2t1, new TextureFillFilter(screen, R.drawable.texture1, 4, 250)));
            items.add(new FilterItem(this, R.drawable.oil4, new OilFilter(4)));
            items.add(new FilterItem(this, R.drawable.oil6, new OilFilter(6)));
        } else {
            addLockedItems();
        }
        
        // Fourth tier, positions 23 to 27.
        if ( screen.level > 30 ) {
            
            items.add(new FilterItem(this, R.drawable.pixelate4, new PixelateFilter(4)));
            items.add(new FilterItem(this, R.drawable.pixelate6, new PixelateFilter(6)));
            items.add(new FilterItem(this, R.drawable.pixelate8, new PixelateFilter(8)));
            items.add(new FilterItem(this, R.drawable.pixelate10, new PixelateFilter(10)));
            items.add(new FilterItem(this, R.drawable.bigbrother, new BigBrotherFilter()));
        } else {
            addLockedItems();
        }
        
        // Fifth tier, positions 28 to 32; level 45 opens it, while the next tier needs more than
        // 45.
        if ( screen.level > 40 ) {
            items.add(new FilterItem(this, R.drawable.monitor, new MonitorFilter()));
            items.add(new FilterItem(this, R.drawable.noise, new NoiseFilter()));
            items.add(new FilterItem(this, R.drawable.shift4, new ShiftFilter(4)));
            items.add(new FilterItem(this, R.drawable.shift7, new ShiftFilter(7)));
            items.add(new FilterItem(this, R.drawable.illusion3, new IllusionFilter(3)));
        } else {
            addLockedItems();
        }
        
        // Sixth tier, positions 33 to 37.
        if ( screen.level > 45 ) {
            
            items.add(new FilterItem(this, R.drawable.illusion5, new IllusionFilter(5)));
            items.add(new FilterItem(this, R.drawable.illusion9, new IllusionFilter(9)));
            items.add(new FilterItem(this, R.drawable.rainbow, new RainbowFilter()));
            items.add(new FilterItem(this, R.drawable.vintage, new VintageFilter()));
            items.add(new FilterItem(this, R.drawable.old, new OldFilter()));
        } else {
            addLockedItems();
        }
        
        // Seventh tier, positions 38 to 42.
        if ( screen.level > 55 ) {
           
            items.add(new FilterItem(this, R.drawable.sepia, new SepiaFilter()));
            items.add(new FilterItem(this, R.drawable.gamma, new GammaFilter(50)));
            items.add(new FilterItem(this, R.drawable.invert, new InvertFilter()));
            items.add(new FilterItem(this, R.drawable.threshold, new ThresholdFilter()));
            items.add(new FilterItem(this, R.drawable.neon, new NeonFilter()));
        } else {
            addLockedItems();
        }
        
        // Eighth tier, positions 43 to 47.
        if ( screen.level > 65 ) {
         
            items.add(new FilterItem(this, R.drawable.relief, new ReliefFilter()));
            items.add(new FilterItem(this, R.drawable.supernova, new SupernovaFilter(65535, 20, 100)));
            items.add(new FilterItem(this, R.drawable.lens, new LensFilter()));
            items.add(new FilterItem(this, R.drawable.grid, new GridFilter(16, 100)));
            // SceneFilter entries here and in the next tier differ only in the SceneCurves set
            // they get; the strength 5.0f is the same for all four.
            items.add(new FilterItem(this, R.drawable.scene0, new SceneFilter(5.0f, SceneCurves.first() )));
        } else {
            addLockedItems();
        }
        
        // Ninth tier, positions 48 to 52.
        if ( screen.level > 70 ) {
          
            items.add(new FilterItem(this, R.drawable.scene1, new SceneFilter(5.0f, SceneCurves.second() )));
            items.add(new FilterItem(this, R.drawable.scene2, new SceneFilter(5.0f, SceneCurves.third() )));
            items.add(new FilterItem(this, R.drawable.scene3, new SceneFilter(5.0f, SceneCurves.fourth() )));
            items.add(new FilterItem(this, R.drawable.film, new FilmFilter(80.0f)));
            items.add(new FilterItem(this, R.drawable.focus, new FocusFilter()));
        } else {
            addLockedItems();
        }
        
        // Tenth tier, positions 53 to 57.
        if ( screen.level > 75 ) {
          
            items.add(new FilterItem(this, R.drawable.cleanglass, new CleanGlassFilter()));
            items.add(new FilterItem(this, R.drawable.smash, new SmashFilter()));

            items.add(new FilterItem(this, R.drawable.tint, new TintFilter()));
            items.add(new FilterItem(this, R.drawable.vignette, new VignetteFilter(0)));

            items.add(new FilterItem(this, R.drawable.autoadjust, new AutoLevelFilter()));
        } else {
            addLockedItems();
        }
        
        // Eleventh tier, positions 58 to 62; with the next tier it covers the HslFilter series, a
        // single hue argument stepped from 20 to 300.
        if ( screen.level > 80 ) {
            items.add(new FilterItem(this, R.drawable.xradiation, new XRadiationFilter()));
            items.add(new FilterItem(this, R.drawable.night, new NightFilter()));
            items.add(new FilterItem(this, R.drawable.hsl20, new HslFilter(20.0f)));
            items.add(new FilterItem(this, R.drawable.hsl40, new HslFilter(40.0f)));
            items.add(new FilterItem(this, R.drawable.hsl60, new HslFilter(60.0f)));
        } else {
            addLockedItems();
        }
        
        // Twelfth tier, positions 63 to 67.
        if ( screen.level > 85 ) {          
            items.add(new FilterItem(this, R.drawable.hsl80, new HslFilter(80.0f)));
            items.add(new FilterItem(this, R.drawable.hsl100, new HslFilter(100.0f)));
            items.add(new FilterItem(this, R.drawable.hsl150, new HslFilter(150.0f)));
            items.add(new FilterItem(this, R.drawable.hsl200, new HslFilter(200.0f)));
            items.add(new FilterItem(this, R.drawable.hsl250, new HslFilter(250.0f)));
        } else {
            addLockedItems();
        }
        
        // Thirteenth tier, positions 68 to 72.
        if ( screen.level > 90 ) {            
            items.add(new FilterItem(this, R.drawable.hsl300, new HslFilter(300.0f)));
            // The first tone color is built with Color.rgb; the other three pass packed int colors
            // straight in, with the same second argument 192.
            items.add(new FilterItem(this, R.drawable.tono1, new ToneFilter(Color.rgb(33, 168, 254), 192)));
            items.add(new FilterItem(this, R.drawable.tono2, new ToneFilter(65280, 192)));
            items.add(new FilterItem(this, R.drawable.tono3, new ToneFilter(16711680, 192)));
            items.add(new FilterItem(this, R.drawable.tono4, new ToneFilter(65535, 192)));
        } else {
            addLockedItems();
        }
        
        // Fourteenth tier, positions 73 to 77.
        if ( screen.level > 95 ) {
            items.add(new FilterItem(this, R.drawable.softglow, new SoftGlowFilter(10, 0.1f, 0.1f)));
            items.add(new FilterItem(this, R.drawable.tile1, new TileFilter(20, 8, 45, (byte)1)));
            items.add(new FilterItem(this, R.drawable.tile2, new TileFilter(20, 8, 45, (byte)2)));
            items.add(new FilterItem(this, R.drawable.paintborder1, new VignetteFilter(65280)));
            items.add(new FilterItem(this, R.drawable.paintborder2, new VignetteFilter(65535)));
        } else {
            addLockedItems();
        }
        
        // Fifteenth tier, positions 78 to 82; the five entries are VignetteFilter instances that
        // differ only in their int color argument.
        if ( screen.level > 100 ) {
            items.add(new FilterItem(this, R.drawable.paintborder3, new VignetteFilter(16711680)));
            items.add(new FilterItem(this, R.drawable.paintborder4, new VignetteFilter(255)));
            items.add(new FilterItem(this, R.drawable.paintborder5, new VignetteFilter(0)));
            items.add(new FilterItem(this, R.drawable.paintborder6, new VignetteFilter(16777215)));
            items.add(new FilterItem(this, R.drawable.paintborder7, new VignetteFilter(16738047)));
        } else {
            addLockedItems();
        }
        
        // Sixteenth tier, positions 83 to 87.
        if ( screen.level > 105 ) {
            
            items.add(new FilterItem(this, R.drawable.brigthcontrast, new BrightContrastFilter(0.25f)));
            items.add(new FilterItem(this, R.drawable.blockprint, new BlockPrintFilter()));
            items.add(new FilterItem(this, R.drawable.brick, new BrickFilter()));
            items.add(new FilterItem(this, R.drawable.gaussianblur, new GaussianBlurFilter()));
            items.add(new FilterItem(this, R.drawable.light, new LightFilter()));
        } else {
            addLockedItems();
        }
        
        // Seventeenth tier, positions 88 to 92.
        if ( screen.level > 110 ) {           
            items.add(new FilterItem(this, R.drawable.radial, new RadialFilter()));
            items.add(new FilterItem(this, R.drawable.wave, new WaveFilter(15, 5)));
            items.add(new FilterItem(this, R.drawable.bulge, new BulgeFilter(-77)));
            items.add(new FilterItem(this, R.drawable.twist, new TwistFilter(17, 66)));
            items.add(new FilterItem(this, R.drawable.ripple, new RippleFilter(18, 5, true)));
        } else {
            addLockedItems();
        }
        
        // Last tier, starting at position 93; it is the only tier that adds six entries, so the
        // list holds 99 items when level exceeds 115 and 98 otherwise.
        if ( screen.level > 115 ) {
            items.add(new FilterItem(this, R.drawable.water, new WaterFilter()));
            items.add(new FilterItem(this, R.drawable.mirror, new MirrorFilter(true)));
            // Both mirror entries share one thumbnail and differ only in their boolean argument.
            items.add(new FilterItem(this, R.drawable.mirror, new MirrorFilter(false)));
            items.add(new FilterItem(this, R.drawable.reflectiontrue, new ReflectionFilter(true)));
            items.add(new FilterItem(this, R.drawable.reflectionfalse, new ReflectionFilter(false)));
            items.add(new FilterItem(this, R.drawable.zoomblur, new ZoomBlurFilter(30)));
        } else {
            // Only five placeholders stand in for this six-entry tier, so the final position
            // exists only when the tier is open.
            addLockedItems();
        }
    }
    // Adds five padlock placeholders that apply no effect
    public void addLockedItems() {
        // Each placeholder uses NoOpFilter, so choosing one still yields a filter that applies no
        // effect; the lock dialog is decided by position in the click listeners, not here.
        items.add(new FilterItem(this, R.drawable.candado, new NoOpFilter()));
        items.add(new FilterItem(this, R.drawable.candado, new NoOpFilter()));
        items.add(new FilterItem(this, R.drawable.candado, new NoOpFilter()));
        items.add(new FilterItem(this, R.drawable.candado, new NoOpFilter()));
        items.add(new FilterItem(this, R.drawable.candado, new NoOpFilter()));
    }
    /**
     * Either 98 or 99, depending only on whether the last tier was opened.
     */
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the Filter, not the FilterItem, and callers cast it to Filter; a position at or
        // past the end gives null, while a negative one lets ArrayList.get throw.
        return (position<items.size()?items.get(position).filter:null);
    }

    /**
     * The position itself serves as the id, which stays stable because the list never changes
     * after construction.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is made on every call and convertView is not reused; each cell is 100 by 100
     * pixels with FIT_CENTER keeping the thumbnail's aspect ratio.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The decoded bitmap is recycled right away and never shown; the ImageView loads the
        // drawable again by id on its own.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), items.get(position).resId);
        bm.recycle();

        ImageView iv = new ImageView(context);
        iv.setImageResource(items.get(position).resId);
        iv.setLayoutParams(new Gallery.LayoutParams(100, 100));
        iv.setScaleType( ImageView.ScaleType.FIT_CENTER );
        return iv;
    }
}
