/*
 * Screen that adds the house ad to its more layout and closes the app from its exit button; it
 * keeps no state of its own.
 */
package com.mv.telugu.chitkalu.telugu.apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mv.telugu.chitkalu.telugu.R;

import fallback.FallbackAd;

/** Reached by Back on the home screen: the publisher's other apps and the way out. */
public class AppsClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        RelativeLayout moreApps = findViewById(R.id.more);
        // The activity serves as both the context of the new view and the starter of the store
        // intent, and the ad is appended as a child of the more layout.
        new FallbackAd(this, this).loadInto(moreApps);

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity, so the home screen, still open behind this one, closes too.
                finishAffinity();
            }
        });
    }
}
