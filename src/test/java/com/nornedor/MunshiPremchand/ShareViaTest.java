/*
 * Follows row 2 of stories from ShlokaDetail's share button into ShareVia. The share text, built
 * from the title, the body and the store link, travels as the SMSData extra, and each ShareVia
 * button wraps that text in a chooser.
 */
package com.nornedor.MunshiPremchand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareViaTest {

    @Test
    public void sharesTheRowToWhatsappOrAnyAppAndCloses() throws Exception {
        ShlokaDetail detail = ShlokaDetailTest.open(1, 2).get();
        detail.findViewById(R.id.btnshare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // Expected layout: the title, a blank line, the body lines, a blank line, then the
        // download line with the store link.
        String text = "बूढ़ा किसान\n\nएक बूढ़ा किसान रोज़ खेत जाता था।\nउसकी मेहनत से खेत हरा रहता था।\n\n"
                + "Download Now Free!! https://play.google.com/store/apps/details?id=com.nornedor.MunshiPremchand";
        assertEquals(text, share.getStringExtra("SMSData"));

        ShareVia screen = Robolectric.buildActivity(ShareVia.class, share).setup().get();
        // An activity in the com.whatsapp package with an ACTION_SEND text/plain filter is
        // registered, so the WhatsApp button finds a target and its inner intent carries that
        // package.
        ComponentName whatsappShare = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(whatsappShare);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(whatsappShare, filter);
        screen.findViewById(R.id.btnWhatsapp).performClick();
        Intent whatsapp = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // The Facebook button's inner intent names no package, so the chooser may offer any app
        // that takes the same text.
        screen.findViewById(R.id.btnFacebook).performClick();
        Intent any = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(any.getPackage());
        assertEquals(text, any.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }
}
