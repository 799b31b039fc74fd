package com.norlalia.tajweed.Prolongation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.Stopping.Screen;

/** Checks that tapping an example plays the raw clip its tag names. */
public final class Plays {
    public static void assertPlays(View example) {
        Device.listen();
        assertEquals(example.getTag(), Screen.play(example, example.getId()));
    }
}
