/*
 * Runs a detail screen that shows a floating button with a shared bitmap when one is set, adds a
 * detail fragment carrying the launching intent's item id, and drives ads and a rate prompt.
 * onCreate loads an interstitial right away and schedules one more load 90 seconds later on a
 * Timer thread. That task hops back to the UI thread through updateAdmobUi, and onDestroy cancels
 * the Timer. Each load reads a private file for the ad unit id, shows the interstitial as soon as
 * it loads, and falls back to a StartApp ad when loading fails.
 */
package appo.com.dataapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

public class UploadSecondActivity extends AppCompatActivity {
    /**
     * Stays null until generateFirstAds finds a usable id, and each later call replaces it; the
     * load listener shows whatever this field holds when its callback fires.
     */
    private InterstitialAd interstitialAds =null;
    /**
     * Created in onCreate and cancelled in onDestroy, so onDestroy relies on onCreate having run.
     */
    private Timer adTimer;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // This ID represents the Home or Up button; navigate up to the item list.
            navigateUpTo(new Intent(this, ItemListArrayActivity.class));
            // Returning true marks the event as consumed so the superclass does not handle it as
            // well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        FloatingActionButton fab = findViewById(R.id.fab);
        //if there is not app to install you need to hide the floataction button
        if (ItemListArrayActivity.nextAppBitmap != null){
            fab.setImageBitmap(ItemListArrayActivity.nextAppBitmap);

        }else{

            //just hide button if nt anythings
            fab.setVisibility(View.GONE);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A fresh start is the only time the fragment is added: after a configuration change the
        // fragment manager restores the existing one, and adding again would stack a second copy
        // in the container.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // If the launching intent has no item_id extra, getStringExtra returns null and null
            // is stored.
            arguments.putString("item_id",
                    getIntent().getStringExtra("item_id"));
            UploadItemDetailFragment fragment = new UploadItemDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, fragment)
                    .commit();
        }
        // Both run on every creation, including recreation after rotation, so each new instance
        // starts its own ad load and rate check.
        generateFirstAds();
        loadAppRate();

        // load the interstitial again after 90 seconds
        adTimer = new Timer();
        // A single-shot task fired 90000 ms after onCreate on the Timer's background thread, which
        // is why it only forwards to updateAdmobUi.
        adTimer.schedule(new TimerTask() {
                                 @Override
                                 public void run() {
                                     updateAdmobUi();
                                 }
                             },
                90 * 1000
        );
    }

    @Override
    protected void onDestroy() {
        // stop the pending reload so it neither shows an ad nor keeps this activity alive
        adTimer.cancel();
        super.onDestroy();
    }

    /**
     * Posts generateFirstAds to the main thread so the ad object is built and loaded there rather
     * than on the Timer thread.
     */
    private void updateAdmobUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                generateFirstAds();

            }
        });

    }


    /**
     * Used as the fallback when the interstitial fails to load.
     */
    public void loadAirPush(){
        StartAppAd.showAd(this);
    }
    /***
    * Sets up the rate-app dialog and shows it when its conditions are met.
    */
    public void loadAppRate(){
        // monitor is called before the show check on the next line so the check uses these
        // settings: zero install days, zero remind interval and two launches.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(0)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {

                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    public Boolean generateFirstAds(){
        // reads the ad unit id from AdTokenResp.txt and loads an interstitial with it
        try {
            // getDir creates the private directory when it is absent.
            File directory = getDir("AppFolderName", Context.MODE_PRIVATE);
            if (!directory.exists()) {
                directory.createNewFile();
                directory.mkdir();
            }
            File mypath = new File(directory, "AdTokenResp.txt");
            // When the file is missing nothing is loaded and the method returns false without
            // error.
            if (mypath.exists()) {
                StringBuffer fileContent = new StringBuffer("");

                // Reads 2048-byte chunks until read returns -1; a read error is printed and
                // whatever was appended so far is still used.
                try {
                    FileInputStream inp = new FileInputStream(mypath);
                    byte[] buffer = new byte[2048];
                    int n = inp.read(buffer);

                    while (n != -1) {
                        fileContent.append(new String(buffer, 0, n));
                        n = inp.read(buffer);
                    }
                    inp.close();
                } catch (Exception e) {
                    System.out.println(e);
                }
                // anything of five characters or fewer is ignored
                if (fileContent.length()>5) {

                    // the ad unit id is the second ';'-separated field
                    String[] str = fileContent.toString().replaceAll("\"", "").split(";");
                    // A file with no ';' splits into one element and is skipped.
                    if (str.length > 1) {
                        interstitialAds = new InterstitialAd(this);
                        interstitialAds.setAdUnitId(str[1]);
                        Log.d("InputStream",str[1]);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAds.loadAd(adRequest);

                        interstitialAds.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Shows the ad as soon as it loads, with no further step needed
                                // from the user.
                                interstitialAds.show();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // The fallback is tried at most twice: the second loadAirPush runs
                                // only if the first throws, and a second failure is just printed.
                                try {
                                    loadAirPush();

                                } catch (Exception e) {

                                    System.out.println(e);
                                    try {
                                        loadAirPush();

                                    } catch (Exception ex) {
                                        System.out.println(ex);
                                    }
                                }

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the file or ad setup lands here and is only logged.
            Log.d("InputStream",e.getLocalizedMessage());
        }
        // Returns false whether or not an ad was requested; both calls in this class ignore the
        // result.
        return false;
    }

}
