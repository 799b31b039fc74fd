/*
 * Fragment that shows the normal letters as a grid of buttons. When its view is created, it reads
 * the alphabet.json asset as UTF-8 text and turns each element of the "normal" array into a
 * CustomButton. It then passes the list to a ButtonsAdapter on an expanded DynamicGridView, and
 * the adapter's sound is stopped when the fragment pauses or is destroyed.
 */
package com.norlalia.tajweed.Alphabet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norlalia.tajweed.ButtonsAdapter;
import com.norlalia.tajweed.CustomButton;
import com.norlalia.tajweed.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalLetters extends Fragment {

    private ArrayList<CustomButton> lettersList;
    private ButtonsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the whole asset as one string, or an empty string if opening or reading throws. An
     * empty string makes the JSONObject constructor throw in saveLettersInArray, which leaves the
     * grid empty.
     */
    private String getLettersFromJSON(){
        String letter = "";

        try {
            InputStream inputStream = getResources().getAssets().open("alphabet.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            letter = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return letter;
    }

    /**
     * Each element must hold letter, pronunciation and sound strings. A JSONException ends the
     * loop, so letters before the bad element stay in the list and later ones are dropped.
     */
    private void saveLettersInArray(){
        try{
            JSONObject getLetters = new JSONObject(getLettersFromJSON());
            JSONArray getNormalLetters = getLetters.getJSONArray("normal");
            for (int i = 0; i < getNormalLetters.length(); i++){
                JSONObject getLetter = getNormalLetters.getJSONObject(i);
                CustomButton letter = new CustomButton();
                letter.setLetter(getLetter.getString("letter"));
                letter.setPronunciation(getLetter.getString("pronunciation"));
                letter.setSound(getLetter.getString("sound"));
                lettersList.add(letter);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_normal_letters, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        DynamicGridView gridView = view.findViewById(R.id.letters_container);
        // The list must exist before saveLettersInArray runs, because that method only adds to it.
        // Creating a fresh list here also discards entries left from an earlier view.
        lettersList = new ArrayList<>();
        saveLettersInArray();
        adapter = new ButtonsAdapter(getActivity(), lettersList, true);
        gridView.setExpanded(true);
        gridView.setAdapter(adapter);
        gridView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onPause(){
        super.onPause();
        adapter.stopSound();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        adapter.stopSound();
    }
}
