/*
 * Dagger members injector for FragmentGerais: it keeps a SharedPreferences provider and, on
 * injectMembers, writes one instance from it into the fragment's public field.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentGerais_MembersInjector implements MembersInjector<FragmentGerais> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentGerais_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentGerais> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentGerais_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentGerais instance) {
    // Calls get() again on every injection; whether that returns the same instance depends on the
    // provider's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentGerais instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
