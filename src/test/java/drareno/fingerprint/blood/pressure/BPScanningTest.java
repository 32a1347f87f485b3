/*
 * Robolectric tests of the scanning screen, driven by synthetic touches on the thumb image and by
 * simulated main-looper time. Before each test, fake durations are registered for the two raw
 * sounds and every shadow media player created is collected. The tests check that a hold lasting
 * past the scan sound starts the result screen exactly once. They check that an early lift stops
 * the effects and shows a dialog. They also check that every player is released after destroy, and
 * that the help image opens the help screen.
 */
package drareno.fingerprint.blood.pressure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BPScanningTest {

    /**
     * Kept so a test can drive the activity through pause, stop and destroy after setup.
     */
    private ActivityController<BPScanning> controller;
    private BPScanning activity;
    private View thumb;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Registers a duration for the raw resource's android.resource URI so the shadow player can
     * prepare it and report completion after that many milliseconds, with no preparation delay.
     */
    private static void addSound(int id, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://drareno.fingerprint.blood.pressure/" + id),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    @Before
    public void setUp() {
        // A 3500 ms scan sound ends inside the hold test's 100 + 4000 ms of looper time, so
        // completion falls in the second idle.
        addSound(R.raw.bpscaning, 3500);
        addSound(R.raw.bpend, 300);
        // Every shadow player is recorded, including those made by repeated touches, so the
        // release test can check each one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // setup() runs create, start, postCreate, resume and visible, so the views and listeners
        // exist before any touch.
        controller = Robolectric.buildActivity(BPScanning.class).setup();
        activity = controller.get();
        thumb = activity.findViewById(R.id.imageViewThumb);
    }

    private void touch(int action) {
        // Builds an event at (0,0) with zero times; only the action is varied between calls.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private int thumbImage() {
        // Returns the drawable resource id the thumb's background was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(thumb.getBackground()).getCreatedFromResId();
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void holdingUntilTheSoundEndsOpensTheResultOnce() {
        touch(MotionEvent.ACTION_DOWN);
        // After 100 ms the touch-down effects are expected: the selected scanner image, a visible
        // running heart animation, a visible bar, a 1000 ms vibration and no screen started yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.scanner_select, thumbImage());
        View heart = activity.findViewById(R.id.heart);
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertTrue(((AnimationDrawable) heart.getBackground()).isRunning());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewBar).getVisibility());
        assertEquals(1000, shadowOf(vibrator()).getMilliseconds());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Total looper time is now 4100 ms, past the 3500 ms sound, so the result screen should
        // have been requested.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals(BPResult.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a later null means no second
        // start; lifting after the sound must also raise no dialog.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void liftingEarlyStopsTheScanAndSaysSo() {
        touch(MotionEvent.ACTION_DOWN);
        // Lifting with no looper time passed is the early-lift case.
        touch(MotionEvent.ACTION_UP);
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewBar).getVisibility());
        assertEquals(R.drawable.thumb_scanner, thumbImage());
        assertFalse(((AnimationDrawable) activity.findViewById(R.id.heart).getBackground()).isRunning());
        assertTrue(shadowOf(vibrator()).isCancelled());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals("Sorry Scan is Not Completed!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the dialog is dismissed shows that no delayed start survives the early
        // lift.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everySoundPlayerIsReleasedOnceTheScreenCloses() {
        // Two early lifts, a hold run past the sound end and one more touch-down create several
        // players before the screen is destroyed.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        touch(MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_DOWN);
        controller.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            // END is the state a shadow player reaches after release().
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void helpOpensTheHelpScreen() {
        // The started intent is reused to build the help screen, so it launches as the real
        // request would.
        activity.findViewById(R.id.imageView2).performClick();
        BPhelp help = Robolectric.buildActivity(BPhelp.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The content frame's first child is the root view set by setContentView.
        ViewGroup content = help.findViewById(android.R.id.content);
        assertEquals(help.getString(R.string.help_text),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
