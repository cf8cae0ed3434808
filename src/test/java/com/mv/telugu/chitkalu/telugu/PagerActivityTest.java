/*
 * Opens PagerActivity on the bundled 20-row notes database and checks the row on screen, the
 * position counter, the font, paging at both ends, which taps ask for an interstitial, and the
 * share text. Each test opens a fresh pager through Launch.open, so it always starts on the first
 * row.
 */
package com.mv.telugu.chitkalu.telugu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {

    /**
     * The texts of the first and the last row of the notes table.
     */
    private static final String FIRST_NOTE = "పాలు కాచేటప్పుడు పొంగిపోతున్నాయి";
    private static final String LAST_NOTE = "చెక్క బల్లపై నీటి మరకలు పడ్డాయి";

    private PagerActivity pager;

    @Before
    public void open() throws Exception {
        pager = (PagerActivity) Launch.open(new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class));
    }

    private String text(int id) {
        return ((TextView) pager.findViewById(id)).getText().toString();
    }

    /** Taps, and tells whether an interstitial was asked for: the shown primary ad loads its slot again. */
    private boolean tap(int id) {
        pager.findViewById(id).performClick();
        // Read before idling, since idling delivers the posted answer to that reload.
        boolean asked = ((ApplicationClass) pager.getApplication()).primaryLoading;
        shadowOf(getMainLooper()).idle();
        return asked;
    }

    @Test
    public void opensOnTheFirstRow() {
        assertEquals(FIRST_NOTE, text(R.id.notes));
        assertEquals("గిన్నె అంచుకు కొద్దిగా నెయ్యి రాస్తే పాలు పొంగవు.", text(R.id.answer));
        // The counter reads position over row count, here the first of 20 rows.
        assertEquals("1/20", text(R.id.count));
        for (int id : new int[] {R.id.title, R.id.notes, R.id.answer}) {
            TextView view = pager.findViewById(id);
            // The title, note and answer views all use the Ramabhadra font, checked through the
            // file name Robolectric records for the typeface.
            assertTrue(shadowOf(view.getTypeface()).getFontDescription().getFamilyName().endsWith("Ramabhadra.ttf"));
        }
    }

    @Test
    public void nextAndPreviousStepAndAskForInterstitials() {
        // Nineteen next taps move from row index 0 to 19; only the tap that arrives at index 18
        // asks for an interstitial.
        for (int index = 1; index <= 19; index++) {
            assertEquals("next to " + index, index == 18, tap(R.id.next));
        }
        // On the last row, next stays put and asks for none.
        assertFalse(tap(R.id.next));
        assertEquals(LAST_NOTE, text(R.id.notes));
        assertEquals("20/20", text(R.id.count));

        for (int index = 18; index >= 0; index--) {
            // Going back from index 19 to 0, a tap asks for an interstitial when the new index is
            // a multiple of 15, that is at 15 and at 0.
            assertEquals("previous to " + index, index % 15 == 0, tap(R.id.previous));
        }
        // On the first row, previous stays put yet still asks for an interstitial.
        assertTrue(tap(R.id.previous));
        assertEquals(FIRST_NOTE, text(R.id.notes));
        assertEquals("1/20", text(R.id.count));
    }

    @Test
    public void shareSendsTheRowOnScreen() {
        // Moves to the second row, whose note and answer the share text carries.
        tap(R.id.next);
        pager.findViewById(R.id.share).performClick();
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Note and answer are joined by four spaces, a hyphen and three spaces.
        assertEquals("బియ్యంలో పురుగులు పడుతున్నాయి    -   బియ్యం డబ్బాలో కొన్ని ఎండు మిరపకాయలు వేయండి.",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
