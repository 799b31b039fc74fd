/*
 * Screen that lists ayahs read from the ayahs.json asset. onCreate loads the file into a list of
 * strings, then binds that list to a ListView through an anonymous BaseAdapter that renders each
 * entry as HTML in a recycled row. Two click handlers return to the previous screen or share the
 * app through ShareApp.
 */
package com.norlalia.tajweed.Ayahs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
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

public class Ayahs extends AppCompatActivity {

    private ListView ayahsList;
    private ArrayList<String> ayahs;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayahs);
        // The ayahs list has to be filled before createAdapter runs, because the adapter's count
        // and rows read it directly.
        getAyahs();
        createAdapter();
    }

    private void getAyahs(){
        try{
            InputStream stream = getAssets().open("ayahs.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            viewAyahs(new String(buffer, "UTF-8"));
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Expects an object whose "ayahs" array holds objects with an "ayah" string. A JSONException
     * ends the loop but keeps the ayahs read up to that point.
     */
    private void viewAyahs(String ayahs){
        this.ayahs = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(ayahs);
            JSONArray jsonArray = jsonObject.getJSONArray("ayahs");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                this.ayahs.add(object.getString("ayah"));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    private void createAdapter(){
        ayahsList = findViewById(R.id.ayahsList);
        BaseAdapter adapter = new BaseAdapter(){
            @Override
            public int getCount(){
                return ayahs.size();
            }

            @Override
            public Object getItem(int position){
                return null;
            }

            @Override
            public long getItemId(int position){
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                AyahHolder holder;
                // A row is inflated and its holder stored as the tag only when no recycled view is
                // offered. Recycled rows reuse the stored holder and skip the findViewById lookup.
                if(convertView == null){
                    // Reuses the hadiths_adapter row layout, so the holder looks up the view with
                    // id hadith.
                    convertView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hadiths_adapter, null);
                    holder = new AyahHolder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder = (AyahHolder)convertView.getTag();
                }
                // From API 24, the overload that takes a mode flag is used, since older releases
                // only have the one-argument form. Either way, markup such as <b> in the text is
                // shown as styling.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.ayah.setText(Html.fromHtml(ayahs.get(position), Html.FROM_HTML_MODE_COMPACT));
                }else{
                    holder.ayah.setText(Html.fromHtml(ayahs.get(position)));
                }
                return convertView;
            }
        };
        ayahsList.setAdapter(adapter);
    }

    private class AyahHolder{
        protected TextView ayah;

        AyahHolder(View view){
            ayah = view.findViewById(R.id.hadith);
        }
    }

    public void goBack(View view){
        super.onBackPressed();
    }

    public void shareApp(View view){
        ShareApp shareApp = new ShareApp(this);
        shareApp.share();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
