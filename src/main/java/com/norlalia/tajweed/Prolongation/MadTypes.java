package com.norlalia.tajweed.Prolongation;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that displays a certain prolongation type,
 * towards the item that the user pressed in the previous page.
 */

public class MadTypes extends AppCompatActivity {

    private JSONObject mad;
    private String jsonName;


    private TextView madTitle;
    private TextView explanation;
    private Button example_fetha;
    private Button example_kesra;
    private Button example_damme;

    //in case that we need extra examples
    private Button example_1_b;
    private Button example_2_b;
    private Button example_3_b;

    //in case that we need to change the container text
    private RelativeLayout example_3_container;
    private TextView fetha;
    private TextView je;
    private TextView vav;


    private MediaPlayer audio;


    /**
     * Views must be bound before getMadType, because setUpData writes to them, and mad must be
     * loaded before displayData reads its title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mad_types);

        // jsonName names the array in prolongation.json that holds this screen's data, and it
        // picks the per-type branches below.
        getIntentData();

        getViews();

        getMadType();

        displayData();

    }

    /**
     * method that gets the json object name from the previous page
     */

    private void getIntentData () {
        //the name of the json object
        jsonName = getIntent().getStringExtra("json_name");
    }


    /**
     * method that attach the views from the page to the java variables
     */

    private void getViews () {
        explanation = findViewById(R.id.explanation);
        example_fetha = findViewById(R.id.example_1);
        example_kesra = findViewById(R.id.example_2);
        example_damme = findViewById(R.id.example_3);

        //default value invisible, in case it is set visible
        example_1_b = findViewById(R.id.example_1_b);
        example_2_b = findViewById(R.id.example_2_b);
        example_3_b = findViewById(R.id.example_3_b);

        //we could change the text of the label
        example_3_container = findViewById(R.id.example_3_container);
        fetha = findViewById(R.id.example_fetha_text);
        je = findViewById(R.id.example_je_text);
        vav = findViewById(R.id.example_vav_text);

        madTitle = findViewById(R.id.mad_other);

        //label doesn't change, since we show only an English string
        findViewById(R.id.arabic_label).setVisibility(View.GONE);
    }

    /**
     * method that gets the data of the prolongation type depending on the json name
     */

    private void getMadType () {
        try {
            // getting the assets folder
            AssetManager assetManager = getResources().getAssets();
            // and open the json file
            InputStream inputStream = assetManager.open("prolongation.json");


            // create a buffer that has the same size as the InputStream.
            int size = inputStream.available();
            byte[] buffer = new byte[size];


            // read the text in the file to the buffer.
            inputStream.read(buffer);


            // close the input stream
            inputStream.close();

            // create a string from the buffer
            String json = new String(buffer, "UTF-8");

            // Only the first object of the named array is used. A jsonName not present in the file
            // throws JSONException, which is caught below, so nothing is filled in.
            mad = (new JSONObject(json)).getJSONArray(jsonName).getJSONObject(0);

            //set the data of the example
            setUpData();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method that sets the data to the views
     */

    private void setUpData () {
        try {
            // Examples and sounds are each stored as a one-element array holding a single object
            // with numbered keys.
            JSONObject examples = (mad.getJSONArray("examples")).getJSONObject(0);
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                explanation.setText(Html.fromHtml(mad.getString("explanation"), Html.FROM_HTML_MODE_COMPACT));
                example_fetha.setText(Html.fromHtml(examples.getString("example_1"), Html.FROM_HTML_MODE_COMPACT));
                example_kesra.setText(Html.fromHtml(examples.getString("example_2"), Html.FROM_HTML_MODE_COMPACT));
                example_damme.setText(Html.fromHtml(examples.getString("example_3"), Html.FROM_HTML_MODE_COMPACT));
            } else {
                explanation.setText(Html.fromHtml(mad.getString("explanation")));
                example_fetha.setText(Html.fromHtml(examples.getString("example_1")));
                example_kesra.setText(Html.fromHtml(examples.getString("example_2")));
                example_damme.setText(Html.fromHtml(examples.getString("example_3")));
            }

            // The type names are compared case-insensitively. Any other name keeps only the three
            // base examples and the layout's default labels.
            if (jsonName.equalsIgnoreCase("mad_lazim")) {
                createOtherExamples(examples);
            } else if (jsonName.equalsIgnoreCase("mad_lin")) {
                // Lin has just two example groups, so the third container and its label are
                // hidden.
                example_3_container.setVisibility(View.GONE);
                vav.setVisibility(View.GONE);
                fetha.setText(getString(R.string.example_1));
                je.setText(getString(R.string.example_2));
            } else if (jsonName.equalsIgnoreCase("mad_fari")) {
                fetha.setText(getString(R.string.example_1));
                je.setText(getString(R.string.example_2));
                vav.setText(getString(R.string.example_3));
            } else if (jsonName.equalsIgnoreCase("mad_munfasil")) {
                //we have the munfasil case that takes distinct paragraph
                example_2_b.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    example_2_b.setText(Html.fromHtml(examples.getString("example_4"), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    example_2_b.setText(Html.fromHtml(examples.getString("example_4")));
                }
            }

            // Tags are set only after the example texts, and setUpTags then attaches the
            // listeners. A JSONException earlier in this method skips both, so the buttons get no
            // click handlers.
            setUpTags(mad.getJSONArray("examples_sounds"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method that sets the text values of the extra labels
     */

    private void createOtherExamples (JSONObject examples) {
        // These three extra buttons are used only for mad_lazim and carry example_4 to example_6.
        example_1_b.setVisibility(View.VISIBLE);
        example_2_b.setVisibility(View.VISIBLE);
        example_3_b.setVisibility(View.VISIBLE);


        fetha.setText(getString(R.string.heavy_word_prolong));
        je.setText(getString(R.string.light_word_prolong));
        vav.setText(getString(R.string.light_heavy_letter));

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                example_1_b.setText(Html.fromHtml(examples.getString("example_4"), Html.FROM_HTML_MODE_COMPACT));
                example_2_b.setText(Html.fromHtml(examples.getString("example_5"), Html.FROM_HTML_MODE_COMPACT));
                example_3_b.setText(Html.fromHtml(examples.getString("example_6"), Html.FROM_HTML_MODE_COMPACT));
            } else {
                example_1_b.setText(Html.fromHtml(examples.getString("example_4")));
                example_2_b.setText(Html.fromHtml(examples.getString("example_5")));
                example_3_b.setText(Html.fromHtml(examples.getString("example_6")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method that displays the title of the prolongation type (only English)
     */

    private void displayData () {
        try {
            madTitle.setText(mad.getString("mad"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * method that sets the tags for the audio files of each example
     */

    private void setUpTags (JSONArray examplesSounds) {
        try {
            // This object is fetched twice, so the outer exampleSound is already bound if the
            // inner block fails.
            JSONObject exampleSound = examplesSounds.getJSONObject(0);

            try {
                exampleSound = examplesSounds.getJSONObject(0);
                example_fetha.setTag(exampleSound.getString("example_1_sound"));
                example_kesra.setTag(exampleSound.getString("example_2_sound"));
                example_damme.setTag(exampleSound.getString("example_3_sound"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //if we have 'mad lazim' we have also other examples
            try {
                // Each optional sound has its own try, so a missing example_4_sound or
                // example_6_sound does not stop the remaining tags from being set.
                example_1_b.setTag(exampleSound.getString("example_4_sound"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                example_3_b.setTag(exampleSound.getString("example_6_sound"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //for munfasil we have a (d) example
            if (jsonName.equalsIgnoreCase("mad_munfasil")) {
                // For munfasil this is the same sound as example_1_b's tag, which stays hidden for
                // this type.
                example_2_b.setTag(exampleSound.getString("example_4_sound"));
            } else {
                example_2_b.setTag(exampleSound.getString("example_5_sound"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //after we set the tags to the buttons, we assign them listeners
        setUpListeners();

    }

    /**
     * method that sets up the onclick listeners for the buttons
     */

    private void setUpListeners () {
        example_fetha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the raw resource name set in setUpTags. A button whose tag was never
                // set has a null tag, so toString throws here.
                playExampleSound(view.getTag().toString());
            }
        });

        example_kesra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExampleSound(view.getTag().toString());
            }
        });

        example_damme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExampleSound(view.getTag().toString());
            }
        });

        example_1_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExampleSound(view.getTag().toString());
            }
        });

        example_2_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExampleSound(view.getTag().toString());
            }
        });

        example_3_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExampleSound(view.getTag().toString());
            }
        });

    }

    /**
     * method that starts to play the example audio file
     * @param soundName represents the audio file name associated with the example
     */

    private void playExampleSound (String soundName) {
        //if we have another audio playing, first release the sound
        try {
            // After a clip finishes, the completion listener has already released the player while
            // audio still points at it. isPlaying on that released player throws
            // IllegalStateException, which is caught here.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        //after we release the previous audio file we can proceed to the creation of the new one
        try {
            // getIdentifier returns 0 for an unknown name, and MediaPlayer.create then returns
            // null. start throws on null, and the broad catch below absorbs it, so no sound plays.
            audio = MediaPlayer.create(MadTypes.this, getResources().getIdentifier(soundName, "raw", getPackageName()));

            audio.start();

            //when we stop the audio, release it, so we can start another one
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The finished player is released here, but the audio field keeps its
                    // reference.
                    mediaPlayer.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * activities lifecycle block of code
     */


    @Override
    protected void onPause() {
        super.onPause();

        //if this activity is paused, release the audio
        try {
            // Only a player that is still playing is released. A finished one was already released
            // by its completion listener.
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

        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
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
