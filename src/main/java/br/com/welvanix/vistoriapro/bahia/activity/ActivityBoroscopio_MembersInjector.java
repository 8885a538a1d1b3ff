/*
 * Dagger injector for ActivityBoroscopio. It holds one SharedPreferences provider and resolves
 * nothing until injectMembers runs. That call first fills BaseActivity's field through that
 * class's injector, then fills the subclass's own field.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityBoroscopio_MembersInjector implements MembersInjector<ActivityBoroscopio> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityBoroscopio_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityBoroscopio> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityBoroscopio_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityBoroscopio instance) {
    // get() is called once per field, so each field receives whatever the provider yields on that
    // call. The base class field is always set first.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityBoroscopio instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
