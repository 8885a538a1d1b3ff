/*
 * ButterKnife binder for FragmentVideos. The constructor finds the sticky-header list and the
 * coordinator layout in the source view and assigns them to the fragment's fields, and unbind
 * clears those fields again. Each binder serves one binding, so a second unbind throws.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.welvanix.vistoriapro.bahia.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * ButterKnife binding for FragmentVideos: the video list and the snackbar anchor.
 */
public class FragmentVideos_ViewBinding implements Unbinder {
  private FragmentVideos target;

  public FragmentVideos_ViewBinding(FragmentVideos target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views with these types.
    target.listViewFotos = Utils.findRequiredViewAsType(source, R.id.listViewFotos, "field 'listViewFotos'", StickyListHeadersListView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FragmentVideos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewFotos = null;
    target.coordinatorLayout = null;
  }
}
