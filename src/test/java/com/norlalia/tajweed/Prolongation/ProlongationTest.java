/*
 * Opens the Prolongation menu and checks its explanation and its eight-button grid. It then clicks
 * every button in turn and opens the MadTypes intent that each click starts. Each opened screen
 * must have a non-empty explanation and a first example that plays. The eight titles go into a set
 * and must all differ, so no two buttons open the same type.
 */
package com.norlalia.tajweed.Prolongation;

import static com.norlalia.tajweed.Prolongation.Plays.assertPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.norlalia.tajweed.Device;
import com.norlalia.tajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProlongationTest {

    /** Every type's button opens MadTypes for that type, which shows it and plays its first example. */
    @Test
    public void eachTypeButtonOpensItsType() throws Exception {
        Prolongation p = Robolectric.buildActivity(Prolongation.class,
                new Intent(RuntimeEnvironment.getApplication(), Prolongation.class)).setup().get();
        // The screen is laid out before the grid is read, since an adapter view creates its
        // children only during layout.
        Device.layout(p);
        assertTrue(((TextView) p.findViewById(R.id.explanation)).getText().toString().startsWith("Mad"));
        GridView grid = p.findViewById(R.id.prolongation_buttons);
        assertEquals(8, grid.getChildCount());
        assertEquals("Natural prolongation",
                ((TextView) grid.getChildAt(0).findViewById(R.id.arabic_label)).getText().toString());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.button).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked against its own intent.
            Intent opened = shadowOf(p).getNextStartedActivity();
            assertEquals(MadTypes.class.getName(), opened.getComponent().getClassName());
            // The captured intent carries the json_name extra the button set, so building from it
            // opens that button's type.
            MadTypes type = Robolectric.buildActivity(MadTypes.class, opened).setup().get();
            titles.add(((TextView) type.findViewById(R.id.mad_other)).getText().toString());
            assertFalse(((TextView) type.findViewById(R.id.explanation)).getText().toString().isEmpty());
            assertPlays(type.findViewById(R.id.example_1));
        }
        // Eight distinct titles mean the eight buttons reached eight different types.
        assertEquals(8, titles.size());
    }
}
