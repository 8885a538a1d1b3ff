package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;

import javax.inject.Inject;

/**
 * Session helper: holds the app's injected preferences.
 */
public class SessionHelper {

    @Inject
    SharedPreferences sharedPreferences;

    public SessionHelper() {
        ApplicationContext.getComponent().inject(this);
    }
}
