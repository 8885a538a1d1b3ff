/*
 * Injects ActivityListaPatios: create wraps a provider in a new injector, and injectMembers sets
 * the BaseActivity field and then the subclass's own field, taking a fresh provider.get() result
 * for each.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityListaPatios_MembersInjector implements MembersInjector<ActivityListaPatios> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaPatios_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaPatios> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaPatios_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaPatios instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // If the provider throws on this second call, the base class field is already set but this one
    // stays null.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaPatios instance,
      SharedPreferences sharedPreferences) {
    // Relies on the activity's package-private field.
    instance.sharedPreferences = sharedPreferences;
  }
}
