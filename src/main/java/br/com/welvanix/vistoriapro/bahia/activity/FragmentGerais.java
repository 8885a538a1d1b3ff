/*
 * Shows and edits the general settings. On view creation it injects SharedPreferences, inflates
 * the layout and binds the view fields. When the host ActivityConfiguracoes reports dark mode, it
 * also recolors the labels and radio buttons. After the view exists, bindFichaGerais reads the
 * stored values into the controls: radio groups are matched by button text or by child index, and
 * spinners by a resolution string. Changing the dark-mode radio opens a confirmation dialog:
 * accepting saves the flag and ends the process two seconds later, and declining puts the radio
 * back to the stored value. The isChanging flag, shared by the radio listener and the dialog
 * handlers, keeps that restore step from reopening the dialog.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesCamera;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

public class FragmentGerais extends Fragment {
    /**
     * Filled by FragmentGerais_MembersInjector through the inject call in onCreateView; every read
     * in bindFichaGerais and confirmarModoEscuro depends on that call having run first.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    @BindView(R.id.spinnerResolucaoCamera)
    public Spinner spinnerResolucoesCamera;
    @BindView(R.id.txtURLBoroscopio)
    public EditText txtURLBoroscopio;
    @BindView(R.id.spinnerResolucoesBoroscopio)
    public Spinner spinnerResolucoesBoroscopio;
    @BindView(R.id.radioGrupLeitorBiometrico)
    public RadioGroup radioGroupLeitorBiometrico;
    @BindView(R.id.radioGrupOCRPlaca)
    public RadioGroup radioGroupOCRPlaca;
    @BindView(R.id.radioGrupReconhecimentoFacial)
    public RadioGroup radioGroupReconhecimentoFacial;
    @BindView(R.id.textView15)
    public TextView textView15;
    @BindView(R.id.textView10)
    public TextView textView10;
    @BindView(R.id.radioGroupCamera)
    public RadioGroup radioGroupCamera;
    @BindView(R.id.radioGrupFormaStream)
    public RadioGroup radioGrupFormaStream;
    @BindView(R.id.textView16)
    public TextView textView16;
    @BindView(R.id.radioOCRSomenteCaptura)
    public RadioButton radioOCRSomenteCaptura;
    @BindView(R.id.radioOCRIdentificacao)
    public RadioButton radioOCRIdentificacao;
    @BindView(R.id.radioReconhecimentoSomenteCaptura)
    public RadioButton radioReconhecimentoSomenteCaptura;
    @BindView(R.id.radioReconhecimentoIdentificacao)
    public RadioButton radioReconhecimentoIdentificacao;
    @BindView(R.id.radioObrigatorio)
    public RadioButton radioObrigatorio;
    @BindView(R.id.radioNaoObrigatorio)
    public RadioButton radioNaoObrigatorio;
    @BindView(R.id.radioCameraV1)
    public RadioButton radioCameraV1;
    @BindView(R.id.radioCameraV2)
    public RadioButton radioCameraV2;
    @BindView(R.id.radioKitCamera)
    public RadioButton radioKitCamera;
    @BindView(R.id.radioKitCaptura)
    public RadioButton radioKitCaptura;
    @BindView(R.id.textView8)
    public TextView textView8;
    @BindView(R.id.radioGroupModoEscuro)
    public RadioGroup radioGroupModoEscuro;
    @BindView(R.id.radioModoEscuroAtivo)
    public RadioButton radioModoEscuroAtivo;
    @BindView(R.id.radioModoEscuroDesativado)
    public RadioButton radioModoEscuroDesativado;
    /**
     * True from the moment the confirmation dialog opens until the user declines. While it is
     * true, the dark-mode listener does nothing, so re-checking the radio in code does not start
     * another dialog.
     */
    private boolean isChanging;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onViewCreated, where bindFichaGerais reads
        // sharedPreferences.
        ApplicationContext.getComponent().inject(this);
        View v = inflater.inflate(R.layout.fragment_layout_gerais, container, false);
        // Fills every @BindView field from v; darkMode and bindFichaGerais both use those fields,
        // so binding must happen before either runs.
        ButterKnife.bind(this, v);

        // Hides the borescope resolution spinner and textView8, the label colored under the
        // borescope resolution section. The spinner is still read in bindFichaGerais to pick a
        // position.
        spinnerResolucoesBoroscopio.setVisibility(View.GONE);
        textView8.setVisibility(View.GONE);
        darkMode(v);
        return v;
    }

    private void darkMode(View v) {
        // The cast expects the host to be ActivityConfiguracoes; any other host throws
        // ClassCastException. Only a dark branch exists, so in light mode the layout keeps the
        // colors defined in its XML.
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {
            ((LinearLayout) v.findViewById(R.id.main)).setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));

            ((TextView) v.findViewById(R.id.textView13)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            /*Serviço OCR Placa*/
            ((TextView) v.findViewById(R.id.textView14)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioOCRSomenteCaptura.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            // setButtonTintList colors the radio circle and setTextColor only the label, so each
            // radio here gets both calls.
            radioOCRSomenteCaptura.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            radioOCRIdentificacao.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioOCRIdentificacao.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            /*Serviço reconhecimento facial*/
            textView16.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioReconhecimentoSomenteCaptura.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioReconhecimentoSomenteCaptura.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            radioReconhecimentoIdentificacao.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioReconhecimentoIdentificacao.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            ((TextView) v.findViewById(R.id.textView1)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            ((TextView) v.findViewById(R.id.textView6)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            /*Boroscopio*/
            ((TextView) v.findViewById(R.id.textView9)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            txtURLBoroscopio.setTextColor(getResources().getColor(R.color.greyLight));
            // On the EditText the tint goes on its background drawable, and the hint uses greyHint
            // instead of greyLight.
            txtURLBoroscopio.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.greyLight));
            txtURLBoroscopio.setHintTextColor(getResources().getColor(R.color.greyHint));

            /*Boroscopio Resolução*/
            textView8.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            textView10.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            textView15.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            /*Leitor biometrico*/
            radioObrigatorio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioObrigatorio.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            radioNaoObrigatorio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioNaoObrigatorio.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            /*Tipo camera*/
            ((TextView) v.findViewById(R.id.textView11)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioCameraV1.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioCameraV2.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            /*Kit*/
            textView16.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioKitCamera.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioKitCamera.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            radioKitCaptura.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioKitCaptura.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            ((TextView) v.findViewById(R.id.txtTituloModoEscuro)).setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            radioModoEscuroAtivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioModoEscuroAtivo.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            radioModoEscuroDesativado.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            radioModoEscuroDesativado.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onCreateView has injected sharedPreferences and bound the views, so the
        // stored settings are applied to views that already exist.
        bindFichaGerais();
    }

    /**
     * Loads stored preferences into the controls and only then attaches the dark-mode listener.
     * Calling it again attaches a new listener in place of the old one.
     */
    public void bindFichaGerais() {
        // When EmpresaHelper.validaEmpresaBA returns true, the facial recognition group and its
        // label are hidden, but the group still gets a checked value below.
        if (EmpresaHelper.validaEmpresaBA(sharedPreferences)) {
            textView15.setVisibility(View.GONE);
            getRadioGroupReconhecimentoFacial().setVisibility(View.GONE);
        }

        /*GONE LEITOR BIOMETRICO*/
        textView10.setVisibility(View.GONE);
        // The biometric reader group is hidden in every case, yet setRadioChecked still checks its
        // stored option further down.
        getRadioGroupLeitorBiometrico().setVisibility(View.GONE);


        // The stored URL is used only when present and non-empty; a missing key (null) and an
        // empty string both fall back to the fixed default address.
        if (sharedPreferences.getString("urlBoroscopio", null) != null && !sharedPreferences.getString("urlBoroscopio", null).equals("")) {
            getTxtURLBoroscopio().setText(sharedPreferences.getString("urlBoroscopio", null));
        } else {
            getTxtURLBoroscopio().setText("192.168.1.1:8080/?action=stream");
        }
        // Each of these three values is matched against the visible text of the group's buttons. A
        // null value, or text that no button shows, leaves the group unchanged.
        setRadioChecked(getRadioGroupLeitorBiometrico(), sharedPreferences.getString("obrigatorioLeitorBiometrico", null));
        setRadioChecked(getRadioGroupOCRPlaca(), sharedPreferences.getString("executaServicoOCRPlaca", null));
        setRadioChecked(getRadioGroupReconhecimentoFacial(), sharedPreferences.getString("executaServicoReconhecimentoFacial", null));

        // A missing key gives 3, which is shown as child index 1, so a missing formaStream and a
        // stored 3 both select the second radio. Any other value, such as 0, is used directly as
        // the child index.
        int formaStream = sharedPreferences.getInt("formaStream", 3);
        if (formaStream == 3)
            setRadioChecked(getRadioGrupFormaStream(), 1);
        else
            setRadioChecked(getRadioGrupFormaStream(), formaStream);

        // cameraDefault is a child index into radioGroupCamera, and a missing key gives 1, the
        // second child.
        setRadioChecked(getRadioGroupCamera(), sharedPreferences.getInt("cameraDefault", 1));
        ArrayList<String> listResolucoes = ConfiguracoesCamera.getCameraResolutions(sharedPreferences);

        // Dark mode chooses the item layout here and the drop-down layout on the next line. In
        // light mode the drop-down keeps the adapter's default layout.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, listResolucoes);
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado())
            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
        getSpinnerResolucoesCamera().setAdapter(spinnerArrayAdapter);

        String[] preferences = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Builds the text looked up in the camera list. For example, preferences {"1280","720"}
        // give "1280x720", and getPosition finds its index with equals. A value missing from the
        // list yields -1.
        String resolucaoCamera = preferences[0] + "x" + preferences[1];
        ArrayAdapter adapterCamera = (ArrayAdapter) getSpinnerResolucoesCamera().getAdapter();
        int spinnerPositionCamera = adapterCamera.getPosition(resolucaoCamera);
        getSpinnerResolucoesCamera().setSelection(spinnerPositionCamera);

        String resolucao = sharedPreferences.getString("resolucaoBoroscopio", null);
        ArrayAdapter adapterBoroscopio = (ArrayAdapter) getSpinnerResolucoesBoroscopio().getAdapter();
        // getPosition returns -1 for a value not in the adapter, including a null
        // resolucaoBoroscopio. Math.max turns that into 0, so the first entry is selected.
        int spinnerPositionBoroscopio = Math.max(adapterBoroscopio.getPosition(resolucao), 0);

        getSpinnerResolucoesBoroscopio().setSelection(spinnerPositionBoroscopio);

        // The stored choice is checked before the listener is attached below, so this first check
        // does not open the confirmation dialog.
        setRadioModoChecked(radioGroupModoEscuro,sharedPreferences.getBoolean("darkMode",false));

        radioGroupModoEscuro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads radioModoEscuroAtivo instead of checkedId, so the dialog gets true when
                // the active option is now checked and false otherwise.
                if (!isChanging) {
                    confirmarModoEscuro(radioModoEscuroAtivo.isChecked());
                }
            }
        });
    }
    /**
     * Builds a dialog that cannot be cancelled, so the user must press Sim or Não. DialogHelper is
     * given the current dark-mode state from the host activity.
     */
    private void confirmarModoEscuro(boolean ativado) {
        isChanging = true;
        new DialogHelper(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado()).getBuilder("Seleção Modo Escuro", "Você tem certeza que deseja alterar o Modo escuro? É necessário a reinicialização do aplicativo.").setCancelable(false)
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // apply queues the write without waiting for it; the process ends only
                        // when the timer below finishes, not at this point.
                        sharedPreferences.edit().putBoolean("darkMode",ativado).apply();

                        // Ticks every 1000 ms with an empty onTick, so only onFinish after 2000 ms
                        // has an effect. isChanging is not cleared on this path, since the process
                        // ends.
                        new CountDownTimer(2000, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // System.exit stops the whole process with this status code, not
                                // just the activity.
                                System.exit(0x30);
                            }
                        }.start();


                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Restoring the stored value re-checks the earlier radio, which fires the
                        // listener. isChanging is still true at that moment and is cleared only
                        // afterwards, so no second dialog opens.
                        setRadioModoChecked(radioGroupModoEscuro,sharedPreferences.getBoolean("darkMode",false));
                        isChanging = false;
                    }
                }).show();
    }


    /**
     * Checks every RadioButton child whose text equals radioChecked and skips other child types.
     * Because the text is compared with equals, a null radioChecked never matches.
     */
    public void setRadioChecked(RadioGroup grupo, String radioChecked) {
        RadioButton button;
        for (int i = 0; i < grupo.getChildCount(); i++) {
            if (grupo.getChildAt(i) instanceof RadioButton) {
                button = (RadioButton) grupo.getChildAt(i);
                if (button.getText().equals(radioChecked)) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * radioChecked is a child index, not a view id. getChildAt returns null for an index outside
     * 0..childCount-1, which fails the instanceof test, so an out-of-range value checks nothing.
     */
    public void setRadioChecked(RadioGroup grupo, int radioChecked) {
        if (grupo.getChildAt(radioChecked) instanceof RadioButton) {
            RadioButton button = (RadioButton) grupo.getChildAt(radioChecked);
            button.setChecked(true);
        }
    }

    /**
     * true checks child 0 and false checks child 1. The listener reads radioModoEscuroAtivo, so
     * the two agree only while that button is child 0.
     */
    public void setRadioModoChecked(RadioGroup grupo, boolean ativado) {
        if (grupo.getChildAt(!ativado ? 1 : 0) instanceof RadioButton) {
            RadioButton button = (RadioButton) grupo.getChildAt(!ativado ? 1 : 0);
            button.setChecked(true);
        }
    }

    /**
     * These getters return the bound views; they are null before ButterKnife.bind runs and after
     * the binding's unbind.
     */
    public Spinner getSpinnerResolucoesCamera() {
        return spinnerResolucoesCamera;
    }

    public EditText getTxtURLBoroscopio() {
        return txtURLBoroscopio;
    }

    public Spinner getSpinnerResolucoesBoroscopio() {
        return spinnerResolucoesBoroscopio;
    }

    public RadioGroup getRadioGroupLeitorBiometrico() {
        return radioGroupLeitorBiometrico;
    }

    public RadioGroup getRadioGroupOCRPlaca() {
        return radioGroupOCRPlaca;
    }

    public RadioGroup getRadioGroupReconhecimentoFacial() {
        return radioGroupReconhecimentoFacial;
    }

    public RadioGroup getRadioGroupCamera() {
        return radioGroupCamera;
    }

    public RadioGroup getRadioGrupFormaStream() {
        return radioGrupFormaStream;
    }

    /**
     * These setters replace the bound group, and bindFichaGerais reads through the getters, so it
     * updates whichever group was set last.
     */
    public void setRadioGrupFormaStream(RadioGroup radioGrupFormaStream) {
        this.radioGrupFormaStream = radioGrupFormaStream;
    }

    public void setRadioGroupCamera(RadioGroup radioGroupCamera) {
        this.radioGroupCamera = radioGroupCamera;
    }

}
