/*
 * Shows one surah's verses and plays a verse's recitation when it is tapped. The surah_data extra
 * from ButtonsAdapter supplies the JSON key and the two display names, and the key selects an
 * array in the quran_surahs.json asset. For every surah except al-Fatiha, the first array entry
 * fills the separate bismillah header instead of becoming a list row; for al-Fatiha that header is
 * hidden. Playback state is held in audio, prevArabic, prevSound and the adapter's playing
 * position, which the item click handler and playSound share so that one verse at a time is red
 * and a tap toggles between playing and stopping.
 */
package com.norlalia.tajweed.PracticeQuran;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class Surah extends AppCompatActivity {

    private ListView ayahsList;
    private ArrayList<Ayah> ayahs;
    /**
     * prevArabic and prevSound hold the views of the last tapped row, so the next tap can reset
     * that row's colour and icon.
     */
    private TextView arabicName, otherName, arabicSurahAyah, otherSurahAyah, prevArabic;
    private RelativeLayout bismilahContainer;
    /**
     * The current player. It is replaced on each play and released on completion, on a repeated
     * tap, on pause and on destroy.
     */
    private MediaPlayer audio;
    private String surahData, jsonName;
    private ImageView prevSound;
    private AyahsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);

        getData();
        getDataFromJSON();
        displayAyahs();
    }

    private void getData() {
        ayahs = new ArrayList<>();
        surahData = getIntent().getStringExtra("surah_data");
        // Expects key,arabicName,otherName. If there are fewer than three comma-separated parts,
        // the index reads below throw.
        String[] dataSplit = surahData.split(",");
        jsonName = dataSplit[0];

        ayahsList = findViewById(R.id.ayahsList);
        arabicName = findViewById(R.id.arabicSurah);
        otherName = findViewById(R.id.otherSurah);
        arabicSurahAyah = findViewById(R.id.bismilahArabic);
        otherSurahAyah = findViewById(R.id.bismilahOther);
        bismilahContainer = findViewById(R.id.bismilahContainer);
        arabicName.setText(dataSplit[1]);
        otherName.setText(dataSplit[2]);

        // This check matches the one in createArray, which keeps every al-Fatiha entry as a list
        // row, so no header is needed for it.
        if (jsonName.equalsIgnoreCase("surah_al_fatiha")) {
            bismilahContainer.setVisibility(View.GONE);
        } else {
            bismilahContainer.setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromJSON() {
        String json;
        try {
            InputStream inputStream = getAssets().open("quran_surahs.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
            createArray(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createArray(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws if the key is absent, and the catch below then leaves ayahs
            // empty.
            JSONArray jsonArray = jsonObject.getJSONArray(jsonName);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject surah = jsonArray.getJSONObject(i);
                // For surahs other than al-Fatiha, entry 0 goes to the header views, so list
                // position p maps to JSON index p+1. For al-Fatiha, positions and indexes match.
                if(jsonName.equalsIgnoreCase("surah_al_fatiha") || i != 0) {
                    Ayah ayah = new Ayah();
                    ayah.setArabic(surah.getString("ayah_arabic"));
                    ayah.setOther(surah.getString("ayah_other"));
                    ayah.setSound(surah.getString("sound"));
                    ayahs.add(ayah);
                } else {
                    arabicSurahAyah.setText(surah.getString("ayah_arabic"));
                    otherSurahAyah.setText(surah.getString("ayah_other"));
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    private void displayAyahs() {
        adapter = new AyahsAdapter(this, ayahs);
        ayahsList.setAdapter(adapter);

        // The handler compares the tapped position with the adapter's playing one to choose
        // between stopping this verse and switching from another. A recycled row view can show
        // another verse, so the views themselves are not compared.
        ayahsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final TextView arabicAyah = view.findViewById(R.id.arabic);
                final ImageView sound = view.findViewById(R.id.soundIcon);

                if (prevArabic != null) {
                    // Same verse tapped again: if its audio is still playing, the player is
                    // released, black text and the play icon are restored, and the handler returns
                    // without replaying. If playback already finished, control falls through and
                    // the verse plays again.
                    if (adapter.playing == i) {
                        try {
                            if (audio != null && audio.isPlaying()) {
                                audio.release();
                                arabicAyah.setTextColor(Color.BLACK);
                                sound.setImageResource(R.drawable.sound_colored);
                                adapter.playing = -1;
                                return;
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Different row: the previous row's icon and colour are reset before
                        // switching to the new one.
                        prevSound.setImageResource(R.drawable.sound_colored);
                        prevArabic.setTextColor(Color.BLACK);
                    }
                }

                // The pause icon marks this row as playing. prevArabic, prevSound and playing are
                // updated before playSound, so the next tap sees this row; the other rows are
                // bound again, as one may show the previous verse in another view.
                sound.setImageResource(R.drawable.pause_icon);
                prevArabic = arabicAyah;
                prevSound = sound;
                adapter.playing = i;
                adapter.notifyDataSetChanged();
                // The list position indexes ayahs directly because AyahsAdapter shows ayahs in
                // list order.
                playSound(arabicAyah, i, sound);
            }
        });
    }

    /**
     * Releases any verse still playing, colours this one red, then creates a player from the raw
     * resource named by the ayah's sound field, resolved at runtime with getIdentifier. Any
     * exception while creating or starting the player is only logged.
     */
    private void playSound(final TextView arabic, int position, final ImageView sound) {
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        arabic.setTextColor(Color.RED);

        try {
            audio = MediaPlayer.create(this, getResources().getIdentifier(ayahs.get(position).getSound(), "raw", getPackageName()));
            audio.start();

            // When a verse ends on its own, the player releases itself and the row goes back to
            // black text and the play icon, in whichever view shows it now. The audio field still
            // refers to that released player, so later isPlaying calls on it can throw
            // IllegalStateException, which every such check catches.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    arabic.setTextColor(Color.BLACK);
                    sound.setImageResource(R.drawable.sound_colored);
                    adapter.playing = -1;
                    adapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback when the screen leaves the foreground, so recitation stops once the
        // activity is paused.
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
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired from the layout as a click handler that runs the superclass back behaviour.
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
