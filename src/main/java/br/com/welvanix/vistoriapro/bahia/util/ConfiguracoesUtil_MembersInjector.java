/*
 * Dagger members injector for ConfiguracoesUtil. It keeps a Provider and, on injectMembers, takes
 * a SharedPreferences from it and assigns the field directly. That direct assignment is why the
 * field in ConfiguracoesUtil cannot be private.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfiguracoesUtil_MembersInjector implements MembersInjector<ConfiguracoesUtil> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ConfiguracoesUtil_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<ConfiguracoesUtil> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ConfiguracoesUtil_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(ConfiguracoesUtil instance) {
        // Calls get on each injection. Whether that returns the same instance depends on the
        // provider's scope.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(ConfiguracoesUtil instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
