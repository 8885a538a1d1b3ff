/*
 * Dagger members injector for SharedUtil that fills its sharedPreferences field from a
 * SharedPreferences provider. injectMembers fetches a value and hands it to the static
 * injectSharedPreferences, which writes the package-visible field directly. create builds the
 * injector from a provider.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of SharedUtil.
 */
public final class SharedUtil_MembersInjector implements MembersInjector<SharedUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedUtil_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SharedUtil> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedUtil_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SharedUtil instance) {
    // A value is requested on every call; whether it is the same object each time depends on the
    // provider's binding.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SharedUtil instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
