/*
 * Binds ActivityNovaVistoria's form views to its fields and clears them again. The one-argument
 * constructor passes the window's root view to the two-argument one. That constructor looks up
 * each id under the given root, casts the view to the declared type, and stores it on the target.
 * unbind sets the same fields back to null and drops the target. target is the only state, so a
 * binding can be unbound only once.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for ActivityNovaVistoria: fills the form's view fields from layout_nova_vistoria.
 */
public class ActivityNovaVistoria_ViewBinding implements Unbinder {
  private ActivityNovaVistoria target;

  public ActivityNovaVistoria_ViewBinding(ActivityNovaVistoria target) {
    // Looks up views in the window's decor view, so it is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the form. target is kept only so that unbind can reach
   * the fields later.
   */
  public ActivityNovaVistoria_ViewBinding(ActivityNovaVistoria target, View source) {
    this.target = target;

    // Every lookup is required. When an id is missing under source, or the view has another class,
    // ButterKnife throws IllegalStateException naming the field from this description string. A
    // layout that drops or retypes one of these views therefore fails here, at bind time.
    target.linearMovie = Utils.findRequiredViewAsType(source, R.id.linearMovie, "field 'linearMovie'", LinearLayout.class);
    target.etOrdemServico = Utils.findRequiredViewAsType(source, R.id.etOrdemServico, "field 'etOrdemServico'", EditText.class);
    target.etLetrasPlaca = Utils.findRequiredViewAsType(source, R.id.etLetrasPlaca, "field 'etLetrasPlaca'", EditText.class);
    target.etRenavam = Utils.findRequiredViewAsType(source, R.id.etRenavam, "field 'etRenavam'", EditText.class);
    target.etChassi = Utils.findRequiredViewAsType(source, R.id.etChassi, "field 'etChassi'", EditText.class);
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.imageLocation, "field 'imageLocation'", ImageView.class);
    target.txtPosicaoAtual = Utils.findRequiredViewAsType(source, R.id.txtPosicaoAtual, "field 'txtPosicaoAtual'", TextView.class);
    target.txtSituacaoFilmagem = Utils.findRequiredViewAsType(source, R.id.txtSituacaoFilmagem, "field 'txtSituacaoFilmagem'", TextView.class);
    target.progressObtendoLocalizacao = Utils.findRequiredViewAsType(source, R.id.progressObtendoLocalizacao, "field 'progressObtendoLocalizacao'", ProgressBar.class);
    target.progressSituacaoFilmagem = Utils.findRequiredViewAsType(source, R.id.progressSituacaoFilmagem, "field 'progressSituacaoFilmagem'", ProgressBar.class);
    target.lblLocaisProximos = Utils.findRequiredViewAsType(source, R.id.lblLocaisProximos, "field 'lblLocaisProximos'", TextView.class);
    target.spinnerLocaisAutorizados = Utils.findRequiredViewAsType(source, R.id.spinnerLocaisAutorizados, "field 'spinnerLocaisAutorizados'", Spinner.class);
    target.spinnerInstituicao = Utils.findRequiredViewAsType(source, R.id.spinnerInstituicao, "field 'spinnerInstituicao'", Spinner.class);
    target.spinnerUf = Utils.findRequiredViewAsType(source, R.id.spinnerUf, "field 'spinnerUf'", Spinner.class);
    target.lblInstituicao = Utils.findRequiredViewAsType(source, R.id.lblInstituicao, "field 'lblInstituicao'", TextView.class);
    target.btnIniciaVistoria = Utils.findRequiredViewAsType(source, R.id.btnIniciaVistoria, "field 'btnIniciaVistoria'", Button.class);
    target.btnCancelar = Utils.findRequiredViewAsType(source, R.id.btnCancelar, "field 'btnCancelar'", Button.class);
    target.btnCorrigirPlaca = Utils.findRequiredViewAsType(source, R.id.btnCorrigirPlaca, "field 'btnCorrigirPlaca'", Button.class);
    target.linearPatio = Utils.findRequiredViewAsType(source, R.id.linearPatio, "field 'linearPatio'", LinearLayout.class);
    target.linearRenavam = Utils.findRequiredViewAsType(source, R.id.linearRenavam, "field 'linearRenavam'", LinearLayout.class);
    target.linearUf = Utils.findRequiredViewAsType(source, R.id.linearUf, "field 'linearUf'", LinearLayout.class);
    target.linearChassi = Utils.findRequiredViewAsType(source, R.id.linearChassi, "field 'linearChassi'", LinearLayout.class);
    // Any field added to this list needs a matching null assignment in unbind, or the view stays
    // referenced after unbinding.
    target.checkConsultaBaseEstadual = Utils.findRequiredViewAsType(source, R.id.checkConsultaBaseEstadual, "field 'checkConsultaBaseEstadual'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActivityNovaVistoria target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled through the local copy, so the binding
    // stops referring to the activity whatever happens next.
    this.target = null;

    // After these assignments the activity must not touch its view fields, because each one is
    // null.
    target.linearMovie = null;
    target.etOrdemServico = null;
    target.etLetrasPlaca = null;
    target.etRenavam = null;
    target.etChassi = null;
    target.imageLocation = null;
    target.txtPosicaoAtual = null;
    target.txtSituacaoFilmagem = null;
    target.progressObtendoLocalizacao = null;
    target.progressSituacaoFilmagem = null;
    target.lblLocaisProximos = null;
    target.spinnerLocaisAutorizados = null;
    target.spinnerInstituicao = null;
    target.spinnerUf = null;
    target.lblInstituicao = null;
    target.btnIniciaVistoria = null;
    target.btnCancelar = null;
    target.btnCorrigirPlaca = null;
    target.linearPatio = null;
    target.linearRenavam = null;
    target.linearUf = null;
    target.linearChassi = null;
    target.checkConsultaBaseEstadual = null;
  }
}
