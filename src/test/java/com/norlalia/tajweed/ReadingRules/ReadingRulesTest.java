/*
 * Builds ReadingRules without an intent and checks its Arabic title. It also checks that the body
 * starts with the first rule, contains the quoted Arabic phrase and reaches a tenth rule after a
 * blank line.
 */
package com.norlalia.tajweed.ReadingRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {

    @Test
    public void showsTheRulesOfReading() {
        ReadingRules rules = Robolectric.buildActivity(ReadingRules.class).setup().get();
        assertEquals("آداب تلاوة القرآن",
                ((TextView) rules.findViewById(R.id.reading_rules_arabic)).getText().toString());
        String text = ((TextView) rules.findViewById(R.id.reading_rules_text)).getText().toString();
        // The whole body is passed as the failure message so it gets printed. The blank line
        // before "10. " checks that the rules are separated by empty lines.
        assertTrue(text, text.startsWith("1. Read in a state of purity")
                && text.contains("أَعُوذُ بِاللَّهِ مِنَ الشَّيْطَانِ الرَّجِيمِ") && text.contains("\n\n10. "));
    }
}
