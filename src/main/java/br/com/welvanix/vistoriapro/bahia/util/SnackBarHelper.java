/*
 * Shows snackbars through one shared instance whose target view is replaced on every getInstance
 * call. As a result, show always uses the view most recently passed in.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows snackbars on the view given last.
 */
public class SnackBarHelper {

    private static SnackBarHelper instance;
    private View view;

    private SnackBarHelper() {
    }

    public static synchronized SnackBarHelper getInstance(View view) {
        if (instance == null) {
            instance = new SnackBarHelper();
        }
        // Replaces the previous caller's view even when the instance already existed.
        instance.view = view;
        return instance;
    }

    public void show(int stringResId, int duracao) {
        // Snackbar.make looks up from this view for a suitable parent to attach to.
        Snackbar.make(view, stringResId, duracao).show();
    }
}
