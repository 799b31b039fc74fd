/*
 * Opens MadTypes with each json_name that a Prolongation button sends, and checks for each
 * prolongation type which of the six example buttons are shown, what their tags and clips are, and
 * the captions above them. open builds the activity with the extra. playShown walks ALL in order
 * against a list of clip numbers. assertCaptions compares CAPTIONS in order with string resources.
 */
package com.norlalia.tajweed.Prolongation;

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

/** MadTypes' branches per type, each started with the json_name extra that a Prolongation button sends. */
@RunWith(RobolectricTestRunner.class)
public class MadTypesTest {

    /**
     * Caption views in display order. assertCaptions pairs its i-th string with the i-th entry, so
     * passing two strings checks only the first two captions.
     */
    private static final int[] CAPTIONS = {R.id.example_fetha_text, R.id.example_je_text, R.id.example_vav_text};
    /**
     * Order matters because playShown's clips list indexes this array: the first three are the
     * main row and the last three are the _b row.
     */
    private static final int[] ALL = {R.id.example_1, R.id.example_2, R.id.example_3,
            R.id.example_1_b, R.id.example_2_b, R.id.example_3_b};

    /**
     * setup drives the activity through create, start and resume, so the views the checks read are
     * already filled in.
     */
    private MadTypes open(String jsonName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MadTypes.class).putExtra("json_name", jsonName);
        return Robolectric.buildActivity(MadTypes.class, intent).setup().get();
    }

    private String text(MadTypes m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    private void assertCaptions(MadTypes m, int... strings) {
        for (int i = 0; i < strings.length; i++) assertEquals(m.getString(strings[i]), text(m, CAPTIONS[i]));
    }

    /** clips[i]: the example that button ALL[i] shows and plays, 0 if it is hidden. */
    private void playShown(MadTypes m, String type, int... clips) throws Exception {
        // Example: for mad_munfasil with clips 1,2,3,0,4,0, example_2_b must be shown with tag
        // mad_munfasil_4, while example_1_b and example_3_b stay hidden.
        for (int i = 0; i < ALL.length; i++) {
            // isShown also requires every ancestor to be visible, so a button inside a hidden
            // group counts as hidden.
            assertEquals("button " + i, clips[i] > 0, m.findViewById(ALL[i]).isShown());
            if (clips[i] > 0) {
                assertFalse(text(m, ALL[i]).isEmpty());
                // The tag is the raw clip name, made of type, underscore and number, and
                // assertPlays compares it with the clip that starts.
                assertEquals(type + "_" + clips[i], m.findViewById(ALL[i]).getTag());
                assertPlays(m.findViewById(ALL[i]));
            }
        }
    }

    @Test
    public void lazimShowsSixExamplesUnderItsOwnCaptions() throws Exception {
        MadTypes m = open("mad_lazim");
        playShown(m, "mad_lazim", 1, 2, 3, 4, 5, 6);
        assertEquals("الْحَاقَّةُ", text(m, R.id.example_1_b));
        assertEquals("الٓمٓ", text(m, R.id.example_3_b));
        assertCaptions(m, R.string.heavy_word_prolong, R.string.light_word_prolong, R.string.light_heavy_letter);
    }

    @Test
    public void linShowsTwoGroupsAndFariThree() throws Exception {
        MadTypes lin = open("mad_lin");
        playShown(lin, "mad_lin", 1, 2, 0, 0, 0, 0);
        // mad_lin has only two caption groups, so the third caption must be hidden along with its
        // buttons.
        assertFalse(lin.findViewById(R.id.example_vav_text).isShown());
        assertCaptions(lin, R.string.example_1, R.string.example_2);
        MadTypes fari = open("mad_fari");
        playShown(fari, "mad_fari", 1, 2, 3, 0, 0, 0);
        assertCaptions(fari, R.string.example_1, R.string.example_2, R.string.example_3);
    }

    @Test
    public void munfasilAddsItsFourthExampleBesideTheSecond() throws Exception {
        MadTypes m = open("mad_munfasil");
        playShown(m, "mad_munfasil", 1, 2, 3, 0, 4, 0);
        assertEquals("بِرَبِّهِۦٓ أَحَدًا", text(m, R.id.example_2_b));
    }

    @Test
    public void otherTypesKeepTheLettersOfMadAsCaptions() throws Exception {
        // For this type the header shows its English title in mad_other with arabic_label hidden,
        // and the captions name letters instead of examples.
        MadTypes m = open("mad_tabii");
        assertTrue(text(m, R.id.mad_other).startsWith("Natural prolongation"));
        assertFalse(m.findViewById(R.id.arabic_label).isShown());
        playShown(m, "mad_tabii", 1, 2, 3, 0, 0, 0);
        assertTrue(text(m, R.id.example_fetha_text).startsWith("Alif"));
        assertTrue(text(m, R.id.example_vav_text).startsWith("Waw"));
    }
}
