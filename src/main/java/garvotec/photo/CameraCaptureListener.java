/*
 * Starts the system camera to take a photo into a new, timestamped JPEG file in the public
 * Pictures directory. It runs when a dialog button is clicked and writes the file's Uri and an
 * origin marker onto the owning Pantalla1, so that its result handler can find the picture. A
 * short toast reports unmounted storage or a failed launch.
 */
package garvotec.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

class CameraCaptureListener implements DialogInterface.OnClickListener {
	final Pantalla1 activity;
	CameraCaptureListener(Pantalla1 screen) {
		this.activity = screen;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The choice dialog is closed first, so it is gone whether the camera starts or a toast
		// appears.
		dialog.cancel();
		boolean status = false;
		// Only a mounted external storage counts as ready; any other state goes to the "not ready"
		// toast in the else branch.
		if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
			status = true;
		}
		if ( status ) {
			File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			path.mkdirs();
			long stamp = System.currentTimeMillis();
            String fdate = Long.toString(stamp);
            // The name is "caricam" plus the current epoch milliseconds, so a stamp of 1000 gives
            // "caricam1000.jpg"; two captures in the same millisecond would get the same name.
            fdate = "caricam" + fdate + ".jpg";
            File file = new File(path, fdate);
            // Kept on the activity because the camera writes to this Uri and the result callback
            // has no other way to learn the file.
            activity.cameraImageUri = Uri.fromFile(file);
            Intent intentCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCam.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
            intentCam.putExtra("return-data", true);
            // Set before launching, so the activity's state already marks a camera source when the
            // result arrives.
            activity.origin = 1;
            
            try {
                activity.startActivityForResult(intentCam, Pantalla1.REQUEST_CAMERA_FILE);
            }
            catch (Exception e) {
            	activity.toast = Toast.makeText(activity.getApplicationContext(), 
                         "No Camera Access", 
                         Toast.LENGTH_SHORT);
            	activity.toast.show();
            }
		} else {
			activity.toast = Toast.makeText(activity.getApplicationContext(), 
                    "External storage not ready !!!",  
                    Toast.LENGTH_SHORT); 
			activity.toast.show();
        }
	}
}
