/*
 * Drives the options menu of a ShlokaDetail opened on stories row 1. Each menu item must start its
 * own screen, the preference screens must change the reading text once the reading screen is
 * paused and resumed, and the rate item must fall back from the store scheme to the web and then
 * to a toast. Robolectric's package manager is given extra handlers so that intent resolution can
 * be checked.
 */
package com.nornedor.MunshiPremchand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        ShlokaDetail screen = ShlokaDetailTest.open(1, 1).get();
        // items and screens are parallel arrays: the menu item at index i must resolve to the
        // activity at index i.
        int[] items = {R.id.aboutGita, R.id.prefrences, R.id.prefrencescolour, R.id.toggleNightMode, R.id.gotobookmark};
        Class<?>[] screens = {AboutApp.class, Prefs.class, PrefsColor.class, PrefsNightMode.class, GotoBookmark.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(screen).clickMenuItem(items[i]);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        shadowOf(screen).clickMenuItem(R.id.ShareApp);
        // The share item starts a chooser, so the text is read from the intent wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.nornedor.MunshiPremchand"));
    }

    /**
     * Opens a preference screen, sets one list value directly and taps the first footer view under
     * its list, which must close the screen.
     */
    private static void choose(Class<? extends PreferenceActivity> screen, String key, String value) {
        PreferenceActivity prefs = Robolectric.buildActivity(screen).setup().get();
        ((ListPreference) prefs.findPreference(key)).setValue(value);
        shadowOf(prefs.getListView()).getFooterViews().get(0).performClick();
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void preferenceScreensSaveAndTheReadingScreenAppliesThemOnReturn() throws Exception {
        ActivityController<ShlokaDetail> reading = ShlokaDetailTest.open(1, 1);
        TextView text = reading.get().findViewById(R.id.tvTranslation);
        choose(Prefs.class, "shlokafontsizelist", "30");
        choose(PrefsColor.class, "shlokafontcolorlist", "#800000");
        // Pausing and resuming stands for coming back from the preference screens. A size of 30 is
        // in scaled pixels, so the expected size in pixels is 30 times scaledDensity.
        reading.pause().resume();
        assertEquals(30f * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#800000"), text.getCurrentTextColor());

        choose(PrefsNightMode.class, "nightmodetogglelist", "Night Mode");
        reading.pause().resume();
        assertEquals(Color.rgb(202, 202, 202), text.getCurrentTextColor());
        choose(PrefsNightMode.class, "nightmodetogglelist", "No Background");
        reading.pause().resume();
        assertNull(reading.get().findViewById(R.id.mainContainer).getBackground());
    }

    /**
     * Registers an activity named after the scheme that answers ACTION_VIEW for that scheme, so
     * URIs with that scheme resolve from then on; registrations last for the rest of the test.
     */
    private static void handle(String scheme) {
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rateAppOpensTheStoreElseTheWebElseSaysSo() throws Exception {
        Activity screen = ShlokaDetailTest.open(1, 1).get();
        // With activity checking on, Robolectric's startActivity throws when nothing resolves the
        // intent, and that failure drives the rate item into its fallbacks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(screen).clickMenuItem(R.id.rateGame);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        handle("https");
        shadowOf(screen).clickMenuItem(R.id.rateGame);
        assertEquals("https://play.google.com/store/apps/details?id=com.nornedor.MunshiPremchand",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // The https handler is still registered, so once market also resolves, the market URI must
        // be chosen first.
        handle("market");
        shadowOf(screen).clickMenuItem(R.id.rateGame);
        assertEquals("market://details?id=com.nornedor.MunshiPremchand", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
