/*
 * Holds one gallery entry: a thumbnail drawable id, the filter it applies, and the adapter that
 * made it.
 */
package garvotec.photo;

import app.filters.swirl.Filter;

class FilterItem {
	final FilterGalleryAdapter adapter;
    public int resId;
    public Filter filter;
    public FilterItem(FilterGalleryAdapter adapter, int resId, Filter filter) {
    	this.adapter = adapter;
        this.resId = resId;
        this.filter = filter;
    }
}
