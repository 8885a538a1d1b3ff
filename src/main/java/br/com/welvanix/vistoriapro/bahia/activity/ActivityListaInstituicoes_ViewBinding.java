/*
 * Looks up the progress bar and list view of an ActivityListaInstituicoes by id and stores them in
 * its fields. unbind clears them again, and it may only be called once.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityListaInstituicoes_ViewBinding implements Unbinder {
  private ActivityListaInstituicoes target;

  public ActivityListaInstituicoes_ViewBinding(ActivityListaInstituicoes target) {
    // Searches the window's decor view, so setContentView must already have run for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListaInstituicoes_ViewBinding(ActivityListaInstituicoes target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.progressInstituicoes = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressInstituicoes'", ProgressBar.class);
    target.listViewInstituicoes = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listViewInstituicoes'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityListaInstituicoes target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressInstituicoes = null;
    target.listViewInstituicoes = null;
  }
}
