/*
 * Supplies the component's bindings from the Application it is built with.
 */
package br.com.welvanix.vistoriapro.bahia;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module: provides the app's single SharedPreferences file.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    SharedPreferences providePreferences() {
        return application.getSharedPreferences("VistoriaPro", Context.MODE_PRIVATE);
    }
}
