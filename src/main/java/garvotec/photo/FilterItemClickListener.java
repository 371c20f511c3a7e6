/*
 * Handles a tap in the tier gallery on the second screen. It records the tapped tier and resizes
 * that adapter from the screen's selection coordinates. It starts an effect task with the tier's
 * filter, then switches which panels are visible. A locked position still runs the effect task
 * before the lock dialog opens.
 */
package garvotec.photo;

import app.filters.swirl.Filter;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final Pantalla2 screen;
	final FilterGalleryAdapter2 adapter;
	FilterItemClickListener(Pantalla2 screen, FilterGalleryAdapter2 adapter) {
		this.screen = screen;
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Mode 0 marks the tier gallery as the last source; the other gallery listener sets mode
		// 1.
		screen.selectionMode = 0;
        screen.selectedTier = position;
        // Only the horizontal distance of the selection is passed on, made positive so that a drag
        // from right to left gives the same span as one from left to right.
        int span = (screen.endX - screen.startX);
        if ( span < 0 ) {
            span *= -1;
        }
        // Each coordinate has the screen's offset subtracted, so updateLayout gets positions
        // relative to that offset, not raw screen positions.
        adapter.updateLayout(span, screen.startX - screen.offsetX, screen.startY - screen.offsetY, screen.endX - screen.offsetX, screen.endY - screen.offsetY, 0);
        Filter filter = (Filter) adapter.getItem(position);
        // screen is passed twice, in both of the task's first two parameters, and the screen's
        // currently selected effect goes with the filter.
        new ApplyEffectTask(screen, screen, filter, screen.selectedEffect).execute();
        // Tier 0 brings back the side panels and hides the canvas and bottom bar; any other tier
        // does the reverse and redraws the canvas.
        if ( screen.selectedTier == 0 ) {
            screen.leftPanel.setVisibility(View.VISIBLE);
            screen.rightPanel.setVisibility(View.VISIBLE);
            screen.canvasView.setVisibility(View.INVISIBLE);
            screen.bottomPanel.setVisibility(View.INVISIBLE);
        } else {
            screen.leftPanel.setVisibility(View.INVISIBLE);
            screen.rightPanel.setVisibility(View.INVISIBLE);
            screen.canvasView.setVisibility(View.VISIBLE);
            screen.bottomPanel.setVisibility(View.VISIBLE);
            screen.canvasView.invalidate();
        }
        // Positions past the unlocked range for the current level show the lock dialog
        switch(screen.level) {
            // For example, at level 0 or 5 a tap on position 12 or above opens the dialog; levels
            // not listed here, such as 45 or 200, fall to default and show no dialog.
            case 0:
            case 5:
                if ( position > 11 ) {
                	screen.showLockDialog();
                }
                break;
            case 10:
            case 15:
                if ( position > 18 ) {
                	screen.showLockDialog();
                }
                break;
            case 20:
            case 25:
                if ( position > 25 ) {
                	screen.showLockDialog();
                }
                break;
            case 30:
            case 35:
                if ( position > 32 ) {
                	screen.showLockDialog();
                }
                break;
            case 40:
                if ( position > 39 ) {
                	screen.showLockDialog();
                }
                break;
            default:
                break;
        }
		
	}

}
