/*
 * Supplies the two pages of the settings pager. Index 0 gives FragmentGerais and any other index
 * gives FragmentDadosDispositivo, and the titles come from string resources chosen the same way.
 * The context is kept only to resolve those titles.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentDadosDispositivo;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentGerais;

/**
 * Pages of the settings screen: "Gerais" then "Dispositivo". The pages inject their own
 * preferences, so the ones passed here are not kept.
 */
public class ConfiguracoesPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public ConfiguracoesPagerAdapter(FragmentManager fm, Context context, SharedPreferences sharedPreferences) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int index) {
        // This builds a new fragment on every call. FragmentPagerAdapter calls getItem only when
        // the fragment manager has no fragment for that position yet.
        return index == 0 ? new FragmentGerais() : new FragmentDadosDispositivo();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.aba_gerais : R.string.aba_dispositivo);
    }
}
