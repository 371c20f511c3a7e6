/*
 * Completion callback for a media scan that ignores the result; the stored Pantalla2 is not used.
 */
package garvotec.photo;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final Pantalla2 screen;
	MediaScanListener(Pantalla2 screen) {
		this.screen = screen;
	}
	@Override
	public void onScanCompleted(String path, Uri uri) {
		
	}

}
