/*
 * Implements Dagger's MembersInjector for FragmentLocalizacao by putting a SharedPreferences from
 * its provider into the fragment's package-private field. injectMembers asks the provider on every
 * call. The static injectSharedPreferences assigns an instance the caller already holds.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLocalizacao_MembersInjector implements MembersInjector<FragmentLocalizacao> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentLocalizacao_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentLocalizacao> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentLocalizacao_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentLocalizacao instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentLocalizacao instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
