package com.norlalia.tajweed;

import android.content.Context;
import android.content.Intent;

/*
* This class will be used to share the app information
* with other app.
*
* Request the context that will be passed by the activity
* that we want to share the app information .
* */
public class ShareApp {

    private Context context;

    public ShareApp(Context context)
    {
        this.context = context;
    }

    /*
    * Share the app info to the user.
    * */
    public void share()
    {
        // Plain text share holding the localized message and the store link, each followed by
        // blank lines.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());

        String resString = context.getString(R.string.share_message);
        String shareBodyText = "\n" + resString + "\n\n";

        shareBodyText += "https://play.google.com/store/apps/details?id=com.norlalia.tajweed" +"\n\n";

        shareIntent.putExtra(Intent.EXTRA_TEXT,shareBodyText);
        // A chooser is shown on every share, so no default target app is remembered.
        context.startActivity(Intent.createChooser(shareIntent,"choose one"));
    }
}
