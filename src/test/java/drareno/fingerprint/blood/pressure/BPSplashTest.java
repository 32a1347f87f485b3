/*
 * Robolectric tests of the start-up path. They check that the manifest's launcher entry is the
 * splash and that four seconds later the splash starts the main screen, finishes, and sets fade-in
 * and fade-out animations. They check that backing out of the splash before then starts nothing
 * afterwards. The main screen's start button is checked to open the scanning screen.
 */
package drareno.fingerprint.blood.pressure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BPSplashTest {

    @Test
    public void launcherSplashOpensTheMainScreenAfterFourSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity, so this assertion checks the manifest rather
        // than the splash code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BPSplash.class.getName(), launch.getComponent().getClassName());
        BPSplash splash = Robolectric.buildActivity(BPSplash.class, launch).setup().get();

        // The splash is expected to act once the simulated clock passes four seconds, so idling
        // 4000 ms triggers its handoff.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals(BPMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Both ids come from overridePendingTransition, which must be called with the start and
        // finish for the fade to apply.
        assertEquals(R.anim.mainfadein, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.splashfadeout, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        ActivityController<BPSplash> controller = Robolectric.buildActivity(BPSplash.class).setup();
        // Back, then destroy, then idling past the delay shows that the pending handoff is dropped
        // once the splash leaves.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainScreenButtonOpensTheScan() {
        BPMain main = Robolectric.buildActivity(BPMain.class).setup().get();
        main.findViewById(R.id.buttonStart).performClick();
        assertEquals(BPScanning.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
