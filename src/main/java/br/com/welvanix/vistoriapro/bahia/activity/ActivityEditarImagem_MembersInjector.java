/*
 * Dagger injector for ActivityEditarImagem. Construction only stores the provider; injectMembers
 * then sets the inherited BaseActivity field through its injector and afterwards the activity's
 * own field, calling get() separately for each.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityEditarImagem_MembersInjector implements MembersInjector<ActivityEditarImagem> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityEditarImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityEditarImagem> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityEditarImagem_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityEditarImagem instance) {
    // The base class's injector runs first, so a provider that throws on the second call leaves
    // the subclass field unset while the inherited one is already filled.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so it needs no injector instance to set the field.
   */
  public static void injectSharedPreferences(ActivityEditarImagem instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
