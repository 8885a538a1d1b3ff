/*
 * Dagger injector for ActivityCameraVLC that keeps a single provider. On each injectMembers call
 * it writes the BaseActivity field first and the subclass field second, asking the provider for a
 * value for each. It sets only injected fields; the ButterKnife views are bound separately in the
 * activity.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityCameraVLC_MembersInjector implements MembersInjector<ActivityCameraVLC> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityCameraVLC_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityCameraVLC> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityCameraVLC_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityCameraVLC instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityCameraVLC instance,
      SharedPreferences sharedPreferences) {
    // The activity's field is package-private, and this same-package write depends on that.
    instance.sharedPreferences = sharedPreferences;
  }
}
