/*
 * Taps the home screen's buttons under Robolectric and checks the intent each one starts, then
 * follows Back into AppsClass, its house ad and its exit button. Each test starts from a fresh
 * launch through Launch.start, so intents recorded in one test are never seen by another.
 */
package com.mv.telugu.chitkalu.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mv.telugu.chitkalu.telugu.apps.AppsClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String STORE_SEARCH = "market://search?q=pub:Example Publisher";

    private Activity home;

    @Before
    public void start() throws Exception {
        home = Launch.start();
    }

    /**
     * Returns the intent the click started, taken from Robolectric's record of started activities,
     * or null when it started none; each call takes one intent off that record.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensThePager() {
        assertEquals(PagerActivity.class.getName(), tap(home, R.id.start).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLink() {
        // Share goes through a chooser, so the send intent sits in the chooser's EXTRA_INTENT
        // extra.
        Intent chooser = tap(home, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.mv.telugu.chitkalu.telugu",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreOpenTheStore() {
        assertEquals("market://details?id=com.mv.telugu.chitkalu.telugu", tap(home, R.id.rate).getDataString());
        // Both taps share one test; each call to tap takes its own recorded intent, so the two
        // never mix.
        assertEquals(STORE_SEARCH, tap(home, R.id.more).getDataString());
    }

    @Test
    public void backOpensAppsClassAndKeepsHome() throws Exception {
        // Back starts AppsClass instead of finishing the home screen.
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsClass.class.getName(), next.getComponent().getClassName());
        assertFalse(home.isFinishing());

        Activity apps = Launch.open(next);
        ((ViewGroup) apps.findViewById(R.id.more)).getChildAt(0).performClick();
        assertEquals(STORE_SEARCH, shadowOf(apps).getNextStartedActivity().getDataString());
        tap(apps, R.id.exit);
        // exit calls finishAffinity, which marks the activity as finishing.
        assertTrue(apps.isFinishing());
    }
}
