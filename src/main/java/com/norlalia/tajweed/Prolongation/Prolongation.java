package com.norlalia.tajweed.Prolongation;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.ButtonsAdapter;
import com.norlalia.tajweed.CustomButton;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that displays the different types of prolongation,
 * each type in conjunction with an example and two labels - one in English and the other in Arabic
 */

public class Prolongation extends AppCompatActivity {

    private ArrayList<CustomButton> buttons;

    private DynamicGridView buttonsList;

    //this label will represent the general description about prolongation, not the individual description
    //for each prolongation type, since we have a list of possible choices
    private TextView explanation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prolongation);


        createData();

        getButtons();

        // The adapter receives the list after getButtons has filled it, so it starts with every
        // parsed entry.
        ButtonsAdapter buttonsAdapter = new ButtonsAdapter(this, buttons, -1);
        buttonsList.setAdapter(buttonsAdapter);

    }

    /**
     * create the buttons array and create a connection with the views
     */

    private void createData () {
        buttons = new ArrayList<>();
        // The views are bound before getButtons runs, because getButtons writes the general
        // explanation text into this view.
        buttonsList = findViewById(R.id.prolongation_buttons);
        explanation = findViewById(R.id.explanation);

    }


    private String getButtonsFromJSON () {
        // If the asset cannot be read, the empty string makes the JSONObject constructor throw.
        // getButtons catches that, so the grid stays empty and no explanation is shown.
        String json = "";

        try {
            // getting the assets folder
            AssetManager assetManager = getResources().getAssets();
            // and open the json file
            InputStream inputStream = assetManager.open("prolongation_buttons.json");


            // create a buffer that has the same size as the InputStream.
            int size = inputStream.available();
            byte[] buffer = new byte[size];


            // read the text in the file to the buffer.
            inputStream.read(buffer);


            // close the input stream
            inputStream.close();

            // create a string from the buffer
            json = new String(buffer, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    private void getButtons () {
        try {
            JSONObject jsonObject = new JSONObject(getButtonsFromJSON());

            JSONArray buttonsArray = jsonObject.getJSONArray("prolongation");

            String explanationText = "";

            for (int i = 0; i < buttonsArray.length(); i++) {
                JSONObject prolongationButton = buttonsArray.getJSONObject(i);

                CustomButton button = new CustomButton();
                button.setArabicLabel(prolongationButton.getString("arabic_label"));
                button.setSecondLanguageLabel(prolongationButton.getString("second_language_label"));
                // json_name is the key MadTypes later looks up in prolongation.json, so it must
                // match an array name there.
                button.setJsonName(prolongationButton.getString("json_name"));
                button.setImage(prolongationButton.getString("image"));

                buttons.add(button);

                // Only the first entry's explanation is used, as the general text for the whole
                // page.
                if (i == 0) {
                    explanationText = prolongationButton.getString("explanation");
                }
            }

            // FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices fall back to the legacy
            // fromHtml call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                explanation.setText(Html.fromHtml(explanationText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                explanation.setText(Html.fromHtml(explanationText));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * method that goes back to the previous page
     */

    public void goBack (View view) {
        super.onBackPressed();
    }

    /*
     * method that shares the app with others
     */

    public void shareApp (View view) {
        new ShareApp(this).share();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
