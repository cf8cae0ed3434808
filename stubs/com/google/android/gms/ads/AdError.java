// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves; see README.
package com.google.android.gms.ads;

/**
 * Has no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
