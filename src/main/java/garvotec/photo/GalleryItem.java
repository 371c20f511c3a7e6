/*
 * Pairs a gallery icon's drawable id with the filter that getItem returns, plus its owning
 * adapter.
 */
package garvotec.photo;

import app.filters.swirl.Filter;

class GalleryItem {
  final FilterGalleryAdapter2 owner;
  public int iconRes;
  public Filter effect;

  public GalleryItem(FilterGalleryAdapter2 owner, int iconRes, Filter effect) {
	  this.owner = owner;
  	this.iconRes = iconRes;
  	this.effect = effect;
  }  
}
