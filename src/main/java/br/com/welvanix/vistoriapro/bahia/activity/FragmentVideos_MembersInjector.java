/*
 * Implements Dagger's MembersInjector for FragmentVideos by writing a SharedPreferences from its
 * provider into the fragment's public field. injectMembers fetches from the provider on every
 * call. The static injectSharedPreferences assigns a given instance without using the provider.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideos_MembersInjector implements MembersInjector<FragmentVideos> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentVideos_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentVideos> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentVideos_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentVideos instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentVideos instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
