// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves; see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** Set by tests or a run: every load then fails with no fill. */
    public static boolean noFill = false;

    /** Answers a load later on the main looper: onFill, or onFail with a no-fill error. */
    public static void answer(Runnable onFill, java.util.function.Consumer<LoadAdError> onFail) {
        // Nothing is fetched: the answer waits until the main looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                onFail.accept(new LoadAdError());
            } else {
                onFill.run();
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
