/*
 * Builds a tappable text view holding the house_ad string and adds it to a container; a tap asks
 * the system to open a market: search for the publisher's apps, and shows the no_store toast when
 * no app handles that URI. The context makes the view and the toast, while the activity starts the
 * intent.
 */
package fallback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mv.telugu.chitkalu.telugu.R;

/** The house ad, shown when no network ad comes: it opens the publisher's apps in the store. */
public class FallbackAd {

    private final Context context;
    private final Activity activity;

    public FallbackAd(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void loadInto(ViewGroup container) {
        // A new view is made on every call, so calling loadInto twice on one container shows two
        // house ads.
        TextView houseAd = new TextView(context);
        houseAd.setText(R.string.house_ad);
        houseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example Publisher")));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles the market scheme, so the tap ends in a
                    // short message instead of a crash.
                    Toast.makeText(context, R.string.no_store, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Appended after any children the container already has.
        container.addView(houseAd);
    }
}
