/*
 * Shows the menu of surahs to practise. It reads the button list from the
 * quran_surahs_buttons.json asset into SurahButton objects and gives them to a ButtonsAdapter on a
 * grid. createData must run before getButtonsFromJSON because it creates the list that createArray
 * fills. Asset and parse errors are only logged, which leaves an empty grid.
 */
package com.norlalia.tajweed.PracticeQuran;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeQuran extends AppCompatActivity {

    private GridView buttonsGrid;
    private ArrayList<SurahButton> buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_quran);

        createData();
        getButtonsFromJSON();
        ButtonsAdapter adapter = new ButtonsAdapter(this, buttons);
        buttonsGrid.setAdapter(adapter);
    }

    private void createData() {
        buttonsGrid = findViewById(R.id.buttonsList);
        buttons = new ArrayList<>();
    }

    /**
     * Reads the whole asset into a byte buffer sized by available() and decodes it as UTF-8. Only
     * IOException is caught here, because JSON errors are handled inside createArray.
     */
    private void getButtonsFromJSON() {
        String json;
        try {
            InputStream inputStream = getAssets().open("quran_surahs_buttons.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            json = new String(buffer, "UTF-8");
            createArray(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element of the top-level buttons array needs surah_arabic, surah_other and surah_json.
     * A missing key ends the loop, and only the buttons already added are kept. The surah_json
     * value is the key Surah later looks up in quran_surahs.json.
     */
    private void createArray(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("buttons");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject button_element = jsonArray.getJSONObject(i);
                SurahButton button = new SurahButton();
                button.setSurahArabic(button_element.getString("surah_arabic"));
                button.setSurahOther(button_element.getString("surah_other"));
                button.setJsonName(button_element.getString("surah_json"));
                buttons.add(button);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Wired from the layout as a click handler that runs the superclass back behaviour.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    public void shareApp(View view) {
        new ShareApp(this).share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
