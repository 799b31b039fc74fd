/*
 * Shows a Hamzah lesson screen: it loads the asset hamzah.json, fills the header labels and two
 * example buttons from the first entry of its "hamzah" array, and shows every later entry as a row
 * in a list through HamzahAdapter. Each example button stores its sound name as its view tag, and
 * a click turns that name into a raw resource played by a MediaPlayer. The activity and the
 * adapter each keep their own player, so onPause and onDestroy release both. onCreate must run the
 * view lookup, the JSON load and the array build in that order, because each step uses fields the
 * one before it sets.
 */
package com.norlalia.tajweed.Hamzah;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.DynamicListView;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hamzah extends AppCompatActivity {

    /**
     * Parsed root of hamzah.json. It stays null if the asset cannot be read or parsed.
     */
    private JSONObject hamzahJSON;
    private TextView arabicLabel;
    private TextView otherLabel;
    /**
     * Holds the entries from index 1 onward, and is handed to HamzahAdapter as its backing list.
     */
    private ArrayList<HamzahObject> hamzahs;
    private Button firstExample;
    private Button secondExample;
    private TextView explanation;
    private DynamicListView list;
    /**
     * Player for the two header buttons only, kept apart from the adapter's own player.
     */
    private MediaPlayer audio;
    private HamzahAdapter hamzahAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamzah);

        // getViews also creates the empty hamzahs list, so it must run before createArray adds to
        // it.
        getViews();
        getDataFromJSON();
        createArray();

        hamzahAdapter = new HamzahAdapter(this, hamzahs);
        list.setAdapter(hamzahAdapter);
    }


    private void getViews() {
        arabicLabel = findViewById(R.id.arabic_label);
        firstExample = findViewById(R.id.example_1);
        secondExample = findViewById(R.id.example_2);
        otherLabel = findViewById(R.id.other_label);
        explanation = findViewById(R.id.explanation);
        list = findViewById(R.id.hamzahs);
        hamzahs = new ArrayList<>();
    }

    private void getDataFromJSON() {
        try {
            InputStream is = getResources().getAssets().open("hamzah.json");
            // Sizes the buffer from available() and fills it with a single read, then decodes the
            // bytes as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            hamzahJSON = new JSONObject(json);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createArray() {
        try {
            JSONArray hamzahArray = hamzahJSON.getJSONArray("hamzah");
            for (int i = 0; i < hamzahArray.length(); i++) {
                JSONObject object = hamzahArray.getJSONObject(i);
                // Entry 0 has example_1/example_2 and sound_1/sound_2 keys for the header, while
                // each later entry has single example and sound keys. For an array of 4 entries,
                // this gives the header plus 3 list rows.
                if (i == 0) {
                    createFirstExample(object);
                } else {
                    HamzahObject hamzahObject = new HamzahObject();
                    hamzahObject.setExplanation(object.getString("explanation"));
                    hamzahObject.setExample(object.getString("example"));
                    hamzahObject.setSound(object.getString("sound"));
                    hamzahs.add(hamzahObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createFirstExample(JSONObject object) {
        arabicLabel.setText(getString(R.string.hamzah_arabic));
        otherLabel.setText(getString(R.string.hamzah_other));

        try {
            // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24
            // (N), so older devices use the one-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                explanation.setText(Html.fromHtml(object.getString("explanation"),Html.FROM_HTML_MODE_COMPACT));
                firstExample.setText(Html.fromHtml(object.getString("example_1"),Html.FROM_HTML_MODE_COMPACT));
                secondExample.setText(Html.fromHtml(object.getString("example_2"),Html.FROM_HTML_MODE_COMPACT));
            }else{
                explanation.setText(Html.fromHtml(object.getString("explanation")));
                firstExample.setText(Html.fromHtml(object.getString("example_1")));
                secondExample.setText(Html.fromHtml(object.getString("example_2")));
            }
            // The click listeners read the sound name back from the tag, so one listener body
            // serves both buttons.
            firstExample.setTag(object.getString("sound_1"));
            secondExample.setTag(object.getString("sound_2"));

            firstExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sound = view.getTag().toString();
                    playSound(sound);
                }
            });

            secondExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sound = view.getTag().toString();
                    playSound(sound);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void playSound(String sound) {
        try {
            // Stops a sound that is still playing before the field is replaced. When the
            // completion listener has already released the player, isPlaying throws
            // IllegalStateException, and the catch absorbs it.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // getIdentifier returns 0 for an unknown name, MediaPlayer.create then returns null,
            // and the NullPointerException from start is caught below.
            int id = getResources().getIdentifier(sound, "raw", getPackageName());
            audio = MediaPlayer.create(this, id);
            audio.start();
            // Releases the player as soon as it finishes, so each clip frees its native resources
            // without waiting for onPause.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen silences the list rows' player as well as this activity's own player.
        hamzahAdapter.stopSound();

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
        hamzahAdapter.stopSound();

        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The View parameter is not used. The method only runs the default back handling.
     */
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
