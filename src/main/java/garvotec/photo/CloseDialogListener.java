/*
 * Button handler that only cancels the dialog it belongs to; the stored Pantalla2 is held but not
 * read here.
 */
package garvotec.photo;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final Pantalla2 screen;
	CloseDialogListener(Pantalla2 screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
