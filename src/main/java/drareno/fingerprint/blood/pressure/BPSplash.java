/*
 * Shows the splash layout for SPLASH_DISPLAY_TIME ms, then starts BPMain, finishes itself and
 * fades between the two; the pending start is held on this handler so onDestroy can drop it.
 */
package drareno.fingerprint.blood.pressure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class BPSplash extends Activity {

    private static final int SPLASH_DISPLAY_TIME = 4000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bp_splash);

        handler.postDelayed(new Runnable() {

            public void run() {
                Intent mainIntent = new Intent(BPSplash.this, BPMain.class);
                BPSplash.this.startActivity(mainIntent);
                BPSplash.this.finish();
                // Called right after startActivity and finish, so the fade applies to this switch.
                BPSplash.this.overridePendingTransition(R.anim.mainfadein,
                        R.anim.splashfadeout);
            }
        }, SPLASH_DISPLAY_TIME);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before SPLASH_DISPLAY_TIME drops the pending start of BPMain.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
