/*
 * Implements ButterKnife's Unbinder for FragmentLocalizacao. The constructor looks up ten views in
 * the inflated layout by id and stores them in the fragment's fields, and unbind sets those same
 * fields back to null. The binding keeps a reference to the fragment until unbind, which may run
 * only once.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentLocalizacao_ViewBinding implements Unbinder {
  private FragmentLocalizacao target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent from source or
   * its view has another type. The layout must therefore contain all ten views with these exact
   * types.
   */
  public FragmentLocalizacao_ViewBinding(FragmentLocalizacao target, View source) {
    this.target = target;

    target.txtNome = Utils.findRequiredViewAsType(source, R.id.txtNome, "field 'txtNome'", TextView.class);
    target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", TextView.class);
    target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", TextView.class);
    target.txtRaio = Utils.findRequiredViewAsType(source, R.id.txtRaio, "field 'txtRaio'", TextView.class);
    target.txtCidade = Utils.findRequiredViewAsType(source, R.id.txtCidade, "field 'txtCidade'", TextView.class);
    target.txtTipoPatio = Utils.findRequiredViewAsType(source, R.id.txtTipoPatio, "field 'txtTipoPatio'", TextView.class);
    target.linearTipoPatio = Utils.findRequiredViewAsType(source, R.id.linearTipoPatio, "field 'linearTipoPatio'", LinearLayout.class);
    target.linearCidade = Utils.findRequiredViewAsType(source, R.id.linearCidade, "field 'linearCidade'", LinearLayout.class);
    target.linearRaio = Utils.findRequiredViewAsType(source, R.id.linearRaio, "field 'linearRaio'", LinearLayout.class);
    target.linearNome = Utils.findRequiredViewAsType(source, R.id.linearNome, "field 'linearNome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentLocalizacao target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNome = null;
    target.txtLatitude = null;
    target.txtLongitude = null;
    target.txtRaio = null;
    target.txtCidade = null;
    target.txtTipoPatio = null;
    target.linearTipoPatio = null;
    target.linearCidade = null;
    target.linearRaio = null;
    target.linearNome = null;
  }
}
