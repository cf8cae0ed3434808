// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves; see README.
package com.google.android.gms.ads;

/**
 * Only the SDK's load-failure callback exists here.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
