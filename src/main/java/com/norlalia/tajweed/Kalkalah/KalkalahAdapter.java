/*
 * List adapter for the Kalkalah letters. Each row shows the letter, its HTML explanation and two
 * example buttons, and tapping a button plays the raw audio resource it names. getView caches each
 * row's views in a KalkalahHolder stored as the row's tag. All rows share one MediaPlayer field:
 * playSound replaces it, and stopSound, which the activity calls, releases it.
 */
package com.norlalia.tajweed.Kalkalah;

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

public class KalkalahAdapter extends ArrayAdapter<KalkalahLetter> {

    private Context context;
    private ArrayList<KalkalahLetter> letters;
    /**
     * Holds the most recently created player, or null before the first tap.
     */
    private MediaPlayer audio;

    public KalkalahAdapter(Context context, ArrayList<KalkalahLetter> letters) {
        super(context, R.layout.kalkalah_adapter, letters);
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        // Counts the same list that is passed to super and indexed in getView.
        return letters.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KalkalahHolder holder;

        // A row is inflated only when no recycled view is available; otherwise the cached holder
        // saves a findViewById lookup on every bind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.kalkalah_adapter, null);
            holder = new KalkalahHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (KalkalahHolder) convertView.getTag();
        }

        KalkalahLetter item = letters.get(position);
        holder.letter.setText(item.getLetter());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.explanation.setText(Html.fromHtml(item.getExplanation(), Html.FROM_HTML_MODE_COMPACT));
            holder.firstExample.setText(Html.fromHtml(item.getFirstExample(), Html.FROM_HTML_MODE_COMPACT));
            holder.secondExample.setText(Html.fromHtml(item.getSecondExample(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.explanation.setText(Html.fromHtml(item.getExplanation()));
            holder.firstExample.setText(Html.fromHtml(item.getFirstExample()));
            holder.secondExample.setText(Html.fromHtml(item.getSecondExample()));
        }

        // Each button's tag holds its sound name, and every bind overwrites it, so a recycled row
        // plays the sound of the item it currently shows.
        holder.firstExample.setTag(item.getFirstSound());
        holder.secondExample.setTag(item.getSecondSound());
        holder.firstExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(v.getTag().toString());
            }
        });
        holder.secondExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(v.getTag().toString());
            }
        });

        return convertView;
    }

    /**
     * Holds one row's four views so that they are looked up once per inflated row.
     */
    class KalkalahHolder {
        protected TextView letter;
        protected TextView explanation;
        protected Button firstExample;
        protected Button secondExample;

        KalkalahHolder(View view) {
            letter =  view.findViewById(R.id.letter);
            explanation = view.findViewById(R.id.explanation);
            firstExample = view.findViewById(R.id.example_1);
            secondExample = view.findViewById(R.id.example_2);
        }
    }

    /**
     * name is a raw resource name; for example "abc" resolves to R.raw.abc. An unknown name gives
     * id 0, create then returns null, and the exception from start is caught and printed, so
     * nothing plays.
     */
    private void playSound(String name) {
        try {
            // Releases the previous player only while it is still playing; a player that has
            // finished was already released by its completion listener.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

        try {
            int resourceId = context.getResources().getIdentifier(name, "raw", context.getPackageName());

            audio = MediaPlayer.create(context, resourceId);
            audio.start();

            // Frees the native player as soon as the clip ends.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Called from the activity's onPause and onDestroy, so a clip does not keep playing after the
     * screen is gone.
     */
    public void stopSound() {
        try {
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
