/*
 * Shows the stopping signs screen. The entries are read from the signs.json asset into Sign
 * objects, the first entry's main explanation fills the header, and a SignsAdapter lists the
 * entries. onCreate must find the views before loading, because getViews also creates the list
 * that createArray fills. Loading must also finish before displayData reads the explanation
 * string. Any playing clip is released when the screen pauses or is destroyed.
 */
package com.norlalia.tajweed.Stopping;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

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

public class Stopping extends AppCompatActivity {

    private TextView arabicLabel;
    private TextView otherLabel;
    private TextView explanation;
    private ArrayList<Sign> signs;
    private SignsAdapter adapter;
    private ListView signsList;
    private String explanationString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopping);

        getViews();
        getSignsFromJSON();
        displayData();
        // Passing false keeps the adapter's default sign text size.
        adapter = new SignsAdapter(Stopping.this, signs, false);
        signsList.setAdapter(adapter);
    }

    private void getViews() {
        signs = new ArrayList<>();
        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        signsList = findViewById(R.id.signs);
    }

    private void getSignsFromJSON() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("signs.json");
            // available() is taken as the whole asset size, and the asset is read with one call
            // into a buffer of that size.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            // The bytes are decoded as UTF-8, then parsed as an object whose signs array holds the
            // entries.
            json = new String(buffer, "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("signs");
            createArray(array);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses each entry into a Sign and appends it to signs. A JSONException stops the loop, so
     * the signs added before the failing entry are kept.
     */
    private void createArray(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Sign sign = new Sign();
                sign.setSign(item.getString("sign"));
                sign.setExplanation(item.getString("explanation"));
                sign.setExample(item.getString("example"));
                // When sound_1 is blank, the second example is set to an empty string so the
                // adapter hides its button. Otherwise the second example reuses the entry's
                // example text, with sound_1 as its audio.
                if (!item.getString("sound_1").trim().isEmpty()) {
                    sign.setSecondSound(item.getString("sound_1"));
                    sign.setSecondExample(item.getString("example"));
                } else {
                    sign.setSecondExample("");
                }
                sign.setSound(item.getString("sound"));
                signs.add(sign);

                // Only the first entry's main_explanation is kept, and it is used as the header
                // text.
                if (i == 0) {
                    explanationString = item.getString("main_explanation");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData() {
        arabicLabel.setText(getString(R.string.stoppping_arabic));
        otherLabel.setText(getString(R.string.stopping_other));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, FROM_HTML_MODE_COMPACT));
        } else {
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter owns the player, so it is asked to release playback whenever the screen
        // leaves the foreground.
        adapter.stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopSound();
    }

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
