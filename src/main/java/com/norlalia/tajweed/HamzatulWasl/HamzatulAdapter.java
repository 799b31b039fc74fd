/*
 * Binds HamzatulRule objects to list rows. Each row shows an HTML explanation and a button whose
 * label is the rule's example. Pressing the button plays the rule's sound, whose name is kept in
 * the button's tag and resolved as a raw resource. One MediaPlayer is shared across all rows: a
 * new click releases the clip still playing, and stopSound lets the activity silence it.
 */
package com.norlalia.tajweed.HamzatulWasl;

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

public class HamzatulAdapter extends ArrayAdapter<HamzatulRule> {
    private Context context;
    private ArrayList<HamzatulRule> rules;
    /**
     * Player shared by all rows. Each click replaces it with a new one.
     */
    private MediaPlayer audio;

    public HamzatulAdapter(Context context, ArrayList<HamzatulRule> rules) {
        super(context, R.layout.hamzatul_adapter, rules);
        this.context = context;
        this.rules = rules;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RulesHolder holder;

        // Inflates a row and attaches a RulesHolder only when there is no recycled view, and
        // otherwise reuses the holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hamzatul_adapter, null);
            holder = new RulesHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RulesHolder) convertView.getTag();
        }

        HamzatulRule obj = rules.get(position);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.explanation.setText(Html.fromHtml(obj.getExplanation(), Html.FROM_HTML_MODE_COMPACT));
            holder.sound.setText(Html.fromHtml(obj.getExample(), Html.FROM_HTML_MODE_COMPACT));
        }else{
            holder.explanation.setText(Html.fromHtml(obj.getExplanation()));
            holder.sound.setText(Html.fromHtml(obj.getExample()));
        }

        // The tag is reset on every bind, so a recycled row plays the sound of the rule now shown
        // in it.
        holder.sound.setTag(obj.getSound());

        holder.sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        return convertView;
    }


    /**
     * Looks up the row's explanation text and the sound button once per inflated row.
     */
    class RulesHolder {
        TextView explanation, example;
        Button sound;

        RulesHolder(View v) {
            explanation = v.findViewById(R.id.explanation);
            sound = v.findViewById(R.id.sound);
        }
    }

    /**
     * Releases a clip still playing, then creates and starts the named raw resource. The player
     * releases itself when playback completes, and exceptions, including a null player from an
     * unknown name, are only printed.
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
     * Called by the activity when it pauses or is destroyed. A player already released on
     * completion throws IllegalStateException here, which the catch absorbs.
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
