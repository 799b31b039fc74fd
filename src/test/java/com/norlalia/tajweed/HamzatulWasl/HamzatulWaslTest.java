/*
 * Checks the HamzatulWasl screen against hamzatul_wasl.json. Every entry but the last becomes a
 * list row, in order, whose sound view shows and plays the entry's example. The last entry fills
 * the exceptions text and the grid below it. The header explanation comes from main_explanation in
 * entry 0.
 */
package com.norlalia.tajweed.HamzatulWasl;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.Stopping.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HamzatulWaslTest {

    @Test
    public void showsEveryRuleButTheLastEntryAndPlaysItsExample() throws Exception {
        HamzatulWasl screen = Screen.open(HamzatulWasl.class);
        JSONArray rules = Screen.json("hamzatul_wasl.json", "hamzatul_wasl");
        Screen.header(screen, R.string.hamzatul_wasl, R.string.hamzatul_other,
                rules.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.rules);
        // With n entries the list has n - 1 rows and row i holds entry i, so entry 0 serves as
        // both the header's source and the first row.
        assertEquals(rules.length() - 1, list.getChildCount());
        for (int i = 0; i < rules.length() - 1; i++) {
            JSONObject rule = rules.getJSONObject(i);
            View row = list.getChildAt(i);
            assertEquals(Screen.html(rule.getString("explanation")), Screen.text(row, R.id.explanation));
            assertEquals(Screen.html(rule.getString("example")), Screen.text(row, R.id.sound));
            assertEquals(rule.getString("sound"), Screen.play(row, R.id.sound));
        }
    }

    /** The last entry is the exceptions block: its explanation above a grid of its examples. */
    @Test
    public void lastEntryFillsTheExceptionsGrid() throws Exception {
        HamzatulWasl screen = Screen.open(HamzatulWasl.class);
        JSONArray rules = Screen.json("hamzatul_wasl.json", "hamzatul_wasl");
        JSONObject exceptions = rules.getJSONObject(rules.length() - 1);
        View page = screen.getWindow().getDecorView();
        assertEquals(Screen.html(exceptions.getString("explanation")), Screen.text(page, R.id.exceptionInfo));
        // In the exceptions entry, example is an array of objects, each holding its text under
        // example_1; object i must fill grid cell i.
        JSONArray examples = exceptions.getJSONArray("example");
        GridView grid = screen.findViewById(R.id.rules_exception);
        assertEquals(examples.length(), grid.getChildCount());
        for (int i = 0; i < examples.length(); i++) {
            assertEquals(Screen.html(examples.getJSONObject(i).getString("example_1")),
                    Screen.text(grid.getChildAt(i), R.id.sound));
        }
    }
}
