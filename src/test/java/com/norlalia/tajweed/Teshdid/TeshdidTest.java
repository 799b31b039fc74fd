/*
 * Opens Teshdid and checks its mark, title, explanation and first caption, and that example_3_b is
 * hidden. It then checks that example_1 to example_3 show their words, carry tags teshdid_1 to
 * teshdid_3 and play those clips.
 */
package com.norlalia.tajweed.Teshdid;

import static com.norlalia.tajweed.Prolongation.Plays.assertPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class TeshdidTest {

    @Test
    public void showsTheMarkAndPlaysItsThreeExamples() throws Exception {
        Teshdid t = Robolectric.buildActivity(Teshdid.class,
                new Intent(RuntimeEnvironment.getApplication(), Teshdid.class)).setup().get();
        assertEquals("ـّ", ((TextView) t.findViewById(R.id.arabic_label)).getText().toString());
        assertEquals("Teshdid (shaddah)", ((TextView) t.findViewById(R.id.mad_other)).getText().toString());
        assertTrue(((TextView) t.findViewById(R.id.explanation)).getText().toString().startsWith("Teshdid"));
        assertEquals("Example 1", ((TextView) t.findViewById(R.id.example_fetha_text)).getText().toString());
        // Teshdid has three examples, so the fourth slot that Sukun shows stays hidden here.
        assertFalse(t.findViewById(R.id.example_3_b).isShown());
        int[] examples = {R.id.example_1, R.id.example_2, R.id.example_3};
        String[] words = {"رَبِّ", "إِنَّ", "ثُمَّ"};
        for (int i = 0; i < examples.length; i++) {
            TextView example = t.findViewById(examples[i]);
            assertEquals(words[i], example.getText().toString());
            // Tag and clip name come from the index: i = 0 gives teshdid_1.
            assertEquals("teshdid_" + (i + 1), example.getTag());
            assertPlays(example);
        }
    }
}
