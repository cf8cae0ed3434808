/*
 * Starts the app as a device would, under Robolectric, and as a test drives it from the command
 * line: run launches the launcher activity, prints the visible texts, then taps each id named in
 * the tap property in turn. start and open also serve the other tests, giving them screens whose
 * background work and ad answers have already run. After each tap, a started intent that names a
 * component becomes the next screen; any other started intent is only printed.
 */
package com.mv.telugu.chitkalu.telugu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start of the app, whose host here is Robolectric: `mvn -q test -Dtest=Launch`, optionally
 * with -Dtap=start,next,... to tap views by id. It prints the texts on the screen after each step.
 * Kept out of the default test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the manifest's launcher activity in the app's own Application, as a device does. */
    static Activity start() throws Exception {
        // The manifest's launcher intent names the first screen; the package name comes from the
        // Application.
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity of this app for the intent and lets its background work and loads finish. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // Makes AsyncTasks run at once on the calling thread, so their work is done by the time
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The intent must name a component class of this app that extends Activity; an intent
        // without a component fails on getComponent.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper, such as ad load answers, so the screen is returned
        // with its ads settled.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void run() throws Exception {
        Activity screen = start();
        print(screen);
        // With no tap property the split gives a single empty string, and empty names between
        // commas are skipped, so a plain run only prints the first screen.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            System.out.println("-- tap " + id);
            // Ids are given by their names in the layouts and looked up in this app's package.
            screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()))
                    .performClick();
            // Lets work posted by the click finish before the started intent is read.
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only an intent that names a component opens a new screen; the earlier screen is left
            // as it is.
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (next != null) {
                Intent chosen = next.getParcelableExtra(Intent.EXTRA_INTENT);
                // A chooser is printed by the intent it wraps, so a share prints its send action
                // and text, while store intents print their data URI.
                Intent shown = chosen != null ? chosen : next;
                System.out.println("-> " + shown.getAction() + " " + shown.getDataString() + " "
                        + shown.getStringExtra(Intent.EXTRA_TEXT));
            }
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first in child order; a view that is not visible is skipped together
     * with everything under it.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and not descended into; an empty TextView prints
        // nothing, and views that are not groups are ignored.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
