/*
 * Dagger injector for ActivityListaModalidade. The constructor only keeps the provider;
 * injectMembers asks it for a value for the inherited BaseActivity field, through that class's
 * injector, and again for the subclass's field, in that order.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityListaModalidade_MembersInjector implements MembersInjector<ActivityListaModalidade> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaModalidade_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaModalidade> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaModalidade_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaModalidade instance,
      SharedPreferences sharedPreferences) {
    // The target field is public in ActivityListaModalidade, so this write would work from any
    // package; the injector still lives beside the activity.
    instance.sharedPreferences = sharedPreferences;
  }
}
