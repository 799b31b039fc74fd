/*
 * Shows a lesson screen for teshdid in the activity_mad_types layout. onCreate reads a JSON asset
 * into five strings and shows the heading, label and explanation. It then parses two nested JSON
 * texts to label three example buttons and tag them with sound resource names. Listeners set in
 * code route clicks to playSound, which plays the named raw resource through one shared
 * MediaPlayer that onPause and onDestroy release while it is playing. createExamples relies on
 * examples and sounds filled by getTeshdidFromJSON, so that call must come first.
 */
package com.norlalia.tajweed.Teshdid;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Teshdid extends AppCompatActivity {

    private TextView teshdidArabic;
    private TextView otherLanguage;

    private TextView explanation;
    private TextView example1Text;
    private TextView example2Text;
    private TextView example3Text;

    private Button example1;
    private Button example2;
    private Button example3;

    /**
     * These stay null until parsing succeeds. examples and sounds hold JSON array text that
     * createExamples parses later.
     */
    private String explain;
    private String teshdidOther;
    private String teshdid;
    private String examples;
    private String sounds;

    private MediaPlayer audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids found in getViews must exist in this layout, or findViewById returns null and
        // the later setText calls fail.
        setContentView(R.layout.activity_mad_types);
        getViews();
        getTeshdidFromJSON();
        displayData();
        createExamples();
    }

    private void getViews(){
        teshdidArabic = findViewById(R.id.arabic_label);
        otherLanguage = findViewById(R.id.mad_other);
        explanation = findViewById(R.id.explanation);
        example1Text = findViewById(R.id.example_fetha_text);
        example2Text = findViewById(R.id.example_je_text);
        example3Text = findViewById(R.id.example_vav_text);

        example1 = findViewById(R.id.example_1);
        example2 = findViewById(R.id.example_2);
        example3 = findViewById(R.id.example_3);
    }

    private void getTeshdidFromJSON(){
        try {
            InputStream is = getResources().getAssets().open("teshdid.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonString);

            JSONArray teshdidArray = jsonObject.getJSONArray("teshdid");
            // Each pass overwrites all five fields, so only the last array entry is kept.
            for(int i = 0; i < teshdidArray.length(); i++){
                JSONObject teshdidObj = teshdidArray.getJSONObject(i);
                teshdid = teshdidObj.getString("teshdid");
                teshdidOther = teshdidObj.getString("label");
                explain = teshdidObj.getString("explain");
                // Whatever the asset stores here, getString must yield JSON array text, because
                // createExamples reparses it with new JSONArray.
                examples = teshdidObj.getString("examples");
                sounds = teshdidObj.getString("sounds");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData(){
        // API 24 and above use FROM_HTML_MODE_COMPACT, and older versions use the one-argument
        // form. The parsed HTML is the same either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            teshdidArabic.setText(Html.fromHtml(teshdid,Html.FROM_HTML_MODE_COMPACT));

            explanation.setText(Html.fromHtml(explain,Html.FROM_HTML_MODE_COMPACT));
        }else{
            teshdidArabic.setText(Html.fromHtml(teshdid));

            explanation.setText(Html.fromHtml(explain));
        }
        // The label is shown as plain text, not HTML.
        otherLanguage.setText(teshdidOther);

        // Each caption is the localized example string plus a number, for example "<example> 1".
        example1Text.setText(getString(R.string.example) + " 1");
        example2Text.setText(getString(R.string.example) + " 2");
        example3Text.setText(getString(R.string.example) + " 3");
        example1Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        example2Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        example3Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

    }

    /**
     * Reads only the first object of each array. Keys example_1 to example_3 and sound_1 to
     * sound_3 must be present. Otherwise a JSONException is logged, the later steps including
     * setListeners are skipped, and the buttons get no click handlers.
     */
    private void createExamples(){
        try {
            JSONArray exampleList = new JSONArray(examples);
            JSONObject exampleData = exampleList.getJSONObject(0);

            JSONArray soundList = new JSONArray(sounds);
            JSONObject soundData = soundList.getJSONObject(0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                example1.setText(Html.fromHtml(exampleData.getString("example_1"), Html.FROM_HTML_MODE_COMPACT));
                example2.setText(Html.fromHtml(exampleData.getString("example_2"), Html.FROM_HTML_MODE_COMPACT));
                example3.setText(Html.fromHtml(exampleData.getString("example_3"), Html.FROM_HTML_MODE_COMPACT));
            }else{
                example1.setText(Html.fromHtml(exampleData.getString("example_1")));
                example2.setText(Html.fromHtml(exampleData.getString("example_2")));
                example3.setText(Html.fromHtml(exampleData.getString("example_3")));
            }

            // The tags hold raw resource names that the click listeners read back.
            example1.setTag(soundData.getString("sound_1"));
            example2.setTag(soundData.getString("sound_2"));
            example3.setTag(soundData.getString("sound_3"));

            // Listeners are attached only after the tags are set, since each click calls
            // getTag().toString().
            setListeners();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three listeners are the same: each passes its own button's tag to playSound.
     */
    private void setListeners(){
        example1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(view.getTag().toString());
            }
        });
        example2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(view.getTag().toString());
            }
        });
        example3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(view.getTag().toString());
            }
        });
    }

    /**
     * Releases a still-playing previous player, looks up soundTag as a raw resource, then creates
     * and starts a new player. The first catch absorbs the IllegalStateException that isPlaying
     * throws on a player already released on completion. The second catch logs failures such as an
     * unknown name, where getIdentifier returns 0 and create returns null.
     */
    private void playSound(String soundTag){
        try {
            if (audio != null) {
                if (audio.isPlaying()) {
                    audio.release();
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        try {
            int sound = getResources().getIdentifier(soundTag, "raw", getPackageName());
            audio = MediaPlayer.create(Teshdid.this, sound);
            audio.start();
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mP) {
                    mP.release();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (audio != null) {
                if (audio.isPlaying()) {
                    audio.release();
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (audio != null) {
                if (audio.isPlaying()) {
                    audio.release();
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
    /**
     * Uses the default back handling, which finishes this activity.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }
    /**
     * Hands this activity to ShareApp and starts sharing through it.
     */
    public void shareApp(View view){
        ShareApp sa = new ShareApp(this);
        sa.share();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
