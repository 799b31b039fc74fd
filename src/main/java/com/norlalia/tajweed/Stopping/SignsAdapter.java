/*
 * Builds one list row per Sign, rendering its sign, explanation and example texts from HTML. Each
 * example button is wired to play the sound named in that button's tag. Sounds are looked up as
 * raw resources by name and played through a single shared MediaPlayer, so starting a new clip
 * releases one that is still playing. The owning activity calls stopSound to release playback when
 * it pauses or closes.
 */
package com.norlalia.tajweed.Stopping;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlalia.tajweed.R;

import java.util.ArrayList;

public class SignsAdapter extends ArrayAdapter<Sign> {

    private Context context;
    private ArrayList<Sign> signs;
    /**
     * Holds the most recently created player, which is the only handle playSound and stopSound
     * have for releasing earlier playback.
     */
    private MediaPlayer audio;
    /**
     * When true, the sign text is drawn at 14sp instead of the layout's own size.
     */
    private boolean isNoonSakinah;

    public SignsAdapter(Context context, ArrayList<Sign> signs, boolean isNoonSakinah) {
        super(context, R.layout.stopping_signs, signs);

        this.context = context;
        this.signs = signs;
        this.isNoonSakinah = isNoonSakinah;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call and convertView is not reused, so visibility, tags
        // or listeners set for an earlier row cannot carry over into this one.
        View rowView = inflater.inflate(R.layout.stopping_signs, null, false);

        TextView sign = rowView.findViewById(R.id.meem);
        TextView explanation = rowView.findViewById(R.id.meem_explanation);
        Button example = rowView.findViewById(R.id.meem_example);
        Button secondExample = rowView.findViewById(R.id.second_example);

        if (isNoonSakinah) {
            sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        Sign signObject = signs.get(position);

        // The second example button is shown only when secondExample is non-null and not blank;
        // for example, the loader's empty string hides it.
        if (signObject.getSecondExample() != null && !signObject.getSecondExample().trim().isEmpty()) {
            secondExample.setVisibility(View.VISIBLE);
            secondExample.setTag(signObject.getSecondSound());
        } else {
            secondExample.setVisibility(View.GONE);
        }

        // API 24 and later use the flag-based fromHtml, while older releases use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sign.setText(Html.fromHtml(signObject.getSign(), FROM_HTML_MODE_COMPACT));
            explanation.setText(Html.fromHtml(signObject.getExplanation(), FROM_HTML_MODE_COMPACT));
            example.setText(Html.fromHtml(signObject.getExample(), FROM_HTML_MODE_COMPACT));
            if (signObject.getSecondExample() != null && !signObject.getSecondExample().isEmpty()) {
                secondExample.setText(Html.fromHtml(signObject.getSecondExample(), FROM_HTML_MODE_COMPACT));
            }
        } else {
            sign.setText(Html.fromHtml(signObject.getSign()));
            explanation.setText(Html.fromHtml(signObject.getExplanation()));
            example.setText(Html.fromHtml(signObject.getExample()));
            if (signObject.getSecondExample() != null && !signObject.getSecondExample().isEmpty()) {
                secondExample.setText(Html.fromHtml(signObject.getSecondExample()));
            }
        }

        // The sound name is stored on the button's tag so the click handler can read it back from
        // the clicked view.
        example.setTag(signObject.getSound());
        example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sound = view.getTag().toString();
                playSound(sound);
            }
        });

        // The listener is attached only when a second sound exists; otherwise the second button
        // gets no click handler here.
        if (signObject.getSecondSound() != null && !signObject.getSecondSound().trim().isEmpty()) {
            secondExample.setTag(signObject.getSecondSound());
            secondExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sound = view.getTag().toString();
                    playSound(sound);
                }
            });
        }

        return rowView;
    }

    /**
     * Releases the previous player only if it is still playing, then resolves the name to a raw
     * resource id and starts a new player. Any failure in the lookup, creation or start is caught
     * and printed, and in that case nothing plays.
     */
    private void playSound(String sound) {

        try {
            // The catch covers isPlaying being called on a player whose state does not allow it,
            // such as one already released.
            if (audio != null && audio.isPlaying()) {
                audio.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            int audioFile = context.getResources().getIdentifier(sound , "raw", context.getPackageName());
            audio = MediaPlayer.create(context, audioFile);
            audio.start();

            // Releases the player once the clip finishes.
            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hosting activity calls this from onPause and onDestroy. Only a player that is still
     * playing gets released.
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
