/*
 * Shows the references screen and handles its clicks. A tapped view's tag is read as a link and
 * opened with an ACTION_VIEW intent, the back button closes the screen, and the share button hands
 * off to ShareApp.
 */
package com.norlalia.tajweed.References;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ShareApp;

public class References extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references);
    }

    /**
     * The tapped view must carry a non-null tag holding the link text, because the tag is read
     * with toString.
     */
    public void goToLink(View view) {
        String link = view.getTag().toString();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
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
