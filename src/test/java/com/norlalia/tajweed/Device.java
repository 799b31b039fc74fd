package com.norlalia.tajweed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Plays the device's part for the screens' MediaPlayers and lays out their grids. */
public final class Device {
    private static final List<MediaPlayer> players = new ArrayList<>();

    /** A clip for every raw id; none for id 0 (a name with no clip), so create returns null as on a device. */
    public static void listen() {
        players.clear();
        DataSource none = DataSource.toDataSource("android.resource://com.norlalia.tajweed/0");
        ShadowMediaPlayer.setMediaInfoProvider(s -> s.equals(none) ? null : new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The raw name of the clip playing from the last player made, or null if it does not play. */
    public static String playing() {
        if (players.isEmpty()) return null;
        ShadowMediaPlayer last = shadowOf(players.get(players.size() - 1));
        return last.getState() == ShadowMediaPlayer.State.STARTED
                ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(last.getSourceResId()) : null;
    }

    /** The players made since listen, oldest first. */
    public static List<MediaPlayer> players() {
        return players;
    }

    /** Measures and lays the screen out, so that its lists and grids make their rows. */
    public static <T extends Activity> T layout(T activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }
}
