/*
 * Builds the grid of home-screen buttons from the bundled asset home_buttons.json. onViewCreated
 * creates an empty list, fills it by parsing the asset, and then hands it to a ButtonsAdapter on
 * the grid. A read or parse failure is only printed, so the grid then shows whatever buttons were
 * parsed before the failure, possibly none.
 */
package com.norlalia.tajweed.Home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.ButtonsAdapter;
import com.norlalia.tajweed.CustomButton;
import com.norlalia.tajweed.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeButtonsFragment extends Fragment{

    private DynamicGridView buttonsGrid;
    private ArrayList<CustomButton> buttonsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_home_buttons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        buttonsGrid = view.findViewById(R.id.buttons_container);
        // The list has to exist before saveButtonsToArray adds to it, and before the adapter is
        // given it.
        buttonsList = new ArrayList<>();
        saveButtonsToArray(view.getContext());

        ButtonsAdapter buttonsAdapter = new ButtonsAdapter(view.getContext(), buttonsList, false);
        buttonsGrid.setExpanded(true);
        buttonsGrid.setAdapter(buttonsAdapter);
        buttonsGrid.setVerticalScrollBarEnabled(false);
    }

    /**
     * Reads the whole asset into one string; on an IOException it returns the empty initial value,
     * which the JSONObject constructor in saveButtonsToArray rejects with a JSONException.
     */
    private String getButtonsFromJSON(Context context) {
        String buttons = "";

        try {
            InputStream is = context.getAssets().open("home_buttons.json");

            // The byte count from available() is used as the asset's full length, and a single
            // read fills the buffer.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoding as UTF-8 keeps the Arabic labels intact.
            buttons = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return buttons;
    }

    private void saveButtonsToArray(Context context) {
        try {
            // Expects an object with a "buttons" array, where each element has the keys
            // arabic_label, second_language_label, button_name, image and class.
            JSONObject allButtons = new JSONObject(getButtonsFromJSON(context));
            JSONArray arrayOfButtons = allButtons.getJSONArray("buttons");

            // A missing key in any element throws and ends the loop; the buttons added before it
            // stay in the list.
            for (int i = 0; i < arrayOfButtons.length(); i++) {
                JSONObject button = arrayOfButtons.getJSONObject(i);
                CustomButton customButton = new CustomButton();
                customButton.setArabicLabel(button.getString("arabic_label"));
                customButton.setSecondLanguageLabel(button.getString("second_language_label"));
                customButton.setLetter(button.getString("button_name"));
                customButton.setImage(button.getString("image"));
                customButton.setClassName(button.getString("class"));

                buttonsList.add(customButton);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
