/*
 * Supplies the exception-rule grid with one cell per string in rules. Each cell renders its string
 * as HTML into the sound TextView of the exception_rules layout. The cell count comes only from
 * rules, and getView reads no other list.
 */
package com.norlalia.tajweed.HamzatulWasl;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlalia.tajweed.R;

import java.util.ArrayList;

public class ExceptionRules extends BaseAdapter {
    private Context context;
    private ArrayList<String> rules, sounds;

    public ExceptionRules(Context context, ArrayList<String> rules, ArrayList<String> sounds) {
        this.context = context;
        this.rules = rules;
        this.sounds = sounds;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled cell is reused as it is, and its text is simply overwritten below.
        if (convertView == null)
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.exception_rules, null, false);

        TextView sound = convertView.findViewById(R.id.sound);

        // FROM_HTML_MODE_COMPACT requires API 24 (N). Earlier versions fall back to the
        // one-argument Html.fromHtml.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sound.setText(Html.fromHtml(rules.get(i),Html.FROM_HTML_MODE_COMPACT));
        }else{
            sound.setText(Html.fromHtml(rules.get(i)));
        }

        return convertView;
    }
}
