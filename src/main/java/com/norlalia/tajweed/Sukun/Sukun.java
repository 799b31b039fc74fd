/*
 * Shows the sukun screen using the mad types layout. A sukun.json entry supplies the title, label
 * and explanation, plus two nested JSON strings: one with four example texts and one with their
 * sound names. onCreate finds the views, loads the JSON, fills the labels, then builds the four
 * example buttons, each tagged with a raw sound name and wired to playSound. One MediaPlayer field
 * holds the current clip. A new click releases a clip that is still playing, and pausing or
 * destroying the screen releases it too.
 */
package com.norlalia.tajweed.Sukun;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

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

public class Sukun extends AppCompatActivity {

    /**
     * Each entry read overwrites these fields. The examples and sounds fields keep raw JSON array
     * text, which createExamples parses later.
     */
    private String sukunOther;
    private String sukun;
    private String explain;
    private String examples;
    private String sounds;
    private TextView sukunArabic;
    private TextView otherLanguage;
    private TextView explanation;
    private TextView example1Text;
    private TextView example2Text;
    private TextView example3Text;
    private Button example1;
    private Button example2;
    private Button example3;
    private Button example4;
    /**
     * Holds the current clip, which is replaced on each playSound call.
     */
    private MediaPlayer audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the mad types layout, so all views below are found by that layout's
        // ids.
        setContentView(R.layout.activity_mad_types);

        getViews();
        getSukunFromJSON();
        displayData();
        createExamples();
    }

    private void getViews() {
        sukunArabic = findViewById(R.id.arabic_label);
        otherLanguage = findViewById(R.id.mad_other);
        explanation = findViewById(R.id.explanation);
        example1Text = findViewById(R.id.example_fetha_text);
        example2Text = findViewById(R.id.example_je_text);
        example3Text = findViewById(R.id.example_vav_text);
        example1 = findViewById(R.id.example_1);
        example2 = findViewById(R.id.example_2);
        example3 = findViewById(R.id.example_3);
        example4 = findViewById(R.id.example_3_b);
        // The fourth button is made visible because this screen fills four examples.
        example4.setVisibility(View.VISIBLE);
    }

    private void getSukunFromJSON() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("sukun.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("sukun");
            // Every entry overwrites the same fields, so with several entries only the last one's
            // values remain.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                sukun = item.getString("sukun");
                sukunOther = item.getString("label");
                explain = item.getString("explain");
                examples = item.getString("examples");
                sounds = item.getString("sounds");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sukunArabic.setText(Html.fromHtml(sukun, FROM_HTML_MODE_COMPACT));
            explanation.setText(Html.fromHtml(explain, FROM_HTML_MODE_COMPACT));
        } else {
            sukunArabic.setText(Html.fromHtml(sukun));
            explanation.setText(Html.fromHtml(explain));
        }
        otherLanguage.setText(sukunOther);
        // Each caption joins the localized example string, a space and its number, from 1 to 3.
        example1Text.setText(getString(R.string.example) + " 1");
        example2Text.setText(getString(R.string.example) + " 2");
        example3Text.setText(getString(R.string.example) + " 3");
        example1Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        example2Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        example3Text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Parses the stored examples and sounds strings as JSON arrays and uses only the first object
     * of each, reading keys example_1 to example_4 and sound_1 to sound_4. A missing key throws
     * JSONException before setListeners runs, so in that case none of the buttons get click
     * handlers.
     */
    private void createExamples() {
        try {
            JSONArray exampleArray = new JSONArray(examples);
            JSONArray soundsArray = new JSONArray(sounds);
            JSONObject exampleObjects = exampleArray.getJSONObject(0);
            JSONObject sound = soundsArray.getJSONObject(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                example1.setText(Html.fromHtml(exampleObjects.getString("example_1"), FROM_HTML_MODE_COMPACT));
                example2.setText(Html.fromHtml(exampleObjects.getString("example_2"), FROM_HTML_MODE_COMPACT));
                example3.setText(Html.fromHtml(exampleObjects.getString("example_3"), FROM_HTML_MODE_COMPACT));
                example4.setText(Html.fromHtml(exampleObjects.getString("example_4"), FROM_HTML_MODE_COMPACT));
            } else {
                example1.setText(Html.fromHtml(exampleObjects.getString("example_1")));
                example2.setText(Html.fromHtml(exampleObjects.getString("example_2")));
                example3.setText(Html.fromHtml(exampleObjects.getString("example_3")));
                example4.setText(Html.fromHtml(exampleObjects.getString("example_4")));
            }

            example1.setTag(sound.getString("sound_1"));
            example2.setTag(sound.getString("sound_2"));
            example3.setTag(sound.getString("sound_3"));
            example4.setTag(sound.getString("sound_4"));
            setListeners();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four listeners work the same way: they read the sound name back from the clicked
     * button's tag and pass it to playSound.
     */
    private void setListeners() {
        example1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        example2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        example3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        example4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });
    }

    /**
     * Releases the current player only if it is still playing, resolves the name to a raw resource
     * id, and starts a new player that releases itself when the clip ends. Any failure in the
     * lookup, creation or start is caught and printed.
     */
    private void playSound(String sound) {
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // A name with no matching raw resource yields id 0, and the failure that follows is
            // caught by the catch below.
            int audioFile = getResources().getIdentifier(sound , "raw", getPackageName());
            audio = MediaPlayer.create(this, audioFile);
            audio.start();

            // The listener is set after start, and it releases the player once the clip ends.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases a clip that is still playing when the screen leaves the foreground. An
        // IllegalStateException from isPlaying is only printed.
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Does the same release when the screen is destroyed, for a clip that is still playing at
        // that point.
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * This handler is wired from the layout and closes the screen the same way the system back
     * button does.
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
