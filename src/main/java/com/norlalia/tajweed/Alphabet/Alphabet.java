/*
 * Shows the activity_alfphabet layout and offers two click handlers: one goes back through the
 * default back behaviour, the other shares the app through ShareApp.
 */
package com.norlalia.tajweed.Alphabet;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

public class Alphabet extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alfphabet);
    }

    /**
     * Public with one View parameter, which is the signature an android:onClick layout attribute
     * requires.
     */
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
