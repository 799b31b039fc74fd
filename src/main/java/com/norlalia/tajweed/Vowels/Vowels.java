/*
 * Shows a screen explaining three vowel marks and plays their sounds on demand. onCreate builds
 * three Letter entries holding HTML fragments, then joins them with string resources into one HTML
 * explanation rendered into a text view, next to a second resource text. Buttons wired through the
 * layout call playSound, goBack and shareApp, and playSound reads the clicked view's tag as a raw
 * resource name. The single audio field holds the latest player, which onPause and onDestroy
 * release only while it is playing.
 */
package com.norlalia.tajweed.Vowels;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.Letter;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

public class Vowels extends AppCompatActivity {
    /**
     * Fixed order: index 0 is fetha, 1 is kesra and 2 is damme, and getExplanation reads these
     * indices directly.
     */
    private Letter[] vowels;
    private TextView vowelsText,secondText;
    private MediaPlayer audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vowels);
        vowels = new Letter[3];
        vowelsText = findViewById(R.id.vowels_text);
        secondText = findViewById(R.id.vowels_second_text);

        // Must run before setExplanationText, because getExplanation dereferences vowels[0] to
        // vowels[2] and would throw on still-null entries.
        saveVowelsInArray();
        setExplanationText();
    }

    private void setExplanationText() {
        String vowelsExplain = getExplanation();
        String secondExplanation = getString(R.string.vowels_above_strong);
        // The fromHtml overload that takes a mode flag exists from API 24 (N), so older devices
        // fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vowelsText.setText(Html.fromHtml(vowelsExplain,Html.FROM_HTML_MODE_COMPACT));
            secondText.setText(Html.fromHtml(secondExplanation,Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            vowelsText.setText(Html.fromHtml(vowelsExplain));
            secondText.setText(Html.fromHtml(secondExplanation));
        }
    }

    private String getExplanation(){
        // Each vowel becomes a line break, indent and dash, then its label, coloured letter,
        // is_read text and pronunciation; for example, the first line ends in a bold a followed by
        // (as in CAT).
        return getString(R.string.vowels_explain) + ": <br/> &nbsp;&nbsp;-&nbsp;&nbsp;" +
                getString(R.string.fetha_text) + vowels[0].getLetter() +
                getString(R.string.is_read) + vowels[0].getPronunciation()
                + ", <br/> &nbsp;&nbsp;-&nbsp;&nbsp;" + getString(R.string.kesra_text) + " " + vowels[1].getLetter() +
                getString(R.string.is_read) + vowels[1].getPronunciation() + ", <br/> &nbsp;&nbsp;-&nbsp;&nbsp;" +
                getString(R.string.damme_text) + " " + vowels[2].getLetter() +
                getString(R.string.is_read) + vowels[2].getPronunciation();
    }

    private void saveVowelsInArray() {
        Letter fetha = new Letter();
        // Wraps the resource glyph in a red span padded with non-breaking spaces so it stands
        // apart once rendered as HTML.
        fetha.setLetter("<span style=\"color:red\"> &nbsp;&nbsp;" +
                getString(R.string.vowel_fetha) + " &nbsp;&nbsp;</span>");
        fetha.setPronunciation("<strong> a</strong>(as in CAT)");
        Letter kesra = new Letter();
        kesra.setLetter("<span style=\"color:red\"> &nbsp;&nbsp;" +
                getString(R.string.vowel_kesra) + " &nbsp;&nbsp;</span>");

        kesra.setPronunciation("<strong> ee</strong>(as in SEE)");

        Letter damme = new Letter();
        damme.setLetter("<span style=\"color:red\"> &nbsp;&nbsp;" +
                getString(R.string.vowel_damme) + " &nbsp;&nbsp;</span>");
        damme.setPronunciation("<strong> oo</strong>(as in FOOT)");
        vowels[0] = fetha;
        vowels[1] = kesra;
        vowels[2] = damme;
    }

    public void playSound(View view) {
        // The tag must match a file name under res/raw for the lookup below to find a sound.
        String soundName = view.getTag().toString();
        int audioID;
        try {
            // Stops a player still sounding from an earlier tap, while one that already finished
            // was released by its completion listener; the catch keeps an IllegalStateException
            // here from ending the method.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        try {
            // getIdentifier returns 0 for an unknown name and MediaPlayer.create then returns
            // null, so start throws and the general catch only prints the trace.
            audioID = getResources().getIdentifier(soundName, "raw", getPackageName());
            audio = MediaPlayer.create(this, audioID);
            audio.start();
            // Releases the player once playback ends on its own, so it does not hold its resources
            // until the next tap.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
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
            // Releases a player that is still sounding when the screen leaves the foreground.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Same release as in onPause, for a player still playing when the activity is torn
            // down.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }


    public void goBack(View view) {
        // Runs the default back behaviour, which closes this activity.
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
