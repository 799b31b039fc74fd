/*
 * Drives the Home screen: its toolbar title, the loading cover that goes after a delay, and the
 * sixteen-button grid where every button starts a different activity. It also covers the drawer,
 * whose menu items open five screens and close it again, and the share item, which wraps a
 * plain-text send intent in a chooser. Each test lays the screen out first so the grid has child
 * views.
 */
package com.norlalia.tajweed.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.Ayahs.Ayahs;
import com.norlalia.tajweed.Dua.Dua;
import com.norlalia.tajweed.Hadiths.Hadiths;
import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ReadingRules.ReadingRules;
import com.norlalia.tajweed.References.References;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home startHome() {
        // Laying Home out at 1080 by 1920 gives the grid its child views and the drawer its size.
        return Device.layout(Robolectric.buildActivity(Home.class).setup().get());
    }

    /** The drawer slides as it is drawn, frame by frame. */
    private void slide(Home home) {
        // Drawing needs a canvas, and this bitmap matches the size used by Device.layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms run 960 ms of main-looper time. The decor is drawn after each
        // frame, and that drawing moves the drawer along its slide before isDrawerOpen is read.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void startsWithItsGridAndAButtonOpensItsScreen() {
        Home home = startHome();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());

        View loading = home.findViewById(R.id.loadingScreen);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Three seconds of main-looper time are run so that work posted with delays up to that
        // point executes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, loading.getVisibility());

        DynamicGridView grid = home.findViewById(R.id.buttons_container);
        assertEquals(16, grid.getChildCount());
        View tile = grid.getChildAt(1);
        assertEquals("Letters", ((TextView) tile.findViewById(R.id.second_language_label)).getText().toString());
        assertEquals("الحروف", ((TextView) tile.findViewById(R.id.arabic_label)).getText().toString());
        tile.findViewById(R.id.button).performClick();
        // getNextStartedActivity removes the intent from Robolectric's record, so each later call
        // sees only the next start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.norlalia.tajweed.Letters.Letters", started.getComponent().getClassName());

        // A class name the adapter cannot resolve starts nothing: every button must open a screen of its own.
        Set<String> screens = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.button).performClick();
            // A tap that started nothing would make getNextStartedActivity return null, and the
            // test would fail on getComponent rather than on the count.
            screens.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Sixteen distinct class names for sixteen buttons means no two buttons open the same
        // screen.
        assertEquals(16, screens.size());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        Home home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView navigation = home.findViewById(R.id.nav_view);
        int[] items = {R.id.references_menu, R.id.ayahs_menu, R.id.reading_rules_menu, R.id.hadiths_menu, R.id.dua_menu};
        Class<?>[] screens = {References.class, Ayahs.class, ReadingRules.class, Hadiths.class, Dua.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened again in each round because the previous item closed it.
            home.findViewById(R.id.menu_button).performClick();
            slide(home);
            assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
            // performIdentifierAction runs the item as if it were selected, with flags 0.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            slide(home);
            assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareItemOpensTheChooserWithTheShareMessage() {
        Home home = startHome();
        NavigationView navigation = home.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.share_menu, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.share_message)));
        // The text must contain both the share message and the app's package id, each checked as a
        // substring.
        assertTrue(text.contains("id=com.norlalia.tajweed"));
    }
}
