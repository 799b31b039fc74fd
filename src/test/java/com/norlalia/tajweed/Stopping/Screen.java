/*
 * Helpers shared by the lesson-screen tests. open builds an activity from a plain intent and lays
 * it out. json reads one array from an asset. header, text and html compare displayed text. play
 * clicks a view and names the clip that starts. play finds the new player by counting
 * Device.players, and every caller in these tests runs Device.listen before it: open does so here,
 * and assertPlays and VowelsTest do so themselves.
 */
package com.norlalia.tajweed.Stopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;

/** Opens a lesson screen as Home's grid does (a plain intent), lays it out and plays its buttons. */
public final class Screen {
    public static <T extends Activity> T open(Class<T> screen) {
        Device.listen();
        return Device.layout(Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get());
    }

    public static JSONArray json(String asset, String key) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // The whole asset is read and decoded as UTF-8 so the Arabic text survives.
            // getJSONArray throws if the key is missing.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray(key);
        }
    }

    /** The Arabic and English titles and the page's explanation. */
    public static void header(Activity screen, int arabic, int english, String explanation) {
        assertEquals(screen.getString(arabic), text(screen.getWindow().getDecorView(), R.id.arabic_label));
        assertEquals(screen.getString(english), text(screen.getWindow().getDecorView(), R.id.other_label));
        // The explanation is compared after HTML rendering, so markup in the JSON does not count
        // toward equality.
        assertEquals(html(explanation), text(screen.getWindow().getDecorView(), R.id.explanation));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String html(String html) {
        // Both the expected and the shown text must be rendered with FROM_HTML_MODE_COMPACT,
        // because other modes lay out block breaks differently and equals would fail.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString();
    }

    /** Clicks the button and gives the raw name of the clip that starts playing. */
    public static String play(View parent, int id) {
        // Counting before the click lets the new player be found by index. With 2 players already,
        // the click must make 3, and the new one is at index 2.
        int before = Device.players().size();
        parent.findViewById(id).performClick();
        assertEquals(before + 1, Device.players().size());
        ShadowMediaPlayer player = shadowOf(Device.players().get(before));
        assertTrue(player.isReallyPlaying());
        // A zero source id means the player was not set from a raw resource, and
        // getResourceEntryName could not name it.
        assertNotEquals("no raw clip for this button", 0, player.getSourceResId());
        // The entry name is the raw file name without extension, which is what JSON sound fields
        // and view tags hold.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(player.getSourceResId());
    }
}
