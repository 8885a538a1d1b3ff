/*
 * Creates AlertDialog and ProgressDialog instances in a theme fixed by one flag, which is given
 * directly or read once from the darkMode preference through DarkUtil. The error and GPS dialogs
 * go through getBuilder, so the theme, title and message are set in one place. Callers can also
 * take that builder to add their own buttons. The GPS dialog needs an Activity context and falls
 * back to a toast for any other context.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import br.com.welvanix.vistoriapro.bahia.R;

/**
 * Builds the app's dialogs in the light or dark dialog theme.
 */
public class DialogHelper {

    private final Context context;
    /**
     * Fixed for the helper's lifetime; a later change to the preference needs a new DialogHelper
     * to take effect.
     */
    private final boolean isDark;

    public DialogHelper(Context context, boolean isDark) {
        this.context = context;
        this.isDark = isDark;
    }

    public DialogHelper(Context context, SharedPreferences sharedPreferences) {
        // The preference is read only once, here, at construction.
        this(context, DarkUtil.isAtivado(sharedPreferences));
    }

    /**
     * Every dialog this class builds takes its theme from here, so light and dark dialogs differ
     * only in this choice.
     */
    private int getTema() {
        return isDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }

    /**
     * Returned without being shown; the caller calls show() and dismiss().
     */
    public ProgressDialog showProgressDialog(String titulo, String mensagem) {
        ProgressDialog progressDialog = new ProgressDialog(context, getTema());
        progressDialog.setTitle(titulo);
        progressDialog.setMessage(mensagem);
        // Indeterminate and not cancelable: back presses and outside taps do not close it, so the
        // caller must call dismiss().
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public void showErrorDialog(String mensagem) {
        // The OK button has a null listener, so tapping it only closes the dialog.
        getBuilder(context.getString(R.string.util_titulo_erro), mensagem)
                .setPositiveButton(context.getString(R.string.util_btn_ok), null)
                .show();
    }

    /**
     * Offers the location settings. A dialog needs an Activity, so with any other context (the
     * application) only a toast is shown, posted to the main thread.
     */
    public void showGPSSettingDialog() {
        if (!(context instanceof Activity)) {
            // Posted to the main looper because a toast needs a Looper thread and this method may
            // be called from a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(R.string.util_msg_gps), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        // Not cancelable, so the back key does not close it; only the two buttons do.
        getBuilder(context.getString(R.string.util_titulo_gps), context.getString(R.string.util_msg_gps))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.util_btn_configuracoes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings page; alert dialog buttons close the
                        // dialog on their own.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(context.getString(R.string.util_btn_cancelar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns the builder without showing it, so callers can add buttons and call show()
     * themselves.
     */
    public AlertDialog.Builder getBuilder(String titulo, String mensagem) {
        return new AlertDialog.Builder(context, getTema())
                .setTitle(titulo)
                .setMessage(mensagem);
    }
}
