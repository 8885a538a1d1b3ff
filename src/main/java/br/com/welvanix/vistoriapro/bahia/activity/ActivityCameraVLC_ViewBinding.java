/*
 * Connects an ActivityCameraVLC to its layout. The constructors look up seven views by id in a
 * source view and store them in the activity's fields. unbind clears those fields again so the
 * activity stops holding the views, and it may be called only once per binding.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityCameraVLC_ViewBinding implements Unbinder {
  private ActivityCameraVLC target;

  public ActivityCameraVLC_ViewBinding(ActivityCameraVLC target) {
    // With no source given, the lookup root is the activity window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCameraVLC_ViewBinding(ActivityCameraVLC target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name goes into that error message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'tv'", TextureView.class);
    target.btnNovo = Utils.findRequiredViewAsType(source, R.id.btnNovamente, "field 'btnNovo'", Button.class);
    target.btnConfirmar = Utils.findRequiredViewAsType(source, R.id.btnConfirmar, "field 'btnConfirmar'", Button.class);
    target.btnCancelar = Utils.findRequiredViewAsType(source, R.id.btnCancelar, "field 'btnCancelar'", Button.class);
    target.txtContagem = Utils.findRequiredViewAsType(source, R.id.txtContagem, "field 'txtContagem'", TextView.class);
    target.linearController = Utils.findRequiredViewAsType(source, R.id.linearController, "field 'linearController'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCameraVLC target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btnNovo = null;
    target.btnConfirmar = null;
    target.btnCancelar = null;
    target.txtContagem = null;
    target.linearController = null;
    target.frameLayout = null;
  }
}
