/*
 * Screen that lists hadiths from the hadiths.json asset. onCreate first parses the file into a
 * list of strings, then attaches an anonymous BaseAdapter to the ListView. That adapter turns each
 * string into styled text from HTML inside a recycled row. Click handlers go back to the previous
 * screen or share the app through ShareApp.
 */
package com.norlalia.tajweed.Hadiths;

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

public class Hadiths extends AppCompatActivity {

    private ListView hadithsList;
    private ArrayList<String> hadiths;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadiths);
        // Order matters here: createAdapter builds an adapter whose getCount and getView read the
        // hadiths list, so the list must already be populated.
        getHadiths();
        createAdapter();
    }

    private void getHadiths(){
        try{
            InputStream stream = getAssets().open("hadiths.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            viewHadiths(new String(buffer, "UTF-8"));
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * The JSON must be an object with a "hadiths" array of objects, each carrying a "hadith"
     * string. On a JSONException, parsing stops and only the hadiths collected before the failure
     * remain.
     */
    private void viewHadiths(String json){
        hadiths = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("hadiths");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                hadiths.add(object.getString("hadith"));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    private void createAdapter(){
        hadithsList = findViewById(R.id.hadiths_list);
        BaseAdapter adapter = new BaseAdapter(){
            @Override
            public int getCount(){
                return hadiths.size();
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
                HadithHolder holder;
                // A row view and its holder are created only when the list has none to recycle.
                // The holder rides on the view's tag, so a recycled row gets its TextView back
                // without searching the view tree again.
                if(convertView == null){
                    convertView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hadiths_adapter, null);
                    holder = new HadithHolder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder = (HadithHolder)convertView.getTag();
                }
                // The flagged fromHtml overload exists only from API 24, so earlier releases fall
                // back to the one-argument call. Both render inline HTML such as <i> as
                // formatting.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    holder.hadith.setText(Html.fromHtml(hadiths.get(position), Html.FROM_HTML_MODE_COMPACT));
                }else{
                    holder.hadith.setText(Html.fromHtml(hadiths.get(position)));
                }
                return convertView;
            }
        };
        hadithsList.setAdapter(adapter);
    }

    /**
     * Caches the row's hadith TextView so each binding only sets text.
     */
    private class HadithHolder{
        protected TextView hadith;

        HadithHolder(View view){
            hadith = view.findViewById(R.id.hadith);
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
