/*
 * Shows the settings screen as tabbed pages and, when the save button is pressed, reads the
 * current choices straight out of the pages' views and writes them to SharedPreferences before
 * closing. onCreate gets the injected preferences, sets the layout, binds views, builds the
 * toolbar and pager tabs, and then applies the dark theme colours. The save path runs from the
 * click listener, which resolves the checked radio buttons, into SalvarPreferencias, which looks
 * up the remaining inputs, hands part of the writing to editPreferences and commits. The views
 * read on save live inside the pager's pages, so they must be attached when the button is pressed.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.adapter.ConfiguracoesPagerAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoServicoOCREnum;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ActivityConfiguracoes extends BaseActivity implements TabLayout.OnTabSelectedListener {

    // ButterKnifing
    @BindView(R.id.btnSalvarConfiguracoes)
    public Button btnSalvarConfiguracoes;
    //Sharepreference
    @Inject
    SharedPreferences sharedPreferences;
    // Tabs
    private TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager viewPager;
    private ConfiguracoesPagerAdapter mAdapter;
    private ActionBar actionBar;
    // Radio Group
    private RadioButton radioLeitorBiometrico, radioOCRPlaca, radioReconhecimentoFacial;
    private RadioButton radioFormaStream, radioCamera;
    private RadioButton radioModoEnvio, radioModoEnvioFixa;
    public RadioGroup radioGroupLeitorBiometrico, radioGroupOCRPlaca, radioGroupReconhecimentoFacial, radioGrupFormaStream, radioGroupCamera;
    public RadioGroup radioGroupEnvioVistoria, radioGroupEnvioVistoriaFixa;
    // Campos de configuracoes dos Dispositivos
    public EditText txtURLBoroscopio, txtDiretorioCompartilhado, txtDominioRede, txtUsuarioPC, txtSenhaUsuario;
    public Spinner spinnerResolucoesCamera, spinnerResolucoesBoroscopio, spinnerEnderecoCameraPanoramica;
    // Diversos
    private boolean isDarkAtivado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything reads sharedPreferences, because the SideBar and DarkUtil
        // calls below both use it.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.layout_configuracoes);
        // Binding has to follow setContentView, since it looks up viewPager and
        // btnSalvarConfiguracoes in the layout just set.
        ButterKnife.bind(this);

        actionBar = new SideBar(this, sharedPreferences).initToolbar(getString(R.string.txtConfiguracoes));

        // The dark flag is read once here and kept for darkMode and isDarkAtivado, so a later
        // change to the preference is not picked up until the activity is created again.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);


        // configureTabs must run before setTabLayout and darkMode, because it is what assigns
        // tabLayout.
        configureTabs();
        setTabLayout();
        setBtnSalvarConfiguracoes((Button) findViewById(R.id.btnSalvarConfiguracoes));
        getBtnSalvarConfiguracoes().setOnClickListener(btnSalvarConfiguracoesClick);
        darkMode();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen without saving, and the call still goes on
            // to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tab mode is recomputed so it follows the screen size class of the new configuration.
        setTabLayout();
    }

    private void configureTabs() {
        mAdapter = new ConfiguracoesPagerAdapter(getSupportFragmentManager(), this, sharedPreferences);
        viewPager.setAdapter(mAdapter);
        // Keeps pages within three positions of the current one alive, so the save handler's
        // findViewById calls can reach views on tabs that are not on screen.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setVisibility(ViewPager.VISIBLE);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(ViewPager.VISIBLE);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        // With the tab listener added above, swiping the pager moves the selected tab, and picking
        // a tab moves the pager through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    private void setTabLayout() {
        // Large and extra-large screens get fixed tabs that share the width, while small and
        // normal screens get scrollable tabs. For example, a large screen gives
        // SCREENLAYOUT_SIZE_LARGE after masking, which passes the >= test.
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void darkMode() {
        if (isDarkAtivado) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.greyVeryDark));
            tabLayout.setTabTextColors(getResources().getColor(R.color.greyHint), getResources().getColor(R.color.greyLight));
            ((RelativeLayout) findViewById(R.id.main)).setBackgroundColor(getResources().getColor(R.color.greyDark));
            btnSalvarConfiguracoes.setTextColor(getResources().getColor(R.color.greyDark));
            // Tinting compound drawables needs API 23, so older devices keep the default icon
            // tint.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                btnSalvarConfiguracoes.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            }
        }
    }

    /**
     * Writes the network share fields and the two send-mode choices as strings. The send-mode
     * values are the visible labels of the checked buttons, so the stored text follows the label
     * text. Both radioModoEnvio fields must be set first, which SalvarPreferencias does just
     * before calling this.
     */
    private void editPreferences(SharedPreferences.Editor editarPreferencias) {
        editarPreferencias.putString("diretorioCompartilhado", txtDiretorioCompartilhado.getText().toString());
        editarPreferencias.putString("dominioRede", txtDominioRede.getText().toString());
        editarPreferencias.putString("usuarioPC", txtUsuarioPC.getText().toString());
        editarPreferencias.putString("senhaUsuario", txtSenhaUsuario.getText().toString());
        editarPreferencias.putString("modoEnvioVistoria", radioModoEnvio.getText().toString());
        editarPreferencias.putString("modoEnvioVistoriaFixa", radioModoEnvioFixa.getText().toString());
    }

    private View.OnClickListener btnSalvarConfiguracoesClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each group must have a checked button: getCheckedRadioButtonId gives -1 when none
            // is, findViewById then returns null, and reading that button's text or id on save
            // would throw.
            radioGroupLeitorBiometrico = viewPager.findViewById(R.id.radioGrupLeitorBiometrico);
            radioGroupOCRPlaca = viewPager.findViewById(R.id.radioGrupOCRPlaca);
            radioGroupReconhecimentoFacial = viewPager.findViewById(R.id.radioGrupReconhecimentoFacial);
            radioGrupFormaStream = viewPager.findViewById(R.id.radioGrupFormaStream);
            radioGroupCamera = viewPager.findViewById(R.id.radioGroupCamera);

            radioLeitorBiometrico = viewPager.findViewById(radioGroupLeitorBiometrico.getCheckedRadioButtonId());
            radioOCRPlaca = viewPager.findViewById(radioGroupOCRPlaca.getCheckedRadioButtonId());
            radioReconhecimentoFacial = viewPager.findViewById(radioGroupReconhecimentoFacial.getCheckedRadioButtonId());
            radioFormaStream = viewPager.findViewById(radioGrupFormaStream.getCheckedRadioButtonId());
            radioCamera = viewPager.findViewById(radioGroupCamera.getCheckedRadioButtonId());

            SalvarPreferencias();
        }
    };

    /**
     * Can be called directly, but it expects the click listener to have filled the five radio
     * fields first, since it reads them without looking them up.
     */
    public void SalvarPreferencias() {
        SharedPreferences.Editor editarPreferencias = sharedPreferences.edit();


        // Mapeamento do layout DispositivosFragment
        txtURLBoroscopio = viewPager.findViewById(R.id.txtURLBoroscopio);
        spinnerResolucoesCamera = viewPager.findViewById(R.id.spinnerResolucaoCamera);
        spinnerResolucoesBoroscopio = viewPager.findViewById(R.id.spinnerResolucoesBoroscopio);
        spinnerEnderecoCameraPanoramica = viewPager.findViewById(R.id.spinnerEnderecoCameraPanoramica);
        txtDiretorioCompartilhado = viewPager.findViewById(R.id.txtDiretorioCompartilhado);
        txtDominioRede = viewPager.findViewById(R.id.txtDominioRede);
        txtUsuarioPC = viewPager.findViewById(R.id.txtUsuarioPC);
        txtSenhaUsuario = viewPager.findViewById(R.id.txtSenhaUsuario);
        radioGroupEnvioVistoria = viewPager.findViewById(R.id.radioGrupModoEnvio);
        radioGroupEnvioVistoriaFixa = viewPager.findViewById(R.id.radioGrupModoEnvioFixa);
        // These two lookups must come before editPreferences, which reads their text.
        radioModoEnvio = viewPager.findViewById(radioGroupEnvioVistoria.getCheckedRadioButtonId());
        radioModoEnvioFixa = viewPager.findViewById(radioGroupEnvioVistoriaFixa.getCheckedRadioButtonId());
        editPreferences(editarPreferencias);

        // Salvando as preferencias no dispositivo do usuario
        editarPreferencias.putString("urlBoroscopio", txtURLBoroscopio.getText().toString());
        editarPreferencias.putString("resolucaoCamera", spinnerResolucoesCamera.getSelectedItem().toString());
        editarPreferencias.putString("resolucaoBoroscopio", spinnerResolucoesBoroscopio.getSelectedItem().toString());
        // The panoramic camera item must be a FragmentDadosDispositivo.CameraIP. Its URL is stored
        // trimmed, and its spinner position is stored next to it under a separate key.
        editarPreferencias.putString("IPCameraPanoramica", (((FragmentDadosDispositivo.CameraIP) spinnerEnderecoCameraPanoramica.getSelectedItem()).getURL()).trim());
        editarPreferencias.putInt("IPCameraPanoramicaIndex", (spinnerEnderecoCameraPanoramica.getSelectedItemPosition()));
        editarPreferencias.putString("obrigatorioLeitorBiometrico", radioLeitorBiometrico.getText().toString());
        editarPreferencias.putString("executaServicoOCRPlaca", TipoServicoOCREnum.COMPLETA.toString());
        editarPreferencias.putString("executaServicoReconhecimentoFacial", radioReconhecimentoFacial.getText().toString());
        // Stored as a flag: 1 when the checked button is radioKitCamera, otherwise 0.
        // cameraDefault below uses the same rule with radioCameraV2.
        editarPreferencias.putInt("formaStream", radioFormaStream.getId() == R.id.radioKitCamera ? 1 : 0);
        editarPreferencias.putInt("cameraDefault", radioCamera.getId() == R.id.radioCameraV2 ? 1 : 0);

        // commit writes synchronously, so the values are stored before finish closes the screen.
        editarPreferencias.commit();
        finish();
    }


    public Button getBtnSalvarConfiguracoes() {
        return btnSalvarConfiguracoes;
    }

    public void setBtnSalvarConfiguracoes(Button btnSalvarConfiguracoes) {
        this.btnSalvarConfiguracoes = btnSalvarConfiguracoes;
    }


    /**
     * Exposes the dark flag read in onCreate, so callers see false before onCreate has run.
     */
    public boolean isDarkAtivado() {
        return isDarkAtivado;
    }
}
