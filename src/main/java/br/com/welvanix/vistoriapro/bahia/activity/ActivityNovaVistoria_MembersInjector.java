/*
 * Fills an ActivityNovaVistoria's preferences from one provider. injectMembers first sets the
 * BaseActivity field, then the subclass's own field. The static injectSharedPreferences assigns
 * the package-visible field directly, so it works without an injector instance.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityNovaVistoria_MembersInjector implements MembersInjector<ActivityNovaVistoria> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityNovaVistoria_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityNovaVistoria> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityNovaVistoria_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityNovaVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The provider is asked again rather than reusing the earlier value, so both fields match only
    // if it hands out one instance.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityNovaVistoria instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
