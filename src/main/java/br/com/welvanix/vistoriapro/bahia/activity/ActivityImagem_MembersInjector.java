/*
 * Holds one SharedPreferences provider and, on each injectMembers call, takes a single value from
 * it for ActivityImagem. There is no BaseActivity step because ActivityImagem extends
 * AppCompatActivity directly.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of ActivityImagem.
 */
public final class ActivityImagem_MembersInjector implements MembersInjector<ActivityImagem> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityImagem> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityImagem_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityImagem instance) {
    // One get() per injection, so the activity receives whatever the provider yields on that call.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityImagem instance,
      SharedPreferences sharedPreferences) {
    // Needs the target field to stay non-private.
    instance.sharedPreferences = sharedPreferences;
  }
}
