/*
 * Fills both SharedPreferences fields of an ActivityListaInstituicoes from one Provider.
 * injectMembers first sets the BaseActivity field through BaseActivity_MembersInjector, then the
 * activity's own public field of the same name, calling get() once for each.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaInstituicoes_MembersInjector implements MembersInjector<ActivityListaInstituicoes> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaInstituicoes_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaInstituicoes> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaInstituicoes_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaInstituicoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The activity declares its own sharedPreferences, hiding the inherited one, so without this
    // assignment DarkUtil and SideBar in onCreate would receive null.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaInstituicoes instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
