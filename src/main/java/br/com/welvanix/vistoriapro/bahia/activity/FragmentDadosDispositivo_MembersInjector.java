/*
 * Dagger member injector for FragmentDadosDispositivo: it keeps a provider of SharedPreferences
 * and, on each injectMembers call, takes one instance from that provider and stores it in the
 * fragment's sharedPreferences field. The static create and injectSharedPreferences helpers let
 * generated components build the injector or set the field without an instance.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of FragmentDadosDispositivo.
 */
public final class FragmentDadosDispositivo_MembersInjector implements MembersInjector<FragmentDadosDispositivo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentDadosDispositivo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentDadosDispositivo> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentDadosDispositivo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentDadosDispositivo instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's sharedPreferences field must stay visible from
   * this package.
   */
  public static void injectSharedPreferences(FragmentDadosDispositivo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
