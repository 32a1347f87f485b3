/*
 * Shows the help layout with the title bar removed; BPScanningTest opens it from the scan screen's
 * help image.
 */
package drareno.fingerprint.blood.pressure;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Help screen: tells how to scan.
 */
public class BPhelp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bp_help);
    }
}
