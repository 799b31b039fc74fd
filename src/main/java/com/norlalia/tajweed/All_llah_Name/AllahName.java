/*
 * Activity that shows one entry: fixed name and pronunciation text from string resources, plus an
 * HTML explanation and nine HTML button labels read from the first element of the "Allah" array in
 * the asset file Allah.json. Each of the nine buttons carries a raw sound resource name as its
 * tag, and playSound plays that sound through a single shared MediaPlayer. onCreate runs getViews,
 * then getAllahName, then setUpData: the buttons must exist before their tags are set, and the
 * strings must be loaded before they are rendered. onPause and onDestroy release the player if it
 * is still playing.
 */
package com.norlalia.tajweed.All_llah_Name;

import android.content.res.AssetManager;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AllahName extends AppCompatActivity {

    /**
     * Filled by getAllahName from the JSON entry and rendered as HTML by setUpData and
     * setButtonsText.
     */
    private String nameExplain,fetha1String,fetha2String,fetha3String,
            kesre1String,kesre2String,kesre3String,damme1String,damme2String,damme3String;
    private TextView AllahNameText , AllahPronounce,AllahNameExplain;
    /**
     * One player for the whole screen; each playSound call replaces it with a new instance.
     */
    private MediaPlayer audioPlayer;
    /**
     * Button order matches the JSON keys: fetha1 to fetha3 take sound_1 to sound_3, kesre1 to
     * kesre3 take sound_4 to sound_6, and damme1 to damme3 take sound_7 to sound_9.
     */
    private Button fetha1,fetha2,fetha3,kesre1,kesre2,kesre3,damme1,damme2,damme3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allah_name);
        getViews();
        getAllahName();
        setUpData();
    }

    private void getViews()
    {
        AllahNameText = findViewById(R.id.Allah_arabic);
        AllahPronounce = findViewById(R.id.Allah_pronounce);
        AllahNameExplain = findViewById(R.id.Allah_name_explain);
        fetha1 = findViewById(R.id.fetha_1);
        fetha2 = findViewById(R.id.fetha_2);
        fetha3 = findViewById(R.id.fetha_3);
        kesre1 = findViewById(R.id.kesre_1);
        kesre2 = findViewById(R.id.kesre_2);
        kesre3 = findViewById(R.id.kesre_3);
        damme1 = findViewById(R.id.damme_1);
        damme2 = findViewById(R.id.damme_2);
        damme3 = findViewById(R.id.damme_3);

    }
    private void setUpData()
    {
        AllahNameText.setText(getString(R.string.Allah));
        AllahPronounce.setText(getString(R.string.Allah_pronunciation));

        // The Html.fromHtml overload with a mode flag exists only from API 24, so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            AllahNameExplain.setText(Html.fromHtml(nameExplain,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            AllahNameExplain.setText(Html.fromHtml(nameExplain));
        }

        setButtonsText();
    }
    private void setButtonsText()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            fetha1.setText(Html.fromHtml(fetha1String,Html.FROM_HTML_MODE_COMPACT));
            fetha2.setText(Html.fromHtml(fetha2String,Html.FROM_HTML_MODE_COMPACT));
            fetha3.setText(Html.fromHtml(fetha3String,Html.FROM_HTML_MODE_COMPACT));
            kesre1.setText(Html.fromHtml(kesre1String,Html.FROM_HTML_MODE_COMPACT));
            kesre2.setText(Html.fromHtml(kesre2String,Html.FROM_HTML_MODE_COMPACT));
            kesre3.setText(Html.fromHtml(kesre3String,Html.FROM_HTML_MODE_COMPACT));
            damme1.setText(Html.fromHtml(damme1String,Html.FROM_HTML_MODE_COMPACT));
            damme2.setText(Html.fromHtml(damme2String,Html.FROM_HTML_MODE_COMPACT));
            damme3.setText(Html.fromHtml(damme3String,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            fetha1.setText(Html.fromHtml(fetha1String));
            fetha2.setText(Html.fromHtml(fetha2String));
            fetha3.setText(Html.fromHtml(fetha3String));
            kesre1.setText(Html.fromHtml(kesre1String));
            kesre2.setText(Html.fromHtml(kesre2String));
            kesre3.setText(Html.fromHtml(kesre3String));
            damme1.setText(Html.fromHtml(damme1String));
            damme2.setText(Html.fromHtml(damme2String));
            damme3.setText(Html.fromHtml(damme3String));
        }


    }

    private void getAllahName()
    {
        AssetManager manager = getResources().getAssets();
        try {
            InputStream is = manager.open("Allah.json");

            // available() is taken as the whole file length, and the buffer of that size is filled
            // by one read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String text_data = new String(buffer,"UTF-8");

            JSONObject jsonObject = new JSONObject(text_data);

            // Only the first object of the "Allah" array is used; every key below must be present,
            // because getString throws JSONException on a missing key and the remaining
            // assignments are skipped.
            JSONObject dataObj = jsonObject.getJSONArray("Allah").getJSONObject(0);

            nameExplain = dataObj.getString("explain");
            fetha1String = dataObj.getString("fetha_1");
            fetha2String = dataObj.getString("fetha_2");
            fetha3String = dataObj.getString("fetha_3");
            kesre1String = dataObj.getString("kesre_1");
            kesre2String = dataObj.getString("kesre_2");
            kesre3String = dataObj.getString("kesre_3");
            damme1String = dataObj.getString("damme_1");
            damme2String = dataObj.getString("damme_2");
            damme3String = dataObj.getString("damme_3");

            // Tags are set on the buttons here, which is why getViews must run before this method.
            createAudioTags(dataObj);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createAudioTags(JSONObject dataObject)
    {
        try {
            fetha1.setTag(dataObject.getString("sound_1"));
            fetha2.setTag(dataObject.getString("sound_2"));
            fetha3.setTag(dataObject.getString("sound_3"));
            kesre1.setTag(dataObject.getString("sound_4"));
            kesre2.setTag(dataObject.getString("sound_5"));
            kesre3.setTag(dataObject.getString("sound_6"));
            damme1.setTag(dataObject.getString("sound_7"));
            damme2.setTag(dataObject.getString("sound_8"));
            damme3.setTag(dataObject.getString("sound_9"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a View so it can act as a click handler; the view's tag is the raw resource name to
     * play.
     */
    public void playSound(View view)
    {
        try {
            // The previous player is stopped and released only while it is still playing; a player
            // that finished was already released by its completion listener.
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    audioPlayer.release();
                }
            }
        }catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }

        String soundName =  view.getTag().toString();

        try
        {
            // getIdentifier returns 0 when no raw resource has this name, MediaPlayer.create then
            // returns null, and the resulting exception on start is caught below.
            int resID = getResources().getIdentifier(soundName,"raw",getPackageName());
            audioPlayer = MediaPlayer.create(this,resID);
            audioPlayer.start();

            // Releasing on completion frees the player as soon as the sound ends, without waiting
            // for the next tap or a lifecycle callback.
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    mp.release();
                }
            });

        }catch(Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.release();
                }
            }
        }catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.release();
                }
            }
        }catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Click handler with the same effect as the system back action.
     */
    public void goBack(View view)
    {
        super.onBackPressed();
    }
    /**
     * Hands the share request to ShareApp, which opens a chooser with a text message.
     */
    public void shareApp(View view)
    {
        ShareApp share = new ShareApp(this);
        share.share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
