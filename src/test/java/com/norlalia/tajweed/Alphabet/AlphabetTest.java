/*
 * Builds the Alphabet screen, lays it out so its two letter grids create their child views, checks
 * what each grid holds, and checks that tapping a letter's button starts that letter's clip.
 */
package com.norlalia.tajweed.Alphabet;

import static com.norlalia.tajweed.Stopping.Screen.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphabetTest {

    @Test
    public void showsTheNormalAndTheStrongLettersAndALetterPlays() {
        Device.listen();
        Alphabet alphabet = Robolectric.buildActivity(Alphabet.class).setup().get();
        // Without this layout pass the grids have an adapter but no children, so getChildCount and
        // getChildAt would find nothing.
        Device.layout(alphabet);
        // Both grids use the id letters_container, so each one is found inside its own container,
        // normal_letters or strong_letters.
        DynamicGridView normal = alphabet.findViewById(R.id.normal_letters).findViewById(R.id.letters_container);
        DynamicGridView strong = alphabet.findViewById(R.id.strong_letters).findViewById(R.id.letters_container);
        assertEquals(21, normal.getAdapter().getCount());
        assertEquals(21, normal.getChildCount());
        assertEquals(7, strong.getChildCount());

        View ba = normal.getChildAt(1);
        assertEquals("ب", text(ba, R.id.arabic));
        assertEquals("Ba", text(ba, R.id.other_language));
        StringBuilder heavy = new StringBuilder();
        for (int i = 0; i < 7; i++) heavy.append(text(strong.getChildAt(i), R.id.arabic));
        assertEquals("خصضطظغق", heavy.toString());

        // Child 6 is the last of the seven strong letters; tapping Ba afterwards must switch the
        // last player made to letter_ba.
        strong.getChildAt(6).findViewById(R.id.button).performClick();
        assertEquals("letter_qaf", Device.playing());
        ba.findViewById(R.id.button).performClick();
        assertEquals("letter_ba", Device.playing());
    }
}
