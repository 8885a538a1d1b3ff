/*
 * Fills both SharedPreferences fields of an ActivityListaCheckList from one Provider.
 * injectMembers first sets the BaseActivity field through BaseActivity_MembersInjector, then the
 * activity's own field of the same name, calling get() once for each.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaCheckList_MembersInjector implements MembersInjector<ActivityListaCheckList> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaCheckList_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaCheckList> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaCheckList_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaCheckList instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The activity declares its own sharedPreferences, which hides the inherited one, so without
    // this assignment onCreate would read null.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaCheckList instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
