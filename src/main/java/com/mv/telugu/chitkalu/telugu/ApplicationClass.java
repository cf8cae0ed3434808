/*
 * Keeps two interstitial ad slots, a primary and a fallback, at application level so any activity
 * can ask for a full-screen ad through showInterstitialAd. onCreate initializes the Mobile Ads
 * SDK, builds a load callback and a show callback for each slot, and starts one load per slot,
 * both using the same inter_id string resource. A load callback stores the ad in its slot and
 * attaches that slot's show callback. Dismissing an ad clears its slot and starts a new load. The
 * two loading flags record a request in flight, so showInterstitialAd does not issue a second one
 * for the same slot.
 */
package com.mv.telugu.chitkalu.telugu;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ApplicationClass extends Application {

    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show; the
     * fallback slot follows the same rule.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd fallbackInterstitialAd;

    /**
     * Package-visible and set only in onCreate; each load call below passes these objects to the
     * SDK.
     */
    InterstitialAdLoadCallback interstitialLoadCallback;
    FullScreenContentCallback interstitialShowCallback;

    InterstitialAdLoadCallback fallbackLoadCallback;
    FullScreenContentCallback fallbackShowCallback;

    /**
     * True from a load request until its load callback reports success or failure;
     * showInterstitialAd reads these flags to decide whether to request.
     */
    boolean primaryLoading = false;
    boolean fallbackLoading = false;

    /**
     * Shows the primary ad if one is held, otherwise the fallback. If neither is held, nothing is
     * shown on this call: it starts the primary load if that slot is idle, else the fallback load
     * if that one is idle. For example, with the primary still loading and the fallback idle, the
     * call starts only the fallback load, and a later call can show whichever ad is ready.
     */
    public void showInterstitialAd(Activity context){
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            interstitialAd.show(context);

        } else if (fallbackInterstitialAd != null){
            fallbackInterstitialAd.show(context);

        } else {
            if (!primaryLoading) {
                InterstitialAd.load(
                        getApplicationContext(),
                        getString(R.string.inter_id),
                        new AdRequest.Builder().build(),
                        interstitialLoadCallback);
                primaryLoading = true;
            } else {
                if (!fallbackLoading){
                    InterstitialAd.load(
                            getApplicationContext(),
                            getString(R.string.inter_id),
                            new AdRequest.Builder().build(),
                            fallbackLoadCallback);
                    fallbackLoading = true;
                }
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion listener is empty, so the loads below are issued without waiting for
            // initialization to finish.
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // The callbacks are assigned before the first loads below, because each load call
        // passes the field's current value; a field still unassigned at that point would reach the
        // SDK as null.
        interstitialLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the flag lets the next showInterstitialAd call retry the primary load.
                interstitialAd = null;
                primaryLoading = false;
            }
            // The parameter shadows the field, so the field is reached through
            // ApplicationClass.this; attaching the show callback is what makes dismissal trigger a
            // reload.
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                ApplicationClass.this.interstitialAd = interstitialAd;
                ApplicationClass.this.interstitialAd.setFullScreenContentCallback(interstitialShowCallback);
                primaryLoading = false;
            }
        };

        interstitialShowCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is closed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAd = null;
                // Reloads right after dismissal so a later request may find an ad ready;
                // primaryLoading is set without being checked first.
                InterstitialAd.load(
                        getApplicationContext(),
                        getString(R.string.inter_id),
                        new AdRequest.Builder().build(),
                        interstitialLoadCallback);
                primaryLoading = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failure to show clears the slot but starts no load here; the next
                // showInterstitialAd call starts one.
                interstitialAd = null;
                primaryLoading = false;
            }
        };

        // Load the ad.
        InterstitialAd.load(
                getApplicationContext(),
                getString(R.string.inter_id),
                new AdRequest.Builder().build(),
                interstitialLoadCallback);
        primaryLoading = true;

        // Mirrors the primary callbacks but writes only the fallback fields, so the two slots
        // never overwrite each other.
        fallbackLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                fallbackInterstitialAd = null;
                fallbackLoading = false;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                fallbackInterstitialAd = interstitialAd;
                fallbackInterstitialAd.setFullScreenContentCallback(fallbackShowCallback);
                fallbackLoading = false;
            }
        };

        fallbackShowCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                fallbackInterstitialAd = null;
                InterstitialAd.load(
                        getApplicationContext(),
                        getString(R.string.inter_id),
                        new AdRequest.Builder().build(),
                        fallbackLoadCallback);
                fallbackLoading = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                fallbackInterstitialAd = null;
                fallbackLoading = false;
            }
        };

        // A second startup load into the fallback slot, which lets two ads be held at once.
        InterstitialAd.load(
                getApplicationContext(),
                getString(R.string.inter_id),
                new AdRequest.Builder().build(),
                fallbackLoadCallback);
        fallbackLoading = true;
    }
}
