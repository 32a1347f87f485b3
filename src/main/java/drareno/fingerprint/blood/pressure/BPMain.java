/*
 * Shows the main layout without a title bar, and when the start button is tapped it starts the
 * scanning screen; BPSplashTest expects the splash to hand off here.
 */
package drareno.fingerprint.blood.pressure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Main screen. Its one button opens the scan screen.
 */
public class BPMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android rejects a
        // feature request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bp_main);

        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(BPMain.this, BPScanning.class));
            }
        });
    }
}
