/*
 * Dagger injector for ActivityListaVistorias. injectMembers sets BaseActivity's field first and
 * then the subclass's own field, each from its own provider.get() call.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityListaVistorias_MembersInjector implements MembersInjector<ActivityListaVistorias> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaVistorias_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaVistorias> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaVistorias_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaVistorias instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // This is the field the activity itself reads right after inject, for the dark-mode flag and
    // for the list adapter.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaVistorias instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
