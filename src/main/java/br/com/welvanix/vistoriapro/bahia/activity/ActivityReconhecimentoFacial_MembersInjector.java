/*
 * Fills an ActivityReconhecimentoFacial's preferences from one stored provider. injectMembers sets
 * the field inherited from BaseActivity, then the subclass's own field. The subclass's onCreate
 * relies on that second field for its dark-mode check and SideBar.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base class field and this class's own sharedPreferences field from one provider.
 */
public final class ActivityReconhecimentoFacial_MembersInjector implements MembersInjector<ActivityReconhecimentoFacial> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityReconhecimentoFacial_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityReconhecimentoFacial> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityReconhecimentoFacial_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityReconhecimentoFacial instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Without this second assignment, the subclass field would stay null even though the base
    // field is set.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityReconhecimentoFacial instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
