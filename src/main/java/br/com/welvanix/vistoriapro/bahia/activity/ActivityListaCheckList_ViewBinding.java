/*
 * Looks up the progress bar and list view of an ActivityListaCheckList by id and stores them in
 * its fields. unbind clears them again, and it may only be called once.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityListaCheckList_ViewBinding implements Unbinder {
  private ActivityListaCheckList target;

  public ActivityListaCheckList_ViewBinding(ActivityListaCheckList target) {
    // Searches the window's decor view, so setContentView must already have run for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListaCheckList_ViewBinding(ActivityListaCheckList target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.progressCheckList = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressCheckList'", ProgressBar.class);
    target.listViewCheckList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listViewCheckList'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityListaCheckList target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressCheckList = null;
    target.listViewCheckList = null;
  }
}
