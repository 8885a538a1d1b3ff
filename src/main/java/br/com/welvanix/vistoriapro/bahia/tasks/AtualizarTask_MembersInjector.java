/*
 * Sets the sharedPreferences field of an AtualizarTask from a Provider; the task's constructor
 * asks the component to inject it. The static setter assigns a given instance directly, without
 * going through a provider.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of AtualizarTask.
 */
public final class AtualizarTask_MembersInjector implements MembersInjector<AtualizarTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AtualizarTask_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AtualizarTask> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AtualizarTask_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AtualizarTask instance) {
    // A value is fetched from the provider on each call; whether every task gets the same object
    // depends on the provider's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(AtualizarTask instance,
      SharedPreferences sharedPreferences) {
    // The field is public, so any caller can assign it, not only this injector.
    instance.sharedPreferences = sharedPreferences;
  }
}
