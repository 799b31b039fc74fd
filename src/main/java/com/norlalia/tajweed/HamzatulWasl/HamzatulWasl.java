/*
 * Shows the Hamzatul Wasl lesson from the asset hamzatul_wasl.json. Every entry of its
 * "hamzatul_wasl" array except the last becomes a HamzatulRule row in a list with playable
 * examples, and the first of those entries also supplies the screen's main explanation. The last
 * entry holds the exceptions: its explanation fills the exceptionInfo text, and the example_1
 * values of its "example" array fill a grid through ExceptionRules. onCreate loads the data before
 * displayData reads explanationString, then attaches the rule adapter, whose player is stopped on
 * pause and destroy.
 */
package com.norlalia.tajweed.HamzatulWasl;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.DynamicListView;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HamzatulWasl extends AppCompatActivity {
    private TextView arabicLabel, otherLabel, explanation;
    /**
     * Set only from main_explanation of entry 0 while the rules are built.
     */
    private String explanationString;
    private ArrayList<String> exceptionRules, exceptionRulesSounds;
    private ArrayList<HamzatulRule> rules;
    private DynamicListView rulesList;
    private DynamicGridView rulesException;
    private HamzatulAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamzatul_wasl);

        // getViews creates the three lists that the JSON parsing below fills, so it must come
        // first.
        getViews();
        getRulesFromJSON();
        displayData();

        adapter = new HamzatulAdapter(this, rules);
        rulesList.setAdapter(adapter);
    }

    private void getViews() {
        rules = new ArrayList<>();
        exceptionRules = new ArrayList<>();
        exceptionRulesSounds = new ArrayList<>();
        arabicLabel = findViewById(R.id.arabic_label);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        rulesList = findViewById(R.id.rules);
        rulesException = findViewById(R.id.rules_exception);
    }

    private void getRulesFromJSON() {
        try {
            InputStream is = getResources().getAssets().open("hamzatul_wasl.json");
            // Reads the asset with a single read into a buffer sized by available(), then decodes
            // it as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject hamzatulJSON = new JSONObject(json);
            JSONArray hamzatulWaslArray = hamzatulJSON.getJSONArray("hamzatul_wasl");
            createArray(hamzatulWaslArray);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createArray(JSONArray hamzatulWaslArray) {
        try {
            // Stops one short of the end because the last entry has a different shape and is
            // handled by createExceptionRulesGrid. For 5 entries, indices 0 to 3 become rules and
            // index 4 holds the exceptions.
            for (int i = 0; i < hamzatulWaslArray.length() - 1; i++) {
                JSONObject object = hamzatulWaslArray.getJSONObject(i);
                HamzatulRule rule = new HamzatulRule();
                rule.setExplanation(object.getString("explanation"));
                rule.setExample(object.getString("example"));
                rule.setSound(object.getString("sound"));
                rules.add(rule);
                // Only the first rule entry has to carry main_explanation. Later entries are never
                // asked for it.
                if (i == 0) {
                    explanationString = object.getString("main_explanation");
                }
            }
            createExceptionRulesGrid(hamzatulWaslArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void displayData() {
        arabicLabel.setText(getString(R.string.hamzatul_wasl));
        otherLabel.setText(getString(R.string.hamzatul_other));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            explanation.setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_COMPACT));
        }else{
            explanation.setText(Html.fromHtml(explanationString));
        }
    }

    private void createExceptionRulesGrid(JSONArray hamzatulWaslArray) {
        try {
            // With an empty array this index is -1, the lookup throws JSONException, and the catch
            // below leaves the grid without an adapter.
            JSONObject object = hamzatulWaslArray.getJSONObject(hamzatulWaslArray.length() - 1);
            JSONArray jArray = object.getJSONArray("example");
            String explanationString = object.getString("explanation");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                exceptionRules.add(obj.getString("example_1"));
                exceptionRulesSounds.add(obj.getString("sound_1"));
                // The shared exception explanation is shown once, while the first item is
                // processed, so it appears only when the example array is non-empty.
                if (i == 0) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((TextView) findViewById(R.id.exceptionInfo)).setText(Html.fromHtml(explanationString, Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        ((TextView) findViewById(R.id.exceptionInfo)).setText(Html.fromHtml(explanationString));
                    }

                }
            }
            // Built after the loop, so the adapter receives fully filled lists.
            ExceptionRules rulesAdapter = new ExceptionRules(this, exceptionRules, exceptionRulesSounds);
            rulesException.setAdapter(rulesAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the rule list plays audio on this screen, so stopping its adapter silences the
        // activity.
        adapter.stopSound();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopSound();
    }

    public void goBack(View v) {
        super.onBackPressed();
    }

    public void shareApp(View v) {
        ShareApp share = new ShareApp(this);
        share.share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
