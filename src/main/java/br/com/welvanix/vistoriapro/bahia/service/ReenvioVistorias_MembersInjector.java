/*
 * Sets the sharedPreferences field of a ReenvioVistorias instance from a Provider, so a component
 * can fill the service's field. The static setter assigns a given SharedPreferences directly,
 * without going through a provider.
 */
package br.com.welvanix.vistoriapro.bahia.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of ReenvioVistorias.
 */
public final class ReenvioVistorias_MembersInjector implements MembersInjector<ReenvioVistorias> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReenvioVistorias_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ReenvioVistorias> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReenvioVistorias_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ReenvioVistorias instance) {
    // get() is called on every injection, so whether instances share one SharedPreferences object
    // depends on how the provider is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ReenvioVistorias instance,
      SharedPreferences sharedPreferences) {
    // The field has no access modifier, so it can only be written from the same package, which is
    // where this class sits.
    instance.sharedPreferences = sharedPreferences;
  }
}
