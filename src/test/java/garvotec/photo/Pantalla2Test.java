/*
 * Drives the Pantalla2 editor under Robolectric: opening a photo from a file Uri or a bitmap
 * extra, applying effects and caricature warps from two Gallery widgets, the lock dialog and
 * unlocking by level, dragging the markers, the first-tap hint, and saving. The tests read the
 * screen's fields directly, including the static photoView, currentBitmap and originalBitmap,
 * which hold whatever the most recently opened screen set. Effects run through AsyncTask: runTasks
 * makes tasks run inline, and pick idles the main looper so their results arrive before any check.
 * Other tests install an executor that drops tasks, so no effect ever runs, and resetTasks
 * restores the executor after each test.
 */
package garvotec.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import app.filters.swirl.NoOpFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Pantalla2Test {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void resetTasks() {
        // Without the reset, an executor override from one test would carry over into the next.
        ShadowPausedAsyncTask.reset();
    }

    /** Opens the editor as Pantalla1's thumbnail result does. */
    private static Pantalla2 open(Bitmap photo) {
        // The bitmap travels as the "piccamara" extra, the same key Pantalla1 uses for a thumbnail
        // result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pantalla2.class).putExtra("piccamara", photo);
        return Robolectric.buildActivity(Pantalla2.class, intent).setup().get();
    }

    private static Bitmap shown() {
        // photoView is static, so this reads the view of whichever screen was opened last.
        return ((BitmapDrawable) Pantalla2.photoView.getDrawable()).getBitmap();
    }

    /** Runs effect tasks at once; their results are delivered when the main looper idles. */
    private static void runTasks() {
        // Runnable::run runs each task's background work on the calling thread at execute time;
        // onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void pick(Pantalla2 screen, int galleryId, int position) {
        ((Gallery) screen.findViewById(galleryId)).performItemClick(null, position, position);
        // Idling delivers the posted task results and any dialog work before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensPhotoFromFileUriOrBitmapAndClosesOnUnreadable() throws Exception {
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A real JPEG on disk, so the Uri path decodes a file rather than receiving a bitmap.
            TestPhotos.photo(40, 30).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent fromFile = new Intent(RuntimeEnvironment.getApplication(), Pantalla2.class)
                .putExtra("picture", Uri.fromFile(jpeg)).putExtra("camara", 1);
        Pantalla2 screen = Robolectric.buildActivity(Pantalla2.class, fromFile).setup().get();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        assertSame(Pantalla2.currentBitmap, shown());
        assertEquals(width, shown().getWidth());
        // The photo is scaled to the display width with its aspect kept: a 40x30 photo on a screen
        // 480 pixels wide shows as 480x360.
        assertEquals(width * 30 / 40, shown().getHeight());
        // The shown bitmap must be mutable so effects can draw into it.
        assertTrue(shown().isMutable());

        Pantalla2 fromBitmap = open(TestPhotos.photo(20, 40));
        assertSame(fromBitmap.selectedEffect, shown());
        // A 20x40 photo is twice as tall as it is wide, so its shown height is twice the display
        // width.
        assertEquals(width * 2, shown().getHeight());

        Intent unreadable = new Intent(RuntimeEnvironment.getApplication(), Pantalla2.class)
                .putExtra("picture", Uri.fromFile(new File(jpeg.getParent(), "missing.jpg")));
        Pantalla2 closed = Robolectric.buildActivity(Pantalla2.class, unreadable).setup().get();
        // A Uri to a file that does not exist makes the screen toast and finish instead of
        // opening.
        assertTrue(closed.isFinishing());
        assertEquals("I cant open this photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectsPickChangesPictureAndPadlockShowsLockDialog() {
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        Bitmap before = shown();
        // The inline executor is installed after open, so only the pick's task runs inline.
        runTasks();
        pick(screen, R.id.effectsGallery, 1);
        assertNotEquals(before, shown());
        assertTrue(TestPhotos.differingPixels(before, shown(), 0, 0, before.getWidth(), before.getHeight()) > 0);
        // After a free effect the changed picture also becomes originalBitmap, the progress view
        // is hidden again and no lock dialog appears.
        assertSame(shown(), Pantalla2.originalBitmap);
        assertEquals(View.INVISIBLE, screen.progressView.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At level 0, effect position 8 lies past the last free one, which is 7, so picking it
        // shows the locked message instead.
        pick(screen, R.id.effectsGallery, 8);
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(lock.isShowing());
        assertEquals(screen.getString(R.string.locked), shadowOf(lock).getMessage().toString());
    }

    @Test
    public void caricaturePickWarpsAtTheMarkersOnly() {
        Pantalla2 screen = open(TestPhotos.photo(30, 40));
        Bitmap before = shown();
        runTasks();
        pick(screen, R.id.caricatureGallery, 2);
        Bitmap after = shown();
        assertNotEquals(before, after);
        int r = screen.radius;
        // Inside the square of side 2r around each marker more than r * r pixels must change,
        // while 10x10 corners away from both stay identical.
        assertTrue(TestPhotos.differingPixels(before, after, screen.startX - r, screen.startY - r, screen.startX + r, screen.startY + r) > r * r);
        assertTrue(TestPhotos.differingPixels(before, after, screen.endX - r, screen.endY - r, screen.endX + r, screen.endY + r) > r * r);
        assertEquals(0, TestPhotos.differingPixels(before, after, 0, 0, 10, 10));
        assertEquals(0, TestPhotos.differingPixels(before, after, after.getWidth() - 10, after.getHeight() - 10, after.getWidth(), after.getHeight()));
        assertEquals(View.VISIBLE, screen.canvasView.getVisibility());

        // Position 0 turns the marker overlay and bottom panel off and shows both side panels.
        pick(screen, R.id.caricatureGallery, 0);
        assertEquals(View.INVISIBLE, screen.canvasView.getVisibility());
        assertEquals(View.INVISIBLE, screen.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, screen.leftPanel.getVisibility());
        assertEquals(View.VISIBLE, screen.rightPanel.getVisibility());
    }

    @Test
    public void touchMovesTheNearerMarker() {
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        int endX = screen.endX;
        int endY = screen.endY;
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.startX - 5, screen.startY + 9, 0);
        screen.canvasView.dispatchTouchEvent(touch);
        // A touch near the start marker moves only that marker, to the touch point; the result
        // shows the start marker began at (centerX - radius, centerY).
        assertEquals(screen.centerX - screen.radius - 5, screen.startX);
        assertEquals(screen.centerY + 9, screen.startY);
        assertEquals(endX, screen.endX);
        assertEquals(endY, screen.endY);

        // A move event near the end marker drags the end marker alone to the new point.
        touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, endX + 3, endY - 4, 0);
        screen.canvasView.dispatchTouchEvent(touch);
        assertEquals(endX + 3, screen.endX);
        assertEquals(endY - 4, screen.endY);
    }

    @Test
    public void lockDialogOkUnlocksEveryEffectAndNoChangesNothing() {
        // Tasks are dropped, so picks only exercise the lock logic and never run an effect.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        Gallery effects = screen.findViewById(R.id.effectsGallery);
        // At level 0 the effects gallery holds 98 items, with locked positions filled by
        // NoOpFilter.
        assertEquals(98, effects.getAdapter().getCount());

        pick(screen, R.id.effectsGallery, 8);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Answering No leaves the level at 0 and position 8 still a placeholder.
        assertEquals(0, screen.level);
        assertEquals(98, effects.getAdapter().getCount());
        assertTrue(effects.getAdapter().getItem(8) instanceof NoOpFilter);

        pick(screen, R.id.effectsGallery, 8);
        press(AlertDialog.BUTTON_POSITIVE);
        // Answering Yes stores level 200 under valornivel, grows the gallery to 99 items and fills
        // positions 1 to 98 with real filters.
        assertEquals(200, screen.getSharedPreferences("perfil", 0).getInt("valornivel", 0));
        assertEquals(99, effects.getAdapter().getCount());
        for (int position = 1; position < 99; position++) {
            assertFalse(effects.getAdapter().getItem(position) instanceof NoOpFilter);
        }
        // A newly opened screen reads the stored level back from preferences.
        assertEquals(200, open(TestPhotos.photo(40, 30)).level);
    }

    @Test
    public void firstTapHidesHintAndStartsAnimation() {
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        assertEquals(View.VISIBLE, screen.hintView.getVisibility());
        assertFalse(screen.hintAnimator.isStarted());
        // The first tap hides the hint, starts the animator and counts one tap.
        Pantalla2.photoView.performClick();
        assertEquals(View.INVISIBLE, screen.hintView.getVisibility());
        assertTrue(screen.hintAnimator.isStarted());
        assertEquals(1, screen.tapCount);
    }

    @Test
    public void saveWritesTheShownPictureIntoPictures() {
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // With storage unmounted, save only toasts; list is null when Pictures does not exist yet.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("External storage not ready !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(pictures.list() == null || pictures.list().length == 0);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once storage is mounted, a single save writes one caricam plus digits .jpg, toasts its
        // path and keeps the shown dimensions.
        screen.findViewById(R.id.saveButton).performClick();
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("caricam\\d+\\.jpg"));
        assertEquals(saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap decoded = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(decoded);
        assertEquals(shown().getWidth(), decoded.getWidth());
        assertEquals(shown().getHeight(), decoded.getHeight());
    }

    @Test
    public void adaptersUnlockBlocksAboveTheirLevelThresholds() {
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        // level, last unlocked effect, last unlocked caricature
        int[][] cases = {{0, 7, 11}, {10, 12, 18}, {45, 32, 39}, {200, 98, 46}};
        for (int[] c : cases) {
            screen.level = c[0];
            FilterGalleryAdapter effects = new FilterGalleryAdapter(screen, screen, 0, 0, 0, 0);
            FilterGalleryAdapter2 caricatures = new FilterGalleryAdapter2(screen, screen, 20, 10, 10, 30, 10, 0);
            assertFalse(effects.getItem(c[1]) instanceof NoOpFilter);
            assertEquals(c[0] < 200, effects.getItem(c[1] + 1) instanceof NoOpFilter);
            assertFalse(caricatures.getItem(c[2]) instanceof NoOpFilter);
            assertEquals(c[0] < 200, caricatures.getItem(c[2] + 1) instanceof NoOpFilter);
            // The caricature count stays 47 at every level; only which items are placeholders
            // changes.
            assertEquals(47, caricatures.getCount());
        }
    }

    @Test
    public void clickListenersLockPositionsAboveTheirLevelThresholds() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Pantalla2 screen = open(TestPhotos.photo(40, 30));
        screen.level = 200;
        // Both adapters are built at level 200 so every item is a real filter, which leaves only
        // the listeners' own level checks under test.
        GalleryItemClickListener effects = new GalleryItemClickListener(screen, new FilterGalleryAdapter(screen, screen, 0, 0, 0, 0));
        FilterItemClickListener caricatures = new FilterItemClickListener(screen, new FilterGalleryAdapter2(screen, screen, 20, 10, 10, 30, 10, 0));
        // level, last free effect position, last free caricature position (-1: none locked)
        int[][] cases = {{0, 7, 11}, {10, 12, 18}, {45, 27, -1}, {200, -1, -1}};
        for (int[] c : cases) {
            screen.level = c[0];
            assertLocks(c[1], position -> effects.onItemClick(null, null, position, position));
            assertLocks(c[2], position -> caricatures.onItemClick(null, null, position, position));
        }
    }

    private static void assertLocks(int lastFree, java.util.function.IntConsumer click) {
        ShadowAlertDialog.reset();
        // With nothing locked, position 46, the last caricature index, is clicked to show no
        // dialog appears.
        click.accept(lastFree < 0 ? 46 : lastFree);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        if (lastFree >= 0) {
            // The position just after the last free one must bring up the lock dialog.
            click.accept(lastFree + 1);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
