/*
 * Button handler that raises the second screen's level to 200, saves it, and rebuilds the screen's
 * items. The level goes to the "perfil" preferences under "valornivel" with a synchronous commit.
 * The screen's updating flag is set to 1 only while refreshItems and layoutItems run, both with
 * the same center and radius.
 */
package garvotec.photo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

class LevelResetListener implements DialogInterface.OnClickListener {
	final Pantalla2 screen;
	LevelResetListener(Pantalla2 screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// 200 is above every threshold in FilterGalleryAdapter, so an adapter built after this has
		// no locked tiers.
		screen.level = 200;
		SharedPreferences prefs = screen.getSharedPreferences("perfil", Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putInt("valornivel", screen.level);
		ed.commit();
		screen.stage = 2;
		screen.updating = 1;
		screen.refreshItems(screen.centerX, screen.centerY, screen.radius);
		screen.layoutItems(screen.centerX, screen.centerY, screen.radius);
		screen.updating = 0;
	}

}
