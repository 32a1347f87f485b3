/*
 * Shows a screen headed "Calculating..." and, 4000 ms after onCreate, replaces the heading and
 * fills three digit-font fields with random high, low and pulse numbers. A bottom banner ad is
 * requested at start, and Back finishes the screen.
 */
package drareno.fingerprint.blood.pressure;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class BPResult extends Activity {
    TextView tvhighbp, tvlowbp, tvpulse, tvheading;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bp_result);

        InitAdmobBanner();

        tvhighbp = findViewById(R.id.tvhighbp);
        tvlowbp = findViewById(R.id.tvlowbp);
        tvpulse = findViewById(R.id.tvpulse);
        tvheading = findViewById(R.id.tvheading);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.otf");

        Typeface myFont1 = Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF");

        tvheading.setText("Calculating...");

        tvheading.setTypeface(myFont);
        tvheading.setTextColor(Color.WHITE);

        tvhighbp.setTypeface(myFont1);
        tvlowbp.setTypeface(myFont1);
        tvpulse.setTypeface(myFont1);

        // The delayed runnable runs on the main thread, so it can set the TextViews directly; the
        // four views are looked up above, before it can fire.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Random random = new Random();

                // nextInt(n) + base yields base to base+n-1: 112..129 for the high value, 70..90
                // for the low and 70..77 for the pulse; for example nextInt(18) returning 0 gives
                // 112.
                int highBp = random.nextInt(130-112) + 112;
                int lowBp = random.nextInt(91-70) + 70;
                int pulse = random.nextInt(78-70) + 70;

                tvheading.setText("Your Blood Pressure");
                tvhighbp.setText("" + highBp);
                tvlowbp.setText("" + lowBp);
                tvpulse.setText("" + pulse);
            }

        }, 4000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        finish();
    }

    private void InitAdmobBanner() {
        AdView mAdView = findViewById(R.id.adViewBottom);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
