/*
 * Main screen of the app: a left-side navigation drawer whose items open other activities or share
 * the app, plus a loading overlay that is hidden three seconds after creation. onCreate wires the
 * views and the drawer listener, stores a "counter" value of 3 in a private preferences file, and
 * then posts a delayed task that hides the overlay. The drawer is opened by openMenu, which a
 * layout can bind as a click handler, and it is closed by the listener after every selection.
 */
package com.norlalia.tajweed.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import com.norlalia.tajweed.Ayahs.Ayahs;
import com.norlalia.tajweed.Dua.Dua;
import com.norlalia.tajweed.Hadiths.Hadiths;
import com.norlalia.tajweed.R;
import com.norlalia.tajweed.ReadingRules.ReadingRules;
import com.norlalia.tajweed.References.References;
import com.norlalia.tajweed.ShareApp;
import com.google.android.material.navigation.NavigationView;

public class Home extends AppCompatActivity {

    /**
     * Covers the screen at start-up until the delayed task in onCreate sets it to GONE.
     */
    private RelativeLayout loading;
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Shared by the navigation listener, which closes it, and by openMenu, which opens it.
     */
    private DrawerLayout drawer;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loading = findViewById(R.id.loadingScreen);
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The three listed ids are treated as top-level destinations, and the drawer is attached
        // to this configuration.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();

        // Each branch compares the selected id against one menu id; an id that matches none of
        // them still closes the drawer and is reported as handled.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        if (item.getItemId() == R.id.references_menu) {
                            goToMenuPage(References.class);
                        } else  if (item.getItemId() == R.id.ayahs_menu) {
                            goToMenuPage(Ayahs.class);
                        } else  if (item.getItemId() == R.id.reading_rules_menu) {
                            goToMenuPage(ReadingRules.class);
                        } else if (item.getItemId() == R.id.share_menu) {
                            shareApp();
                        } else if (item.getItemId() == R.id.hadiths_menu) {
                            goToMenuPage(Hadiths.class);
                        } else if (item.getItemId() == R.id.dua_menu) {
                            goToMenuPage(Dua.class);
                        }

                        // Closing happens after the new activity has been started, so when the
                        // user comes back to this screen the drawer is already shut.
                        drawer.closeDrawer(Gravity.LEFT);
                        // Returning true marks the event as consumed and shows the item as
                        // selected.
                        return true;
                    }
                }
        );


        // Private preferences file; the "counter" key is saved through the editor below.
        SharedPreferences sharedPreferences = getSharedPreferences("clicks_counter", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Writes 3 on every onCreate, replacing any stored value, including when the activity is
        // recreated.
        editor.putInt("counter", 3);
        // apply commits in the background without blocking the UI thread.
        editor.apply();
        // The no-argument Handler is bound to the current thread's Looper, here the main thread,
        // so the posted task is allowed to change views.
        Handler handler = new Handler();
        // Delay of 3000 ms, so the overlay stays visible for three seconds after creation.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loading.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private void shareApp() {
        ShareApp shareApp = new ShareApp(this);
        shareApp.share();
    }

    /**
     * Public, with a View parameter, so a layout can name it as an onClick handler.
     */
    public void openMenu(View view) {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * c must be an Activity class that the manifest declares; the new screen is pushed on top, and
     * Home stays on the back stack.
     */
    private void goToMenuPage(Class c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the home menu into the toolbar; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }
}
