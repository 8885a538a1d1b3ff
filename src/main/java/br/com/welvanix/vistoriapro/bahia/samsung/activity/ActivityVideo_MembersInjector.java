/*
 * Dagger members injector for ActivityVideo. The constructor or create keeps the provider, and
 * injectMembers sets the base activity's field through BaseActivity_MembersInjector, then this
 * class's field through the static injectSharedPreferences below.
 */
package br.com.welvanix.vistoriapro.bahia.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityVideo_MembersInjector implements MembersInjector<ActivityVideo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityVideo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityVideo> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityVideo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityVideo instance) {
    // Order is base class, then subclass. Each field gets its own provider.get() call, so they
    // hold one shared instance only if the provider is scoped.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityVideo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
