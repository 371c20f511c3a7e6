package garvotec.photo;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Click handler that starts the pick of an image. The picked Uri comes back to onActivityResult
 * under REQUEST_GALLERY.
 */
class GalleryClickListener implements View.OnClickListener {
	final Pantalla1 activity;

	GalleryClickListener(Pantalla1 screen) {
		this.activity = screen;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, Pantalla1.REQUEST_GALLERY);
	}

}
