/*
 * Supplies the SharedPreferences that ActivityConfiguracoes asks for with @Inject, taking it from
 * a provider each time members are injected. create and the constructor only keep the provider.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityConfiguracoes_MembersInjector implements MembersInjector<ActivityConfiguracoes> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityConfiguracoes_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityConfiguracoes> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityConfiguracoes_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityConfiguracoes instance) {
    // The provider is asked twice, once to fill the field declared on BaseActivity and once for
    // the field this class declares itself, so each field gets whatever instance its own call
    // returns.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityConfiguracoes instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
