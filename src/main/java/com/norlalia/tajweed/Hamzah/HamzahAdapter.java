/*
 * Turns each HamzahObject into a list row that shows its HTML explanation and example, where the
 * example button plays that entry's sound. Rows are recycled through a view holder kept in the
 * row's tag. Every row shares a single MediaPlayer, so starting a new sound releases the one still
 * playing, and stopSound lets the owning activity silence it.
 */
package com.norlalia.tajweed.Hamzah;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norlalia.tajweed.R;

import java.util.ArrayList;

public class HamzahAdapter extends ArrayAdapter<HamzahObject> {
    private Context context;
    private ArrayList<HamzahObject> hamzahs;
    /**
     * Single player shared by every row. It is replaced on each click.
     */
    private MediaPlayer audio;

    public HamzahAdapter(Context context, ArrayList<HamzahObject> hamzahs) {
        super(context, R.layout.hamzah_adapter, hamzahs);
        this.context = context;
        this.hamzahs = hamzahs;
    }

    @Override
    public int getCount() {
        return hamzahs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HamzahHolder holder;

        // A new row is inflated only when no recycled view is passed in. Otherwise the holder
        // stored in the tag avoids repeating findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hamzah_adapter, null);
            holder = new HamzahHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HamzahHolder) convertView.getTag();
        }

        HamzahObject obj = hamzahs.get(position);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.explanation.setText(Html.fromHtml(obj.getExplanation(),Html.FROM_HTML_MODE_COMPACT));
            holder.example.setText(Html.fromHtml(obj.getExample(),Html.FROM_HTML_MODE_COMPACT));
        }else{
            holder.explanation.setText(Html.fromHtml(obj.getExplanation()));
            holder.example.setText(Html.fromHtml(obj.getExample()));
        }

        // The sound name is rewritten on every bind, so a recycled button plays the sound for its
        // current position and not the one it held before.
        holder.example.setTag(obj.getSound());

        holder.example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's two child views. The explanation comes from R.id.exmaple_text.
     */
    class HamzahHolder {
        TextView explanation;
        Button example;

        HamzahHolder(View v) {
            explanation = v.findViewById(R.id.exmaple_text);
            example = v.findViewById(R.id.example);
        }
    }

    /**
     * Releases a still-playing clip, resolves the name as a raw resource, and starts it. Any
     * failure, such as an unknown name leading to a null player, is only printed.
     */
    private void playSound(String sound) {
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
            audio = MediaPlayer.create(context, id);
            audio.start();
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

    /**
     * Called from the activity's onPause and onDestroy. It does nothing when no sound has played
     * or the clip has already finished.
     */
    public void stopSound() {
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
