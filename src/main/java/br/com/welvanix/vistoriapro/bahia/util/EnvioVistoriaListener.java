package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;

import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.vistoriapro.db.Vistoria;

/**
 * Listener handed to DAOFTP.enviarVistoria: keeps the send progress and, at the end, the status
 * (200 ENVIADA, 407 CANCELADA, anything else ERRO with the message) on the inspection.
 */
public class EnvioVistoriaListener implements IAsyncTaskCompleted {

    private final Context context;
    private final Vistoria vistoria;

    public EnvioVistoriaListener(Context context, Vistoria vistoria) {
        this.context = context.getApplicationContext();
        this.vistoria = vistoria;
    }

    /**
     * SendVistoriaTask reads the progress back from its inspection object, so it is set there; the
     * stored row is re-read before saving so a cancel made meanwhile is kept.
     */
    @Override
    public void onProgress(int progresso) {
        vistoria.setProgressoEnvio(progresso);
        DAOVistoria daoVistoria = DAOVistoria.getInstace(context);
        Vistoria salva = daoVistoria.buscarVistoriaPorID(vistoria.getId());
        if (salva != null) {
            salva.setProgressoEnvio(progresso);
            daoVistoria.edit(salva);
        }
    }

    /**
     * The task hands a RetornoWS; a null one is still read as a failed file send.
     */
    @Override
    public void onTaskCompleted(Object o) {
        RetornoWS retorno = (RetornoWS) o;
        if (retorno != null && retorno.getCodRetorno() == 200) {
            NotificacaoStatus.notificarStatus(context, vistoria, "", StatusVistoriaEnum.ENVIADA);
        } else if (retorno != null && retorno.getCodRetorno() == 407) {
            NotificacaoStatus.notificarStatus(context, vistoria, retorno.getMensagemRetorno(), StatusVistoriaEnum.CANCELADA);
        } else {
            String mensagem;
            if (retorno == null)
                mensagem = context.getString(R.string.msg_erro_envio_imagens_vistoria);
            else if (retorno.getMensagemRetorno() == null)
                mensagem = context.getString(R.string.msg_erro_envio_vistoria);
            else
                mensagem = retorno.getMensagemRetorno();
            NotificacaoStatus.notificarStatus(context, vistoria, mensagem, StatusVistoriaEnum.ERRO);
        }
    }
}
