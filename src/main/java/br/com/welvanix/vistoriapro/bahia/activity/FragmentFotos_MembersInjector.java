/*
 * Dagger member injector for FragmentFotos. Each injectMembers call takes a SharedPreferences from
 * the provider and writes it into the fragment's field. The static create and
 * injectSharedPreferences helpers let generated components build it or set the field directly.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of FragmentFotos.
 */
public final class FragmentFotos_MembersInjector implements MembersInjector<FragmentFotos> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentFotos_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentFotos> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentFotos_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentFotos instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field write, so the fragment's sharedPreferences field must stay non-private.
   */
  public static void injectSharedPreferences(FragmentFotos instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
