/*
 * Opens the Hadiths screen, lays it out so its list makes rows, and checks that there are seven
 * entries and that the first row ends with its source and narrator.
 */
package com.norlalia.tajweed.Hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HadithsTest {

    @Test
    public void listsEveryHadithWithItsReferenceAsText() {
        Hadiths hadiths = Robolectric.buildActivity(Hadiths.class).setup().get();
        // Without this layout pass the list has an adapter but no row views, and getChildAt(0)
        // below would find none.
        Device.layout(hadiths);
        ListView list = hadiths.findViewById(R.id.hadiths_list);
        assertEquals(7, list.getAdapter().getCount());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.hadith)).getText().toString();
        assertTrue(first, first.startsWith("خَيْرُكُمْ مَنْ تَعَلَّمَ") && first.endsWith("Sahih al-Bukhari 5027, from Uthman ibn Affan"));
    }
}
