/*
 * Holds a SharedPreferences provider and, on injectMembers, sets ActivityLogin's public field with
 * one value from it. ActivityLogin extends AppCompatActivity, so there is no base class field to
 * fill.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of ActivityLogin.
 */
public final class ActivityLogin_MembersInjector implements MembersInjector<ActivityLogin> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Resolves nothing here; the provider is queried only at injection.
   */
  public ActivityLogin_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityLogin> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityLogin_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityLogin instance) {
    // Must complete before entrar runs, since the login callbacks write the session into this
    // field.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityLogin instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
