/*
 * Checks the Stopping screen against signs.json. The header uses entry 0's main_explanation, and
 * each entry matches the list row at its own index, whose example button plays the entry's sound.
 * The second test checks that the second example button appears only where sound_1 is not blank,
 * repeats the first example's text and plays sound_1.
 */
package com.norlalia.tajweed.Stopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.norlalia.tajweed.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoppingTest {

    @Test
    public void showsEverySignAndPlaysItsExample() throws Exception {
        Stopping screen = Screen.open(Stopping.class);
        JSONArray signs = Screen.json("signs.json", "signs");
        // Unlike the Ra screen, entry 0 here both supplies the page explanation and has its own
        // row.
        Screen.header(screen, R.string.stoppping_arabic, R.string.stopping_other,
                signs.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.signs);
        // Rows equal entries one for one, which relies on the layout done in Screen.open having
        // created every child.
        assertEquals(signs.length(), list.getChildCount());
        for (int i = 0; i < signs.length(); i++) {
            JSONObject sign = signs.getJSONObject(i);
            View row = list.getChildAt(i);
            assertEquals(Screen.html(sign.getString("sign")), Screen.text(row, R.id.meem));
            assertEquals(Screen.html(sign.getString("explanation")), Screen.text(row, R.id.meem_explanation));
            // The example text is checked as well as the sound, since the same view both shows the
            // example and plays it.
            assertEquals(Screen.html(sign.getString("example")), Screen.text(row, R.id.meem_example));
            assertEquals(sign.getString("sound"), Screen.play(row, R.id.meem_example));
        }
    }

    @Test
    public void secondButtonShowsAndPlaysOnlyWhereASecondSoundIsGiven() throws Exception {
        Stopping screen = Screen.open(Stopping.class);
        JSONArray signs = Screen.json("signs.json", "signs");
        ListView list = screen.findViewById(R.id.signs);
        int withSecond = 0;
        for (int i = 0; i < signs.length(); i++) {
            String second = signs.getJSONObject(i).getString("sound_1");
            View row = list.getChildAt(i);
            // A field that is blank after trim counts as no second sound, so a value of only
            // spaces must still leave the button gone.
            if (second.trim().isEmpty()) {
                assertEquals(View.GONE, row.findViewById(R.id.second_example).getVisibility());
            } else {
                withSecond++;
                assertEquals(View.VISIBLE, row.findViewById(R.id.second_example).getVisibility());
                // The second button repeats the first example's text; only the clip it plays
                // differs.
                assertEquals(Screen.text(row, R.id.meem_example), Screen.text(row, R.id.second_example));
                assertEquals(second, Screen.play(row, R.id.second_example));
            }
        }
        // Requires at least one sign with a second sound and one without, so both branches above
        // actually ran.
        assertTrue(withSecond > 0 && withSecond < signs.length());
    }
}
