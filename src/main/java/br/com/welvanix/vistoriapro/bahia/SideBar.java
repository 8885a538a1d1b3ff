package br.com.welvanix.vistoriapro.bahia;

import android.content.SharedPreferences;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Prepares the screen's action bar (the theme provides it) with the given title.
 */
public class SideBar {

    private final AppCompatActivity activity;

    public SideBar(AppCompatActivity activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
    }

    public ActionBar initToolbar(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        return actionBar;
    }
}
