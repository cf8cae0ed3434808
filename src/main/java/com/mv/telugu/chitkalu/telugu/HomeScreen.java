/*
 * Home screen: it requests a native ad into a template view, and on failure loads a FallbackAd
 * into the adContainer layout instead. It applies an asset font to the start button. The buttons
 * open PagerActivity, a store search, a share chooser with the app's store link, or the store
 * listing for rating. Pressing back opens AppsClass.
 */
package com.mv.telugu.chitkalu.telugu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.chitkalu.telugu.ads.TemplateView;
import com.mv.telugu.chitkalu.telugu.apps.AppsClass;

import fallback.FallbackAd;

public class HomeScreen extends Activity {

    TextView startButton;
    LinearLayout shareButton, rateButton, moreButton;

    /**
     * Overridden without calling super, so back does not finish this activity; it starts AppsClass
     * on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent next = new Intent(getApplicationContext(),
                AppsClass.class);
        startActivity(next);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The template is made visible only when a native ad arrives. On failure the ad listener
        // hands the container to FallbackAd, so only one of the two is filled per request.
        new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        RelativeLayout adContainerView = findViewById(R.id.adContainer);
                        new FallbackAd(
                                HomeScreen.this, HomeScreen.this)
                                .loadInto(adContainerView);
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());


        startButton = findViewById(R.id.start);
        shareButton = findViewById(R.id.share);
        rateButton = findViewById(R.id.rate);
        moreButton = findViewById(R.id.more);


        // The font is loaded from the app's assets by file name; on this screen only the start
        // button uses it.
        Typeface tf = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "Ramabhadra.ttf");
        startButton.setTypeface(tf);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(getApplicationContext(),
                        PagerActivity.class);
                startActivity(next);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme opens only if an app on the device handles it. When
                    // startActivity throws because none does, the catch shows the no_store toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="
                            + "pub:" + "Example Publisher"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HomeScreen.this, R.string.no_store, Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared link is built from getPackageName(), so it names the installed
                    // app's own listing.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    // The chooser lets the user pick the target app. Any exception thrown here is
                    // caught and ignored, so the click then does nothing.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store app is tried first through a market URI. If that start throws, the
                    // same listing opens as an https URL, which a browser can handle.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(String.format("market://details?id=%1$s",
                                    getPackageName())));
                    startActivity(intent);
                } catch (Exception e1) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

    }
}
