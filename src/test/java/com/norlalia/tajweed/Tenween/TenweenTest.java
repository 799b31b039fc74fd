/*
 * Opens Tenween and checks its three marks, the transliteration label and the explanation. It then
 * checks four example buttons for word, tag and played clip, using three parallel arrays indexed
 * together.
 */
package com.norlalia.tajweed.Tenween;

import static com.norlalia.tajweed.Prolongation.Plays.assertPlays;
import static org.junit.Assert.assertArrayEquals;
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
public class TenweenTest {

    private String text(Tenween t, int id) {
        return ((TextView) t.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheThreeMarksAndPlaysEachExample() throws Exception {
        Tenween t = Robolectric.buildActivity(Tenween.class,
                new Intent(RuntimeEnvironment.getApplication(), Tenween.class)).setup().get();
        // The marks may be separated by ordinary or no-break spaces, so the label is trimmed and
        // split on runs of either before being compared with the three marks.
        assertArrayEquals(new String[]{"ـً", "ـٍ", "ـٌ"}, text(t, R.id.arabic_label).trim().split("[\\s\\u00a0]+"));
        assertEquals("an, in, un", text(t, R.id.other_label));
        assertTrue(text(t, R.id.tenween_explain).startsWith("Tenween"));
        // There are two fetha examples but one each for kesre and damme. Clip names carry the mark
        // and a number, so damme_example_1 plays tenween_damme_1.
        int[] examples = {R.id.fetha_example_1, R.id.fetha_example_2, R.id.kesre_example, R.id.damme_example_1};
        String[] words = {"كِتَابًا", "رَحْمَةً", "كِتَابٍ", "كِتَابٌ"};
        String[] clips = {"tenween_fetha_1", "tenween_fetha_2", "tenween_kesre_1", "tenween_damme_1"};
        for (int i = 0; i < examples.length; i++) {
            assertEquals(words[i], text(t, examples[i]));
            assertEquals(clips[i], t.findViewById(examples[i]).getTag());
            assertPlays(t.findViewById(examples[i]));
        }
    }
}
