/*
 * For each of four reference entries, reads the address kept in its tag and checks three things:
 * it is an https address, the visible text ends with its host, and a click starts an ACTION_VIEW
 * intent for exactly that address.
 */
package com.norlalia.tajweed.References;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferencesTest {

    @Test
    public void eachReferenceShowsAndOpensItsAddress() {
        References references = Robolectric.buildActivity(References.class).setup().get();
        for (int id : new int[]{R.id.reference_tanzil, R.id.reference_quran_com, R.id.reference_sunnah,
                R.id.reference_corpus}) {
            TextView entry = references.findViewById(id);
            String address = entry.getTag().toString();
            assertTrue(address, address.startsWith("https://"));
            // Uri.getHost drops the scheme and path, so the text must end with the bare host name.
            assertTrue(entry.getText().toString().endsWith(Uri.parse(address).getHost()));
            // performClick returns true only when a click listener is set, so this also proves the
            // entry handles clicks.
            assertTrue(entry.performClick());
            Intent opened = shadowOf(references).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(address, opened.getDataString());
        }
    }
}
