/*
 * Checks the MeemSakinah screen against meem_sakinah.json. The header takes main_explanation from
 * entry 0, and each of the first three entries becomes a list row whose name, explanation and
 * example match the entry and whose example plays that entry's sound.
 */
package com.norlalia.tajweed.MeemSakinah;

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
public class MeemSakinahTest {

    @Test
    public void showsTheThreeRulesAndPlaysTheirExamples() throws Exception {
        MeemSakinah screen = Screen.open(MeemSakinah.class);
        JSONArray rules = Screen.json("meem_sakinah.json", "meem_sakinah");
        Screen.header(screen, R.string.meem_sakinah, R.string.meem_sakinah_other,
                rules.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.signs);
        assertEquals(3, list.getChildCount());
        // Row i holds entry i, so entry 0 feeds both the header and the first row.
        for (int i = 0; i < 3; i++) {
            JSONObject rule = rules.getJSONObject(i);
            View row = list.getChildAt(i);
            // The rule's name comes from the meem field and is compared as rendered HTML.
            assertEquals(Screen.html(rule.getString("meem")), Screen.text(row, R.id.meem));
            assertEquals(Screen.html(rule.getString("explanation")), Screen.text(row, R.id.meem_explanation));
            assertEquals(Screen.html(rule.getString("example")), Screen.text(row, R.id.meem_example));
            assertEquals(rule.getString("sound"), Screen.play(row, R.id.meem_example));
        }
    }
}
