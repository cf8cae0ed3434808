/*
 * Checks under Robolectric that the launcher lands on the home screen inside the app's own
 * Application, how that Application picks between its primary and fallback interstitials, and that
 * both ad screens show either the native ad or, with no fill, the house ad. AdRequest.noFill is a
 * static flag that turns every ad load into a failure; it is read when a posted answer runs, not
 * when the load starts.
 */
package com.mv.telugu.chitkalu.telugu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.mv.telugu.chitkalu.telugu.ads.TemplateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The screens whose layouts hold both the native ad template and the house ad container.
     */
    private static final Class<?>[] AD_SCREENS = {HomeScreen.class, PagerActivity.class};

    @After
    public void fillAgain() {
        // noFill is static and outlives a test, so leaving it true would make loads fail in every
        // later test.
        AdRequest.noFill = false;
    }

    @Test
    public void launcherOpensHomeScreenInTheApplication() throws Exception {
        assertTrue(Launch.start() instanceof HomeScreen);
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
    }

    @Test
    public void interstitialShowsPrimaryElseFallbackElseStartsLoads() {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Runs the answers to the loads the Application asked for when it started; noFill is still
        // false then, so both interstitial slots end up loaded.
        shadowOf(getMainLooper()).idle();

        // From here on every reload fails, so a slot that has been shown stays empty.
        AdRequest.noFill = true;
        // Both loaded: the primary shows, is dismissed and its slot loads again (and fails).
        app.showInterstitialAd(activity);
        // InterstitialAd.show reports a dismissal at once, so the primary slot is already
        // reloading when the call returns.
        assertTrue(app.primaryLoading);
        assertFalse(app.fallbackLoading);
        // Delivers the failed primary reload, which leaves that slot empty.
        shadowOf(getMainLooper()).idle();
        // Only the fallback is loaded: it shows and its slot loads again.
        app.showInterstitialAd(activity);
        assertFalse(app.primaryLoading);
        assertTrue(app.fallbackLoading);
        shadowOf(getMainLooper()).idle();
        // Neither loaded: a load for the primary, then one for the fallback.
        app.showInterstitialAd(activity);
        // With neither slot loaded, the first call starts only a load for the primary.
        assertTrue(app.primaryLoading);
        assertFalse(app.fallbackLoading);
        app.showInterstitialAd(activity);
        // The primary is still loading, so the second call starts the fallback load.
        assertTrue(app.fallbackLoading);
    }

    @Test
    public void nativeAdFillsTheTemplateOnBothScreens() throws Exception {
        for (Class<?> screen : AD_SCREENS) {
            // open idles the main looper, so the posted answer to the native load has already
            // filled the template.
            Activity activity = Launch.open(new Intent(RuntimeEnvironment.getApplication(), screen));
            TemplateView template = activity.findViewById(R.id.my_template);
            assertEquals(View.VISIBLE, template.getVisibility());
            assertTrue(template.getText().toString().startsWith("Test ad"));
            // A filled native ad leaves the house ad container empty.
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        }
    }

    @Test
    public void noFillShowsTheHouseAdOnBothScreens() throws Exception {
        AdRequest.noFill = true;
        for (Class<?> screen : AD_SCREENS) {
            Activity activity = Launch.open(new Intent(RuntimeEnvironment.getApplication(), screen));
            // Without an ad the template stays gone, and the house ad is the container's only
            // child.
            assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
            ViewGroup container = activity.findViewById(R.id.adContainer);
            assertEquals(1, container.getChildCount());
            // The house ad's tap starts the store search intent, which Robolectric records instead
            // of running.
            container.getChildAt(0).performClick();
            assertEquals("market://search?q=pub:Example Publisher",
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
