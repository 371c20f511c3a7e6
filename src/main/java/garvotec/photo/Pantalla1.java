/*
 * Runs a portrait-only start screen with a camera button and a gallery button, ads, and a
 * rate-or-exit dialog shown on back. The constructor builds the click listeners, and onCreate
 * attaches them, loads a banner and an interstitial, starts a background animation, configures two
 * dialog builders that can't be cancelled, and asks for write storage permission if it is missing.
 * When a launched activity returns, onActivityResult matches the request code, packs the image as
 * a Bitmap or Uri into an Intent with an "origen" extra, starts Pantalla2 and then shows the
 * interstitial if it has loaded. onCreate must run before showInterstitial or onBackPressed, since
 * both use objects it creates.
 */
package garvotec.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Pantalla1 extends Activity {
    private Button cameraButton;
    private Button galleryButton;
    private LayoutInflater layoutInflater;
    AlertDialog.Builder verticalBuilder;
    AlertDialog verticalDialog;
    /**
     * These codes are static but not final, so onActivityResult compares against whatever values
     * they hold when a result arrives, while the thumbnail path uses the literal 1888.
     */
    static int REQUEST_CAMERA_FILE = 1;
    static int REQUEST_GALLERY = 2;
    private static int UNUSED_REQUEST_CODE = 2;
    private static int UNUSED_FLAG = 1;
    /**
     * Sent as the "origen" extra with every launch of Pantalla2. It starts at 1, and the gallery
     * branch sets it to 1 again before sending.
     */
    int origin;
    private String photoPath;
    private int unusedDelay;
    /**
     * Sent as "camara": 1 for a photo read through cameraImageUri and 0 for a gallery pick. The
     * 1888 thumbnail path does not send it.
     */
    private int cameraFlag;
    /**
     * This field is package-private, so other classes in the package can set it. A camera-file
     * result is passed on only while this is non-null.
     */
    Uri cameraImageUri;
    private int mode;
    Toast toast;
    private InterstitialAd interstitialAd;
    private AlertDialog.Builder rateBuilder;
    private int unusedCounter;
    /**
     * Null until onCreate assigns it. It stays null when no adView view is found, because loadAd
     * then throws inside the try and the error is swallowed.
     */
    private AdView adView;
    private View.OnClickListener galleryListener;
    private View.OnClickListener cameraListener;
    AlertDialog rateDialog;

    public Pantalla1() {
        this.origin = 1;
        this.photoPath = "";
        this.unusedDelay = 1000;
        this.cameraFlag = 0;
        this.toast = null;
        this.unusedCounter = 0;
        this.adView = null;
        // The listeners receive this activity before onCreate has created any views, and are
        // attached to the buttons only in onCreate.
        this.galleryListener = new GalleryClickListener(this);
        this.cameraListener = new OpenDialogListener(this);
    }

    /**
     * Shows the ad only once its load has finished; otherwise nothing happens and no new load is
     * started.
     */
    public void showInterstitial() {
        if(this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Three request codes are handled, each only with RESULT_OK: 1888 (a Bitmap thumbnail),
     * REQUEST_CAMERA_FILE (the Uri held in cameraImageUri) and REQUEST_GALLERY (the Uri in the
     * result intent). Any other code, or a cancelled result, does nothing beyond the storage
     * check.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The storage check only shows a toast; the result below is processed either way.
        final String externalStorageState = Environment.getExternalStorageState();
        // MEDIA_MOUNTED means readable and writable. A read-only mount gets the first message and
        // any other state gets the second. The field keeps the most recent toast.
        if(!externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            if(externalStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                this.toast = Toast.makeText(this.getApplicationContext(), "I cant save in your sd", Toast.LENGTH_SHORT);
                this.toast.show();
            }
            else {
                this.toast = Toast.makeText(this.getApplicationContext(), "I cant read and save in your sd", Toast.LENGTH_SHORT);
                this.toast.show();
            }
        }
        // the camera thumbnail arrives as a Bitmap in the "data" extra
        if(requestCode == 1888 && resultCode == RESULT_OK && intent != null) {
            final Bitmap bitmap = (Bitmap)intent.getExtras().get("data");
            bitmap.prepareToDraw();
            if(this.mode == 1) {
                final Intent intent2 = new Intent(this, Pantalla2.class);
                // The Bitmap itself is sent under "piccamara" with no "camara" extra, unlike the
                // two Uri branches.
                intent2.putExtra("piccamara", bitmap);
                intent2.putExtra("origen", this.origin);
                this.startActivity(intent2);
                // Pantalla2 is started first, and the interstitial is only requested after that
                // launch.
                this.showInterstitial();
            }
            else {
                final Intent intent3 = new Intent(this, Pantalla2.class);
                intent3.putExtra("piccamara", bitmap);
                intent3.putExtra("origen", this.origin);
                this.startActivity(intent3);
                this.showInterstitial();
            }
        }
        else if(requestCode == Pantalla1.REQUEST_CAMERA_FILE && resultCode == RESULT_OK) {
            // The result intent is not read here, since the image location is the Uri this
            // activity already holds. A null Uri drops the result without any message.
            if(this.cameraImageUri != null) {
                if(this.mode == 1) {
                    final Intent intent4 = new Intent(this, Pantalla2.class);
                    intent4.putExtra("picture", this.cameraImageUri);
                    this.cameraFlag = 1;
                    intent4.putExtra("camara", this.cameraFlag);
                    intent4.putExtra("origen", this.origin);
                    this.startActivity(intent4);
                    this.showInterstitial();
                }
                else {
                    final Intent intent5 = new Intent(this, Pantalla2.class);
                    intent5.putExtra("picture", this.cameraImageUri);
                    this.cameraFlag = 1;
                    intent5.putExtra("camara", this.cameraFlag);
                    intent5.putExtra("origen", this.origin);
                    this.startActivity(intent5);
                    this.showInterstitial();
                }
            }
        }
        else if(requestCode == Pantalla1.REQUEST_GALLERY && resultCode == RESULT_OK && intent != null) {
            // The gallery returns the chosen image's Uri as the result's data. "camara" is 0 here,
            // against 1 in the camera-file branch.
            final Uri data = intent.getData();
            if(this.mode == 1) {
                final Intent intent6 = new Intent(this, Pantalla2.class);
                intent6.putExtra("picture", data);
                this.cameraFlag = 0;
                intent6.putExtra("camara", this.cameraFlag);
                this.origin = 1;
                intent6.putExtra("origen", this.origin);
                this.startActivity(intent6);
                this.showInterstitial();
            }
            else {
                final Intent intent7 = new Intent(this, Pantalla2.class);
                intent7.putExtra("picture", data);
                this.cameraFlag = 0;
                intent7.putExtra("camara", this.cameraFlag);
                this.origin = 1;
                intent7.putExtra("origen", this.origin);
                this.startActivity(intent7);
                this.showInterstitial();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as "N", so the rate dialog appears until something stores a
        // different value under "valorratecaricam" in the "perfil" preferences.
        final String rateValue = this.getSharedPreferences("perfil", MODE_PRIVATE).getString("valorratecaricam", "N");
        // The match ignores case, so a stored "n" also shows the dialog. super.onBackPressed is
        // never called, so the default back handling never runs.
        if(rateValue.equalsIgnoreCase("N")) {
            (this.rateDialog = this.rateBuilder.create()).show();
        }
        else if(this.adView != null) {
            // With any value other than "N", back finishes the activity only when the banner
            // lookup succeeded; when adView is null the press does nothing.
            this.finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Locks the screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.pantalla1);
        // The interstitial starts loading here, so it may be ready by the time an image result
        // reaches onActivityResult.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.inter_ad_unit_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Any Throwable from the banner lookup or load is swallowed, which can leave adView null
        // and change what onBackPressed does.
        try {
            this.adView = this.findViewById(R.id.adView);
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        catch(Throwable t) {}
        this.cameraButton = this.findViewById(R.id.imagenCamara);
        this.cameraButton.setOnClickListener(this.cameraListener);
        this.galleryButton = this.findViewById(R.id.imagenGaleria);
        this.galleryButton.setOnClickListener(this.galleryListener);
        this.layoutInflater = (LayoutInflater)this.getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Points at test.jpg in the app's internal files directory, replacing the empty default
        // set in the constructor.
        this.photoPath = this.getApplicationContext().getFilesDir().getPath() + "/test.jpg";
        final ImageView imageView = this.findViewById(R.id.animacionview);
        imageView.setBackgroundResource(R.drawable.animacion);
        // The cast expects the animacion drawable to be an AnimationDrawable. setAlpha takes 0 to
        // 255, so 150 draws it at about 59% opacity (150 / 255).
        final AnimationDrawable animation = (AnimationDrawable)imageView.getBackground();
        animation.setAlpha(150);
        animation.start();
        (this.verticalBuilder = new AlertDialog.Builder(this)).setTitle(this.getString(R.string.titvertical));
        this.verticalBuilder.setMessage(this.getString(R.string.menvertical));
        this.verticalBuilder.setIcon(this.getResources().getDrawable(R.drawable.phonev));
        // Because this can't be cancelled, the only way out is the Ok button, whose
        // CameraCaptureListener receives this activity.
        this.verticalBuilder.setCancelable(false);
        this.verticalBuilder.setPositiveButton("Ok", new CameraCaptureListener(this));
        (this.rateBuilder = new AlertDialog.Builder(this)).setMessage(this.getString(R.string.puntualo));
        // Also not cancelable, so back or an outside tap can't dismiss it, which leaves Ok
        // (RateAppListener) or "No, thanks" (ExitAppListener). onBackPressed creates a new dialog
        // from this builder on each press.
        this.rateBuilder.setCancelable(false);
        this.rateBuilder.setPositiveButton("Ok", new RateAppListener(this)).setNegativeButton("No, thanks", new ExitAppListener(this));
        // Without the permission a request with code 200 follows, which onRequestPermissionsResult
        // handles.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Codes 100 and 200 pass when the first result is PERMISSION_GRANTED. An empty
        // array, as for a cancelled request, counts as denied and shows the toast. Only the first
        // entry is checked, and any other code returns silently.
        if(requestCode != 100) {
            if(requestCode == 200) {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            else {
                return;
            }
        }
        else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A denial only shows this toast, and the activity keeps running.
        Toast.makeText(this, "Sorry!!! Permission Denied, Dont run this app", Toast.LENGTH_SHORT).show();
    }
}
