/*
 * Adapter whose row layout and click behaviour depend on which constructor built it. With
 * CustomButton items and isFragment false, each row is a menu button that opens an activity found
 * by class name; with isFragment true, each row plays a raw sound named by the item. With Letter
 * items, a row opens SingleLetter, and with the int-taking constructor a row opens MadTypes, each
 * passing the item's JSON name as an intent extra. Sound playback shares one MediaPlayer across
 * all rows.
 */
package com.norlalia.tajweed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norlalia.tajweed.Letters.SingleLetter;
import com.norlalia.tajweed.Prolongation.MadTypes;

import java.util.ArrayList;

public class ButtonsAdapter extends BaseAdapter {


    private ArrayList<CustomButton>buttonsList;
    private ArrayList<Letter> lettersList;
    private Context context;
    /**
     * Shared by every row; playSound replaces it, and stopSound releases it.
     */
    private MediaPlayer audio;
    /**
     * Captured once in the constructor and returned by getCount.
     */
    private int size = 0;
    /**
     * Only one of these is true for an adapter, which keeps recycled row views in a single layout.
     */
    private boolean isFragment, isLetter, isProlongation;

    /**
     * isFragment false gives main menu rows that open activities; true gives letter rows that play
     * sounds.
     */
    public ButtonsAdapter(Context context , ArrayList<CustomButton> mainButtonsList, boolean isFragment)
    {
        this.context = context;
        this.buttonsList = mainButtonsList;
        this.isFragment = isFragment;
        this.isLetter = false;
        this.isProlongation = false;
        size = mainButtonsList.size();
    }

    public ButtonsAdapter(Context context, ArrayList<Letter>letters)
    {
        this.context = context;
        this.lettersList = letters;
        this.isLetter = true;
        this.isFragment = false;
        this.isProlongation = false;
        size = letters.size();
    }

    /**
     * n is not read; isFragment and isLetter keep their default false, so getView takes the
     * text-only branch.
     */
    public ButtonsAdapter(Context context, ArrayList<CustomButton> madTypesData ,int n)
    {
        this.context = context;
        this.buttonsList = madTypesData;
        this.isProlongation = true;
        size = madTypesData.size();
    }
    @Override
    public int getCount() {
        return size;
    }

    /**
     * getItem and getItemId are placeholders; getView reads the lists directly by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position , View convertView, ViewGroup parent) {

        if(!isProlongation) {
            if (convertView == null) {

                // Within this branch isProlongation is false, so the test reduces to isFragment or
                // isLetter; for the main menu, button_main_single is inflated instead.
                if (isFragment || isLetter || isProlongation)
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_button, parent, false);
                else
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_main_single, parent, false);
            }

            if (isFragment || isLetter || isProlongation) {
                // The constructors never set isFragment and isLetter together, so at most one of
                // these two blocks runs.
                if(isFragment && !isLetter)
                {
                    TextView arabicText = convertView.findViewById(R.id.arabic);
                    TextView otherText = convertView.findViewById(R.id.other_language);
                    Button letterButton = convertView.findViewById(R.id.button);

                    final CustomButton button = buttonsList.get(position);

                    arabicText.setText(button.getLetter());
                    otherText.setText(button.getPronunciation());
                    // The sound name travels on the button's tag and is read back when it is
                    // clicked.
                    letterButton.setTag(button.getSound());

                    letterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String soundName = v.getTag().toString();
                            playSound(soundName);

                        }
                    });
                }
                if(isLetter)
                {
                    TextView arabicText = convertView.findViewById(R.id.arabic);
                    TextView otherText = convertView.findViewById(R.id.other_language);
                    Button letterButton = convertView.findViewById(R.id.button);

                    final Letter letterObject = lettersList.get(position);

                    arabicText.setText(letterObject.getLetter());
                    otherText.setText(letterObject.getPronunciation());

                    letterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // SingleLetter receives the letter's JSON name under the key
                            // "json_letter".
                            goToLetterOrMadType(SingleLetter.class,letterObject.getJsonName(),"json_letter");
                        }
                    });

                }

            } else {
                // Main menu mode: the button text is the item's letter, and a click opens the
                // activity named by the item's class name.
                final CustomButton button = buttonsList.get(position);

                TextView arabicText = convertView.findViewById(R.id.arabic_label);
                TextView otherText = convertView.findViewById(R.id.second_language_label);
                Button actionButton = convertView.findViewById(R.id.button);

                arabicText.setText(button.getArabicLabel());
                otherText.setText(button.getSecondLanguageLabel());
                actionButton.setText(button.getLetter());

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String className = button.getClassName();
                        buttonOnClick(className);

                    }
                });

            }
        }else
        {

            // Prolongation mode uses the text-only layout, showing only the second-language label.
            if(convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_only_button,parent,false);

                    final CustomButton button = buttonsList.get(position);
                    TextView textView = convertView.findViewById(R.id.arabic_label);
                    Button btn = convertView.findViewById(R.id.button);
                    textView.setText(button.getSecondLanguageLabel());


                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // MadTypes receives the JSON name under the key "json_name", which
                            // differs from the letter key.
                            goToLetterOrMadType(MadTypes.class,button.getJsonName(),"json_name");
                        }
                    });
        }
        return convertView;
    }

    /*
    * Plays the raw sound resource with the given name.
    * */
    private void playSound(String soundId)
    {
        // The previous player is released only while it is playing; a finished one was already
        // released by its completion listener.
        try {
            if (audio != null) {
                if (audio.isPlaying())
                    audio.release();
            }
        }catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // An unknown name gives id 0, MediaPlayer.create returns null, and the exception on
            // start is caught below.
            int resID = context.getResources().getIdentifier(soundId, "raw", context.getPackageName());
            audio = MediaPlayer.create(context,resID);
            audio.start();

            audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }catch(Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Public so the owner of the adapter can silence playback, for example when its screen goes
     * away.
     */
    public void stopSound()
    {
        try {
            if (audio != null) {
                if (audio.isPlaying())
                    audio.release();
            }
        }catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    /*
    * These methods will be used to start the lessons when user
    * press the buttons of main menu.
    * */
    private void buttonOnClick(String className)
    {
        goToPage(className);
    }

    private void goToPage(String className)
    {

        try {
            // Builds a fully qualified name by prefixing the package name: className "X" becomes
            // the package name followed by ".X". An unknown class is logged and nothing opens.
            Class<?>intentClass = Class.forName(context.getPackageName() + "." + className);
            Intent intent = new Intent(context,intentClass);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the destination with the JSON path stored under jsonTag, the key that destination
     * reads.
     */
    private void goToLetterOrMadType(Class <?>destination , String jsonPath, String jsonTag)
    {
        Intent intent = new Intent(context,destination);
        intent.putExtra(jsonTag,jsonPath);
        context.startActivity(intent);
    }
}
