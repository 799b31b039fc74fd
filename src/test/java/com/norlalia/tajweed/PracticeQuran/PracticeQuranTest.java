/*
 * Tests PracticeQuran's six surah buttons and the Surah screen each one opens, which is driven by
 * a surah_data extra holding a key, the Arabic name and the other-language name, separated by
 * commas. The verse tests follow each row's mark, its text color and sound icon, and the
 * MediaPlayers the taps create, through stopping, completion, row recycling and moving to another
 * verse.
 */
package com.norlalia.tajweed.PracticeQuran;

import static com.norlalia.tajweed.Stopping.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PracticeQuranTest {

    private static final String BISMILLAH = "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ";

    @Before
    public void givePlayersMedia() {
        // Runs before each test so the player list starts empty and player(0) is the first player
        // created by that test's taps.
        Device.listen();
    }

    /** The shadow of the index-th player made since the test began. */
    private static ShadowMediaPlayer player(int index) {
        return shadowOf(Device.players().get(index));
    }

    private static Surah surah(Intent intent) {
        // The layout pass gives the verse list its row views before any test reads or taps them.
        return Device.layout(Robolectric.buildActivity(Surah.class, intent).setup().get());
    }

    private static Surah surah(String data) {
        return surah(new Intent(RuntimeEnvironment.getApplication(), Surah.class).putExtra("surah_data", data));
    }

    private static ListView rows(Surah surah) {
        return surah.findViewById(R.id.ayahsList);
    }

    private static void tap(ListView list, int position) {
        // The row's index is passed as both position and id, so the item click listener gets the
        // same value for each.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void assertMark(View row, int color, int icon) {
        // A marked row has its Arabic text in the given color and a sound icon created from the
        // given drawable resource.
        assertEquals(color, ((TextView) row.findViewById(R.id.arabic)).getCurrentTextColor());
        ImageView sound = row.findViewById(R.id.soundIcon);
        assertEquals(icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everySurahButtonOpensItsSurahWithItsNamesAndVerses() {
        PracticeQuran practice = Device.layout(Robolectric.buildActivity(PracticeQuran.class).setup().get());
        GridView grid = practice.findViewById(R.id.buttonsList);
        assertEquals(6, grid.getChildCount());
        for (int p = 0; p < 6; p++) {
            View tile = grid.getChildAt(p);
            tile.findViewById(R.id.button).performClick();
            Surah surah = surah(shadowOf(practice).getNextStartedActivity());
            assertEquals(text(tile, R.id.arabic), text(surah.getWindow().getDecorView(), R.id.arabicSurah));
            assertEquals(text(tile, R.id.other_language), text(surah.getWindow().getDecorView(), R.id.otherSurah));
            assertTrue(rows(surah).getChildCount() >= 3);
        }
    }

    @Test
    public void onlyAlFatihaKeepsTheBismillahAsAVerseRow() {
        Surah fatiha = surah("surah_al_fatiha,الفاتحة,Al-Fatiha");
        assertEquals(View.GONE, fatiha.findViewById(R.id.bismilahContainer).getVisibility());
        // Al-Fatiha counts the Bismillah as the first of its seven verses, so it appears as a row
        // instead of on the separate line.
        assertEquals(7, rows(fatiha).getAdapter().getCount());
        assertEquals(BISMILLAH, text(rows(fatiha).getChildAt(0), R.id.arabic));

        Surah nas = surah("surah_an_nas,الناس,An-Nas");
        View decor = nas.getWindow().getDecorView();
        assertEquals(View.VISIBLE, nas.findViewById(R.id.bismilahContainer).getVisibility());
        assertEquals(BISMILLAH, text(decor, R.id.bismilahArabic));
        assertEquals(6, rows(nas).getAdapter().getCount());
        assertEquals("قُلْ أَعُوذُ بِرَبِّ النَّاسِ", text(rows(nas).getChildAt(0), R.id.arabic));
    }

    @Test
    public void aPlayingVerseTappedAgainStopsAndAFinishedOneReplays() {
        ListView list = rows(surah("surah_an_nas,الناس,An-Nas"));
        View row = list.getChildAt(0);
        tap(list, 0);
        assertMark(row, Color.RED, R.drawable.pause_icon);
        // Row 0 plays nas_1, so clip numbers start at 1 for row 0.
        assertEquals(R.raw.nas_1, player(0).getSourceResId());
        assertEquals(State.STARTED, player(0).getState());

        // A second tap on the playing row ends its player and makes no new one, which is why the
        // player count stays at one.
        tap(list, 0);
        assertMark(row, Color.BLACK, R.drawable.sound_colored);
        assertEquals(State.END, player(0).getState());
        assertEquals(1, Device.players().size());

        // A third tap makes a fresh player; when that player reports completion, the row returns
        // to black with the sound icon and the player ends.
        tap(list, 0);
        assertEquals(State.STARTED, player(1).getState());
        player(1).invokeCompletionListener();
        assertMark(row, Color.BLACK, R.drawable.sound_colored);
        assertEquals(State.END, player(1).getState());
    }

    @Test
    public void aRecycledRowShowsTheMarkOnlyForTheVerseThatPlays() {
        ListView list = rows(surah("surah_an_nas,الناس,An-Nas"));
        View row = list.getChildAt(0);
        tap(list, 0);
        // Two rows high, the list hands the first row's view on to a later verse as it scrolls.
        scroll(list, row.getHeight() * 2, row.getHeight() * 3);
        // The first row's view must still be in the list, now showing a later verse, and no row on
        // screen may carry the playing mark.
        assertTrue(list.indexOfChild(row) >= 0);
        for (int c = 0; c < list.getChildCount(); c++) {
            assertMark(list.getChildAt(c), Color.BLACK, R.drawable.sound_colored);
        }
        scroll(list, row.getHeight() * 2, -row.getHeight() * 3);
        // Scrolling back brings verse 0 into the first slot again, and its red mark must return
        // while that verse is still playing.
        assertMark(list.getChildAt(0), Color.RED, R.drawable.pause_icon);
    }

    /**
     * Shrinks the list to the given height so that only a few rows fit, then scrolls by the given
     * pixels; with a height of two rows, a scroll of three row heights makes the list pass row
     * views on to later verses.
     */
    private static void scroll(ListView list, int height, int by) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        list.scrollListBy(by);
    }

    @Test
    public void tappingAnotherVerseMovesTheMark() {
        ListView list = rows(surah("surah_al_fatiha,الفاتحة,Al-Fatiha"));
        tap(list, 0);
        // Tapping row 6 while row 0 plays ends player 0 and starts player 1 on fatiha_7, the
        // seventh clip for the seventh row.
        tap(list, 6);
        assertMark(list.getChildAt(0), Color.BLACK, R.drawable.sound_colored);
        assertMark(list.getChildAt(6), Color.RED, R.drawable.pause_icon);
        assertEquals(State.END, player(0).getState());
        assertEquals(R.raw.fatiha_7, player(1).getSourceResId());
        assertEquals(State.STARTED, player(1).getState());
    }
}
