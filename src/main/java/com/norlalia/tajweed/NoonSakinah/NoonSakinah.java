/*
 * Builds a screen listing noon sakinah rules read from the bundled noon_sakinah.json asset.
 * onCreate runs a fixed sequence: views are looked up and the list is created, the asset is parsed
 * into Sign objects while the first entry's main_explanation is captured, the header and HTML
 * explanation are shown, and only then is a SignsAdapter attached. The adapter is kept in a field
 * so onPause and onDestroy can tell it to stop any sound it is playing. The screen reuses the
 * stopping layout and the Sign and SignsAdapter types from the Stopping package.
 */
package com.norlalia.tajweed.NoonSakinah;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;
import com.norlalia.tajweed.Stopping.Sign;
import com.norlalia.tajweed.Stopping.SignsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoonSakinah extends AppCompatActivity {

    /**
     * Filled by createArray in asset order and passed to the adapter only after filling, so the
     * rows match the JSON order.
     */
    private ArrayList<Sign> noonRules;
    private TextView arabicLabel, otherLabel, explanation;
    private ListView signsList;
    private SignsAdapter adapter;
    /**
     * Set only from entry index 0 of the JSON array and read by displayData.
     */
    private String explanationString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopping);

        // getViews must run first because it creates noonRules, which createArray appends to.
        getViews();
        getSignsFromJSON();
        displayData();
        adapter = new SignsAdapter(this, noonRules, true);
        signsList.setAdapter(adapter);
    }

    private void getViews() {
        noonRules = new ArrayList<>();
        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        signsList = findViewById(R.id.signs);
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and hands
     * the top-level noon_sakinah array to createArray. Read and parse errors are only logged, so
     * the list stays empty and the screen shows no rows.
     */
    private void getSignsFromJSON() {
        String json;
        try {
            InputStream inputStream = getResources().getAssets().open("noon_sakinah.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("noon_sakinah");
            createArray(jsonArray);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }


    /**
     * Maps each array entry to a Sign. Every key read here is required, so a missing key throws
     * JSONException, which ends the loop and keeps only the entries already added. For example, if
     * entry 2 lacks sound_2, only entries 0 and 1 stay in the list.
     */
    private void createArray(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Sign sign = new Sign();
                sign.setSign(jsonObject.getString("rule"));
                sign.setExplanation(jsonObject.getString("explanation"));
                sign.setExample(jsonObject.getString("example"));
                sign.setSecondExample(jsonObject.getString("example_2"));
                sign.setSound(jsonObject.getString("sound"));
                sign.setSecondSound(jsonObject.getString("sound_2"));
                noonRules.add(sign);

                // main_explanation is read only from entry 0, so later entries do not need that
                // key.
                if (i == 0) {
                    explanationString = jsonObject.getString("main_explanation");
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    private void displayData() {
        arabicLabel.setText(getString(R.string.noon_sakinah));
        otherLabel.setText(getString(R.string.noon_sakinah_other));

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's sound so playback does not go on while the screen is hidden.
        adapter.stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopSound();
    }

    /**
     * Wired from the layout as a click handler. It runs the superclass back behaviour directly.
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
