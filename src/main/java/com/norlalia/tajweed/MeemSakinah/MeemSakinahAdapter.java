/*
 * Binds each Meem rule to a row that shows its marker, its explanation and an example button, and
 * plays the example's raw sound resource when that button is clicked. Rows are reused through a
 * holder stored in the row view's tag, so the findViewById lookups run once per inflated row. A
 * single MediaPlayer field serves every row: starting a clip releases any clip still playing, and
 * the hosting activity calls stopSound to release it from outside.
 */
package com.norlalia.tajweed.MeemSakinah;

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

public class MeemSakinahAdapter extends ArrayAdapter<Meem> {

    /**
     * Only the latest player is kept; each finished player releases itself through its completion
     * listener.
     */
    private MediaPlayer audio;

    private Context context;
    /**
     * The same list passed to the superclass; getView reads rows from it by position.
     */
    private ArrayList<Meem> meems;

    public MeemSakinahAdapter(Context context, ArrayList<Meem> meems){
        super(context, R.layout.meem_sakinah_list, meems);
        this.context = context;
        this.meems = meems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeemSakinahHolder holder = null;
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout_ attributes on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.meem_sakinah_list, null, false);
            holder = new MeemSakinahHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no view lookups are repeated.
            holder = (MeemSakinahHolder)convertView.getTag();
        }

        Meem currentMeemRule = meems.get(position);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.meem.setText(Html.fromHtml(currentMeemRule.getMeem(), Html.FROM_HTML_MODE_LEGACY));
            holder.explanation.setText(Html.fromHtml(currentMeemRule.getExplanation(), Html.FROM_HTML_MODE_LEGACY));
            holder.sound.setText(Html.fromHtml(currentMeemRule.getExample(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.meem.setText(Html.fromHtml(currentMeemRule.getMeem()));
            holder.explanation.setText(Html.fromHtml(currentMeemRule.getExplanation()));
            holder.sound.setText(Html.fromHtml(currentMeemRule.getExample()));
        }

        // The tag is set on every bind because a reused row still carries the previous rule's
        // sound name.
        holder.sound.setTag(currentMeemRule.getSound());

        // A new listener replaces the old one on each bind. It reads the tag at click time, so it
        // always plays the sound of the rule currently bound to that row.
        holder.sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(v.getTag().toString());
            }
        });

        return convertView;
    }

    class MeemSakinahHolder{
        TextView meem;
        TextView explanation;
        Button sound;

        MeemSakinahHolder(View view){
            meem = view.findViewById(R.id.meem);
            explanation = view.findViewById(R.id.meem_explanation);
            sound = view.findViewById(R.id.meem_example);
        }
    }

    private void playSound(String sound){
        try {
            if (audio != null){
                // isPlaying throws IllegalStateException on a player already released by its
                // completion listener; the catch absorbs that.
                if (audio.isPlaying()){
                    audio.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // If the name matches no raw resource in the app package, the create or start step
            // fails and the general catch absorbs it, so nothing plays.
            int resource = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
            audio = MediaPlayer.create(context, resource);
            audio.start();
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

    /**
     * Releases only a clip that is still playing; it does nothing when no clip has been started.
     */
    public void stopSound(){
        try {
            if (audio != null){
                if (audio.isPlaying()){
                    audio.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
