/*
 * Dagger member injector for FragmentFinalizarVistoria. Each injectMembers call takes a
 * SharedPreferences from the provider and writes it to the fragment's field. The static create and
 * injectSharedPreferences helpers let generated components build the injector or set the field
 * directly.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of FragmentFinalizarVistoria.
 */
public final class FragmentFinalizarVistoria_MembersInjector implements MembersInjector<FragmentFinalizarVistoria> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentFinalizarVistoria_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentFinalizarVistoria> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentFinalizarVistoria_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentFinalizarVistoria instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's sharedPreferences field cannot be private.
   */
  public static void injectSharedPreferences(FragmentFinalizarVistoria instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
