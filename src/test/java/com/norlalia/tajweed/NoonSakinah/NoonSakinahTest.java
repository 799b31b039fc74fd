/*
 * Checks the NoonSakinah screen against noon_sakinah.json. Every entry becomes a list row, in
 * order, whose name is drawn at 14sp and whose explanation and second example match the entry. Its
 * two example views must play sound and sound_2.
 */
package com.norlalia.tajweed.NoonSakinah;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.Stopping.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoonSakinahTest {

    @Test
    public void showsEachRuleInSmallerTextAndPlaysBothExamples() throws Exception {
        NoonSakinah screen = Screen.open(NoonSakinah.class);
        JSONArray rules = Screen.json("noon_sakinah.json", "noon_sakinah");
        Screen.header(screen, R.string.noon_sakinah, R.string.noon_sakinah_other,
                rules.getJSONObject(0).getString("main_explanation"));
        ListView list = screen.findViewById(R.id.signs);
        assertEquals(rules.length(), list.getChildCount());
        // getTextSize reports pixels, so 14sp is converted with the screen's display metrics; at
        // scaled density 1 this is 14 px, and at 2 it is 28 px.
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                screen.getResources().getDisplayMetrics());
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            View row = list.getChildAt(i);
            // These rows use the same ids as the MeemSakinah rows, with the rule name under
            // R.id.meem.
            TextView name = row.findViewById(R.id.meem);
            assertEquals(Screen.html(rule.getString("rule")), name.getText().toString());
            assertEquals(small, name.getTextSize(), 0.01f);
            assertEquals(Screen.html(rule.getString("explanation")), Screen.text(row, R.id.meem_explanation));
            assertEquals(Screen.html(rule.getString("example_2")), Screen.text(row, R.id.second_example));
            assertEquals(rule.getString("sound"), Screen.play(row, R.id.meem_example));
            assertEquals(rule.getString("sound_2"), Screen.play(row, R.id.second_example));
        }
    }
}
