package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

/**
 * Flags telling that one inspection, or a list of them, is being sent.
 */
public class VistoriaUtil {

    public static void setEnviandoVistoria(SharedPreferences sharedPreferences, boolean enviando) {
        sharedPreferences.edit().putBoolean("enviandoVistoria", enviando).apply();
    }

    public static void setEnviandoList(SharedPreferences sharedPreferences, boolean enviando) {
        sharedPreferences.edit().putBoolean("enviandoList", enviando).apply();
    }
}
