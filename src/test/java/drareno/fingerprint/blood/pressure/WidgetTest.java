/*
 * Robolectric test of the home-screen widget. It creates a widget instance from the Widget
 * provider with the button layout, clicks the button, and runs queued main-looper work. It then
 * checks that the splash was started with FLAG_ACTIVITY_NEW_TASK.
 */
package drareno.fingerprint.blood.pressure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void buttonOpensTheSplashInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(Widget.class, R.layout.widget_button_layout);

        widgets.getViewFor(id).findViewById(R.id.widget_button).performClick();
        // Runs the main-looper work the click queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BPSplash.class.getName(), started.getComponent().getClassName());
        // Masking checks only the NEW_TASK bit, so other flags may be set; Android requires this
        // flag when an activity is started from a non-Activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
