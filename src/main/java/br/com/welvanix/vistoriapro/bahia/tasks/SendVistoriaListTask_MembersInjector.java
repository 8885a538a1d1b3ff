/*
 * Sets the sharedPreferences field of a SendVistoriaListTask from a Provider; the task's
 * constructor requests this through the component. The static setter lets a SharedPreferences be
 * assigned directly, without a provider.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the sharedPreferences field of SendVistoriaListTask.
 */
public final class SendVistoriaListTask_MembersInjector implements MembersInjector<SendVistoriaListTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SendVistoriaListTask_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SendVistoriaListTask> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SendVistoriaListTask_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SendVistoriaListTask instance) {
    // The provider is asked for a value on every injection, so whether tasks share one object
    // depends on its scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SendVistoriaListTask instance,
      SharedPreferences sharedPreferences) {
    // The field is public, so other code may also assign it; this is a plain field write.
    instance.sharedPreferences = sharedPreferences;
  }
}
