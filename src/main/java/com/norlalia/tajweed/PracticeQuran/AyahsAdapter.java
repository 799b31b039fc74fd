/*
 * Adapts the Ayah list to rows of ayahs_list_adapter, showing only the Arabic and other-language
 * text; the sound names are not used here. Rows are recycled through a holder stored in each
 * view's tag, so child lookups happen once per inflated row. Surah adds the click handling, finds
 * each tapped row's arabic and soundIcon views itself and sets playing, so that a recycled row
 * shows the red text and pause icon only for the verse that plays.
 */
package com.norlalia.tajweed.PracticeQuran;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlalia.tajweed.R;

import java.util.ArrayList;

public class AyahsAdapter extends ArrayAdapter<Ayah> {

    private Context context;
    /**
     * getCount and getView read this field directly instead of going through ArrayAdapter's
     * accessors.
     */
    private ArrayList<Ayah> ayahs;
    /** The list position of the verse that plays, or -1 when none does. */
    int playing = -1;

    public AyahsAdapter(@NonNull Context context, ArrayList<Ayah> ayahs) {
        super(context, R.layout.ayahs_list_adapter, ayahs);
        this.context = context;
        this.ayahs = ayahs;
    }

    @Override
    public int getCount() {
        return ayahs.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        AyahsHolder holder;
        View view = convertView;

        // With no recycled row, a new one is inflated and its views are cached in a holder via
        // setTag. Otherwise the holder is taken back from the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ayahs_list_adapter, null);
            holder = new AyahsHolder(view);
            view.setTag(holder);
        } else {
            holder = (AyahsHolder) view.getTag();
        }

        Ayah ayah = ayahs.get(position);
        holder.arabic.setText(ayah.getArabic());
        holder.other.setText(ayah.getOther());
        holder.arabic.setTextColor(position == playing ? Color.RED : Color.BLACK);
        holder.sound.setImageResource(position == playing ? R.drawable.pause_icon : R.drawable.sound_colored);

        return view;
    }

    private class AyahsHolder {
        private TextView arabic, other;
        private ImageView sound;

        AyahsHolder(View v) {
            arabic = v.findViewById(R.id.arabic);
            other = v.findViewById(R.id.other);
            sound = v.findViewById(R.id.soundIcon);
        }
    }
}
