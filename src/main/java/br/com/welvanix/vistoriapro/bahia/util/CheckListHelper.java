/*
 * Chooses the checklist endpoint by version number and sends the request through Retrofit with the
 * stored baseURL. One shared callback handles the reply. Version 200 requests the current
 * company's custom checklist. When there is no current company, no request is sent and the caller
 * is never notified. A reply with a null body or another code only shows the error toast and never
 * calls back.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;
import android.widget.Toast;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.api.ChecklistApi;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.model.CheckList;
import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a checklist and passes the server reply to callerCallback only when codRetorno is 200.
 * A failed request shows the download error and passes null, so the caller stops waiting.
 */
public class CheckListHelper {
    private static String TAG = "CheckListHelper";
    /**
     * Only ever true in this class, so getContinuar always returns true.
     */
    private boolean continuar = true;
    private ApplicationContext context;
    private final IAsyncTaskCompleted callerCallback;

    private final String nomeXml;

    // Construtor local para CallBack AsyncTaskCompleted
    public CheckListHelper(ApplicationContext context, String nomeXMLCheckList, IAsyncTaskCompleted callback) {
        this.context = context;
        nomeXml = nomeXMLCheckList;
        callerCallback = callback;
    }

    public void getCheckListServidor(int checklistVersionNumber, SharedPreferences sharedPreferences) {
        // 200 identifica a checklist customizada da empresa atual
        if (checklistVersionNumber != 200) {
            new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(ChecklistApi.class)
                    .Get(checklistVersionNumber).enqueue(getChecklistCallback);
        } else {
            EmpresaUsuario empresaAtualUsuario = new EmpresaUsuarioHelper(sharedPreferences)
                    .getEmpresaAtualUsuario();
            // With no current company nothing is enqueued, so callerCallback never fires.
            if (empresaAtualUsuario != null) {
                new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(ChecklistApi.class)
                        .GetCheckListCustomizada(empresaAtualUsuario.getCodigoEmpresa())
                        .enqueue(getChecklistCallback);
            }
        }
    }

    /**
     * Retrofit's Android callbacks run on the main thread, which the Toast in showMsg needs.
     */
    private Callback<RetornoWS> getChecklistCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            RetornoWS retornoWS = response.body();

            if (retornoWS != null && retornoWS.getCodRetorno() == 200) {
                // The reply data is deserialized into CheckList objects before the caller is
                // notified. If parsing throws, that happens first.
                for (CheckList checkList : CheckList.deserializeCheckList(retornoWS.getData().toString())) {
                }

                if (callerCallback != null) {
                    callerCallback.onTaskCompleted(retornoWS);
                }
            } else {
                showMsg(context.getString(R.string.msg_erro_baixar_checklist));
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            showMsg(context.getString(R.string.msg_erro_baixar_checklist));
            if (callerCallback != null) {
                callerCallback.onTaskCompleted(null);
            }
        }
    };

    private void showMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean getContinuar() {
        return continuar;
    }
}
