/*
 * Runs the screen that starts a new vehicle inspection, a Vistoria record. onCreate reads the
 * modality from the intent extras and the local DAO, then builds the form and the UF, patio and
 * institution spinners. onResume starts a loop on mHandler that refreshes the GPS position every
 * second, and also the recording status when the modality asks for it. The start button checks the
 * input, branches into fixed, mobile or delivery flows, and may query the state base through
 * ConsultaBinHelper. It then goes either to facial recognition or straight to saving the record,
 * and finishes. The asynchronous steps share state through mVistoria, patioAtual, tipoPatio and
 * posicaoGPSValida.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaSelecaoInstituicaoAdapter;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaSelecaoPatiosAdapter;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaSelecaoUfAdapter;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.ConsultaBinPost;
import br.com.welvanix.vistoriapro.bahia.model.DataConsultaBin;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOInstituicao;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOModalidade;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoriaTipoVeiculo;
import br.com.welvanix.vistoriapro.bahia.tasks.GetPosicaoAtualTask;
import br.com.welvanix.vistoriapro.bahia.util.ConsultaBinHelper;
import br.com.welvanix.vistoriapro.bahia.util.ConsultaBinListener;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaHelper;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaUsuarioHelper;
import br.com.welvanix.vistoriapro.bahia.util.EstadosHelper;
import br.com.welvanix.vistoriapro.bahia.util.GPSHelper;
import br.com.welvanix.vistoriapro.bahia.util.NetworkHelper;
import br.com.welvanix.vistoriapro.bahia.util.PatiosHelper;
import br.com.welvanix.vistoriapro.bahia.util.ProgressHelper;
import br.com.welvanix.vistoriapro.bahia.util.RespostaReconhecimentoFacial;
import br.com.welvanix.vistoriapro.bahia.util.UpdateUIThread;
import br.com.vistoriapro.db.Instituicao;
import br.com.vistoriapro.db.LocalAutorizado;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;
import br.com.vistoriapro.db.VistoriaTipoVeiculo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Built once per screen; each press of the start button replaces mVistoria, so state from an
 * earlier attempt carries over only through the patio, GPS and correction fields.
 */
public class ActivityNovaVistoria extends BaseActivity {

    /**
     * onActivityResult uses this code to tell plate-correction results apart from facial
     * recognition, which is started with request code 0.
     */
    private static final int REQUEST_CORRECAO_PLACA = 1;
    /**
     * Created on every call to consultaBaseEstadual, but shown only when the query is actually
     * sent; the listener or the catch block dismisses it.
     */
    ProgressDialog dialog;
    private ModalidadeMovel mModalidade;
    /**
     * Raw modality value from the extras; it stays 0 when the key is missing.
     */
    private int tipoVistoria;
    private boolean isSaoPaulo = false;
    /**
     * Holds the result code returned by the correction screen, and is copied into the record in
     * iniciarDadosBasicosVistoria.
     */
    private int mMotivoCorrecao;
    /**
     * Set by the patio spinner listener, or by the special-authorization result in
     * consultaBaseEstadual; it stays null until one of them runs.
     */
    private LocalAutorizado patioAtual;
    private Vistoria mVistoria;
    /**
     * Derived from the chosen patio in iniciarVistoriaMovel, or forced to AUTORIZADODETRAN by the
     * special-authorization path; validaAutorizacaoVistoriaVeiculo switches on it.
     */
    private TipoPatioVistoriaEnum tipoPatio = null;

    /**
     * Makes sure the GPS settings dialog from showPosicaoAtual appears at most once for each
     * instance of the activity.
     */
    private boolean solicitacaoGPSExibida = false;
    private String loginUsuario;

    /**
     * Created while the activity is built on the main thread, so the tasks it posts run where
     * views may be touched.
     */
    private final Handler mHandler = new Handler();
    private ListaSelecaoPatiosAdapter listaSelecaoPatiosAdapter;
    private ListaSelecaoUfAdapter listaSelecaoUfAdapter;
    private ListaSelecaoInstituicaoAdapter listaSelecaoInstituicaoAdapter;
    /**
     * Last position picked in the UF spinner; with the state query checked, position 0 is rejected
     * as no state chosen.
     */
    private int siglaPosition;

    @BindView(R.id.linearMovie)
    public LinearLayout linearMovie;

    @BindView(R.id.etOrdemServico)
    public EditText etOrdemServico;
    @BindView(R.id.etLetrasPlaca)
    public EditText etLetrasPlaca;
    @BindView(R.id.etRenavam)
    public EditText etRenavam;
    @BindView(R.id.etChassi)
    public EditText etChassi;

    @BindView(R.id.imageLocation)
    public ImageView imageLocation;
    @BindView(R.id.txtPosicaoAtual)
    public TextView txtPosicaoAtual;
    @BindView(R.id.txtSituacaoFilmagem)
    public TextView txtSituacaoFilmagem;
    @BindView(R.id.progressObtendoLocalizacao)
    public ProgressBar progressObtendoLocalizacao;
    @BindView(R.id.progressSituacaoFilmagem)
    public ProgressBar progressSituacaoFilmagem;
    @BindView(R.id.lblLocaisProximos)
    public TextView lblLocaisProximos;
    @BindView(R.id.spinnerLocaisAutorizados)
    public Spinner spinnerLocaisAutorizados;
    @BindView(R.id.spinnerInstituicao)
    public Spinner spinnerInstituicao;
    @BindView(R.id.spinnerUf)
    public Spinner spinnerUf;
    @BindView(R.id.lblInstituicao)
    public TextView lblInstituicao;

    @BindView(R.id.btnIniciaVistoria)
    public Button btnIniciaVistoria;
    @BindView(R.id.btnCancelar)
    public Button btnCancelar;

    @BindView(R.id.btnCorrigirPlaca)
    public Button btnCorrigirPlaca;

    @BindView(R.id.linearPatio)
    public LinearLayout linearPatio;
    @BindView(R.id.linearRenavam)
    public LinearLayout linearRenavam;
    @BindView(R.id.linearUf)
    public LinearLayout linearUf;
    @BindView(R.id.linearChassi)
    public LinearLayout linearChassi;
    @BindView(R.id.checkConsultaBaseEstadual)
    public CheckBox checkConsultaBaseEstadual;

    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Plate read by OCR, kept even when it fails validation, and stored in the record as read.
     */
    private String placaOCR = null;
    private byte[] imagemOCR;
    /**
     * Stays true until the user picks a patio other than the first; while it is true, each valid
     * position rebuilds the nearby-patio list.
     */
    private boolean patioSelecionadoAutomaticamente = true;
    /**
     * Filled in by setupBools from the modality before any other setup step reads it.
     */
    private boolean vistoriaMovel = false;
    private boolean validarPatio = false;
    private boolean exigeInstituicao = false;
    private Instituicao instituicao;
    private boolean isDelivery;
    /**
     * Sent to facial recognition under the key "tipoveiculo"; it does not change when the query
     * later sets the vehicle type on mVistoria.
     */
    private final TipoVeiculoConsultadoEnum TipoVeiculo = TipoVeiculoConsultadoEnum.NAOCONSULTADO;

    private boolean isDarkAtivo;
    private Context context;
    /**
     * Snapshot of the plate text taken just before each edit, which goBackPlaca restores when the
     * new character breaks the format.
     */
    private String placaBefore;

    /**
     * Dependency injection must run before sharedPreferences is read, and ButterKnife must bind
     * the views before any field is used. mModalidade is loaded only when the extras carry
     * tipoVistoria, yet the toolbar title, the visibility rules and setup all call it, so that key
     * is a precondition for this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.layout_nova_vistoria);
        ButterKnife.bind(this);
        context = this;
        isSaoPaulo = EmpresaHelper.validaEmpresaSP(sharedPreferences);
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);

        final Bundle extras = getIntent().getExtras();

        ProgressHelper.setColorOfProgressBar(progressObtendoLocalizacao, getResources().getColor(R.color.vistoriapro_color));
        ProgressHelper.setColorOfProgressBar(progressSituacaoFilmagem, getResources().getColor(R.color.vistoriapro_color));

        if (extras != null) {
            if (extras.containsKey("tipoVistoria")) {
                tipoVistoria = extras.getInt("tipoVistoria");
                // Delivery mode needs both conditions: the company passes the SP check and the
                // modality value is VISTORIA_DELIVERY. Any other combination leaves it false.
                isDelivery = EmpresaHelper.validaEmpresaSP(sharedPreferences)
                        && tipoVistoria == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();
                mModalidade = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(this.tipoVistoria);
            }

            if (extras.containsKey("placa")) {
                placaOCR = extras.getString("placa");
                // Only 7-character OCR values are considered, and other lengths are dropped
                // without a message. Quotes are removed before the length test, and the result is
                // then validated.
                placaOCR = placaOCR.replace("\"","");
                // An OCR plate such as "ABC1D23" fills the field. A 7-character value that breaks
                // the pattern shows the error dialog and leaves the field empty.
                if (placaOCR.length() == 7) {
                    if (validaPlaca(placaOCR)){
                        etLetrasPlaca.setText(placaOCR);
                    }
                    else {
                        new DialogHelper(this, sharedPreferences).showErrorDialog(getString(R.string.placaOcrSemPadrao2));
                    }
                }
            }
            if (extras.containsKey("imagemOCR")) {
                imagemOCR = extras.getByteArray("imagemOCR");
            }
        }

        SideBar navigationDrawer = new SideBar(this, sharedPreferences);
        final ActionBar actionBar = navigationDrawer.initToolbar(mModalidade.getNome());
        actionBar.setHomeAsUpIndicator(isDarkAtivo ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Hidden with GONE when geo validation is "E" or the mode is delivery; the next check can
        // still make it INVISIBLE, which keeps its layout space.
        if(mModalidade.getValidacaoGeoPosicao().equals("E") || isDelivery){
            linearPatio.setVisibility(View.GONE);
        }

        if(mModalidade.getTipoPatio() == 6) {
            linearPatio.setVisibility(View.INVISIBLE);
        }

        btnCorrigirPlaca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityNovaVistoria.this, ActivityMotivoCorrecaoPlaca.class);
                startActivityForResult(intent, REQUEST_CORRECAO_PLACA);
            }
        });

        // Must come after mModalidade and isDelivery are set, because setupBools reads both.
        setup();

        darkMode();
        // The two watchers clear each other, so setting the chassis after the plate leaves the
        // plate empty; only the chassis and Renavam stay filled.
        if(Boolean.parseBoolean(getString(R.string.isAutoLogin))){
            etLetrasPlaca.setText("PPB7B21");
            etChassi.setText("9BRBDWHE0F0237122");
            etRenavam.setText("01022553620");
        }

    }

    /**
     * Applies the dark palette when the preference is on: text in greyLight, hints and underlines
     * in greyHint, and button text in greyDark.
     */
    private void darkMode() {
        if (isDarkAtivo) {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.greyDark));
            ((TextView) findViewById(R.id.textView1)).setTextColor(getResources().getColor(R.color.greyLight));
            etLetrasPlaca.setTextColor(getResources().getColor(R.color.greyLight));
            etLetrasPlaca.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            etLetrasPlaca.setHintTextColor(getResources().getColor(R.color.greyHint));
            btnCorrigirPlaca.setTextColor(getResources().getColor(R.color.greyDark));
            ((TextView) findViewById(R.id.textView3)).setTextColor(getResources().getColor(R.color.greyLight));
            etOrdemServico.setTextColor(getResources().getColor(R.color.greyLight));
            etOrdemServico.setHintTextColor(getResources().getColor(R.color.greyHint));
            etOrdemServico.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            ((TextView) findViewById(R.id.textView4)).setTextColor(getResources().getColor(R.color.greyLight));
            etRenavam.setTextColor(getResources().getColor(R.color.greyLight));
            etRenavam.setHintTextColor(getResources().getColor(R.color.greyHint));
            etRenavam.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            ((TextView) findViewById(R.id.textView2)).setTextColor(getResources().getColor(R.color.greyLight));
            etChassi.setTextColor(getResources().getColor(R.color.greyLight));
            etChassi.setHintTextColor(getResources().getColor(R.color.greyHint));
            etChassi.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            checkConsultaBaseEstadual.setTextColor(getResources().getColor(R.color.greyLight));
            checkConsultaBaseEstadual.setButtonTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyLight));
            ((TextView) findViewById(R.id.txtSituacaoTitle)).setTextColor(getResources().getColor(R.color.greyLight));
            txtSituacaoFilmagem.setTextColor(getResources().getColor(R.color.greyLight));
            ((TextView) findViewById(R.id.txtPosicaoAtualTitle)).setTextColor(getResources().getColor(R.color.greyLight));
            txtPosicaoAtual.setTextColor(getResources().getColor(R.color.greyLight));
            lblLocaisProximos.setTextColor(getResources().getColor(R.color.greyLight));
            lblInstituicao.setTextColor(getResources().getColor(R.color.greyLight));
            btnCancelar.setTextColor(getResources().getColor(R.color.greyDark));
            btnIniciaVistoria.setTextColor(getResources().getColor(R.color.greyDark));
            spinnerInstituicao.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            spinnerUf.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            spinnerLocaisAutorizados.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            // setCompoundDrawableTintList exists only from API 23, so older devices keep the
            // default icon tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnCorrigirPlaca.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
                btnCancelar.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
                btnIniciaVistoria.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            }
        }
    }

    /**
     * Same rule as validaPlaca(String), applied to the live field text. "ABC1234" and "ABC1D23"
     * pass; "AB12345" fails on its third character, and "ABC12" fails the length test. The check
     * is case-sensitive, so it relies on the AllCaps filter set in onResume.
     */
    public boolean validaPlaca()
    {
        String placa = etLetrasPlaca.getText().toString();

        if(placa.length() != 7)
            return false;

        boolean primeirosTresCaracteres = placa.substring(0,3).matches("[A-Z]*");
        boolean quartoCaracter =  Character.toString(placa.charAt(3)).matches("[0-9]*");
        boolean quintoCaracter = Character.toString(placa.charAt(4)).matches("[0-9]*") || placa.substring(4,5).matches("[A-Z]*");
        boolean posteriores = placa.substring(5).matches("[0-9]*");

        return primeirosTresCaracteres && quartoCaracter && quintoCaracter && posteriores;
    }

    /**
     * The letter ranges match only uppercase, so "abc1d23" fails here, even though the field would
     * uppercase it.
     */
    public boolean validaPlaca(String placa)
    {
        if(placa.length() != 7)
            return false;

        boolean primeirosTresCaracteres = placa.substring(0,3).matches("[A-Z]*");
        boolean quartoCaracter =  Character.toString(placa.charAt(3)).matches("[0-9]*");
        boolean quintoCaracter = Character.toString(placa.charAt(4)).matches("[0-9]*") || placa.substring(4,5).matches("[A-Z]*");
        boolean posteriores = placa.substring(5).matches("[0-9]*");

        return primeirosTresCaracteres && quartoCaracter && quintoCaracter && posteriores;
    }

    /**
     * Order matters: setupBools must come before the branch that reads vistoriaMovel. Fixed
     * inspections check the recording status once at once. Mobile ones hide the recording panel
     * instead, and hide the patio labels when they are not pre-checking the state base.
     */
    public void setup() {
        loginUsuario = sharedPreferences.getString("login", null);

        setupListeners();

        setupBools();

        setupUf();

        if (vistoriaMovel) {
            if (mModalidade.getConsultaBase()) {
                this.checkConsultaBaseEstadual.setChecked(true);
            } else {
                hideLocaleInfo(true);
                setupLocaisProximos();
            }

            hideMovieInfo(true);
        } else {
            validaFilmagem();
        }

        if (exigeInstituicao) {
            setupInstituicao();
        }
        // Every path ends with the state-query box checked. For PESADO4A9 it is also locked, so
        // that modality always sends the query.
        checkConsultaBaseEstadual.setChecked(true);
        if(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue())
            checkConsultaBaseEstadual.setEnabled(false);
    }

    /**
     * Every modality except VISTORIA counts as mobile. In delivery mode the patio and institution
     * requirements stay false, whatever the modality fields hold.
     */
    private void setupBools() {
        vistoriaMovel = mModalidade.getCodigo() != TipoVistoriaEnum.VISTORIA.getValue();
        if (!isDelivery) {
            validarPatio = !mModalidade.getValidacaoGeoPosicao().isEmpty();
            exigeInstituicao = !mModalidade.getInstituicao().isEmpty();
        }
    }

    /**
     * Makes plate and chassis mutually exclusive: typing in either field clears and disables the
     * other, and emptying it enables the other again.
     */
    private void setupListeners() {
        btnIniciaVistoria.setOnClickListener(btnIniciarVistoriaClick);
        btnCancelar.setOnClickListener(btnCancelarClick);

        etChassi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() > 0)
                {
                    etLetrasPlaca.setEnabled(false);
                    etLetrasPlaca.setText("");
                }
                else
                {
                    etLetrasPlaca.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable et) {

            }
        });

        etLetrasPlaca.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change, programmatic ones included, so goBackPlaca can
                // restore the last accepted text.
                ActivityNovaVistoria.this.placaBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String placa = s.toString();

                if(placa.length() > 0) {
                    etChassi.setEnabled(false);
                    etChassi.setText("");
                }
                else {
                    etChassi.setEnabled(true);
                }

                // The check runs only while the field has focus, so text set by OCR or by code is
                // not rolled back. The rollback itself calls the watcher again with the earlier
                // text, which already passed, so it does not loop. For example, typing "X" after
                // "ABC1D2" gives "ABC1D2X" and is undone.
                if(etLetrasPlaca.hasFocus())
                {
                    // Desfaz a digitação quando o caractere não segue o formato da placa
                    if(placa.length() >= 1 && placa.length() <= 3 && !placa.matches("[A-Z]*")){
                        goBackPlaca();
                    }
                    else if(placa.length() == 4 && !Character.toString(placa.charAt(3)).matches("[0-9]*")){
                        goBackPlaca();
                    }
                    else if(placa.length() == 5 && !Character.toString(placa.charAt(4)).matches("[0-9]*") && !placa.substring(4,5).matches("[A-Z]*")) {
                        goBackPlaca();
                    }
                    else if(placa.length() >= 6 && !placa.substring(5).matches("[0-9]*")) {
                        goBackPlaca();
                    }
                    else if(placa.length() == 7) {
                        // A complete 7-character plate moves focus on to the Renavam field.
                        etRenavam.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable et) {
            }
        });
    }

    /**
     * Takes the authorized places near the current GPS location and narrows them by modality.
     * Setting a new adapter makes the spinner select position 0 again, which fires the listener
     * without clearing the auto-selection flag.
     */
    private void setupLocaisProximos() {
        List<LocalAutorizado> locaisProximos = PatiosHelper.getAllNearMe(getApplicationContext(),GPSHelper.getInstance().getLocation(),mModalidade);

        locaisProximos = LocalAutorizado.GetPatiosPorVistoria(locaisProximos,mModalidade);
        listaSelecaoPatiosAdapter = new ListaSelecaoPatiosAdapter(this, locaisProximos, isDarkAtivo);
        spinnerLocaisAutorizados.setAdapter(listaSelecaoPatiosAdapter);
        spinnerLocaisAutorizados.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Starts on the position of "BA". The listener records every later choice in siglaPosition,
     * which the start button validates; consultaBaseEstadual reads the spinner's selected position
     * itself.
     */
    private void setupUf() {
        listaSelecaoUfAdapter = new ListaSelecaoUfAdapter(this, EstadosHelper.getNomes(), isDarkAtivo);
        spinnerUf.setAdapter(listaSelecaoUfAdapter);
        spinnerUf.setSelection(EstadosHelper.getSiglaPosition("BA"));

        spinnerUf.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                siglaPosition = position;
                // In dark mode the view that shows the selected state is recolored white after
                // each choice.
                if (isDarkAtivo)
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the institution controls and fills them from the local database; it is called only
     * when the modality requires an institution.
     */
    private void setupInstituicao() {
        lblInstituicao.setVisibility(View.VISIBLE);
        spinnerInstituicao.setVisibility(View.VISIBLE);
        DAOInstituicao daoInstituicao = DAOInstituicao.getInstace(getApplicationContext());
        List<Instituicao> instituicaoList = daoInstituicao.buscarTodos();
        listaSelecaoInstituicaoAdapter = new ListaSelecaoInstituicaoAdapter(this, instituicaoList, isDarkAtivo);
        spinnerInstituicao.setAdapter(listaSelecaoInstituicaoAdapter);
        spinnerInstituicao.setOnItemSelectedListener(onItemSelectedListenerInstituicao);
    }

    /**
     * Filters are reapplied on each resume: uppercase letters and at most 7 characters. mTask then
     * refreshes position and recording status, and reposts itself through onStartThread.
     */
    @Override
    public void onResume() {
        super.onResume();
        etLetrasPlaca.setFilters(new InputFilter[]{ new InputFilter.AllCaps(),new InputFilter.LengthFilter(7) });
        mTask.run();
    }

    /**
     * Stops the task and drops pending posts, so the one-second loop does not touch views after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onStopThread();
    }

    /**
     * The home arrow closes the screen; the method reports every menu item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
            patioAtual = (LocalAutorizado) adapter.getSelectedItem();
            // Selecting by code keeps the spinner on the chosen patio. The spinner selects the
            // first patio by itself when its adapter is set; only another choice is the user's,
            // and clearing the flag then stops position updates from rebuilding the list.
            spinnerLocaisAutorizados.setSelection(listaSelecaoPatiosAdapter.getSelectedPosition(patioAtual.getCodigo()));
            if (pos != 0) {
                patioSelecionadoAutomaticamente = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Keeps the chosen institution; iniciarVistoriaMovel reads the spinner's selected item
     * directly when it fills the record.
     */
    private final AdapterView.OnItemSelectedListener onItemSelectedListenerInstituicao = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            instituicao = (Instituicao) adapter.getSelectedItem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private final View.OnClickListener btnCancelarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The checks run in a fixed order, and the first failure shows its message and stops. Chassis
     * length must be 3 to 24, and Renavam needs 9 or more characters only when the state query is
     * checked. Example: with a valid GPS position, the query unchecked, plate "ABC12" and the
     * chassis empty, both checks fail and the combined plate/chassis message is shown.
     */
    private final View.OnClickListener btnIniciarVistoriaClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mVistoria = new Vistoria();
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.NAOCONSULTADO);

            boolean validaPlaca = validaPlaca();
            boolean renavamValido = etRenavam.getText().length() >= 9;
            boolean validaChassi = etChassi.getText().length() >= 3 && etChassi.getText().length() <= 24;
            boolean isConsultaBase = checkConsultaBaseEstadual.isChecked();

            if(!posicaoGPSValida){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showGPSSettingDialog();
            }else if(isConsultaBase && siglaPosition == 0){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_uf_veiculo));
            }else if(!validaPlaca && !validaChassi){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_chassi_placa));
            }else if(etLetrasPlaca.getText().length() > 0 && !validaPlaca){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_placa));
            }else if(isConsultaBase && !renavamValido){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog("O Renavam é obrigatório para realizar a consulta!");
            }else if(etChassi.getText().length() > 0 && !validaChassi){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_tamanho_chassi));
            }else if(validarPatio && patioAtual == null && mModalidade.getValidacaoGeoPosicao().equals("P") && !isDelivery){
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_mera_sem_patio));
            }else if(validaPlaca || validaChassi){
                // The company defaults to -1 when no company has been selected in the preferences.
                mVistoria.setCodEmpresa(sharedPreferences.getInt("empresaSelecionada", -1));
                mVistoria.setPlaca(etLetrasPlaca.getText().toString().toUpperCase());
                mVistoria.setRenavam(etRenavam.getText().toString());
                mVistoria.setChassi(etChassi.getText().toString().toUpperCase());

                // Mobile modalities go through patio and weight rules, and fixed ones through the
                // authorized-place check; both end in consultaBaseEstadual.
                if (vistoriaMovel) {
                    iniciarVistoriaMovel();
                } else {
                    iniciarVistoria();
                }
            }else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_erro_nova_vistoria_vazio), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Pressing backspace in an empty field sends focus back to the plate letters. Returning false
     * lets the key event carry on to normal handling.
     */
    private final View.OnKeyListener mTextNumeroPlacaKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            EditText etNumeroPlaca = (EditText) v;
            if (etNumeroPlaca.length() == 0) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    etLetrasPlaca.requestFocus();
                }
            }
            return false;
        }
    };

    /**
     * For correction results, any code other than RESULT_CANCELED enables the plate again. The
     * motive is written when none is stored yet or the result is not a cancel, so a later cancel
     * does not erase an earlier motive.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CORRECAO_PLACA) {
            if (resultCode != RESULT_CANCELED)
                etLetrasPlaca.setEnabled(true);

            if (mMotivoCorrecao == 0 || resultCode != RESULT_CANCELED)
                mMotivoCorrecao = resultCode;
        } else {
            // Every request code other than REQUEST_CORRECAO_PLACA is treated as the facial
            // recognition result, which is started with code 0. Returning with no data closes this
            // screen without saving an inspection.
            if (data == null) {
                finish();
            } else {
                salvaImagensFaceUsuario(data);
                iniciarDadosBasicosVistoria();
            }
        }
    }

    /**
     * The end face from the last recognition is written first, and then overwritten by the "face"
     * extra when the intent carries one. Swapping the two steps would change which image is stored
     * as the initial face.
     */
    private void salvaImagensFaceUsuario(Intent data) {
        if (RespostaReconhecimentoFacial.getFaceFim() != null)
            mVistoria.setFaceInicio(RespostaReconhecimentoFacial.getFaceFim());
        if (data.hasExtra("face")) {
            byte[] face = data.getExtras().getByteArray("face");
            mVistoria.setFaceInicio(face);
        }
        if (data.hasExtra("idsFaceReconhecidas")) {
            String ids = data.getStringExtra("idsFaceReconhecidas");
            mVistoria.setIdsReconhecimentoFacial(ids);
        }
        if (data.hasExtra("statusReconhecimentoFacial")) {
            int status = data.getIntExtra("statusReconhecimentoFacial", 0);
            mVistoria.setStatusReconhecimentoFacial(status);
        }
    }

    /**
     * Reads the GPS location without a null check; the start button lets the flow get here only
     * after showPosicaoAtual has marked the position as valid. The record is saved as INCOMPLETA
     * with the current time, and its vehicle-type row is inserted from the same object before
     * leaving.
     */
    private void iniciarDadosBasicosVistoria() {
        mVistoria.setLatitude(String.valueOf(GPSHelper.getInstance().getLocation().getLatitude()));
        mVistoria.setLongitude(String.valueOf(GPSHelper.getInstance().getLocation().getLongitude()));
        mVistoria.setOS(etOrdemServico.getText().toString());
        mVistoria.setCodModalidadeMovel(mModalidade.getCodigo());
        mVistoria.setTipoVistoria(tipoVistoria);
        mVistoria.setLoginUsuario(loginUsuario);
        mVistoria.setImagemOCR(imagemOCR);
        mVistoria.setPlacaOCR(placaOCR);
        mVistoria.setStatus(StatusVistoriaEnum.INCOMPLETA.getValue());
        mVistoria.setMotivoCorrecao(mMotivoCorrecao);
        mVistoria.setDataInicio(new Date());

        DAOVistoria.getInstace(getApplicationContext()).insert(mVistoria);
        DAOVistoriaTipoVeiculo.getInstace(getApplicationContext()).insert(new VistoriaTipoVeiculo(mVistoria));
        gotoVistoriaTabs();
    }

    /**
     * The fixed flow needs a current company, and the GPS position must fall inside one of its
     * authorized fixed places; delivery mode skips the place check.
     */
    private void iniciarVistoria() {
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        if (empresaUsuario != null) {
            boolean patioAutorizado = PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaUsuario);
            if (!patioAutorizado && !isDelivery) {
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
            } else {
                consultaBaseEstadual(executaConsultaBaseEstadual());
            }
        } else {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
        }
    }

    /**
     * For PESADO4A9 the fixed-place check applies too, but only when a company is found; with no
     * company it is skipped. With no patio, a fixed send-validity value is used and the patio
     * fields stay unset. With a patio, its code, type and send validity go into the record.
     */
    private void iniciarVistoriaMovel() {
        if (!isDelivery) {
            if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue()) {
                EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
                EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
                if (empresaUsuario != null) {
                    boolean patioAutorizado = PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaUsuario);
                    if (!patioAutorizado) {
                        new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
                        return;
                    }
                }
            }

            LocalAutorizado localFiltrado = patioAtual;

            if (localFiltrado == null) {
                mVistoria.setTempoValidadeEnvio(new Long("14400000"));
                consultaBaseEstadual(executaConsultaBaseEstadual());
                return;
            }

            tipoPatio = PatiosHelper.getTipoPatio(localFiltrado);

            // A patio whose type cannot be resolved ends the flow with no message.
            if (tipoPatio == null) {
                return;
            }

            if (exigeInstituicao) {
                if (spinnerInstituicao.getSelectedItem() == null) {
                    new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.instituicao_obrigatorio));
                    return;
                } else {
                    Instituicao instituicaoSelecionada = (Instituicao) spinnerInstituicao.getSelectedItem();
                    mVistoria.setCodInstituicao(instituicaoSelecionada.getCodigo());
                }
            }

            mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
            mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());
            mVistoria.setTempoValidadeEnvio(patioAtual.getTempoEnvio());
            consultaBaseEstadual(executaConsultaBaseEstadual());
        } else {
            iniciarVistoriarDelivery();
        }
    }

    /**
     * The place rule is the reverse of the fixed flow: starting inside an authorized fixed place
     * is an error, unless the permitirDeliveryECV preference allows it.
     */
    private void iniciarVistoriarDelivery() {
        boolean permiteDeliveryECV = sharedPreferences.getBoolean("permitirDeliveryECV", false);
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        if (empresaUsuario != null) {
            boolean patioAutorizado = PatiosHelper.isPatioAutorizadoVistoriaFixa(GPSHelper.getInstance().getLocation(), empresaUsuario);
            if (patioAutorizado && !permiteDeliveryECV) {
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_nao_autorizado));
            } else {
                consultaBaseEstadual(executaConsultaBaseEstadual());
            }
        } else {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
        }
    }

    /**
     * Set only when a query is actually sent.
     */
    boolean obrigatoria;

    /**
     * The query is sent only when it is required and the network is online. When it is not
     * required, verificaConsultaObrigatoria(false, ...) carries on without a query. When it is
     * required but offline, verificaConsultaObrigatoria(true, ...) shows the connection message.
     * The UF sigla is taken by spinner position, so the sigla and name arrays must stay in the
     * same order.
     */
    private void consultaBaseEstadual(final boolean obrigatoria) {
        dialog = new DialogHelper(context, isDarkAtivo).showProgressDialog("", context.getResources().getString(R.string.msg_buscando_dados_base_estadual));
        try {
            if (obrigatoria && new NetworkHelper(this).isNetworkOnline()) {
                dialog.show();
                this.obrigatoria = obrigatoria;
                ConsultaBinPost consultaBinPost = new ConsultaBinPost();
                consultaBinPost.setChassi(etChassi.getText().toString());
                consultaBinPost.setPlaca(etLetrasPlaca.getText().toString());
                consultaBinPost.setRenavam(etRenavam.getText().toString());
                consultaBinPost.setVeiculoUF(EstadosHelper.getSiglas()[spinnerUf.getSelectedItemPosition()]);
                consultaBinPost.setEmpresaId(sharedPreferences.getInt("empresaSelecionada", -1));
                ConsultaBinHelper.consultar(this, consultaBinPost, new ConsultaBinListener() {
                    @Override
                    public void getConsulta(final DataConsultaBin dataConsultaBin) {
                        dialog.dismiss();

                        if (!dataConsultaBin.erro) {
                            preencherFichaTecnica(dataConsultaBin);
                            // With geo validation "A", the plate needs a special-authorization
                            // place. A String result is an error message to show; any other result
                            // is used as the LocalAutorizado, and its type is fixed to
                            // AUTORIZADODETRAN.
                            if (mModalidade.getValidacaoGeoPosicao().equals("A")) {
                                PatiosHelper.getPatioAutorizacaoEspecial(mVistoria.getPlaca(), GPSHelper.getInstance().getLocation(), getApplicationContext(), new IAsyncTaskCompleted() {
                                    @Override
                                    public void onProgress(int percent) {
                                    }

                                    @Override
                                    public void onTaskCompleted(Object resultado) {
                                        if (resultado instanceof String) {
                                            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog((String) resultado);
                                        } else {
                                            patioAtual = (LocalAutorizado) resultado;
                                            tipoPatio = TipoPatioVistoriaEnum.AUTORIZADODETRAN;
                                            mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
                                            mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());
                                            verificaConsultaObrigatoria(false,"");
                                        }
                                    }
                                });
                            } else {
                                verificaConsultaObrigatoria(false,"");
                            }
                        } else {
                            // Error text is chosen in this order: mensagemRetorno, then mensagem,
                            // then a fixed fallback. Each empty or null message falls through to
                            // the next.
                            if (dataConsultaBin.getMensagemRetorno() != null && !dataConsultaBin.getMensagemRetorno().isEmpty()) {
                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(dataConsultaBin.getMensagemRetorno());

                            } else if (dataConsultaBin.mensagem != null && !dataConsultaBin.mensagem.isEmpty()) {
                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(dataConsultaBin.mensagem);
                            } else {
                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog("Erro inesperado na realização da consulta estadual.");
                            }
                        }
                    }
                });

                Log.d("test","teste");
            } else {
                verificaConsultaObrigatoria(obrigatoria, getString(R.string.msg_conexao_necessaria));
            }
        } catch (Exception ex) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(ex.getMessage());
            dialog.dismiss();
        }
    }

    /**
     * The query code is stored before the try, so it survives a failure while copying the data
     * sheet. A missing nested attribute leaves only its own field unset.
     */
    private void preencherFichaTecnica(DataConsultaBin retorno) {
        mVistoria.setCodConsultaVeiculo(retorno.getCodConsultaBIN());
        try {
            mVistoria.setPBT(retorno.getPBT());
            mVistoria.setCMT(retorno.getCMT());
            mVistoria.setMarcaModelo(retorno.getMarcaModelo() == null ? null : retorno.getMarcaModelo().getNome());
            mVistoria.setEspecie(retorno.getEspecie() == null ? null : retorno.getEspecie().getNome());
            mVistoria.setChassiBin(retorno.getChassi());
            mVistoria.setCarrocaria(retorno.getCarroceria() == null ? null : retorno.getCarroceria().getNome());
            mVistoria.setCategoriaVeiculo(retorno.getCategoria() == null ? null : retorno.getCategoria().getNome());
            mVistoria.setCombustivel(retorno.getCombustivel() == null ? null : retorno.getCombustivel().getNome());
            mVistoria.setCor(retorno.getCor() == null ? null : retorno.getCor().getNome());
            mVistoria.setAnoFabricacao(retorno.getAnoFabricacao());
            mVistoria.setAnoModelo(retorno.getAnoModelo());
            mVistoria.setCilindradas(retorno.getCilindrada());
            mVistoria.setPotencia(retorno.getPotencia());
            mVistoria.setPassageiros(retorno.getCapacidadePassageiros());
            mVistoria.setCapacidadeCarga(retorno.getCapacidadeCarga());
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only VISTORIA_PESADO is marked as a heavy vehicle; every other modality, including
        // PESADO4A9, is marked light. The query type then copies that value.
        if (tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO.getValue()) {
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.PESADO);
        } else {
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.LEVE);
        }

        mVistoria.setTipoConsulta(mVistoria.getTipoVeiculoConsultado().getValue());
    }

    /**
     * When consultaObrigatoria is true the method only shows msgErro. When it is false, mobile
     * inspections go to the weight check. Otherwise the flow goes on only for data source "L",
     * modality VISTORIA or delivery mode; any other case returns and leaves the screen open.
     */
    private void verificaConsultaObrigatoria(boolean consultaObrigatoria, String msgErro) {
        if (consultaObrigatoria) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(msgErro);
        } else if (consultaObrigatoria && mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_CIDADE_SEM_ECV.getValue()) {
            chooseTabToGo();
        } else if (!consultaObrigatoria && vistoriaMovel) {
            validaPermissaoVeiculoLocal();
        } else if (!consultaObrigatoria && mModalidade.getFonteDadosConsulta().equals("L")) {
            chooseTabToGo();
        } else if(!consultaObrigatoria && mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA.getValue()){
            chooseTabToGo();
        } else if(!consultaObrigatoria && isDelivery){
            chooseTabToGo();
        }
    }

    /**
     * Facial recognition comes first when the modality asks for it or the code is
     * VISTORIA_DELIVERY; otherwise the record is saved at once.
     */
    private void chooseTabToGo() {
        if(mModalidade.getReconhecimentoFacialInicial() == true || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue()){
            gotoReconhecimentoFacial();
        }else{
            iniciarDadosBasicosVistoria();
        }
    }
    /**
     * Restores the earlier plate and puts the cursor at the end, so typing carries on after the
     * last accepted character.
     */
    private void goBackPlaca(){
        etLetrasPlaca.setText(placaBefore);
        etLetrasPlaca.setSelection(etLetrasPlaca.getText().length());
    }
    /**
     * Weight rules: PESADO4A9 accepts a PBT from 4.536 up to, but not including, 10.0, and PESADO
     * needs at least 10.0. For example, a PBT of 12.0 under PESADO4A9 gives the above-10 error,
     * and 3.0 gives the below-4 error. Any other modality passes straight on to the facial or save
     * step.
     */
    private void validaPermissaoVeiculoLocal() {
        if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() >= 10.0) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_acima_10_ton));
        }else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() < 4.536) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_4_ton));
        }else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() && mVistoria.getPBT() < 10.0) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton));
        } else {
            if(mModalidade.getReconhecimentoFacialInicial())
            {
                gotoReconhecimentoFacial();
            }else{
                iniciarDadosBasicosVistoria();
            }
        }
    }

    /**
     * The listed modality codes always pass. For the rest, the decision rests on tipoPatio: ECV,
     * SEGURADORA, PUBLICO and FINANCEIRA pass. REVENDA passes only when the patio's city equals
     * the current company's city. A null or any other type fails.
     */
    private boolean validaAutorizacaoVistoriaVeiculo() {
        boolean executarVistoria = false;

        if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue()) {
            executarVistoria = true;
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.TREINAMENTO.getValue()) {
            executarVistoria = true;
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue()) {
            executarVistoria = true;
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue()) {
            executarVistoria = true;
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PROCEDIMENTO_ADMINISTRATIVO.getValue()) {
            executarVistoria = true;
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.AUTORIZADODETRAN.getValue()) {
            executarVistoria = true;
        } else if ((mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() && mVistoria.getPBT() >= 10.0) && mVistoria.getAutorizaLocaisVistoriaMovel()) {
            executarVistoria = true;
        } else if ((mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() >= 4.536 && mVistoria.getPBT() < 10.0) && mVistoria.getAutorizaLocaisVistoriaMovel()) {
            executarVistoria = true;
        } else {
            if (tipoPatio != null) {
                switch (tipoPatio) {
                    case ECV:
                    case SEGURADORA:
                    case PUBLICO:
                    case FINANCEIRA:
                        executarVistoria = true;
                        break;
                    case REVENDA:
                        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
                        EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
                        if (empresaUsuario == null) {
                            executarVistoria = false;
                        } else if (patioAtual.getCidade().equals(empresaUsuario.getCidade())) {
                            executarVistoria = true;
                        } else {
                            executarVistoria = false;
                        }
                        break;
                    default:
                        executarVistoria = false;
                        break;
                }
            } else {
                executarVistoria = false;
            }
        }

        return executarVistoria;
    }

    /**
     * Request code 0 sends the result to the facial-recognition branch of onActivityResult.
     */
    private void gotoReconhecimentoFacial() {
        Intent intent = new Intent(ActivityNovaVistoria.this, ActivityReconhecimentoFacial.class);
        intent.putExtra("login", loginUsuario);
        intent.putExtra("tipoveiculo", TipoVeiculo);
        startActivityForResult(intent, 0);
    }

    /**
     * commit writes the preferences synchronously, so the new flag and the record id are stored
     * before finish closes the screen. The id is read after the insert in
     * iniciarDadosBasicosVistoria.
     */
    private void gotoVistoriaTabs() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("novaVistoria", true);
        editor.putLong("codVistoria", mVistoria.getId());
        editor.commit();

        finish();
    }

    /**
     * Recording counts as on only when the body is present, its code is 200 and its data is the
     * string "true"; anything else shows not recording. On failure the progress bar stays visible
     * and the text is left as it was.
     */
    private final Callback<RetornoWS> obterUltimoFrameCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            progressSituacaoFilmagem.setVisibility(View.INVISIBLE);
            RetornoWS result = response.body();

            if (result != null && result.getData() != null && result.getCodRetorno() == 200) {
                if (result.getData().equals("true")) {
                    txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_esta_gravando));
                } else {
                    txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_nao_esta_gravando));
                }
            } else {
                txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_nao_esta_gravando));
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
        }
    };

    /**
     * Each run shows the position, checks recording when the modality asks to be warned of a
     * missing recording, and posts itself again 1000 ms later.
     */
    private final UpdateUIThread mTask = new UpdateUIThread() {
        @Override
        public void stoppableRun() {
            showPosicaoAtual();

            if (mModalidade.getAvisaFaltaFilmagem()) {
                validaFilmagem();
            }

            onStartThread(1000);
        }
    };

    /**
     * Stops the task and removes any post already queued, so no run is left pending on the
     * handler.
     */
    public void onStopThread() {
        mTask.stop();
        mHandler.removeCallbacks(mTask);
    }

    public void onStartThread(long delayMilis) {
        mHandler.postDelayed(mTask, delayMilis);
    }

    /**
     * Needs a current company and an online network. The Retrofit base URL comes from the
     * "baseURL" preference, with an empty default, and the response is handled in
     * obterUltimoFrameCallback. Exceptions are only printed.
     */
    private void validaFilmagem() {
        try {
            EmpresaUsuarioHelper empresaHelper = new EmpresaUsuarioHelper(sharedPreferences);
            EmpresaUsuario empresaUsuario = empresaHelper.getEmpresaAtualUsuario();

            if (empresaUsuario == null) {
                txtSituacaoFilmagem.setText(getString(R.string.msg_erro_empresa_atual_nao_identificada));
            } else if (new NetworkHelper(this).isNetworkOnline()) {
                HeaderRetrofit retrofit = new HeaderRetrofit();
                VistoriaApi vistoriaApi = retrofit.headerRetrofit(sharedPreferences.getString("baseURL", "")).create(VistoriaApi.class);
                vistoriaApi.ObterUltimoFrame(empresaUsuario.getCodigoEmpresa()).enqueue(obterUltimoFrameCallback);
            } else {
                txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_sem_internet));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The task's result text is compared with two resource strings: the waiting message marks the
     * position invalid and shows the progress bar, and the no-position message marks it invalid.
     * Any other text counts as a valid position: the nearby-patio list is rebuilt while the patio
     * is still auto-selected, and the location icon appears.
     */
    private void showPosicaoAtual() {
        GetPosicaoAtualTask getPosicao = new GetPosicaoAtualTask(new IAsyncTaskCompleted() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onTaskCompleted(Object resultado) {
                if (resultado != null) {
                    // The patio views are hidden on every result. For mobile modalities,
                    // hideLocaleInfo then shows them again, except for PESADO and
                    // AUTORIZADODETRAN; for fixed inspections they stay hidden.
                    txtPosicaoAtual.setText(resultado.toString());
                    imageLocation.setVisibility(View.GONE);
                    lblLocaisProximos.setVisibility(View.GONE);
                    spinnerLocaisAutorizados.setVisibility(View.GONE);
                    progressObtendoLocalizacao.setVisibility(View.INVISIBLE);
                    if (resultado.equals(getString(R.string.msg_aguardando_posicao))) {
                        posicaoGPSValida = false;
                        progressObtendoLocalizacao.setVisibility(View.VISIBLE);
                    } else if (resultado.equals(getString(R.string.msg_nenhuma_posicao))) {
                        posicaoGPSValida = false;
                    } else {
                        posicaoGPSValida = true;
                        GPSHelper.getInstance().getLocation();

                        if (patioSelecionadoAutomaticamente) {
                            setupLocaisProximos();
                        }

                        imageLocation.setVisibility(View.VISIBLE);

                        if (vistoriaMovel) {
                            hideLocaleInfo(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() ||
                                    mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() ||
                                    mModalidade.getCodigo() == TipoVistoriaEnum.AUTORIZADODETRAN.getValue());
                        }
                    }
                }

                // Checked on every result: if the GPS singleton has no location yet, the settings
                // dialog opens once, guarded by solicitacaoGPSExibida.
                if (!solicitacaoGPSExibida && GPSHelper.getInstance().getLocation() == null) {
                    new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showGPSSettingDialog();
                    solicitacaoGPSExibida = true;
                }
            }
        }, this);

        getPosicao.execute();
    }

    /**
     * Whether the query is required depends only on the checkbox.
     */
    private boolean executaConsultaBaseEstadual() {
        return checkConsultaBaseEstadual.isChecked();
    }

    private void hideLocaleInfo(boolean hide) {
        if (hide) {
            spinnerLocaisAutorizados.setVisibility(View.GONE);
            lblLocaisProximos.setVisibility(View.GONE);
        } else {
            spinnerLocaisAutorizados.setVisibility(View.VISIBLE);
            lblLocaisProximos.setVisibility(View.VISIBLE);
        }
    }

    private void hideMovieInfo(boolean hide) {
        if(hide){
            linearMovie.setVisibility(View.GONE);
        }else{
            linearMovie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts false, so the start button asks for GPS settings until showPosicaoAtual reports its
     * first valid position.
     */
    boolean posicaoGPSValida = false;

}
