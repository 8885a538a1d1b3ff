package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the app's screens; each subclass injects itself in its own onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;
}
