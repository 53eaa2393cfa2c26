/*
 * Checks what ShlokaDetail shows and does for rows opened through the open helper: the heading,
 * title and text, the next and prev buttons at both ends of a table, the interstitial count, the
 * settings button, read marks and bookmarks. MenuTest and ShareViaTest also use the helpers in
 * this file. SplashTest's helpers are used here to query the database and to run the first-run
 * setup.
 */
package com.nornedor.MunshiPremchand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShlokaDetailTest {

    /** Opens a row as ShlokaList does. */
    static ActivityController<ShlokaDetail> open(int chapter, int row) throws Exception {
        // The database must exist before ShlokaDetail opens it; importIfNotExist leaves an
        // existing copy alone, so a read mark written earlier in a test survives a second open.
        new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), "premchanddata").importIfNotExist();
        // ChapterName is always कहानियाँ, even for chapter 2, and no TotalShlokas extra is sent;
        // the tests below still expect a total in the heading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShlokaDetail.class)
                .putExtra("ChapterNumber", chapter).putExtra("ChapterName", "कहानियाँ")
                .putExtra("ShlokaNumber", row).putExtra("currentMovePosition", 0);
        return Robolectric.buildActivity(ShlokaDetail.class, intent).setup();
    }

    static String text(ShlokaDetail screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * InterstitialAd.show logs one line under this tag, so the log count is the number of ads
     * shown so far.
     */
    private static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void showsTitleTextWithLineBreaksAndPosition() throws Exception {
        ShlokaDetail screen = open(1, 1).get();
        assertEquals("कहानियाँ", text(screen, R.id.tv1));
        assertEquals("1 / 4", text(screen, R.id.tvHeadingtxt));
        assertEquals("गाँव का कुआँ", text(screen, R.id.tvSanskritTxt));
        assertEquals("गाँव के बीच एक पुराना कुआँ था।\nसुबह सब वहीं पानी भरने आते थे।\n\nशाम को बच्चे उसके पास खेलते थे।",
                text(screen, R.id.tvTranslation));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnprev).getVisibility());
    }

    @Test
    public void nextAndPrevStopAtBothEndsAndEveryThirdStepShowsTheAd() throws Exception {
        ShlokaDetail screen = open(1, 1).get();
        screen.findViewById(R.id.btnnext).performClick();
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals("3 / 4", text(screen, R.id.tvHeadingtxt));
        assertEquals(0, adsShown());
        // After two steps, at row 3, no ad has been shown; this third step reaches row 4 and shows
        // the first ad. The fourth click, on the last row, must leave the row at 4 and hide next.
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals(1, adsShown());
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals("4 / 4", text(screen, R.id.tvHeadingtxt));
        assertEquals("सच्चा दोस्त", text(screen, R.id.tvSanskritTxt));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnnext).getVisibility());

        // Three prev steps from row 4 lead back to row 1, where prev is hidden and next is shown
        // again.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.btnprev).performClick();
        }
        assertEquals("1 / 4", text(screen, R.id.tvHeadingtxt));
        assertEquals("गाँव का कुआँ", text(screen, R.id.tvSanskritTxt));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnprev).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnnext).getVisibility());
    }

    @Test
    public void settingsOpensTheOptionsMenu() throws Exception {
        ShlokaDetail screen = open(1, 1).get();
        // No options menu exists until something opens it, so a non-null menu afterwards shows
        // that the settings button opened it.
        assertNull(shadowOf(screen).getOptionsMenu());
        screen.findViewById(R.id.btnsettings).performClick();
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.gotobookmark));
    }

    @Test
    public void readMarkIsStoredInItsOwnTableAndShownOnReopen() throws Exception {
        // Marking row 1 of chapter 2 writes ReadStatus 1 into upanayas only; row 1 of stories must
        // stay 0, which shows that the chapter number picks the table.
        open(2, 1).get().findViewById(R.id.btnmarkasread).performClick();
        assertEquals("1", SplashTest.query("SELECT ReadStatus FROM upanayas WHERE _id = 1"));
        assertEquals("0", SplashTest.query("SELECT ReadStatus FROM stories WHERE _id = 1"));

        ShlokaDetail reopened = open(2, 1).get();
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.btnmarkasread).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btnmarkasunread).getVisibility());
        reopened.findViewById(R.id.btnmarkasunread).performClick();
        assertEquals("0", SplashTest.query("SELECT ReadStatus FROM upanayas WHERE _id = 1"));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btnmarkasread).getVisibility());
    }

    @Test
    public void goToBookmarkSaysThereIsNoneThenReopensTheSavedRow() throws Exception {
        // Running the splash writes 0, the no-bookmark state, into the bookmark files; the
        // activity it starts is taken off the queue and ignored.
        shadowOf(SplashTest.runSplash()).getNextStartedActivity();
        GotoBookmark none = Robolectric.buildActivity(GotoBookmark.class).setup().get();
        assertEquals("No bookmark saved yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        ShlokaDetail screen = open(2, 1).get();
        // Next moves to row 2 of upanayas before the bookmark is saved, so the reopened screen
        // must show that row as 2 / 2, with the chapter name that open passed in.
        screen.findViewById(R.id.btnnext).performClick();
        screen.findViewById(R.id.btnbookmark).performClick();
        GotoBookmark go = Robolectric.buildActivity(GotoBookmark.class).setup().get();
        Intent saved = shadowOf(go).getNextStartedActivity();
        assertEquals(0, saved.getIntExtra("currentMovePosition", -1));
        ShlokaDetail reopened = Robolectric.buildActivity(ShlokaDetail.class, saved).setup().get();
        assertEquals("कहानियाँ", text(reopened, R.id.tv1));
        assertEquals("2 / 2", text(reopened, R.id.tvHeadingtxt));
        assertEquals("नया सवेरा", text(reopened, R.id.tvSanskritTxt));
    }
}
