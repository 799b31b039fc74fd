/*
 * Shows the rules of the letter ra on the activity_stopping layout. onCreate binds the views,
 * reads the rules_of_ra.json asset into a list of Sign items plus one general explanation, fills
 * the header labels, then hands the list to a SignsAdapter on the ListView. The adapter is kept so
 * onPause and onDestroy can tell it to stop any sound it is playing.
 */
package com.norlalia.tajweed.RaRules;

import android.content.res.AssetManager;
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

/**
 * Class that represents the rules of ra, together with a brief explanation
 * and the rule name in Arabic
 */

public class RaRules extends AppCompatActivity {

    /**
     * Created empty in getViews and filled by createArray, so getViews must run before parsing.
     */
    private ArrayList<Sign> signs;

    private TextView arabicLabel;
    private TextView otherLabel;
    private TextView explanation;
    /**
     * Taken from the first JSON item only; left unset if the asset cannot be read or parsed.
     */
    private String explanationString;

    private ListView signsList;

    private SignsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopping);

        // Order matters: getViews creates the list that createArray adds to, and displayData reads
        // explanationString, which only parsing sets.
        getViews();

        getSignsFromJSON();

        displayData();

        adapter = new SignsAdapter(this, signs, false);
        signsList.setAdapter(adapter);

    }

    private void getViews () {
        signs = new ArrayList<>();

        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);

        signsList = findViewById(R.id.signs);
    }


    private void getSignsFromJSON () {
        try {
            // get the assets folder
            AssetManager assetManager = getResources().getAssets();
            // and open the json file
            InputStream inputStream = assetManager.open("rules_of_ra.json");


            // create a buffer that has the same size as the InputStream.
            int size = inputStream.available();
            byte[] buffer = new byte[size];


            // read the text in the file to the buffer.
            inputStream.read(buffer);


            // close the input stream
            inputStream.close();

            // create a string from the buffer
            String json = new String(buffer, "UTF-8");

            // The top-level object must hold an "ra" array; any IOException or JSONException is
            // printed and leaves the list empty.
            JSONArray signsArray = (new JSONObject(json)).getJSONArray("ra");

            createArray(signsArray);


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void createArray (JSONArray signsArray) {

        try {

            // Example: an array of four objects gives the explanation from item 0 and three Sign
            // rows from items 1 to 3.
            for (int i = 0; i < signsArray.length(); i++) {
                JSONObject signObject = signsArray.getJSONObject(i);

                //the first item only holds the general explanation
                if (i == 0) {
                    explanationString = signObject.getString("main_explanation");
                    continue;
                }

                // Each later item needs letter, explanation, example and sound keys; a missing key
                // throws out of the whole loop, keeping the signs already added and dropping the
                // rest.
                Sign sign = new Sign();

                sign.setSign(signObject.getString("letter"));
                sign.setExplanation(signObject.getString("explanation"));
                sign.setExample(signObject.getString("example"));

                sign.setSound(signObject.getString("sound"));

                signs.add(sign);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData () {
        // Both header labels come from string resources, not from the JSON.
        arabicLabel.setText(getString(R.string.ra_letter));
        otherLabel.setText(getString(R.string.ra_letter_other));

        // Android N and later take the compact-mode flag; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's sound when the screen leaves the foreground.
        adapter.stopSound();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopSound();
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
