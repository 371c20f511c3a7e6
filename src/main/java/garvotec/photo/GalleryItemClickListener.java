/*
 * Handles a tap in the filter gallery whose items come from FilterGalleryAdapter. It stores the
 * tapped position and updates the side panels. It then runs the chosen filter with the screen's
 * default effect and, if the position is past what the level opens, shows the lock dialog. The
 * effect task starts before the lock check, so a placeholder's no-op filter is applied anyway.
 */
package garvotec.photo;

import app.filters.swirl.Filter;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Pantalla2 screen;
	final FilterGalleryAdapter adapter;
	
	GalleryItemClickListener(Pantalla2 screen, FilterGalleryAdapter adapter) {
		this.screen = screen;
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Mode 1 marks this gallery as the last source, in contrast to mode 0 from the tier
		// listener.
		screen.selectionMode = 1;
        screen.selectedIndex = position;
        // Side panels stay visible only when both the tier and the filter are at position 0, the
        // no-op entry; any other pick hides them.
        if ( (screen.selectedTier == 0 ) && ( screen.selectedIndex == 0 ) ) {
        	screen.leftPanel.setVisibility(View.VISIBLE);
            screen.rightPanel.setVisibility(View.VISIBLE);
        } else {
            screen.leftPanel.setVisibility(View.INVISIBLE);
            screen.rightPanel.setVisibility(View.INVISIBLE);
        }
        Filter filter = (Filter)adapter.getItem(position);
        // Uses the class-wide default effect, not the screen's selected one that the tier listener
        // passes.
        new ApplyEffectTask(screen, screen, filter, Pantalla2.defaultEffect).execute();
        // Positions past the unlocked range for the current level show the lock dialog
        switch(screen.level) {
            // Positions follow the adapter's layout: eight base entries at 0 to 7, then five slots
            // per tier; at level 0 or 5 every tier is locked, so position 8 onward opens the
            // dialog.
            case 0:
            case 5:
                if ( position > 7 ) {
                	screen.showLockDialog();
                }
                break;
            case 10:
            // At level 10 or 15 only the first tier (positions 8 to 12) is open, so the dialog
            // starts at 13; each later case pair moves the limit up by five.
            case 15:
                if ( position > 12 ) {
                	screen.showLockDialog();
                }
                break;
            case 20:
            case 25:
                if ( position > 17 ) {
                	screen.showLockDialog();
                }
                break;
            case 30:
            case 35:
                if ( position > 22 ) {
                	screen.showLockDialog();
                }
                break;
            case 40:
            case 45:
                if ( position > 27 ) {
                	screen.showLockDialog();
                }
                break;                
            case 50:
            case 55:
                if ( position > 32 ) {
                	screen.showLockDialog();
                }
                break;                
            case 60:
            case 65:
                if ( position > 37 ) {
                	screen.showLockDialog();
                }
                break;                
            case 70:
            case 75:
                if ( position > 42 ) {
                	screen.showLockDialog();
                }
                break;      
            case 80:
            case 85:
                if ( position > 47 ) {
                	screen.showLockDialog();
                }
                break;                
            case 90:
            case 95:
                if ( position > 52 ) {
                	screen.showLockDialog();
                }
                break;                
            case 100:
            case 105:
                if ( position > 57 ) {
                	screen.showLockDialog();
                }
                break;                
            case 110:
            case 115:
                if ( position > 62 ) {
                	screen.showLockDialog();
                }
                break;    
            case 120:
                // Level 120 allows positions up to 67; levels that are not listed, for example 200
                // as set by the reset listener, hit default and never show the dialog.
                if ( position > 67 ) {
                	screen.showLockDialog();
                }
                break;                
            default:
                break;
        }
	}

}
