/*
 * Shows rows read from a database one pair at a time, a note and its answer, with previous and
 * next buttons, a position label and a share button. onCreate requests an interstitial from
 * ApplicationClass and a native ad (with FallbackAd on failure), applies an asset font, and starts
 * LoadDataTask. The task fills noteList and answerList on a worker thread. onPostExecute then sets
 * itemCount and shows the first pair. The click handlers keep currentIndex within 0 to itemCount -
 * 1 and at certain indexes ask ApplicationClass for an interstitial.
 */
package com.mv.telugu.chitkalu.telugu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mv.telugu.chitkalu.telugu.ads.TemplateView;

import java.util.ArrayList;

import database.DatabaseHelper;
import fallback.FallbackAd;

public class PagerActivity extends Activity {

    TextView notesView, shareButton, answerView, titleView;
    ImageView nextButton, previousButton;
    TextView countLabel;

    /**
     * currentIndex is zero-based and starts at 0. itemCount stays 0 until onPostExecute sets it,
     * so next does nothing before loading ends (0 < -1 is false).
     */
    int currentIndex;
    int itemCount;
    ArrayList<String> noteList;
    ArrayList<String> answerList;

    /**
     * The cursor's row count, used as the loop's stopping point in doInBackground.
     */
    int cursorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ((ApplicationClass) getApplication()).showInterstitialAd(PagerActivity.this);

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
                                PagerActivity.this, PagerActivity.this)
                                .loadInto(adContainerView);
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());

        // These lists exist before the task runs, and doInBackground replaces them with new ones.
        noteList = new ArrayList<>();
        answerList = new ArrayList<>();

        titleView = findViewById(R.id.title);

        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        countLabel = findViewById(R.id.count);

        shareButton = findViewById(R.id.share);

        notesView = findViewById(R.id.notes);
        answerView = findViewById(R.id.answer);

        Typeface tf = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "Ramabhadra.ttf");
        notesView.setTypeface(tf);
        answerView.setTypeface(tf);

        titleView.setTypeface(tf);

        // Started after every view is looked up, because onPostExecute writes into these views.
        new LoadDataTask().execute();


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the position does not change, but the interstitial check below still
                // runs.
                if (currentIndex > 0) {
                    currentIndex -= 1;
                    notesView.setText(noteList.get(currentIndex));
                    answerView.setText(answerList.get(currentIndex));
                    countLabel.setText((currentIndex + 1) + "/" + itemCount);
                }
                // Checked on every click, moved or not. Going back from 16 to 15 asks for an ad
                // (15 % 15 == 0), and at index 0 every press asks, since 0 % 15 == 0.
                if (currentIndex % 15 == 0) {
                    ((ApplicationClass) getApplication()).showInterstitialAd(PagerActivity.this);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex < itemCount - 1) {
                    currentIndex += 1;
                    notesView.setText(noteList.get(currentIndex));
                    answerView.setText(answerList.get(currentIndex));
                    countLabel.setText((currentIndex + 1) + "/" + itemCount);
                }
                // Moving from 17 to 18 asks for an ad. A press before loading ends also asks,
                // since the index is still 0. If the last index is a multiple of 18, repeated
                // presses there each ask.
                if (currentIndex % 18 == 0) {
                    ((ApplicationClass) getApplication()).showInterstitialAd(PagerActivity.this);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the displayed texts joined by a spaced dash; for example "A" and "B" are
                // sent as "A    -   B".
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        notesView.getText().toString() + "    -   " + answerView.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

    }

    /**
     * doInBackground runs on a worker thread, and onPostExecute runs afterwards on the main
     * thread, which is where views may be touched.
     */
    class LoadDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... params) {

            DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
            // Called in this order, and both before getAllRows reads from the helper.
            dbhelper.createDataBase();
            dbhelper.openDataBase();

            noteList = new ArrayList<>();
            answerList = new ArrayList<>();

            // Column 0 of each row goes to noteList and column 1 to answerList, keeping the two
            // lists index-aligned.
            Cursor cr = dbhelper.getAllRows();

            cr.moveToFirst();

            cursorCount = cr.getCount();

            // Reads one row per pass, starting from the row moveToFirst selected. With 3 rows,
            // passes i = 1, 2, 3 add three pairs and the break at i == 3 ends the loop. With 0
            // rows nothing is added.
            for (int i = 1; i <= cr.getCount(); i++) {
                noteList.add(cr.getString(0));
                answerList.add(cr.getString(1));
                cr.moveToNext();
                if (i == cursorCount) {
                    break;
                }
            }
            cr.close();
            dbhelper.close();

            // Applies a permit-all StrictMode policy to the thread running doInBackground, after
            // the reads are done.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);

            return null;
        }

        protected void onPostExecute(String result) {

            // itemCount comes from the list size, which matches the cursor's row count.
            itemCount = noteList.size();
            // At least one row is required here; on an empty list get(0) throws
            // IndexOutOfBoundsException.
            notesView.setText(noteList.get(0));
            answerView.setText(answerList.get(0));
            // currentIndex is still 0 at this point because the buttons cannot move it while
            // itemCount is 0, so the label reads "1/N".
            countLabel.setText((currentIndex + 1) + "/" + itemCount);
            super.onPostExecute(result);

        }
    }

}
