/*
 * Click handler that builds a new dialog from the activity's verticalBuilder on each tap, stores
 * it, and shows it.
 */
package garvotec.photo;

import android.view.View;

class OpenDialogListener implements View.OnClickListener {
	final Pantalla1 activity;
	
	OpenDialogListener(Pantalla1 screen) {
		this.activity = screen;
	}

	@Override
	public void onClick(View v) {
		// The stored dialog is replaced on every click, so the field always holds the most
		// recently built one.
		activity.verticalDialog = activity.verticalBuilder.create();
        activity.verticalDialog.show();
	}

}
