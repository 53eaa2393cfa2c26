/*
 * Opens ShlokaList on stories after importing the database, checks the titles listed for both
 * tables, and checks the extras that a tap sends to ShlokaDetail.
 */
package com.nornedor.MunshiPremchand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShlokaListTest {

    private static List<String> titles(ListView list) {
        // populateItems makes the list build its child views from the adapter, so each child's
        // TextView can be read in order.
        shadowOf(list).populateItems();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsStoriesAndNovelsAndATapOpensThatRow() throws Exception {
        new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), "premchanddata").importIfNotExist();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShlokaList.class).putExtra("ChapterNumber", 1);
        ShlokaList screen = Robolectric.buildActivity(ShlokaList.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lvTitles);
        assertEquals(Arrays.asList("गाँव का कुआँ", "बूढ़ा किसान", "मेले की सैर", "सच्चा दोस्त"), titles(list));

        // The novels button switches the list to the upanayas table, which holds two titles.
        screen.findViewById(R.id.btnNovels).performClick();
        assertEquals(Arrays.asList("नदी किनारे", "नया सवेरा"), titles(list));

        // Position 1 is the second upanaya, whose _id is 2, so ShlokaNumber is 2. TotalShlokas is
        // the row count of the whole table, also 2, and ChapterName comes from the novels string.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShlokaDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ChapterNumber", 0));
        assertEquals(2, detail.getIntExtra("ShlokaNumber", 0));
        assertEquals(2, detail.getIntExtra("TotalShlokas", 0));
        assertEquals("उपन्यास", detail.getStringExtra("ChapterName"));
        assertEquals("नया सवेरा", detail.getStringExtra("ShlokaName"));
        assertEquals(0, detail.getIntExtra("currentMovePosition", -1));
    }
}
