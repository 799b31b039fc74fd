/*
 * Shows a lesson screen about tenween. onCreate reads a JSON asset once into six parallel lists.
 * It then fills the explanation, the labels and four example buttons from fixed indexes of those
 * lists, and stores each button's sound resource name in its tag. playSound reads the tag of the
 * view it receives and plays the matching raw resource through one shared MediaPlayer, which
 * onPause and onDestroy release while it is playing. The order in onCreate matters: views and
 * lists must exist before parsing, and parsing must finish before displayData reads the lists.
 */
package com.norlalia.tajweed.Tenween;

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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tenween extends AppCompatActivity {

    private TextView tenweenArabicLabel;
    private TextView tenweenOtherLabel;

    private TextView tenweenExplain;

    /**
     * The six lists are parallel: index i of each holds one field of the i-th entry of the
     * "tenween" array, so all six grow together.
     */
    private ArrayList<String> tenweenList;
    private ArrayList<String> tenweenPronunciation;
    private ArrayList<String> tenweenExamples1;
    private ArrayList<String> tenweenExamples2;
    private ArrayList<String> tenweenSounds1;
    private ArrayList<String> tenweenSounds2;

    /**
     * Taken only from the first array entry. It stays empty if parsing fails or the array is
     * empty, and the explanation view then shows nothing.
     */
    private String explain = "";

    private Button fethaExample1;
    private Button fethaExample2;
    private Button kesreExample;
    private Button dammeExample1;

    /**
     * One player shared by playSound and the lifecycle methods; each playSound call replaces it
     * with a new instance.
     */
    private MediaPlayer audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenween);
        // Must run first, because the lists it creates are filled by getTenweenFromJSON and the
        // views it finds are written by displayData.
        setUpAttributes();
        getTenweenFromJSON();
        displayData();
    }

    private void setUpAttributes(){

        tenweenList = new ArrayList<>();
        tenweenPronunciation = new ArrayList<>();
        tenweenExamples1 = new ArrayList<>();
        tenweenExamples2 = new ArrayList<>();
        tenweenSounds1 = new ArrayList<>();
        tenweenSounds2 = new ArrayList<>();

        tenweenArabicLabel = findViewById(R.id.arabic_label);
        tenweenOtherLabel = findViewById(R.id.other_label);

        tenweenExplain = findViewById(R.id.tenween_explain);

        fethaExample1 = findViewById(R.id.fetha_example_1);
        fethaExample2 = findViewById(R.id.fetha_example_2);
        kesreExample = findViewById(R.id.kesre_example);
        dammeExample1 = findViewById(R.id.damme_example_1);
    }

    private void getTenweenFromJSON(){
        try {
            InputStream is = getResources().getAssets().open("tenween.json");
            // The buffer is sized from available() and the asset is read in one call, then decoded
            // as UTF-8 before parsing.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonString);

            JSONArray tenweens = jsonObject.getJSONArray("tenween");
            for(int i = 0; i < tenweens.length(); i++){
                JSONObject tenweenObj = tenweens.getJSONObject(i);
                if(i == 0){
                    explain = tenweenObj.getString("explain");
                }
                tenweenList.add(tenweenObj.getString("tenween"));
                tenweenPronunciation.add(tenweenObj.getString("pronunciation"));
                tenweenExamples1.add(tenweenObj.getString("example_1"));
                tenweenExamples2.add(tenweenObj.getString("example_2"));
                tenweenSounds1.add(tenweenObj.getString("sound_1"));
                tenweenSounds2.add(tenweenObj.getString("sound_2"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void displayData(){
        // API 24 and above pass FROM_HTML_MODE_COMPACT, and older versions use the one-argument
        // form. Otherwise both branches build the same texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tenweenExplain.setText(Html.fromHtml(explain,Html.FROM_HTML_MODE_COMPACT));
            // Needs at least three entries. With fewer, including after a parse failure, get
            // throws IndexOutOfBoundsException. The &nbsp; entities become three non-breaking
            // spaces between the marks once parsed as HTML.
            String arabicText = tenweenList.get(0)
                    + " &nbsp;&nbsp;&nbsp; "
                    + tenweenList.get(1)
                    + " &nbsp;&nbsp;&nbsp; "
                    + tenweenList.get(2);

            tenweenArabicLabel.setText(Html.fromHtml(arabicText, Html.FROM_HTML_MODE_COMPACT));

            // Plain text rather than HTML, joined by commas, so three pronunciations p0, p1, p2
            // show as "p0, p1, p2".
            tenweenOtherLabel.setText(tenweenPronunciation.get(0)
                    + ", "
                    + tenweenPronunciation.get(1)
                    + ", "
                    + tenweenPronunciation.get(2));

            // Fetha gets both examples of entry 0, kesre gets example_1 of entry 1, and damme gets
            // example_1 of entry 2.
            fethaExample1.setText(Html.fromHtml(tenweenExamples1.get(0), Html.FROM_HTML_MODE_COMPACT));
            fethaExample2.setText(Html.fromHtml(tenweenExamples2.get(0)));
            kesreExample.setText(Html.fromHtml(tenweenExamples1.get(1), Html.FROM_HTML_MODE_COMPACT));
            dammeExample1.setText(Html.fromHtml(tenweenExamples1.get(2), Html.FROM_HTML_MODE_COMPACT));
        }else{
            tenweenExplain.setText(Html.fromHtml(explain));
            String arabicText = tenweenList.get(0)
                    + " &nbsp;&nbsp;&nbsp; "
                    + tenweenList.get(1)
                    + " &nbsp;&nbsp;&nbsp; "
                    + tenweenList.get(2);

            tenweenArabicLabel.setText(Html.fromHtml(arabicText));

            tenweenOtherLabel.setText(tenweenPronunciation.get(0)
                    + ", "
                    + tenweenPronunciation.get(1)
                    + ", "
                    + tenweenPronunciation.get(2));

            fethaExample1.setText(Html.fromHtml(tenweenExamples1.get(0)));
            fethaExample2.setText(Html.fromHtml(tenweenExamples2.get(0)));
            kesreExample.setText(Html.fromHtml(tenweenExamples1.get(1)));
            dammeExample1.setText(Html.fromHtml(tenweenExamples1.get(2)));
        }

        // Each tag holds a raw resource name, using the same index mapping as the button texts so
        // that every button plays its own example.
        fethaExample1.setTag(tenweenSounds1.get(0));
        fethaExample2.setTag(tenweenSounds2.get(0));
        kesreExample.setTag(tenweenSounds1.get(1));
        dammeExample1.setTag(tenweenSounds1.get(2));
    }

    /**
     * Releases the previous player if it is still playing, resolves the view's tag to a raw
     * resource id by name, then creates and starts a new player. The first catch absorbs the
     * IllegalStateException that isPlaying throws on a player already released by the completion
     * listener. The second catch logs any other failure, for example a tag with no matching
     * resource: getIdentifier then returns 0 and create returns null.
     */
    public void playSound(View v){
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
            int sound = getResources().getIdentifier(v.getTag().toString(), "raw", getPackageName());
            audio = MediaPlayer.create(Tenween.this, sound);
            audio.start();
            // When the sound ends the player is released, but the field still refers to it.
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
