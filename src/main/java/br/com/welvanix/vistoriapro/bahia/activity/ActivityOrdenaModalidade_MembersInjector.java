/*
 * Fills an ActivityOrdenaModalidade's preferences from one stored provider. injectMembers sets the
 * BaseActivity field first, then the subclass's own field that hides it. Each field is set by its
 * own call to the provider.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityOrdenaModalidade_MembersInjector implements MembersInjector<ActivityOrdenaModalidade> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityOrdenaModalidade_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityOrdenaModalidade> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityOrdenaModalidade_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityOrdenaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Methods declared in ActivityOrdenaModalidade see this subclass field, while BaseActivity
    // code sees the one set just above.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityOrdenaModalidade instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
