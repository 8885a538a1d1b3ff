package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;

import javax.inject.Inject;

/**
 * Gives non-injected code the app's shared preferences (new SharedUtil().sharedPreferences).
 */
public class SharedUtil {

    @Inject
    SharedPreferences sharedPreferences;

    public SharedUtil() {
        ApplicationContext.getComponent().inject(this);
    }
}
