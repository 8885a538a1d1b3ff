/*
 * Fills an ActivityMenu's preferences from one stored provider. injectMembers asks that provider
 * twice, once for the field declared in BaseActivity and once for the field ActivityMenu declares
 * again. The static setters can also be called on their own to assign a value directly.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityMenu_MembersInjector implements MembersInjector<ActivityMenu> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityMenu_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityMenu> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityMenu_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityMenu instance) {
    // The base field is set first. There are two separate get calls, so the two fields hold one
    // object only when the provider returns the same instance each time.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityMenu instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
