/*
 * Shows the detail page for one letter, built from the entry in the letters.json asset whose key
 * arrives in the "json_letter" intent extra. The steps in onCreate must run in order: find the
 * views, read the key, then let getLetter store the first object of that key's array in the letter
 * field, which every later setup method reads. createVowelsButton fills the vowel and example
 * buttons with text and stores a raw sound resource name in each button's tag. createListeners
 * then makes each click pass that tag to playAudio. One MediaPlayer field is shared by playAudio,
 * onPause and onDestroy.
 */
package com.norlalia.tajweed.Letters;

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

public class SingleLetter extends AppCompatActivity {

    private TextView singleLetter;
    private TextView letterPronunciation;
    private TextView letterExplain;

    private TextView writtenMethod;
    private TextView beginning;
    private TextView middle;
    private TextView end;
    private TextView startExample;
    private TextView middleExample;
    private TextView endExample;

    private Button exampleE;
    private Button exampleI;
    private Button exampleU;

    private Button vowelEButton;
    private Button vowelIButton;
    private Button vowelUButton;

    /**
     * Holds the player for the most recent clip. It is replaced on each playAudio call, and the
     * player releases itself when its clip completes.
     */
    private MediaPlayer sound;

    /**
     * Key into letters.json, read from the intent extra; getStringExtra gives null when the extra
     * was not supplied.
     */
    private String jsonName;
    /**
     * Set by getLetter to the first object of the named array and read by setUpData,
     * setUpWrittenMethod and createVowelsButton.
     */
    private JSONObject letter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_letter);

        getViews();
        getIntentData();
        getLetter(jsonName);
        setUpData();
        createVowelsButton();
    }

    private void getViews(){
        letterExplain = findViewById(R.id.letter_explain);
        vowelEButton = findViewById(R.id.vowel_e);
        vowelIButton = findViewById(R.id.vowel_i);
        vowelUButton = findViewById(R.id.vowel_u);

        singleLetter = findViewById(R.id.single_letter);
        letterPronunciation = findViewById(R.id.letter_pronunciation);
        writtenMethod = findViewById(R.id.written_type);
        beginning = findViewById(R.id.at_start_word);
        middle = findViewById(R.id.at_middle_word);
        end = findViewById(R.id.at_end_word);
        startExample = findViewById(R.id.start_example);
        middleExample = findViewById(R.id.middle_example);
        endExample = findViewById(R.id.end_example);

        exampleE = findViewById(R.id.example_e);
        exampleI = findViewById(R.id.example_i);
        exampleU = findViewById(R.id.example_u);
    }

    private void createVowelsButton(){
        try {
            // getString returns each value as text, which is parsed as a JSON array; only the
            // first object of each array is read below.
            JSONArray vowels = new JSONArray(letter.getString("vowels"));
            JSONArray sounds = new JSONArray(letter.getString("vowels_sound"));
            JSONArray examples = new JSONArray(letter.getString("examples"));

            JSONObject vowel = vowels.getJSONObject(0);
            JSONObject soundObj = sounds.getJSONObject(0);
            JSONObject example = examples.getJSONObject(0);

            vowelEButton.setText(vowel.getString("vowel_e"));
            vowelIButton.setText(vowel.getString("vowel_i"));
            vowelUButton.setText(vowel.getString("vowel_u"));

            // Tags hold names of raw resources rather than IDs; playAudio resolves each name when
            // its button is clicked.
            vowelEButton.setTag(soundObj.getString("vowel_e"));
            vowelIButton.setTag(soundObj.getString("vowel_i"));
            vowelUButton.setTag(soundObj.getString("vowel_u"));

            // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exampleE.setText(Html.fromHtml(example.getString("example_e"), Html.FROM_HTML_MODE_LEGACY));
                exampleI.setText(Html.fromHtml(example.getString("example_i"), Html.FROM_HTML_MODE_LEGACY));
                exampleU.setText(Html.fromHtml(example.getString("example_u"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                exampleE.setText(Html.fromHtml(example.getString("example_e")));
                exampleI.setText(Html.fromHtml(example.getString("example_i")));
                exampleU.setText(Html.fromHtml(example.getString("example_u")));
            }

            // Example buttons take their sound names from the examples object itself, while vowel
            // buttons take theirs from the separate vowels_sound array.
            exampleE.setTag(example.getString("example_e_sound"));
            exampleI.setTag(example.getString("example_i_sound"));
            exampleU.setTag(example.getString("example_u_sound"));

            // Listeners are attached only after every tag is set. If any key above is missing, the
            // JSONException skips this call and none of the six buttons gets a listener.
            createListeners();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUpData(){
        try {
            singleLetter.setText(letter.getString("letter"));
            letterPronunciation.setText(letter.getString("pronunciation"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                letterExplain.setText(Html.fromHtml(letter.getString("letter_explain"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                letterExplain.setText(Html.fromHtml(letter.getString("letter_explain")));
            }


            // Reached only if letter, pronunciation and letter_explain were all read, so a missing
            // field there also leaves the written section empty.
            setUpWrittenMethod();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUpWrittenMethod(){
        try {
            // The heading joins the written_method string, the letter and the in_sentence string
            // with single spaces.
            writtenMethod.setText(getString(R.string.written_method)+" "+letter.getString("letter")+" "+getString(R.string.in_sentence));
            // written is parsed as an array and only its first object is used, the same layout as
            // the vowel data.
            JSONObject written = new JSONArray(letter.getString("written")).getJSONObject(0);
            beginning.setText(written.getString("beginning"));
            middle.setText(written.getString("middle"));
            end.setText(written.getString("end"));

            String start = written.getString("letter_start");
            String middleExp = written.getString("letter_middle");
            String endExp = written.getString("letter_end");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startExample.setText(Html.fromHtml(start, Html.FROM_HTML_MODE_LEGACY));
                middleExample.setText(Html.fromHtml(middleExp, Html.FROM_HTML_MODE_LEGACY));
                endExample.setText(Html.fromHtml(endExp, Html.FROM_HTML_MODE_LEGACY));
            } else {
                startExample.setText(Html.fromHtml(start));
                middleExample.setText(Html.fromHtml(middleExp));
                endExample.setText(Html.fromHtml(endExp));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every handler reads the clicked button's own tag at click time, so each button plays the
     * sound stored on it by createVowelsButton.
     */
    private void createListeners(){
        vowelEButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
        vowelIButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
        vowelUButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
        exampleE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
        exampleI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
        exampleU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(v.getTag().toString());
            }
        });
    }

    /**
     * Stops the previous clip only while it is still playing, by releasing it. A clip that already
     * finished was released by its own completion listener.
     */
    private void playAudio(String sound){
        try {
            if (this.sound != null){
                // isPlaying throws IllegalStateException on a player that its completion listener
                // has already released, which this catch absorbs.
                if (this.sound.isPlaying()){
                    this.sound.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // If the name matches no raw resource in this package, getIdentifier returns 0, the
            // create or start step fails, and the general catch absorbs that failure, so the click
            // plays nothing.
            int resource = getResources().getIdentifier(sound, "raw", getPackageName());
            this.sound = MediaPlayer.create(this, resource);
            this.sound.start();
            // Each player releases itself when its clip finishes, leaving the field pointing at a
            // released player until the next click replaces it.
            this.sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentData(){
        jsonName = getIntent().getStringExtra("json_letter");
    }

    private void getLetter(String letterName){
        try {
            InputStream is = getResources().getAssets().open("letters.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject object = new JSONObject(json);
            // Each top-level key in letters.json maps to an array, and only its first object is
            // kept.
            JSONArray array = object.getJSONArray(letterName);
            letter = array.getJSONObject(0);

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases a clip that is still playing, so sound stops when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (sound != null){
                if (sound.isPlaying()){
                    sound.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (sound != null){
                if (sound.isPlaying()){
                    sound.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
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
