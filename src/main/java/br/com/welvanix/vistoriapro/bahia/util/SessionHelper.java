package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Session helper, only named by the app's wiring: it holds the injected preferences.
 */
public class SessionHelper {

    @Inject
    SharedPreferences sharedPreferences;
}
