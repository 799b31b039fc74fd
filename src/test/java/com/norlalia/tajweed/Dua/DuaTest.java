/*
 * Opens the Dua screen and checks the opening words of its Arabic and English views. Only fixed
 * text views are read, so no layout pass is needed.
 */
package com.norlalia.tajweed.Dua;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuaTest {

    @Test
    public void showsTheDuaInArabicAndEnglish() {
        Dua dua = Robolectric.buildActivity(Dua.class).setup().get();
        String arabic = ((TextView) dua.findViewById(R.id.dua_arabic)).getText().toString();
        String english = ((TextView) dua.findViewById(R.id.dua_other)).getText().toString();
        // The text itself is the failure message, so a mismatch shows what the screen holds.
        assertTrue(arabic, arabic.startsWith("رَبِّ اشْرَحْ لِي صَدْرِي"));
        assertTrue(english, english.startsWith("My Lord, open my chest for me"));
    }
}
