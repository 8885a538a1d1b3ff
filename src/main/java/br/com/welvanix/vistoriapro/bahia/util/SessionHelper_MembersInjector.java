/*
 * Dagger members injector for SessionHelper. It holds a SharedPreferences provider, and
 * injectMembers takes an instance from it and stores it in the helper's package-visible field. The
 * static create builds the injector from a provider, and injectSharedPreferences lets a component
 * set the field directly.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of SessionHelper.
 */
public final class SessionHelper_MembersInjector implements MembersInjector<SessionHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SessionHelper_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SessionHelper> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SessionHelper_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SessionHelper instance) {
    // The provider is asked again on each injection, so its binding scope decides whether helpers
    // share one preferences object.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SessionHelper instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
