/*
 * Screen for the Kalkalah rule: a title pair and an HTML explanation, followed by a list of
 * letters read from the asset kalkalah.json. onCreate relies on a set order. getViews creates the
 * letter list, the JSON load fills it and sets the main explanation, displayData shows that
 * explanation, and only then is the adapter attached. KalkalahAdapter plays the example sounds,
 * and this activity stops that playback on pause and on destroy.
 */
package com.norlalia.tajweed.Kalkalah;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kalkalah extends AppCompatActivity {

    private ArrayList<KalkalahLetter> letters;
    private TextView arabicLabel;
    private TextView otherLabel;
    private TextView explanation;
    private String explanationString;
    private ListView kalkalahList;
    private KalkalahAdapter kalkalahAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_stopping layout, which supplies the arabic_label, other_label,
        // explanation and signs views.
        setContentView(R.layout.activity_stopping);

        getViews();
        getLettersFromJSON();
        displayData();

        kalkalahAdapter = new KalkalahAdapter(this, letters);
        kalkalahList.setAdapter(kalkalahAdapter);
    }

    private void getViews() {
        // Created here so that createArray has a list to add to.
        letters = new ArrayList<>();
        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        kalkalahList = findViewById(R.id.signs);
    }

    private void getLettersFromJSON() {
        try {
            InputStream is = getResources().getAssets().open("kalkalah.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            // A single read fills the buffer, whose size comes from available().
            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            // This local array shadows the letters field; createArray copies its elements into the
            // field.
            JSONArray letters = jsonObject.getJSONArray("kalkalah");
            createArray(letters);

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element needs the keys letter, explanation, example_1, example_2, sound_1 and sound_2;
     * a missing key stops the loop, and the letters already added are kept.
     */
    private void createArray(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                KalkalahLetter letter = new KalkalahLetter();

                letter.setLetter(jsonObject.getString("letter"));
                letter.setExplanation(jsonObject.getString("explanation"));
                letter.setFirstExample(jsonObject.getString("example_1"));
                letter.setSecondExample(jsonObject.getString("example_2"));
                letter.setFirstSound(jsonObject.getString("sound_1"));
                letter.setSecondSound(jsonObject.getString("sound_2"));

                letters.add(letter);

                // The main explanation is read from the first element only; main_explanation in
                // any later element is ignored.
                if (i == 0) {
                    explanationString = jsonObject.getString("main_explanation");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData() {
        arabicLabel.setText(getString(R.string.kalkalah_arabic));
        otherLabel.setText(getString(R.string.kalkalah_other));

        // API 24 and above use the overload that takes a flag; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the example sound when the screen leaves the foreground.
        kalkalahAdapter.stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        kalkalahAdapter.stopSound();
    }

    /**
     * Public, with a View parameter, for use as a layout onClick handler; it acts like the system
     * back action.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Layout onClick handler that starts the share flow.
     */
    public void shareApp(View view) {
        ShareApp shareApp = new ShareApp(this);
        shareApp.share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
