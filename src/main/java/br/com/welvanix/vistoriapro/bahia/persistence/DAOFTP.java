/*
 * Starts inspection uploads and the initial configuration read, each on a background task. Both
 * upload methods check connectivity first; when offline, they clear the sending flags kept in the
 * shared preferences and post an error notification for each record instead of starting a task.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.service.LeituraFTP;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaListTask;
import br.com.welvanix.vistoriapro.bahia.tasks.SendVistoriaTask;
import br.com.welvanix.vistoriapro.bahia.util.NetworkHelper;
import br.com.welvanix.vistoriapro.bahia.util.NotificacaoStatus;
import br.com.welvanix.vistoriapro.bahia.util.ReenvioCallback;
import br.com.welvanix.vistoriapro.bahia.util.VistoriaUtil;
import br.com.vistoriapro.db.Vistoria;

import java.util.ArrayList;

public class DAOFTP{

    private ApplicationContext applicationContext;
    private SharedPreferences sharedPreferences;

    public DAOFTP(ApplicationContext applicationContext, SharedPreferences sharedPreferences) {
        this.applicationContext = applicationContext;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Photos are loaded from the database before the task starts, so the uploaded record carries
     * its current photo list.
     */
    public void enviarVistoria(Vistoria vistoria, IAsyncTaskCompleted asyncTaskCompleted){

        vistoria.setFotos(DAOFoto.getInstace(applicationContext).buscarFotosPorIdVistoria(vistoria.getId()));

        NotificacaoStatus.notificarStatus(applicationContext, vistoria, "", StatusVistoriaEnum.ENVIANDO);

        try{

            NetworkHelper networkHelper = new NetworkHelper(applicationContext);

            if (networkHelper.isNetworkOnline()) {
                new SendVistoriaTask(vistoria, asyncTaskCompleted, applicationContext).execute();
            } else {
                VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
                NotificacaoStatus.notificarStatus(applicationContext, vistoria, applicationContext.getString(R.string.msg_conexao_necessaria), StatusVistoriaEnum.ERRO);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unlike enviarVistoria, failures reach the caller through callback, both when offline and
     * when an exception is thrown.
     */
    public void enviarVistoriaList(ArrayList<Vistoria> vistorias,  ReenvioCallback callback){

        try {
            NetworkHelper networkHelper = new NetworkHelper(applicationContext);
            if (networkHelper.isNetworkOnline()) {
                new SendVistoriaListTask(vistorias, applicationContext, callback).execute();
            }else{
                // The flags are reset inside the loop, so with an empty list they stay unchanged
                // while the callback still reports failure.
                for (Vistoria vistoria : vistorias) {
                    VistoriaUtil.setEnviandoList(sharedPreferences, false);
                    VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
                    NotificacaoStatus.notificarStatus(applicationContext, vistoria, applicationContext.getString(R.string.msg_conexao_necessaria), StatusVistoriaEnum.ERRO);
                }
                callback.onResponse(false, "Não foi possível se conectar");
            }
        } catch (Exception ex){
            callback.onResponse(false, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Reads four stored connection settings, each null when absent, and hands them to LeituraFTP
     * together with the checklist and photo-category file names. It returns true as soon as the
     * task starts, not when the read succeeds, and false only if starting it throws.
     */
    public static boolean LerXmlConfiguraçõesIniciais(ApplicationContext applicationContext, SharedPreferences sharedPreferences,  IAsyncTaskCompleted asyncTaskCompleted){
        String ftpIP = sharedPreferences.getString("diretorioCompartilhado",  null);
        String dominioRede =  sharedPreferences.getString("dominioRede",  null);
        String usuario = sharedPreferences.getString("usuarioPC",  null);
        String senha = sharedPreferences.getString("senhaUsuario",  null);
        try {

            new LeituraFTP(applicationContext, asyncTaskCompleted).execute(ftpIP, dominioRede, usuario, senha, new String[] {"TabelaCheckList.xml"}, new String[] {"TabelaCategoriasFoto.xml"});
           return true;
        } catch (Exception ex){
           ex.printStackTrace();
           return false;
        }
    }
}
