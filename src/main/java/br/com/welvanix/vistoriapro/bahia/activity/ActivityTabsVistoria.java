/*
 * Loads one inspection by the id in its launch intent, then its modality and that modality's video
 * categories. It then builds a tabbed pager whose video tab appears only when categories exist.
 * The order in onCreate matters. Preferences are injected before the dark flag is read, the
 * inspection is loaded before the modality lookup and the title, and the categories are parsed
 * before the adapter is built. The public getters return the fields set in onCreate, for code
 * holding this activity such as the pager adapter.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.adapter.TabsPagerAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.CategoriaVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOModalidade;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.GPSHelper;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tabs of one inspection (extra "codVistoria"): videos when the modality has video categories,
 * photos, technical data, location and finish.
 */
public class ActivityTabsVistoria extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    private Vistoria mVistoria;
    private ModalidadeMovel mModalidade;
    private List<CategoriaVideo> categoriaVideos;
    /**
     * This is read once in onCreate, so a later preference change does not recolour this screen
     * while it stays open.
     */
    private boolean isDarkAtivo;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabsPagerAdapter tabsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_tabs_vistoria);

        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);

        // A missing extra gives 0. The next lines call methods on the loaded inspection, so the id
        // must match a stored record.
        long codVistoria = getIntent().getLongExtra("codVistoria", 0);
        mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(codVistoria);
        // mModalidade may be null; lerCategoriasVideo and isDelivery both check for that case.
        mModalidade = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(mVistoria.getCodModalidadeMovel());
        categoriaVideos = lerCategoriasVideo();

        SideBar sideBar = new SideBar(this, sharedPreferences);
        // The title uses the plate when it is non-null and non-empty, and otherwise the chassis.
        // For example, an empty plate string shows the chassis.
        String identificacao = mVistoria.getPlaca() != null && !mVistoria.getPlaca().isEmpty() ? mVistoria.getPlaca() : mVistoria.getChassi();
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.screens_titulo_vistoria, identificacao));
        actionBar.setHomeAsUpIndicator(isDarkAtivo ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);

        if (isDarkAtivo) {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.greyDark));
            tabLayout.setBackgroundColor(getResources().getColor(R.color.greyDarkLight));
            tabLayout.setTabTextColors(getResources().getColor(R.color.greyHint), getResources().getColor(R.color.greyLight));
        }

        // The videos tab exists only when the modality has video categories.
        tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this, !categoriaVideos.isEmpty());
        viewPager.setAdapter(tabsPagerAdapter);
        // The tabs take their titles from the adapter's pages, so tab count follows the adapter's
        // flag for the video tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The modality keeps its video categories as a JSON array; none gives an empty list.
     */
    private List<CategoriaVideo> lerCategoriasVideo() {
        List<CategoriaVideo> categorias = null;
        if (mModalidade != null && mModalidade.getCategoriasVideo() != null && !mModalidade.getCategoriasVideo().isEmpty()) {
            // Gson parses the JSON array into CategoriaVideo objects. If the stored text is the
            // JSON literal null, Gson returns null and the check below still yields an empty list.
            categorias = new Gson().fromJson(mModalidade.getCategoriasVideo(), new TypeToken<ArrayList<CategoriaVideo>>() {
            }.getType());
        }
        return categorias != null ? categorias : new ArrayList<CategoriaVideo>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Vistoria getVistoria() {
        return mVistoria;
    }

    public ModalidadeMovel getModalidade() {
        return mModalidade;
    }

    /**
     * An inspection with no stored consulted type reads as NAOCONSULTADO, so this getter never
     * returns null.
     */
    public TipoVeiculoConsultadoEnum getTipoVeiculo() {
        return mVistoria.getTipoVeiculoConsultado() != null ? mVistoria.getTipoVeiculoConsultado() : TipoVeiculoConsultadoEnum.NAOCONSULTADO;
    }

    /**
     * The same list on every call; FragmentVideos sorts it in place.
     */
    public List<CategoriaVideo> getCategoriaVideos() {
        return categoriaVideos;
    }

    public boolean isDelivery() {
        // This compares the modality code with the delivery enum's value; with no modality it is
        // false.
        return mModalidade != null && mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();
    }

    public boolean isDarkAtivo() {
        return isDarkAtivo;
    }

    public boolean isPosicaoGpsValida() {
        // This asks the shared GPSHelper on every call, so the answer can change while the screen
        // is open.
        return GPSHelper.getInstance().getLocation() != null;
    }
}
