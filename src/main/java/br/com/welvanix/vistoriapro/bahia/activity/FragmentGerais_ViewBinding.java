/*
 * ButterKnife view binding for FragmentGerais. The constructor runs through ButterKnife.bind in
 * onCreateView: it looks up each annotated view in the inflated layout by id and stores it in the
 * fragment's public field. unbind clears those fields again. Fields and ids are paired as in the
 * @BindView annotations, even where the spellings differ; for example, spinnerResolucoesCamera
 * comes from R.id.spinnerResolucaoCamera.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentGerais_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private FragmentGerais target;

  /**
   * source is the root view inflated in onCreateView, and every lookup searches only beneath it.
   */
  public FragmentGerais_ViewBinding(FragmentGerais target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the requested class. The quoted text only names the field in that error
    // message.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.spinnerResolucoesCamera = Utils.findRequiredViewAsType(source, R.id.spinnerResolucaoCamera, "field 'spinnerResolucoesCamera'", Spinner.class);
    target.txtURLBoroscopio = Utils.findRequiredViewAsType(source, R.id.txtURLBoroscopio, "field 'txtURLBoroscopio'", EditText.class);
    target.spinnerResolucoesBoroscopio = Utils.findRequiredViewAsType(source, R.id.spinnerResolucoesBoroscopio, "field 'spinnerResolucoesBoroscopio'", Spinner.class);
    // The id is radioGrupLeitorBiometrico while the field is radioGroupLeitorBiometrico; renaming
    // either one has to match the @BindView annotation in FragmentGerais.
    target.radioGroupLeitorBiometrico = Utils.findRequiredViewAsType(source, R.id.radioGrupLeitorBiometrico, "field 'radioGroupLeitorBiometrico'", RadioGroup.class);
    target.radioGroupOCRPlaca = Utils.findRequiredViewAsType(source, R.id.radioGrupOCRPlaca, "field 'radioGroupOCRPlaca'", RadioGroup.class);
    target.radioGroupReconhecimentoFacial = Utils.findRequiredViewAsType(source, R.id.radioGrupReconhecimentoFacial, "field 'radioGroupReconhecimentoFacial'", RadioGroup.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.radioGroupCamera = Utils.findRequiredViewAsType(source, R.id.radioGroupCamera, "field 'radioGroupCamera'", RadioGroup.class);
    target.radioGrupFormaStream = Utils.findRequiredViewAsType(source, R.id.radioGrupFormaStream, "field 'radioGrupFormaStream'", RadioGroup.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.radioOCRSomenteCaptura = Utils.findRequiredViewAsType(source, R.id.radioOCRSomenteCaptura, "field 'radioOCRSomenteCaptura'", RadioButton.class);
    target.radioOCRIdentificacao = Utils.findRequiredViewAsType(source, R.id.radioOCRIdentificacao, "field 'radioOCRIdentificacao'", RadioButton.class);
    target.radioReconhecimentoSomenteCaptura = Utils.findRequiredViewAsType(source, R.id.radioReconhecimentoSomenteCaptura, "field 'radioReconhecimentoSomenteCaptura'", RadioButton.class);
    target.radioReconhecimentoIdentificacao = Utils.findRequiredViewAsType(source, R.id.radioReconhecimentoIdentificacao, "field 'radioReconhecimentoIdentificacao'", RadioButton.class);
    target.radioObrigatorio = Utils.findRequiredViewAsType(source, R.id.radioObrigatorio, "field 'radioObrigatorio'", RadioButton.class);
    target.radioNaoObrigatorio = Utils.findRequiredViewAsType(source, R.id.radioNaoObrigatorio, "field 'radioNaoObrigatorio'", RadioButton.class);
    target.radioCameraV1 = Utils.findRequiredViewAsType(source, R.id.radioCameraV1, "field 'radioCameraV1'", RadioButton.class);
    target.radioCameraV2 = Utils.findRequiredViewAsType(source, R.id.radioCameraV2, "field 'radioCameraV2'", RadioButton.class);
    target.radioKitCamera = Utils.findRequiredViewAsType(source, R.id.radioKitCamera, "field 'radioKitCamera'", RadioButton.class);
    target.radioKitCaptura = Utils.findRequiredViewAsType(source, R.id.radioKitCaptura, "field 'radioKitCaptura'", RadioButton.class);
    target.radioGroupModoEscuro = Utils.findRequiredViewAsType(source, R.id.radioGroupModoEscuro, "field 'radioGroupModoEscuro'", RadioGroup.class);
    target.radioModoEscuroDesativado = Utils.findRequiredViewAsType(source, R.id.radioModoEscuroDesativado, "field 'radioModoEscuroDesativado'", RadioButton.class);
    target.radioModoEscuroAtivo = Utils.findRequiredViewAsType(source, R.id.radioModoEscuroAtivo, "field 'radioModoEscuroAtivo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FragmentGerais target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the old view tree. Afterwards
    // the getters return null and any code that uses these fields fails with NullPointerException.
    target.textView8 = null;
    target.spinnerResolucoesCamera = null;
    target.txtURLBoroscopio = null;
    target.spinnerResolucoesBoroscopio = null;
    target.radioGroupLeitorBiometrico = null;
    target.radioGroupOCRPlaca = null;
    target.radioGroupReconhecimentoFacial = null;
    target.textView15 = null;
    target.textView10 = null;
    target.radioGroupCamera = null;
    target.radioGrupFormaStream = null;
    target.textView16 = null;
    target.radioOCRSomenteCaptura = null;
    target.radioOCRIdentificacao = null;
    target.radioReconhecimentoSomenteCaptura = null;
    target.radioReconhecimentoIdentificacao = null;
    target.radioObrigatorio = null;
    target.radioNaoObrigatorio = null;
    target.radioCameraV1 = null;
    target.radioCameraV2 = null;
    target.radioKitCamera = null;
    target.radioKitCaptura = null;
    target.radioGroupModoEscuro = null;
    target.radioModoEscuroDesativado = null;
    target.radioModoEscuroAtivo = null;
  }
}
