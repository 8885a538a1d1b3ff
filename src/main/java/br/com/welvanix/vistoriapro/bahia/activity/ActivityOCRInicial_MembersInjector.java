/*
 * Fills an ActivityOCRInicial's sharedPreferences field from a stored provider. ActivityOCRInicial
 * extends AppCompatActivity, not BaseActivity, so only one field is set. create and the
 * constructor only store the provider.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of ActivityOCRInicial.
 */
public final class ActivityOCRInicial_MembersInjector implements MembersInjector<ActivityOCRInicial> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityOCRInicial_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityOCRInicial> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityOCRInicial_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityOCRInicial instance) {
    // There is a single get call per injection. The static setter below lets other code assign the
    // package-visible field without a provider.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityOCRInicial instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
