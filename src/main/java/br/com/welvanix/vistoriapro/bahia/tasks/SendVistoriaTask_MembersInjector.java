/*
 * Dagger members injector that fills the SharedPreferences field of a SendVistoriaTask with a
 * value taken from a provider.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVistoriaTask_MembersInjector implements MembersInjector<SendVistoriaTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SendVistoriaTask_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SendVistoriaTask> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SendVistoriaTask_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SendVistoriaTask instance) {
    // Each injection asks the provider for a value, so the provider's scope decides whether tasks
    // share one instance.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SendVistoriaTask instance,
      SharedPreferences sharedPreferences) {
    // The field is written directly, so it must stay visible outside SendVistoriaTask.
    instance.sharedPreferences = sharedPreferences;
  }
}
