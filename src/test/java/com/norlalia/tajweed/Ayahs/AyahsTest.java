/*
 * Checks that the Ayahs screen lists seven entries and that the first row's single text view holds
 * both the verse and its reference.
 */
package com.norlalia.tajweed.Ayahs;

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
public class AyahsTest {

    @Test
    public void listsEveryAyahWithItsReferenceAsText() {
        Ayahs ayahs = Robolectric.buildActivity(Ayahs.class).setup().get();
        // getChildAt(0) below needs this layout pass, because until then the list has no row
        // views.
        Device.layout(ayahs);
        ListView list = ayahs.findViewById(R.id.ayahsList);
        assertEquals(7, list.getAdapter().getCount());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.hadith)).getText().toString();
        // Passing first as the message prints the whole row text when its start or end does not
        // match.
        assertTrue(first, first.startsWith("اقْرَأْ بِاسْمِ رَبِّكَ") && first.endsWith("Al-Alaq 96:1"));
    }
}
