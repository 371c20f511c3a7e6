/*
 * Supplies a Gallery widget with a fixed-length list of icons, each paired with an image filter,
 * and returns the filter for a chosen position. rebuildItems fills the list from the geometry
 * fields (size, offsets, angle, centerY) and from the level read off the screen. The list holds
 * two leading entries, a base tier of seven pinch and swirl filters and three box blurs. Five more
 * tiers of seven follow, each either real filters or lock-icon placeholders. updateLayout stores
 * new geometry and rebuilds, so every filter carries the latest values; getCount, getItem and
 * getView then read that same list by position.
 */
package garvotec.photo;

import app.filters.swirl.NoOpFilter;
import app.filters.swirl.OffsetPinchFilter;
import app.filters.swirl.PinchFilter;
import app.filters.swirl.SwirlCenterFilter;
import app.filters.swirl.SwirlFilter;
import app.filters.swirl.SwirlFilterExtended;
import app.filters.swirl.SwirlFilterInverted;
import app.filters.swirl.SwirlFilterWide;
import app.filters.swirl.blur.BoxBlur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FilterGalleryAdapter2 extends BaseAdapter {

  final Pantalla2 screen;
  /**
   * Rebuilt from scratch by rebuildItems; its length is always 47 (2 + 7 + 3 + 5 × 7) whatever the
   * level, because each locked tier is padded with seven placeholders.
   */
  private List<GalleryItem> items = new ArrayList<>();
  private Context context;
  /**
   * Geometry is copied into each filter when that filter is constructed, so assigning these public
   * fields directly changes no existing item until rebuildItems runs again.
   */
  public int offsetX = 0;
  public int offsetY = 0;
  public int angle = 0;
  public int centerY = 0;
  public int size = 0;
  /**
   * Radius handed to the tier methods; rebuildItems overwrites it before any use, so the value set
   * in the constructor does not survive.
   */
  public int step = 0;
  
  /**
   * Both step and size start at r, then rebuildItems runs once so the full list exists before the
   * Gallery asks for any view.
   */
  public FilterGalleryAdapter2(Pantalla2 screen, Context ctx, int r, int offsetX, int offsetY, int ang, int cY, int s) {
	  this.screen = screen;
	  context = ctx;
	  
	  step = r;
	  size = r;
	  angle = ang;
	  centerY = cY;
	  this.offsetX = offsetX;
	  this.offsetY = offsetY;
	  
	  rebuildItems();
  }
  
  public void rebuildItems() {
	// Clear existing items
	  items.clear();
	  
	  // Positions 0 and 1 are both NoOpFilter entries that differ only in their icon.
	  GalleryItem ocultar = new GalleryItem(this, R.drawable.tool2, new NoOpFilter());
	  items.add(ocultar);
	  
	  GalleryItem carica = new GalleryItem(this, R.drawable.vacio, new NoOpFilter());
	  items.add(carica);
		
	  // The base tier and the first two tiers use one and a half times size, with integer
	  // division: size 100 gives 150, size 101 gives 50 + 101 = 151.
	  step = size/2 + size;
	  
	  addBaseTier(step, -80);

	  // The three box blurs share the horizontal value offsetX + size/2 and use centerY, centerY +
	  // size/2 and centerY - size/2; with size 100 and centerY 300 those are 300, 350 and 250.
	  GalleryItem ojosFil = new GalleryItem(this, R.drawable.c101, new BoxBlur(-110, offsetX + size/2, centerY, 0));
	  items.add(ojosFil);
		  
	  GalleryItem narizFil = new GalleryItem(this, R.drawable.c102, new BoxBlur(-110, offsetX + size/2, centerY + size/2, 0));
	  items.add(narizFil);
	  
	  GalleryItem bigoteFil = new GalleryItem(this, R.drawable.c103, new BoxBlur(-110, offsetX + size/2, centerY - size/2, 0));
	  items.add(bigoteFil);
	 
	  // Check if more levels are available
	  
	  // nivel 1
      if(screen.level > 5){
    	  
    	  // The level tests are strict, so level 5 still gets the locked row and level 6 unlocks
    	  // this tier; each tier also passes its own angle offset, -90 here.
    	  addTierOne(step, -90);
      }
      else{
    	  // Seven placeholders take the place of seven filters, so each later slot keeps the same
    	  // position whether or not earlier tiers are unlocked.
    	  addLockedItems();
      }
      // nivel 2
      if(screen.level > 15){
    	  
    	  addTierTwo(step, -120);
      }
      else{
    	  addLockedItems();
      }
      // nivel 3
      if(screen.level > 25){
    	  
    	  // From tier three on, the radius becomes twice size (200 for size 100) and stays that
    	  // way for tiers four and five, because step is not reset until the next rebuild.
    	  step = size + size;
    	  addTierThree(step, -80);
      }
      else{
    	  addLockedItems();
      }
      // nivel 4
      if(screen.level > 35){
    	  
    	  addTierFour(step, -100);
      }
      else{
    	  addLockedItems();
      }
      // nivel 5
      if(screen.level > 45){
    	  
    	  addTierFive(step, -140);
      }
      else{
    	  addLockedItems();
      }
  }

  
  /**
   * Appends seven filters in a fixed order (pinch, offset pinch, swirl, inverted, extended,
   * center, wide), each built from r, the current size, the constant 0.55f, the stored offsets,
   * angle, centerY and offAngle passed through unchanged.
   */
  public void addBaseTier(int r, int offAngle) {

	    // Add swirl filters
	    items.add(new GalleryItem(this, R.drawable.c11, 
	      new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c12, 
	  	      new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	  	    ));

	    items.add(new GalleryItem(this, R.drawable.c13, 
	      new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c14, 
	      new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c15, 
	  	      new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	  	    ));

	    items.add(new GalleryItem(this, R.drawable.c16, 
	      new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c17, 
	  	      new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	  	    ));

	}
  
  /**
   * Stores the new geometry and rebuilds the whole list, replacing every previous filter object
   * even when none of the values changed.
   */
  public void updateLayout(int newSize, int nOffX, int nOffY, int newAngle, int nCenterY, int nStep) {
	    
	  size = newSize;
	  angle = newAngle;
	  centerY = nCenterY;
	  offsetX = nOffX;
	  offsetY = nOffY;

	  rebuildItems();
	}


  /**
   * Appends exactly seven lock-icon entries, one per tier slot, each holding a NoOpFilter, so
   * selecting a locked slot still returns a non-null filter.
   */
  public void addLockedItems(){
	  
	// nivel 1.2.3.4.5
      items.add
      (
        new GalleryItem(this, R.drawable.candado,
          new NoOpFilter()         
        )
      );  
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );            
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );          
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );          
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );
      
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );
      
      items.add
      (
      new GalleryItem(this, R.drawable.candado, 
        new NoOpFilter()
      )
      );
      
  }
   
  // nivel 1, unlocked above 5
  public void addTierOne(int r, int offAngle) {

      // Add swirl filters
      items.add(new GalleryItem(this, R.drawable.c31,
        new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
      ));
      
      // Follows the same seven-filter order as addBaseTier, so each tier lines up slot by slot
      // with the locked row it replaces.
      items.add(new GalleryItem(this, R.drawable.c32, 
          new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
        ));

      items.add(new GalleryItem(this, R.drawable.c33,
        new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
      ));
      
      items.add(new GalleryItem(this, R.drawable.c34,
        new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
      ));
      
      items.add(new GalleryItem(this, R.drawable.c35,
            new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
          ));

      items.add(new GalleryItem(this, R.drawable.c36,
        new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
      ));
      items.add(new GalleryItem(this, R.drawable.c37,
            new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
          ));


  }
  
  // nivel 2, unlocked above 15
  public void addTierTwo(int r, int offAngle) {

	    // Add swirl filters
	    items.add(new GalleryItem(this, R.drawable.c41, 
	      new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    // Tier two still receives the one-and-a-half-size step, but with angle offset -120.
	    items.add(new GalleryItem(this, R.drawable.c42, 
	        new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	      ));

	    items.add(new GalleryItem(this, R.drawable.c43, 
	      new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c44, 
	      new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c45, 
	          new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));

	    items.add(new GalleryItem(this, R.drawable.c46, 
	      new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c47, 
	          new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));


	}
  
  // nivel 3, unlocked above 25
  public void addTierThree(int r, int offAngle) {

	    // Add swirl filters
	    items.add(new GalleryItem(this, R.drawable.c51, 
	      new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    // Called with the doubled step that rebuildItems assigns just before this call.
	    items.add(new GalleryItem(this, R.drawable.c52, 
	        new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	      ));

	    items.add(new GalleryItem(this, R.drawable.c53, 
	      new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c54, 
	      new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c55, 
	          new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));

	    items.add(new GalleryItem(this, R.drawable.c56, 
	      new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c57, 
	          new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));


	}
  
  // nivel 4, unlocked above 35
  public void addTierFour(int r, int offAngle) {

	    // Add swirl filters
	    items.add(new GalleryItem(this, R.drawable.c71, 
	      new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    // Receives step as tier three left it, twice size, with angle offset -100.
	    items.add(new GalleryItem(this, R.drawable.c72, 
	        new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	      ));

	    items.add(new GalleryItem(this, R.drawable.c73, 
	      new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c74, 
	      new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c75, 
	          new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));

	    items.add(new GalleryItem(this, R.drawable.c76, 
	      new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c77, 
	          new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));


	}
  
  
  // nivel 5, unlocked above 45
  public void addTierFive(int r, int offAngle) {

	    // Add swirl filters
	    items.add(new GalleryItem(this, R.drawable.c91, 
	      new PinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    // Uses -140, the largest angle offset passed to any tier.
	    items.add(new GalleryItem(this, R.drawable.c92, 
	        new OffsetPinchFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	      ));

	    items.add(new GalleryItem(this, R.drawable.c93, 
	      new SwirlFilter(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c94, 
	      new SwirlFilterInverted(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c95, 
	          new SwirlFilterExtended(r, size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));

	    items.add(new GalleryItem(this, R.drawable.c96, 
	      new SwirlCenterFilter(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	    ));
	    
	    items.add(new GalleryItem(this, R.drawable.c97, 
	          new SwirlFilterWide(r,size, 0.55f, offsetX, offsetY, angle, centerY, offAngle)
	        ));


	}
  
  /**
   * It returns the number of elements added to the widget
   */
  @Override
  public int getCount() {
    // Always 47 for any level, given the padding that rebuildItems applies to locked tiers.
    return items.size();
  }

  /**
   * It returns the filter of the selected element of the widget
   */
  @Override
  public Object getItem(int position) {
    // Returns the Filter object rather than the GalleryItem; a position at or past the end yields
    // null instead of throwing.
    return position<items.size() ? items.get(position).effect : null;
  }
  
  @Override
  public long getItemId(int position) {
    // Positions double as ids, which fits because each slot's role is fixed by the order
    // rebuildItems follows.
    return(position);
  }
  
  /**
   * A view is created with a given attributes.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), items.get(position).iconRes);
    bmp.recycle();
    
    // A new 100 × 100 ImageView is built on each call, showing the item's icon scaled to fit
    // inside while keeping its proportions.
    ImageView i = new ImageView(context);    
    i.setImageResource(items.get(position).iconRes);
    i.setLayoutParams(new Gallery.LayoutParams(100, 100));
    i.setScaleType(ImageView.ScaleType.FIT_CENTER);
    return i;
  }

}
