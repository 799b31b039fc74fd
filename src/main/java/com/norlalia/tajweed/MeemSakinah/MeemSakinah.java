/*
 * Shows the Meem Sakinah rules page: two fixed headings, an HTML explanation paragraph and a list
 * of rules, all but the headings taken from the meem_sakinah.json asset. getRulesFromJSON reads
 * the asset and passes its "meem_sakinah" array to createArray. createArray turns each entry into
 * a Meem and takes the page explanation from the first entry only. The list is then handed to a
 * MeemSakinahAdapter, whose stopSound is called on pause and on destroy so that a clip still
 * playing is released when the screen goes away.
 */
package com.norlalia.tajweed.MeemSakinah;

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

public class MeemSakinah extends AppCompatActivity {

    private TextView arabicLabel;
    private TextView otherLabel;
    private TextView explanation;

    /**
     * Filled by createArray in the asset's order; the adapter is built over this same list.
     */
    private ArrayList<Meem> meemRules;

    private MeemSakinahAdapter adapter;
    private ListView rulesList;

    /**
     * Comes only from the first rule's main_explanation; it stays null if the array is empty or
     * the asset cannot be read.
     */
    private String explanationString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopping);

        // getViews creates the rules list before it is filled. getRulesFromJSON must run before
        // displayData, because it sets explanationString.
        getViews();

        getRulesFromJSON();

        displayData();

        adapter = new MeemSakinahAdapter(this, meemRules);
        rulesList.setAdapter(adapter);
    }

    private void getViews(){
        meemRules = new ArrayList<>();
        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        rulesList = findViewById(R.id.signs);
    }

    private void getRulesFromJSON(){
        try {
            InputStream is = getResources().getAssets().open("meem_sakinah.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");

            JSONObject rules = new JSONObject(json);
            // Rules sit under the single "meem_sakinah" key; a missing key throws before any rule
            // is added.
            JSONArray arr = rules.getJSONArray("meem_sakinah");
            createArray(arr);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createArray(JSONArray array){
        try {
            for (int currentRule=0; currentRule<array.length(); currentRule++){
                JSONObject currentJSONRule = array.getJSONObject(currentRule);
                Meem currentObjectRule = new Meem();
                currentObjectRule.setMeem(currentJSONRule.getString("meem"));
                currentObjectRule.setExplanation(currentJSONRule.getString("explanation"));
                currentObjectRule.setExample(currentJSONRule.getString("example"));
                currentObjectRule.setSound(currentJSONRule.getString("sound"));
                meemRules.add(currentObjectRule);
                // main_explanation is read only from index 0, so later entries may omit it. Any
                // missing field ends the loop through the catch, keeping the rules added before
                // that entry, including the one whose field failed if the failure was here.
                if (currentRule == 0){
                    explanationString = currentJSONRule.getString("main_explanation");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData(){
        arabicLabel.setText(getString(R.string.meem_sakinah));
        otherLabel.setText(getString(R.string.meem_sakinah_other));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // adapter is assigned at the end of onCreate, so it exists by the time onPause or
        // onDestroy runs.
        adapter.stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopSound();
    }

    public void goBack(View view){
        super.onBackPressed();
    }

    public void shareApp(View view){
        ShareApp app = new ShareApp(this);
        app.share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
