/*
 * Robolectric test of the result screen. It checks that a placeholder heading shows first, and
 * that after four seconds of simulated time the final heading and three numeric readings appear,
 * each within a fixed range. It then checks that back finishes the screen.
 */
package drareno.fingerprint.blood.pressure;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BPResultTest {

    /**
     * Parses the view's text as an integer and fails with the value and bounds when it lies
     * outside low..high inclusive; non-numeric text throws NumberFormatException instead.
     */
    private static void reading(BPResult result, int id, int low, int high) {
        int value = Integer.parseInt(((TextView) result.findViewById(id)).getText().toString());
        assertTrue(value + " outside " + low + ".." + high, value >= low && value <= high);
    }

    @Test
    public void showsTheReadingsAfterFourSecondsAndBackFinishes() {
        BPResult result = Robolectric.buildActivity(BPResult.class).setup().get();
        TextView heading = result.findViewById(R.id.tvheading);
        assertEquals("Calculating...", heading.getText().toString());

        // Advances the simulated clock 4000 ms and runs the main-thread tasks that fall due, so a
        // delayed update fires without real waiting.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals("Your Blood Pressure", heading.getText().toString());
        reading(result, R.id.tvhighbp, 112, 129);
        reading(result, R.id.tvlowbp, 70, 90);
        reading(result, R.id.tvpulse, 70, 77);

        result.onBackPressed();
        assertTrue(result.isFinishing());
    }
}
