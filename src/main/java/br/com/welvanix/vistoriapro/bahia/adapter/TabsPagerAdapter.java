/*
 * Supplies the tabs of the inspection screen: photos, technical sheet, location and finish, with a
 * videos tab placed first when isVideos is set. getItem creates each fragment on its first request
 * and caches it in a field, so later requests return the same instance. getItem, getCount and
 * getPageTitle encode the same tab order, so reordering or adding a tab means editing all three.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFichaTecnica;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFinalizarVistoria;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentFotos;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentLocalizacao;
import br.com.welvanix.vistoriapro.bahia.activity.FragmentVideos;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Shifts every index by one. Photos is tab 1 when videos are shown and tab 0 when they are
     * not.
     */
    private boolean isVideos;

    /**
     * Cached instances, created lazily by getItem and returned on every later request for the same
     * tab.
     */
    private FragmentFotos fragmentFotos;
    private FragmentVideos fragmentVideos;
    private FragmentFinalizarVistoria fragmentFinalizarVistoria;
    private FragmentLocalizacao fragmentLocalizacao;
    private FragmentFichaTecnica fragmentFichaTecnica;
    public TabsPagerAdapter(FragmentManager fm, Context context, boolean isVideos) {
        super(fm);

        this.context = context;
        this.isVideos = isVideos;
    }

    @Override
    public Fragment getItem(int index) {
        // Five tabs in the order videos, photos, technical sheet, location, finish.
        if (isVideos) {
            if (index == 0) {
                if(fragmentVideos == null)
                    fragmentVideos = new FragmentVideos();
                return fragmentVideos;
            } else if (index == 1) {
                if(fragmentFotos == null)
                    fragmentFotos = new FragmentFotos();
                return fragmentFotos;
            } else if (index == 2) {
                if(fragmentFichaTecnica == null)
                    fragmentFichaTecnica = new FragmentFichaTecnica();
                return fragmentFichaTecnica;
            } else if (index == 3) {
                if(fragmentLocalizacao == null)
                    fragmentLocalizacao = new FragmentLocalizacao();
                return fragmentLocalizacao;
            } else if (index == 4) {
                if(fragmentFinalizarVistoria == null)
                    fragmentFinalizarVistoria = new FragmentFinalizarVistoria();
                return fragmentFinalizarVistoria;
            }
        } else {
            // Four tabs, the same order as above without videos.
            if (index == 0) {
                if(fragmentFotos == null)
                    fragmentFotos = new FragmentFotos();
                return fragmentFotos;
            } else if (index == 1) {
                if(fragmentFichaTecnica == null)
                    fragmentFichaTecnica = new FragmentFichaTecnica();
                return fragmentFichaTecnica;
            } else if (index == 2) {
                if(fragmentLocalizacao == null)
                    fragmentLocalizacao = new FragmentLocalizacao();
                return fragmentLocalizacao;
            } else if (index == 3) {
                if(fragmentFinalizarVistoria == null)
                    fragmentFinalizarVistoria = new FragmentFinalizarVistoria();
                return fragmentFinalizarVistoria;
            }
        }
        // Only for indexes outside the range. The pager asks only below getCount, so this is not
        // reached in normal paging.
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of index branches above, five with videos and four without.
        return isVideos ? 5 : 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same index order as getItem, for example position 2 is the technical
        // sheet with videos and location without.
        if (isVideos) {
            switch (position) {
                case 0:
                    return context.getString(R.string.aba_videos);
                case 1:
                    return context.getString(R.string.aba_fotos);
                case 2:
                    return context.getString(R.string.aba_ficha_tecnica);
                case 3:
                    return context.getString(R.string.aba_localização);
                case 4:
                    return context.getString(R.string.aba_finalizar);
            }
        } else {
            switch (position) {
                case 0:
                    return context.getString(R.string.aba_fotos);
                case 1:
                    return context.getString(R.string.aba_ficha_tecnica);
                case 2:
                    return context.getString(R.string.aba_localização);
                case 3:
                    return context.getString(R.string.aba_finalizar);
            }
        }
        // An empty title for positions that no case covers.
        return "";
    }

}
