/*
 * Opens Vowels after Device.listen and checks its explanation texts and that each of the three
 * vowel buttons plays its clip. It also checks that a button whose tag names no raw clip plays
 * nothing while the next button still plays. Device.playing gives the current clip's name, and
 * null after a silent click.
 */
package com.norlalia.tajweed.Vowels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VowelsTest {
    private Vowels vowels;

    @Before
    public void start() {
        // listen runs before the activity is built, matching the order Screen.open uses, and
        // @Before repeats it for each test.
        Device.listen();
        vowels = Robolectric.buildActivity(Vowels.class).setup().get();
    }

    @Test
    public void showsItsExplanationAndEachVowelPlays() {
        String text = ((TextView) vowels.findViewById(R.id.vowels_text)).getText().toString();
        assertTrue(text, text.contains("The fetha") && text.contains("is read as a(as in CAT)"));
        assertTrue(text, text.contains("The damme") && text.contains("oo(as in FOOT)"));
        assertEquals(vowels.getString(R.string.vowels_above_strong),
                ((TextView) vowels.findViewById(R.id.vowels_second_text)).getText().toString());

        int[] buttons = {R.id.fetha_button, R.id.kesra_button, R.id.damme_button};
        String[] clips = {"vowel_fetha", "vowel_kesra", "vowel_damme"};
        // buttons and clips are parallel arrays, and the bound 3 is their length.
        for (int i = 0; i < 3; i++) {
            vowels.findViewById(buttons[i]).performClick();
            assertEquals(clips[i], Device.playing());
        }
    }

    /** A tag naming no raw clip gives id 0: the screen stays silent and goes on. */
    @Test
    public void aSoundWithNoClipIsSilence() {
        // Retagging only kesra shows that the clip is looked up from the tag at click time, not
        // fixed when the screen was built.
        vowels.findViewById(R.id.kesra_button).setTag("no_such_clip");
        vowels.findViewById(R.id.kesra_button).performClick();
        assertNull(Device.playing());
        // Clicking damme afterwards proves the failed lookup left the screen working.
        vowels.findViewById(R.id.damme_button).performClick();
        assertEquals("vowel_damme", Device.playing());
    }
}
