/*
 * Loads the letter list from the alphabet.json asset and shows it in a grid. onCreate first finds
 * the grid and creates an empty list. getLetters then parses the text returned by
 * getLettersFromJSON and appends one Letter per entry, with every "normal" entry ahead of every
 * "strong" one. Only after that is a ButtonsAdapter built over the list. If reading or parsing
 * fails, the error is printed and the grid gets whatever letters were added before the failure.
 */
package com.norlalia.tajweed.Letters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.Alphabet.DynamicGridView;
import com.norlalia.tajweed.ButtonsAdapter;
import com.norlalia.tajweed.Letter;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Letters extends AppCompatActivity {

    private DynamicGridView lettersContainer;

    private ArrayList<Letter> letters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters);

        getViews();
        getLetters();

        ButtonsAdapter adapter = new ButtonsAdapter(this, letters);
        lettersContainer.setAdapter(adapter);

    }

    private void getViews(){
        // The list is created here, before getLetters runs, so getLetters has a list to append to;
        // the adapter later receives this same list.
        letters = new ArrayList<>();
        lettersContainer = findViewById(R.id.letters_container);
    }

    private String getLettersFromJSON(){
        String data = "";
        try {
            InputStream is = getResources().getAssets().open("alphabet.json");
            // The buffer is sized by available() and filled by a single read call, so the text is
            // whatever that one call placed in the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // An empty string makes the JSONObject constructor in getLetters throw JSONException,
            // so an unreadable asset ends with an empty list and an empty grid.
            data = "";
        }
        return data;
    }

    private void getLetters(){
        JSONObject json;
        try {
            json = new JSONObject(getLettersFromJSON());
            JSONArray normal = json.getJSONArray("normal");
            // Both arrays are fetched before either loop runs, so if "strong" is absent no letter
            // is added at all, not even the normal ones.
            JSONArray strong = json.getJSONArray("strong");

            for (int n=0; n<normal.length(); n++){
                JSONObject object = normal.getJSONObject(n);
                Letter let = new Letter();
                let.setLetter(object.getString("letter"));
                let.setPronunciation(object.getString("pronunciation"));
                let.setJsonName(object.getString("json_letter"));
                letters.add(let);
            }
            for (int s=0; s<strong.length(); s++){
                JSONObject object = strong.getJSONObject(s);
                Letter let = new Letter();
                let.setLetter(object.getString("letter"));
                let.setPronunciation(object.getString("pronunciation"));
                let.setJsonName(object.getString("json_letter"));
                letters.add(let);
            }
        } catch (JSONException e) {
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
