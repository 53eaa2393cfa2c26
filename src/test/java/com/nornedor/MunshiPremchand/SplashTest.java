/*
 * Checks Splash's first-run work and its handling of the database version. It also provides two
 * helpers for other test classes: runSplash, which skips the wait, and query, which reads one
 * value from the app database.
 */
package com.nornedor.MunshiPremchand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the splash and ends its 3 s wait at once; it still opens the list. */
    static Splash runSplash() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Interrupting the timer thread cuts the wait short, join waits for that thread to end,
        // and idling the main looper runs any work it posted to the main thread before the caller
        // checks.
        splash.timer.interrupt();
        splash.timer.join();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Opens its own handle and closes it in finally, so each call sees what was last written and
     * leaves no connection open. It returns the first column of the first row as a string.
     */
    static String query(String sql) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("premchanddata", Context.MODE_PRIVATE, null);
        try {
            return android.database.DatabaseUtils.stringForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    @Test
    public void firstRunWritesEmptyBookmarkImportsDatabaseAndOpensStories() throws Exception {
        Splash splash = runSplash();
        Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"chapternumber", "chaptertitle", "shlokanum", "shlokaname", "currentPosition"}) {
            assertEquals("0", new String(Files.readAllBytes(app.getFileStreamPath(name).toPath())));
        }
        assertEquals("4", query("SELECT count(*) FROM stories"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShlokaList.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ChapterNumber", 0));
    }

    @Test
    public void databaseOfAnotherVersionIsReplacedAndTheCurrentOneKept() throws Exception {
        // Builds a database that holds only an AppVersion table with the value 1. After the
        // splash, stories exists with 4 rows, so that database was replaced by the asset copy.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("premchanddata", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE AppVersion (ApplicationVersion TEXT)");
        old.execSQL("INSERT INTO AppVersion VALUES ('1')");
        old.close();
        runSplash();
        assertEquals("4", query("SELECT count(*) FROM stories"));

        SQLiteDatabase current = RuntimeEnvironment.getApplication().openOrCreateDatabase("premchanddata", Context.MODE_PRIVATE, null);
        // A read mark set on the imported database must survive a second splash run, so a database
        // of the current version is left in place.
        current.execSQL("UPDATE stories SET ReadStatus = '1' WHERE _id = 2");
        current.close();
        runSplash();
        assertEquals("1", query("SELECT ReadStatus FROM stories WHERE _id = 2"));
    }
}
