/*
 * Binds ActivityConfiguracoes's save button and settings pager by id into the activity's fields,
 * and sets them back to null on unbind, which may run only once per binding.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for ActivityConfiguracoes: the save button and the settings pager.
 */
public class ActivityConfiguracoes_ViewBinding implements Unbinder {
  private ActivityConfiguracoes target;

  public ActivityConfiguracoes_ViewBinding(ActivityConfiguracoes target) {
    // Looks the views up in the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConfiguracoes_ViewBinding(ActivityConfiguracoes target, View source) {
    this.target = target;

    // Fails, naming the quoted field, when the id is absent or holds a view of another type.
    target.btnSalvarConfiguracoes = Utils.findRequiredViewAsType(source, R.id.btnSalvarConfiguracoes, "field 'btnSalvarConfiguracoes'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityConfiguracoes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call stops at the check above.
    this.target = null;

    target.btnSalvarConfiguracoes = null;
    target.viewPager = null;
  }
}
