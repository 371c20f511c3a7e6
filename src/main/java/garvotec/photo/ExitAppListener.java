/*
 * Button handler that closes its dialog and then finishes the owning Pantalla1 activity, leaving
 * that screen.
 */
package garvotec.photo;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	ExitAppListener(Pantalla1 screen) {
		this.activity = screen;
	}
	final Pantalla1 activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled before finish() so it is not left attached to an activity that
		// is being finished.
		dialog.cancel();
		activity.finish();
	}
    
}
