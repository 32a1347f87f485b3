/*
 * Runs a hold-to-scan screen: pressing the thumb image starts a heart frame animation, a sliding
 * bar, vibration and a scan sound. Holding until the sound ends, or until the bar has repeated
 * more than three times, opens BPResult; releasing early stops everything and shows a "scan not
 * completed" dialog. finishCounter and resultStarted are shared by the touch handler, the bar's
 * animation listener and the sound's completion callback to choose between the result and the
 * dialog. An interstitial loaded in onCreate is shown from the help tap, a release or the dialog
 * button once it reports loaded.
 */
package drareno.fingerprint.blood.pressure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class BPScanning extends Activity {

    private ImageView imgViewThumb, imgViewBar, heart, imgViewHelp;
    private Animation animBar = null;
    private Animation animBarBack = null;
    private Animation animDown = null;
    private Vibrator vibrator;
    /**
     * Set once a path to BPResult has been taken, so the release that follows does not also show
     * the dialog; cleared in onResume.
     */
    private boolean resultStarted;
    /**
     * This first instance is never started; the first press releases it and creates one from
     * R.raw.bpscaning.
     */
    private MediaPlayer scanMediaPlayer = new MediaPlayer();

    /**
     * Released and replaced each time animBar ends; it is never set to null, so onDestroy releases
     * it without a check.
     */
    private MediaPlayer endMediaPlayer = new MediaPlayer();
    private PublisherInterstitialAd interstitialAd;

    public static Context ctx;
    private AlertDialog alertDialog;
    /**
     * Counts animBar repeats in the current hold; above 3 the hold counts as complete, and each
     * path to BPResult or the dialog sets it back to 0.
     */
    private int finishCounter=0;
    Activity act;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bp_start);
        // act must be set before dialogCreation, which builds the dialog from it.
        act=this;

        animBar = AnimationUtils.loadAnimation(this, R.anim.slide);
        animBarBack = AnimationUtils.loadAnimation(this, R.anim.back);
        animDown = AnimationUtils.loadAnimation(this, R.anim.down);

        imgViewThumb = findViewById(R.id.imageViewThumb);
        imgViewBar = findViewById(R.id.imageViewBar);

        imgViewBar.setVisibility(View.GONE);
        heart = findViewById(R.id.heart);

        imgViewHelp = findViewById(R.id.imageView2);

        imgViewHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InitAdmobInterstitial();
                startActivity(new Intent(BPScanning.this, BPhelp.class));
            }
        });

        // Created before any touch can arrive, since the release and completion handlers call show
        // or dismiss on alertDialog.
        dialogCreation();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        imgViewThumb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        heart.setVisibility(View.VISIBLE);
                        imgViewThumb.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.scanner_select));
                        // The heart background becomes the animation-list here, and ACTION_UP
                        // reads this same drawable back to stop it.
                        heart.setBackgroundResource(R.drawable.animationbp);
                        AnimationDrawable frameAnimation = (AnimationDrawable) heart
                                .getBackground();
                        frameAnimation.start();
                        imgViewBar.setVisibility(View.VISIBLE);
                        imgViewBar.setAnimation(animBar);
                        imgViewBar.startAnimation(animBar);


                        // A new player is created on every press, and the previous one is
                        // released. Its completion callback opens BPResult only if the finger is
                        // still down when the sound ends.
                        if (scanMediaPlayer != null) {
                            scanMediaPlayer.release();
                        }
                        scanMediaPlayer = MediaPlayer.create(getApplicationContext(),
                                R.raw.bpscaning);
                        scanMediaPlayer.start();


                        scanMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Setting resultStarted before the finger lifts makes the later
                                // ACTION_UP skip the dialog, and zeroing finishCounter keeps that
                                // release from opening BPResult a second time.
                                finishCounter = 0;
                                resultStarted = true;
                                alertDialog.dismiss();
                                startActivity(new Intent(
                                        BPScanning.this, BPResult.class));

                            }
                        });
                        break;

                    // Release undoes everything started on press, then finishCounter and
                    // resultStarted choose the outcome. Example: after four bar repeats
                    // finishCounter is 4, so BPResult opens; after two it is 2, and if the sound
                    // has not completed the dialog is shown and the count restarts from 0.
                    case MotionEvent.ACTION_UP:
                        InitAdmobInterstitial();
                        imgViewBar.setVisibility(View.GONE);
                        imgViewThumb.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.thumb_scanner));
                        AnimationDrawable frameAnimation1 = (AnimationDrawable) heart
                                .getBackground();
                        frameAnimation1.stop();
                        vibrator.cancel();

                        animBar.cancel();
                        // Stopping and nulling the player here means its completion callback
                        // cannot fire after release; the null check in onDestroy covers this
                        // state.
                        if (scanMediaPlayer != null) {
                            scanMediaPlayer.stop();
                            scanMediaPlayer.release();
                            scanMediaPlayer = null;
                        }
                        if (finishCounter>3) {
                            finishCounter = 0;
                            startActivity(new Intent(BPScanning.this,
                                    BPResult.class));
                        }else if (!resultStarted) {
                            finishCounter = 0;
                            alertDialog.show();
                        }

                        break;

                }
                // Returning true consumes the gesture, which is needed to receive ACTION_UP after
                // ACTION_DOWN.
                return true;
            }
        });

        animDown.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
            }

        });

        animBar.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {
                // Vibrates for 1000 ms each time the bar animation starts; vibrator.cancel on
                // release cuts it short.
                vibrator.vibrate(1000);
            }

            public void onAnimationRepeat(Animation animation) {
                // onAnimationRepeat fires only if R.anim.slide repeats; each repeat brings the
                // hold one step closer to the result.
                finishCounter++;
            }

            public void onAnimationEnd(Animation animation) {
                // Below 3 repeats the bar is sent back with animBarBack; at exactly 3 it neither
                // slides back nor opens the result, and from 4 upward BPResult is opened.
                if (finishCounter < 3) {
                    imgViewBar.setAnimation(animBarBack);
                    imgViewBar.startAnimation(animBarBack);
                }
                // A new end-sound player is created every time animBar ends, and the previous
                // one is released.
                endMediaPlayer.release();
                endMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bpend);
                endMediaPlayer.start();

                if (finishCounter>3) {
                    finishCounter = 0;
                    resultStarted = true;
                    alertDialog.dismiss();
                    startActivity(new Intent(
                            BPScanning.this, BPResult.class));
                }

            }


        });

        InitAdmobBanner();

        interstitialAd = new PublisherInterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
    }

    protected void onResume() {
        super.onResume();
        // Clearing resultStarted on return lets the next early release show the dialog again.
        resultStarted = false;
    }

    @Override
    protected void onDestroy() {
        if (scanMediaPlayer != null) {
            scanMediaPlayer.release();
        }
        endMediaPlayer.release();
        super.onDestroy();
    }

    private void InitAdmobBanner() {
        AdView mAdView = findViewById(R.id.adViewBottom);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a non-cancelable dialog, so only the Ok button closes it; that button also arms the
     * interstitial.
     */
    private void dialogCreation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
        alertDialogBuilder.setTitle(act.getString(R.string.app_name))
                .setMessage("Sorry Scan is Not Completed!").setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        InitAdmobInterstitial();
                        dialog.cancel();

                    }
                });

        alertDialog = alertDialogBuilder.create();
    }
    /**
     * Only attaches a listener and requests no new load, so the ad appears once the request made
     * in onCreate finishes and isLoaded confirms it; each call replaces the listener.
     */
    private void InitAdmobInterstitial() {
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

}
