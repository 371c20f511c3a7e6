/*
 * Button handler for the rating prompt: it cancels the dialog and records in the "perfil"
 * preferences that the prompt was answered, storing "S" under "valorratecaricam". It then opens
 * the app's store page with an ACTION_VIEW intent and finishes the activity.
 */
package garvotec.photo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener {
	RateAppListener(Pantalla1 screen) {
		this.activity = screen;
	}
	final Pantalla1 activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		SharedPreferences prefs = activity.getSharedPreferences("perfil", Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putString("valorratecaricam", "S");
		// commit() writes synchronously, so the answer is saved before the store intent starts and
		// finish() runs.
		ed.commit();
		activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=svtka.garvotec.photo" )));
        activity.finish();
	}
    
}
