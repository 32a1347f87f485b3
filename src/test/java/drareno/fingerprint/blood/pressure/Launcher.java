/*
 * Runs the app as the launcher would under Robolectric: it starts the manifest's launcher
 * activity, advances four seconds, then starts whichever activity was requested and prints its
 * simple name.
 */
package drareno.fingerprint.blood.pressure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android's launcher does, under Robolectric: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Loads the class named by the intent's component; a null intent or component throws
     * NullPointerException, and a non-Activity class makes asSubclass throw ClassCastException.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        // Takes the next start request recorded for the app; if nothing was started in the four
        // seconds, start receives null and fails.
        Activity front = start(shadowOf(app).getNextStartedActivity());
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
    }
}
