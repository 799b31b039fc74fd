/*
 * Checks the Ra rules screen against rules_of_ra.json. The header comes from string resources and
 * from entry 0's main_explanation, and each later entry must match one list row by position.
 */
package com.norlalia.tajweed.RaRules;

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
public class RaRulesTest {

    /** Entry 0 holds only the page's explanation; each later entry is a row with one example. */
    @Test
    public void firstEntryExplainsThePageAndEveryLaterCaseIsARowThatPlays() throws Exception {
        RaRules screen = Screen.open(RaRules.class);
        JSONArray cases = Screen.json("rules_of_ra.json", "ra");
        Screen.header(screen, R.string.ra_letter, R.string.ra_letter_other,
                cases.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.signs);
        // There is one row fewer than entries because entry 0 makes no row. Example: 6 entries
        // give 5 rows, with entry i at row i - 1.
        assertEquals(cases.length() - 1, list.getChildCount());
        for (int i = 1; i < cases.length(); i++) {
            JSONObject ra = cases.getJSONObject(i);
            View row = list.getChildAt(i - 1);
            // JSON fields may hold HTML, so the expected text goes through Screen.html before
            // comparing.
            assertEquals(Screen.html(ra.getString("letter")), Screen.text(row, R.id.meem));
            assertEquals(Screen.html(ra.getString("explanation")), Screen.text(row, R.id.meem_explanation));
            // Ra rows keep the second example button gone.
            assertEquals(View.GONE, row.findViewById(R.id.second_example).getVisibility());
            // The clip that starts on click must be the one named by the entry's sound field.
            assertEquals(ra.getString("sound"), Screen.play(row, R.id.meem_example));
        }
    }
}
