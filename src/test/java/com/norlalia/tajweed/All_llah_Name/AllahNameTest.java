/*
 * Opens the AllahName screen under Robolectric, checks its name, pronunciation and explanation
 * texts, then taps the nine example buttons and checks which raw clip starts after each tap.
 * Device.listen runs before the activity is built so that the MediaPlayers it creates are recorded
 * and given media.
 */
package com.norlalia.tajweed.All_llah_Name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllahNameTest {

    /**
     * The cast assumes the id names a TextView on this screen.
     */
    private static String text(AllahName screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNameAndItsExplanationAndTheNineExamplesPlay() {
        Device.listen();
        AllahName screen = Robolectric.buildActivity(AllahName.class).setup().get();
        assertEquals(screen.getString(R.string.Allah), text(screen, R.id.Allah_arabic));
        assertEquals("Allah", text(screen, R.id.Allah_pronounce));
        assertTrue(text(screen, R.id.Allah_name_explain).contains("after a kesra the Lam is light"));

        int[] buttons = {R.id.fetha_1, R.id.fetha_2, R.id.fetha_3, R.id.kesre_1, R.id.kesre_2, R.id.kesre_3,
                R.id.damme_1, R.id.damme_2, R.id.damme_3};
        String[] clips = {"fetha_1", "fetha_2", "fetha_3", "kesra_1", "kesra_2", "kesra_3",
                "damma_1", "damma_2", "damma_3"};
        assertTrue(text(screen, R.id.fetha_1).startsWith("قَالَ ٱللَّهُ"));
        assertTrue(text(screen, R.id.kesre_1).startsWith("بِسْمِ ٱللَّهِ"));
        // Buttons and clips are paired by index, so button i must leave "allah_" plus clips[i]
        // playing, e.g. kesre_1 must play allah_kesra_1.
        for (int i = 0; i < 9; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals("allah_" + clips[i], Device.playing());
        }
    }
}
