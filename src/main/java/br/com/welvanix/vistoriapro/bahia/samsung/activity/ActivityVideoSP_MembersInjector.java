/*
 * Dagger members injector: create or the constructor keeps the provider, and injectMembers fills
 * an ActivityVideoSP by calling the base activity's static injector first and then its own static
 * injectSharedPreferences. Other generated code can call that static method directly.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityVideoSP_MembersInjector implements MembersInjector<ActivityVideoSP> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityVideoSP_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityVideoSP> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityVideoSP_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityVideoSP instance) {
    // The base class field is set first, then the subclass field. provider.get() is called once
    // per field, so the provider's scope decides whether both fields get the same instance.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityVideoSP instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
