/*
 * Compares the Hamzah screen with hamzah.json. Entry 0 feeds the header text and two example
 * buttons, and each later entry must appear, in order, as one list row whose example plays that
 * entry's sound.
 */
package com.norlalia.tajweed.Hamzah;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.Stopping.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HamzahTest {

    /** Entry 0 fills the header and its two buttons; each later entry is a row of the list. */
    @Test
    public void firstEntryFillsTheHeaderAndEveryLaterCaseIsARowThatPlays() throws Exception {
        Hamzah screen = Screen.open(Hamzah.class);
        // Expected texts and sound names are read from the hamzah.json asset, so the test does not
        // fix them in code.
        JSONArray cases = Screen.json("hamzah.json", "hamzah");
        JSONObject header = cases.getJSONObject(0);
        Screen.header(screen, R.string.hamzah_arabic, R.string.hamzah_other, header.getString("explanation"));
        View page = screen.getWindow().getDecorView();
        // JSON fields holding HTML pass through Screen.html before they are compared with the
        // view's plain text.
        assertEquals(Screen.html(header.getString("example_1")), Screen.text(page, R.id.example_1));
        assertEquals(header.getString("sound_1"), Screen.play(page, R.id.example_1));
        assertEquals(header.getString("sound_2"), Screen.play(page, R.id.example_2));

        ListView list = screen.findViewById(R.id.hamzahs);
        // There is one row fewer than there are entries, because entry 0 goes to the header; entry
        // i sits in row i - 1, so entry 1 is row 0.
        assertEquals(cases.length() - 1, list.getChildCount());
        for (int i = 1; i < cases.length(); i++) {
            JSONObject hamzah = cases.getJSONObject(i);
            View row = list.getChildAt(i - 1);
            assertEquals(Screen.html(hamzah.getString("explanation")), Screen.text(row, R.id.exmaple_text));
            assertEquals(Screen.html(hamzah.getString("example")), Screen.text(row, R.id.example));
            assertEquals(hamzah.getString("sound"), Screen.play(row, R.id.example));
        }
    }
}
