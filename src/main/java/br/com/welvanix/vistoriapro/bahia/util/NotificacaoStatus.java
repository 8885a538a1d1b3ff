/*
 * Sets an inspection's status, saves the inspection through DAOVistoria, and then posts or updates
 * a notification describing the new status. The send-error text is written for ERRO and CANCELADA,
 * cleared for ENVIANDO, and left as it is for any other status. All notifications go to one
 * channel, which is created on Android O and later. The inspection id is used as the notification
 * id, so each call for the same inspection replaces its earlier notification.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.vistoriapro.db.Vistoria;

/**
 * Stores an inspection's send status and tells the user through a notification.
 */
public class NotificacaoStatus {

    /**
     * Used both when creating the channel and in the builder; on Android O and later the
     * notification is only shown if the two ids match.
     */
    private static final String CANAL_ID = "vistoriapro_status_envio";

    /**
     * ERRO and CANCELADA keep msg as the inspection's send error; ENVIANDO clears it, so a
     * resent inspection is not taken as cancelled by its previous message.
     */
    public static void notificarStatus(Context context, Vistoria vistoria, String msg, StatusVistoriaEnum status) {
        // The record is saved before any notification work is done.
        vistoria.setStatus(status.getValue());
        if (status == StatusVistoriaEnum.ERRO || status == StatusVistoriaEnum.CANCELADA) {
            vistoria.setErroEnvioVistoriaMovel(msg);
        } else if (status == StatusVistoriaEnum.ENVIANDO) {
            vistoria.setErroEnvioVistoriaMovel("");
        }
        DAOVistoria.getInstace(context.getApplicationContext()).edit(vistoria);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel again with an existing id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel canal = new NotificationChannel(CANAL_ID,
                    context.getString(R.string.util_canal_notificacao), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(canal);
        }

        // The title uses the plate and falls back to the chassis when the plate is null or empty.
        String identificacao = vistoria.getPlaca() != null && !vistoria.getPlaca().isEmpty()
                ? vistoria.getPlaca() : vistoria.getChassi();
        // A null or empty msg shows the status name alone; otherwise both are joined, for example
        // status ERRO with msg "timeout" gives "ERRO: timeout".
        String texto = msg == null || msg.isEmpty() ? status.toString() : status.toString() + ": " + msg;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL_ID)
                .setSmallIcon(getIcone(status))
                .setContentTitle(context.getString(R.string.util_titulo_notificacao, identificacao))
                .setContentText(texto)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                .setAutoCancel(true);

        // One notification per inspection, replaced at each status change.
        notificationManager.notify(vistoria.getId().intValue(), builder.build());
    }

    /**
     * ENVIANDO and ENVIADA get the system upload icons; every other status, CANCELADA included,
     * gets the error icon.
     */
    private static int getIcone(StatusVistoriaEnum status) {
        switch (status) {
            case ENVIANDO:
                return android.R.drawable.stat_sys_upload;
            case ENVIADA:
                return android.R.drawable.stat_sys_upload_done;
            default:
                return android.R.drawable.stat_notify_error;
        }
    }
}
