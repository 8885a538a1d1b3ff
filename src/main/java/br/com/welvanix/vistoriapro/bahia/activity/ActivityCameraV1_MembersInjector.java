/*
 * Dagger members injector for ActivityCameraV1. create and the constructor only store the
 * provider, and each injectMembers call asks it for a value twice: once for BaseActivity's field
 * and once for the field ActivityCameraV1 declares.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityCameraV1_MembersInjector implements MembersInjector<ActivityCameraV1> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityCameraV1_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityCameraV1> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityCameraV1_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityCameraV1 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityCameraV1 instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment needs the activity's field to stay non-private and this injector to stay
    // in the same package.
    instance.sharedPreferences = sharedPreferences;
  }
}
