package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;

import javax.inject.Inject;

/**
 * Screen only named by the app's wiring: it holds the injected preferences.
 */
public class ActivityBoroscopio extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
    }
}
