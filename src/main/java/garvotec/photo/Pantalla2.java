package garvotec.photo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Editor screen for the photo that Pantalla1 hands over: the effects gallery, the caricature
 * gallery with its two eye markers, the lock dialog and saving.
 */
public class Pantalla2 extends Activity {
    /** The picture shown, and the ones the effects gallery works on. */
    static Bitmap currentBitmap;
    static Bitmap originalBitmap;
    static Bitmap defaultEffect;
    static ImageView photoView;
    /** The picture the caricature gallery works on. */
    Bitmap selectedEffect;
    View progressView;
    View leftPanel;
    View rightPanel;
    View canvasView;
    View bottomPanel;
    View hintView;
    ObjectAnimator hintAnimator;
    int selectionMode;
    int selectedIndex;
    int selectedTier;
    int level;
    int layer;
    int stage;
    int updating;
    int tapCount;
    /** The two eye markers, in the coordinates of the marker canvas. */
    int startX;
    int startY;
    int endX;
    int endY;
    /** The photo's top-left corner on the canvas: it is drawn unscaled from the corner, so 0, 0. */
    int offsetX;
    int offsetY;
    int centerX;
    int centerY;
    int radius;
    boolean animating;
    private FilterGalleryAdapter effectsAdapter;
    private FilterGalleryAdapter2 caricatureAdapter;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.pantalla2);
        // LevelResetListener stores the unlocked level under the same key.
        this.level = this.getSharedPreferences("perfil", MODE_PRIVATE).getInt("valornivel", 0);
        final Bitmap photo = this.readPhoto();
        if(photo == null) {
            Toast.makeText(this.getApplicationContext(), "I cant open this photo", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        originalBitmap = photo;
        currentBitmap = photo;
        defaultEffect = photo;
        this.selectedEffect = photo;
        photoView = this.findViewById(R.id.photoView);
        photoView.setImageBitmap(photo);
        this.progressView = this.findViewById(R.id.progressView);
        this.leftPanel = this.findViewById(R.id.leftPanel);
        this.rightPanel = this.findViewById(R.id.rightPanel);
        this.canvasView = this.findViewById(R.id.canvasView);
        this.bottomPanel = this.findViewById(R.id.bottomPanel);
        this.hintView = this.findViewById(R.id.hintView);
        this.hintAnimator = ObjectAnimator.ofFloat(photoView, "alpha", 1f, 0.4f, 1f).setDuration(600);
        // A tap lands on the marker canvas while it covers the photo.
        final ToggleVisibilityListener toggleListener = new ToggleVisibilityListener(this);
        photoView.setOnClickListener(toggleListener);
        this.canvasView.setOnClickListener(toggleListener);
        this.centerX = this.offsetX + photo.getWidth() / 2;
        this.centerY = this.offsetY + photo.getHeight() / 2;
        this.radius = photo.getWidth() / 8;
        this.startX = this.centerX - this.radius;
        this.startY = this.centerY;
        this.endX = this.centerX + this.radius;
        this.endY = this.centerY;
        this.refreshItems(this.centerX, this.centerY, this.radius);
        this.layoutItems(this.centerX, this.centerY, this.radius);
    }

    /**
     * The picture Uri, else the piccamara bitmap, scaled to the screen width as a mutable
     * ARGB_8888 bitmap; null when there is none or it cannot be read.
     */
    private Bitmap readPhoto() {
        final Uri uri = this.getIntent().getParcelableExtra("picture");
        Bitmap bitmap = null;
        if(uri != null) {
            try(InputStream in = this.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            catch(IOException | SecurityException e) {}
        }
        else {
            bitmap = this.getIntent().getParcelableExtra("piccamara");
        }
        if(bitmap == null) {
            return null;
        }
        final int width = this.getResources().getDisplayMetrics().widthPixels;
        final int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Builds both galleries' adapters for the current level: the effects around the given centre,
     * the caricatures at the eye markers.
     */
    public void refreshItems(final int cx, final int cy, final int r) {
        this.effectsAdapter = new FilterGalleryAdapter(this, this, cx - r, cy - r, cx + r, cy + r);
        this.caricatureAdapter = new FilterGalleryAdapter2(this, this, Math.abs(this.endX - this.startX), this.startX - this.offsetX, this.startY - this.offsetY, this.endX - this.offsetX, this.endY - this.offsetY, 0);
    }

    public void layoutItems(final int cx, final int cy, final int r) {
        final Gallery effects = this.findViewById(R.id.effectsGallery);
        effects.setAdapter(this.effectsAdapter);
        effects.setOnItemClickListener(new GalleryItemClickListener(this, this.effectsAdapter));
        final Gallery caricatures = this.findViewById(R.id.caricatureGallery);
        caricatures.setAdapter(this.caricatureAdapter);
        caricatures.setOnItemClickListener(new FilterItemClickListener(this, this.caricatureAdapter));
    }

    public void showLockDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(this.getString(R.string.locked));
        builder.setIcon(R.drawable.candado);
        builder.setPositiveButton("Ok", new LevelResetListener(this));
        builder.setNegativeButton("No", new CloseDialogListener(this));
        builder.create().show();
    }

    /**
     * The Save button: writes the shown picture as a JPEG into the shared Pictures folder and has
     * it scanned.
     */
    public void savePhoto(final View view) {
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(this.getApplicationContext(), "External storage not ready !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        path.mkdirs();
        final File file = new File(path, "caricam" + System.currentTimeMillis() + ".jpg");
        try(FileOutputStream out = new FileOutputStream(file)) {
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        catch(IOException e) {
            Toast.makeText(this.getApplicationContext(), "I cant save in your sd", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[] { file.getPath() }, null, new MediaScanListener(this));
        Toast.makeText(this.getApplicationContext(), file.getPath(), Toast.LENGTH_SHORT).show();
    }
}
