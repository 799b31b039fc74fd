/*
 * Opens Sukun and checks its mark, title, explanation and third caption. It then walks four
 * example buttons, including example_3_b, checking each one's word, that it is shown, that its tag
 * runs from sukun_1 to sukun_4, and that it plays that clip.
 */
package com.norlalia.tajweed.Sukun;

import static com.norlalia.tajweed.Prolongation.Plays.assertPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SukunTest {

    @Test
    public void showsTheMarkAndPlaysItsFourExamples() throws Exception {
        Sukun s = Robolectric.buildActivity(Sukun.class,
                new Intent(RuntimeEnvironment.getApplication(), Sukun.class)).setup().get();
        assertEquals("ـْ", ((TextView) s.findViewById(R.id.arabic_label)).getText().toString());
        assertEquals("Sukun", ((TextView) s.findViewById(R.id.mad_other)).getText().toString());
        assertTrue(((TextView) s.findViewById(R.id.explanation)).getText().toString().startsWith("Sukun"));
        // The third caption reads as a plain example label, not a letter name as on the
        // prolongation screens.
        assertEquals("Example 3", ((TextView) s.findViewById(R.id.example_vav_text)).getText().toString());
        // example_3_b is the fourth example, so index 3 maps to tag sukun_4 through i + 1.
        int[] examples = {R.id.example_1, R.id.example_2, R.id.example_3, R.id.example_3_b};
        String[] words = {"مِنْ", "قُلْ", "أَنْعَمْتَ", "الْحَمْدُ"};
        for (int i = 0; i < examples.length; i++) {
            TextView example = s.findViewById(examples[i]);
            assertEquals(words[i], example.getText().toString());
            assertTrue(example.isShown());
            assertEquals("sukun_" + (i + 1), example.getTag());
            // assertPlays runs Device.listen before each click, so this test needs no setup of its
            // own.
            assertPlays(example);
        }
    }
}
