/*
 * Tests the Letters grid and the SingleLetter screen it opens: tapping a tile records a start
 * intent, and the test builds SingleLetter from that intent. One test checks Ba's texts and two of
 * its sounds in detail. The other visits every tile and requires every text and button on the
 * opened screen to be filled and each button to play the clip named in its tag.
 */
package com.norlalia.tajweed.Letters;

import static com.norlalia.tajweed.Stopping.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    private Letters letters;
    private DynamicGridView grid;

    @Before
    public void start() {
        // Device.listen must run before the activity is built so that the players it creates are
        // recorded; the layout pass gives the grid its 28 children.
        Device.listen();
        letters = Robolectric.buildActivity(Letters.class).setup().get();
        Device.layout(letters);
        grid = letters.findViewById(R.id.letters_container);
    }

    /** Taps the tile's button and opens SingleLetter with the intent that the tap started. */
    private SingleLetter open(int tile) {
        grid.getChildAt(tile).findViewById(R.id.button).performClick();
        Intent intent = shadowOf(letters).getNextStartedActivity();
        assertEquals(SingleLetter.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the intent but does not start the activity, so the screen is built
        // here from the recorded intent, extras included.
        return Robolectric.buildActivity(SingleLetter.class, intent).setup().get();
    }

    @Test
    public void listsEveryLetterAndATapOpensThatLetterWhoseButtonsPlay() {
        assertEquals(28, grid.getChildCount());
        assertEquals("ا", text(grid.getChildAt(0), R.id.arabic));
        // Tile 21 shows the letter that opens AlphabetTest's strong grid, right after the 21 tiles
        // at indexes 0 to 20.
        assertEquals("خ", text(grid.getChildAt(21), R.id.arabic));

        View ba = open(1).getWindow().getDecorView();
        assertEquals("ب", text(ba, R.id.single_letter));
        assertEquals("Ba", text(ba, R.id.letter_pronunciation));
        assertTrue(text(ba, R.id.letter_explain).contains("qalqalah"));
        assertEquals("بِ", text(ba, R.id.vowel_i));
        assertEquals("How to write ب in a word", text(ba, R.id.written_type));
        assertEquals("ـب", text(ba, R.id.at_end_word));
        assertEquals("قَلْبٌ (heart)", text(ba, R.id.end_example));
        ba.findViewById(R.id.vowel_i).performClick();
        assertEquals("ba_i", Device.playing());
        ba.findViewById(R.id.example_u).performClick();
        assertEquals("ba_word_u", Device.playing());
    }

    /** Every letter's json_letter must name a whole entry of letters.json: a missing key loses its texts or all six sounds. */
    @Test
    public void everyLetterHasAWholeEntry() {
        int[] texts = {R.id.single_letter, R.id.letter_pronunciation, R.id.letter_explain, R.id.at_start_word,
                R.id.at_middle_word, R.id.at_end_word, R.id.start_example, R.id.middle_example, R.id.end_example};
        int[] buttons = {R.id.vowel_e, R.id.vowel_i, R.id.vowel_u, R.id.example_e, R.id.example_i, R.id.example_u};
        for (int tile = 0; tile < grid.getChildCount(); tile++) {
            View screen = open(tile).getWindow().getDecorView();
            // The opened screen must show the letter of the tapped tile, so a tile that opens
            // another letter fails here.
            assertEquals(text(grid.getChildAt(tile), R.id.arabic), text(screen, R.id.single_letter));
            for (int id : texts) assertFalse(text(screen, id).isEmpty());
            for (int id : buttons) {
                View button = screen.findViewById(id);
                assertFalse(text(screen, id).isEmpty());
                button.performClick();
                // Comparing with the button's tag checks each button against its own clip name
                // rather than a fixed list.
                assertEquals(button.getTag(), Device.playing());
            }
        }
    }
}
