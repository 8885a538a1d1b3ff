/*
 * Sends a batch of inspections one after another on a single worker thread, running
 * SendVistoriaTask's steps directly instead of executing separate tasks. onPreExecute sets the
 * list-sending flag. doInBackground loads each inspection's photos, marks it ENVIANDO, runs the
 * send, posts that send's completion to the main thread and collects one line per failure.
 * onPostExecute clears the flag and hands the overall result and the message to the callback, so
 * the flag is set and cleared only on the main thread.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFoto;
import br.com.welvanix.vistoriapro.bahia.util.EnvioVistoriaListener;
import br.com.welvanix.vistoriapro.bahia.util.NotificacaoStatus;
import br.com.welvanix.vistoriapro.bahia.util.ReenvioCallback;
import br.com.welvanix.vistoriapro.bahia.util.VistoriaUtil;
import br.com.vistoriapro.db.Vistoria;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sends a list of inspections one after the other, each the way DAOFTP.enviarVistoria does, and
 * then tells the callback whether all of them went through.
 */
public class SendVistoriaListTask extends AsyncTask<Void, Void, Boolean> {

    @Inject
    public SharedPreferences sharedPreferences;

    private final ArrayList<Vistoria> vistorias;
    private final ApplicationContext applicationContext;
    private final ReenvioCallback callback;
    /**
     * Bound to the main looper so each SendVistoriaTask.onPostExecute runs on the main thread,
     * where an AsyncTask's completion normally runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes writes from
     * doInBackground visible there.
     */
    private String mensagem;

    public SendVistoriaListTask(ArrayList<Vistoria> vistorias, ApplicationContext applicationContext, ReenvioCallback callback) {
        // Injection comes first because onPreExecute uses sharedPreferences before doInBackground
        // starts.
        ApplicationContext.getComponent().inject(this);
        this.vistorias = vistorias;
        this.applicationContext = applicationContext;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        VistoriaUtil.setEnviandoList(sharedPreferences, true);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Starts as true, so an empty list reports success with the screens_msg_vistorias_enviadas
        // text.
        boolean todasEnviadas = true;
        StringBuilder erros = new StringBuilder();
        try {
            for (Vistoria vistoria : vistorias) {
                // Same steps as DAOFTP.enviarVistoria, with SendVistoriaTask's work run here, on
                // this worker thread, so the next inspection starts only when this one ends.
                vistoria.setFotos(DAOFoto.getInstace(applicationContext).buscarFotosPorIdVistoria(vistoria.getId()));
                NotificacaoStatus.notificarStatus(applicationContext, vistoria, "", StatusVistoriaEnum.ENVIANDO);
                VistoriaUtil.setEnviandoVistoria(sharedPreferences, true);

                final SendVistoriaTask sendVistoriaTask = new SendVistoriaTask(vistoria, new EnvioVistoriaListener(applicationContext, vistoria), applicationContext);
                // Called directly on this thread, so it blocks until this inspection is sent or
                // fails; a null result counts as a failed image send.
                final RetornoWS retorno = sendVistoriaTask.doInBackground();

                // The task's own end (flag, progress 100, status) runs on the main thread, before
                // this task's onPostExecute.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendVistoriaTask.onPostExecute(retorno);
                    }
                });

                // For example, if a second inspection with plate ABC1234 returns code 500 with
                // message M, the result is false and the text is "ABC1234: M". The chassis is used
                // instead when the plate is null or empty.
                if (retorno == null || retorno.getCodRetorno() != 200) {
                    todasEnviadas = false;
                    String identificacao = vistoria.getPlaca() != null && !vistoria.getPlaca().isEmpty() ? vistoria.getPlaca() : vistoria.getChassi();
                    String erro = retorno == null ? applicationContext.getString(R.string.msg_erro_envio_imagens_vistoria) : retorno.getMensagemRetorno();
                    erros.append(identificacao).append(": ").append(erro).append('\n');
                }
            }
            // trim removes the final newline, so a single failure gives one line with no trailing
            // line break.
            mensagem = todasEnviadas ? applicationContext.getString(R.string.screens_msg_vistorias_enviadas) : erros.toString().trim();
        } catch (Exception ex) {
            // An exception stops the loop, so later inspections are not sent, and the message
            // becomes the exception's message, which may be null.
            ex.printStackTrace();
            todasEnviadas = false;
            mensagem = ex.getMessage();
        }
        return todasEnviadas;
    }

    @Override
    protected void onPostExecute(Boolean enviadas) {
        super.onPostExecute(enviadas);
        // The flag is cleared before the callback runs, so the callback already sees sending as
        // finished.
        VistoriaUtil.setEnviandoList(sharedPreferences, false);
        callback.onResponse(enviadas, mensagem);
    }
}
