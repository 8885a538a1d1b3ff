package br.com.welvanix.vistoriapro.bahia.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;

import javax.inject.Inject;

/**
 * Inspection resend service, only named by the app's wiring: it holds the injected preferences.
 */
public class ReenvioVistorias extends Service {

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContext.getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
