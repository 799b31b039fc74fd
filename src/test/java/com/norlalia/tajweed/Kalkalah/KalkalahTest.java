/*
 * Checks the Kalkalah screen against kalkalah.json. The header uses main_explanation from entry 0,
 * and each of the first five entries becomes a list row with the letter, the explanation and the
 * second example. Both example views in a row must play that entry's sounds.
 */
package com.norlalia.tajweed.Kalkalah;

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
public class KalkalahTest {

    @Test
    public void showsTheFiveLettersAndPlaysBothExamples() throws Exception {
        Kalkalah screen = Screen.open(Kalkalah.class);
        JSONArray letters = Screen.json("kalkalah.json", "kalkalah");
        Screen.header(screen, R.string.kalkalah_arabic, R.string.kalkalah_other,
                letters.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.signs);
        // Five rows are fixed here instead of the array length, so entries past the fifth are not
        // checked.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            JSONObject letter = letters.getJSONObject(i);
            View row = list.getChildAt(i);
            // The letter is compared as stored, while the HTML fields pass through Screen.html
            // first.
            assertEquals(letter.getString("letter"), Screen.text(row, R.id.letter));
            assertEquals(Screen.html(letter.getString("explanation")), Screen.text(row, R.id.explanation));
            assertEquals(Screen.html(letter.getString("example_2")), Screen.text(row, R.id.example_2));
            assertEquals(letter.getString("sound_1"), Screen.play(row, R.id.example_1));
            assertEquals(letter.getString("sound_2"), Screen.play(row, R.id.example_2));
        }
    }
}
