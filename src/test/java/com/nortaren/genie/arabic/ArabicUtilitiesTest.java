package com.nortaren.genie.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.widget.TextView;

import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;

public class ArabicUtilitiesTest extends RobolectricAppTest {

    @Test
    public void lettersTakeTheFormTheirNeighboursCallFor() {
        // seen lam-alef meem: initial seen, final lam-alef, then meem alone after the alef
        assertEquals("\uFEB3\uFEFC\uFEE1", ArabicUtilities.reshape("\u0633\u0644\u0627\u0645"));
        // Latin and digits pass; meem reh hah beh alef; a new line; beh kaf
        assertEquals("Ronda 2 \uFEE3\uFEAE\uFEA3\uFE92\uFE8E\n\uFE91\uFEDA",
                ArabicUtilities.reshape("Ronda 2 \u0645\u0631\u062D\u0628\u0627\n\u0628\u0643"));
        // a mixed word; a mark between two behs; hamza joins neither side; lam-alef alone
        assertEquals("abc\uFEE3\uFEE6 \uFE91\u064E\uFE90 \uFE80\uFE8D \uFEFB",
                ArabicUtilities.reshape("abc\u0645\u0646 \u0628\u064E\u0628 \u0621\u0627 \u0644\u0627"));
    }

    @Test
    public void textViewGetsTheFontAndRightGravity() {
        TextView tv = ArabicUtilities.getArabicEnabledTextView(context(), new TextView(context()));
        assertNotNull(tv.getTypeface());
        assertEquals(Gravity.RIGHT, tv.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
