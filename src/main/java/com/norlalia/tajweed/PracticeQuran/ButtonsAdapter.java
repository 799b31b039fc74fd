/*
 * Supplies the grid of surah buttons on the PracticeQuran screen, with one letter_button view per
 * SurahButton. Each bound button carries its surah's JSON key, Arabic name and other-language name
 * joined with commas in its tag. A click opens the Surah activity and passes that string as the
 * surah_data extra, which Surah splits on commas to recover the three parts. Views are recycled
 * through a holder stored in each view's tag.
 */
package com.norlalia.tajweed.PracticeQuran;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norlalia.tajweed.R;

import java.util.ArrayList;

public class ButtonsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SurahButton> buttons;

    public ButtonsAdapter(Context context, ArrayList<SurahButton> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ButtonHolder holder;
        View view = convertView;
        // A null convertView means no recycled view is available, so one is inflated and its child
        // views are cached in a holder via setTag. Otherwise the tag already holds the holder made
        // when that view was first inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.letter_button, null);
            holder = new ButtonHolder(view);
            view.setTag(holder);
        } else {
            holder = (ButtonHolder) view.getTag();
        }

        SurahButton button = buttons.get(position);
        holder.arabic.setText(button.getSurahArabic());
        holder.other.setText(button.getSurahOther());
        // The tag is encoded as key,arabic,other. Surah splits it on every comma and reads indices
        // 0, 1 and 2, so none of the three values may contain a comma.
        holder.button.setTag(button.getJsonName() + "," + button.getSurahArabic() + "," + button.getSurahOther());
        // The listener is replaced on every bind, so a recycled view never keeps an earlier
        // surah's handler. It reads the tag at click time from v, which is the button itself.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Surah.class);
                i.putExtra("surah_data", v.getTag().toString());
                context.startActivity(i);
            }
        });

        return view;
    }

    class ButtonHolder {
        TextView arabic;
        TextView other;
        Button button;

        ButtonHolder(View v) {
            arabic = v.findViewById(R.id.arabic);
            other = v.findViewById(R.id.other_language);
            button = v.findViewById(R.id.button);
        }
    }
}
