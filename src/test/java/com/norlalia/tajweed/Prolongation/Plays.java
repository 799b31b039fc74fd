package com.norlalia.tajweed.Prolongation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.norlalia.tajweed.Device;

import java.lang.reflect.Field;

/** Checks that tapping an example plays, through the screen's own player, the raw clip its tag names. */
public final class Plays {
    public static void assertPlays(Activity screen, View example) throws Exception {
        Device.listen();
        example.performClick();
        int clip = screen.getResources().getIdentifier(String.valueOf(example.getTag()), "raw", screen.getPackageName());
        assertNotEquals("no clip " + example.getTag(), 0, clip);
        Field audio = screen.getClass().getDeclaredField("audio");
        audio.setAccessible(true);
        MediaPlayer player = (MediaPlayer) audio.get(screen);
        assertEquals(clip, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }
}
