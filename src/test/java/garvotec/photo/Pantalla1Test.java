/*
 * Starts the Pantalla1 activity under Robolectric and checks, through its shadow, the permission
 * request, dialogs, toasts, started intents and the preference it writes. Each test gets a fresh
 * screen from start, which empties the started-activity queue so later reads see only what the
 * test triggers. press clicks a dialog button and then idles the main looper, so work posted by
 * the click runs before the assertions. The flows covered are: a camera capture into Pictures that
 * opens the editor, a gallery pick, a thumbnail result, the rating prompt on back, and the toasts
 * for each storage state. External storage is set to mounted before every test, and tests that
 * need another state set it after start.
 */
package garvotec.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Pantalla1Test {
    /**
     * Compared word for word with the toast text, so it must match the app string exactly,
     * spelling included.
     */
    private static final String DENIED = "Sorry!!! Permission Denied, Dont run this app";

    @Before
    public void mountStorage() {
        // Every test begins with storage mounted; a test that changes the state does so itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Starts the screen and leaves aside the permission request it makes. */
    private Pantalla1 start() {
        Pantalla1 screen = Robolectric.buildActivity(Pantalla1.class).setup().get();
        // Started activities form a queue; emptying it here means each later
        // getNextStartedActivity returns only the intent the test itself provoked.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button handlers may post work to the main thread, so the looper is idled before any
        // dialog, toast or intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensEditor(Intent intent) {
        assertNotNull(intent);
        // Only the target class name is compared, so any intent aimed at the editor passes
        // whatever else it carries.
        assertEquals(Pantalla2.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startShowsButtonsAnimatesAndAsksForStorage() {
        Pantalla1 screen = start();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagenCamara).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagenGaleria).getVisibility());
        ImageView animation = screen.findViewById(R.id.animacionview);
        // The animation is already running once setup has finished, with no tap needed.
        assertTrue(((AnimationDrawable) animation.getBackground()).isRunning());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The request code 200 seen here is the one permissionAnswers replays.
        assertEquals(200, request.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
    }

    @Test
    public void permissionAnswers() {
        Pantalla1 screen = start();
        String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Grants on codes 200 and 100 and a denial on the unrelated code 7 must produce no toast
        // at all.
        screen.onRequestPermissionsResult(200, permission, new int[] {0});
        screen.onRequestPermissionsResult(100, permission, new int[] {0});
        screen.onRequestPermissionsResult(7, permission, new int[] {-1});
        assertNull(ShadowToast.getTextOfLatestToast());
        // A denial on code 200 or 100 shows the message; resetting between calls makes each check
        // see only the toast from the call before it.
        screen.onRequestPermissionsResult(200, permission, new int[] {-1});
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.onRequestPermissionsResult(100, permission, new int[] {-1});
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Empty permission and result arrays count as a denial and toast too.
        screen.onRequestPermissionsResult(200, new String[0], new int[0]);
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraTakesPhotoIntoPicturesAndOpensEditor() {
        Pantalla1 screen = start();
        screen.findViewById(R.id.imagenCamara).performClick();
        // A camera tap first asks through a dialog titled with the titvertical string; only its
        // positive button goes on to the capture.
        AlertDialog upright = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.titvertical), shadowOf(upright).getTitle().toString());
        press(upright, AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture is started for result with code 1, and its output Uri names a file caricam
        // plus digits plus .jpg directly inside Pictures.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        assertEquals(picturesDir, new java.io.File(output.getPath()).getParent());
        assertTrue(output.getLastPathSegment().matches("caricam\\d+\\.jpg"));

        // The camera returns no data intent, so the editor has to rely on the output Uri it was
        // given; camara 1 and origen 1 mark this path.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertOpensEditor(editor);
        assertEquals(output, editor.getParcelableExtra("picture"));
        assertEquals(1, editor.getIntExtra("camara", -1));
        assertEquals(1, editor.getIntExtra("origen", -1));
    }

    @Test
    public void cameraWithoutStorageOrCameraAppShowsToasts() {
        Pantalla1 screen = start();
        // Unmounted after start, so the camera path meets the storage check only when the dialog
        // is confirmed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        screen.findViewById(R.id.imagenCamara).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("External storage not ready !!!", ShadowToast.getTextOfLatestToast());
        // Without storage, no capture intent is started at all.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, which the screen turns into the "No Camera Access" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.imagenCamara).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("No Camera Access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickOpensEditorAndCancelOpensNothing() {
        Pantalla1 screen = start();
        screen.findViewById(R.id.imagenGaleria).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Pantalla1.REQUEST_GALLERY, pick.requestCode);
        // Clearing here means the null check after the cancel sees only what the cancelled result
        // started.
        shadowOf(screen).clearNextStartedActivities();

        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked content Uri goes to the editor as "picture" with camara 0, unlike the camera
        // path's 1; origen is 1 on both paths.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertOpensEditor(editor);
        assertEquals(picked, editor.getParcelableExtra("picture"));
        assertEquals(0, editor.getIntExtra("camara", -1));
        assertEquals(1, editor.getIntExtra("origen", -1));
    }

    @Test
    public void thumbnailResultOpensEditorWithBitmap() {
        Pantalla1 screen = start();
        Bitmap thumbnail = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // Result code 1888 carrying a "data" bitmap sends that thumbnail on as the editor's
        // "piccamara" extra.
        screen.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertOpensEditor(editor);
        assertNotNull(editor.getParcelableExtra("piccamara"));
    }

    @Test
    public void backAsksForRatingUntilRated() {
        Pantalla1 screen = start();
        screen.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The first back press only shows the rating dialog; the screen stays open.
        assertFalse(screen.isFinishing());
        press(rate, AlertDialog.BUTTON_POSITIVE);
        // Rating writes "S" under valorratecaricam in "perfil", opens the store page and finishes
        // the screen.
        assertEquals("S", screen.getSharedPreferences("perfil", 0).getString("valorratecaricam", ""));
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(screen.isFinishing());

        Pantalla1 rated = start();
        // Reset after start so only a dialog shown by this back press would count; the stored "S"
        // lets back finish at once.
        ShadowAlertDialog.reset();
        rated.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(rated.isFinishing());
    }

    @Test
    public void backDeclinedFinishes() {
        Pantalla1 screen = start();
        screen.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        // Read with "N" as the default, so this passes whether the answer stores "N" or stores
        // nothing.
        assertEquals("N", screen.getSharedPreferences("perfil", 0).getString("valorratecaricam", "N"));
    }

    @Test
    public void resultWithoutWritableStorageWarnsAndIsStillHandled() {
        Pantalla1 screen = start();
        Bitmap thumbnail = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // Read-only storage warns that it cannot save, removed storage warns that it can neither
        // read nor save, yet both results still open the editor.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        screen.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals("I cant save in your sd", ShadowToast.getTextOfLatestToast());
        assertOpensEditor(shadowOf(screen).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        screen.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals("I cant read and save in your sd", ShadowToast.getTextOfLatestToast());
        assertOpensEditor(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void supportResourcesHandOnToTheFramework() {
        Pantalla1 screen = start();
        // Support lookups resolve a framework colour and an app drawable against this activity.
        ColorStateList black = AppCompatResources.getColorStateList(screen, android.R.color.black);
        assertEquals(Color.BLACK, black.getDefaultColor());
        assertNotNull(AppCompatResources.getDrawable(screen, R.drawable.candado));
    }
}
