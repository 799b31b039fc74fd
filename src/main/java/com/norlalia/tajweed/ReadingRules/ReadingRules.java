package com.norlalia.tajweed.ReadingRules;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

/**
 * Screen showing the rules of reading layout. goBack and shareApp take a View so that layout
 * onClick attributes can call them.
 */
public class ReadingRules extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_rules);
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void shareApp(View view) {
        new ShareApp(this).share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
