package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

/**
 * The dark mode setting, written by the settings screen.
 */
public class DarkUtil {

    public static boolean isAtivado(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("darkMode", false);
    }
}
