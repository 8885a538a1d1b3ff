package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOInstituicao;
import br.com.vistoriapro.db.Instituicao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the institutions into the local table.
 */
public class InstituicaoHelper {

    /**
     * The callback always runs once: with the stored list, or with the error text.
     */
    public static void getInstituicoes(final Context context, SharedPreferences sharedPreferences,
                                       final IAsyncTaskCompleted callback) {
        new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(VistoriaApi.class)
                .ObterInstituicoes().enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS retorno = response.body();
                        if (retorno == null) {
                            callback.onTaskCompleted(lerErro(response, context));
                            return;
                        }
                        if (retorno.getCodRetorno() != 200 || retorno.getData() == null) {
                            callback.onTaskCompleted(retorno.getMensagemRetorno() != null ? retorno.getMensagemRetorno()
                                    : context.getString(R.string.util_erro_instituicoes));
                            return;
                        }

                        // Data normally holds the JSON text; an object is turned back into JSON.
                        Object data = retorno.getData();
                        String json = data instanceof String ? (String) data : new Gson().toJson(data);
                        List<Instituicao> instituicoes = new Gson().fromJson(json, new TypeToken<List<Instituicao>>() {
                        }.getType());

                        DAOInstituicao daoInstituicao = DAOInstituicao.getInstace(context);
                        for (Instituicao instituicao : instituicoes) {
                            daoInstituicao.insert(instituicao);
                        }
                        callback.onTaskCompleted(instituicoes);
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        callback.onTaskCompleted(t.getMessage() != null ? t.getMessage()
                                : context.getString(R.string.util_erro_instituicoes));
                    }
                });
    }

    private static String lerErro(Response<RetornoWS> response, Context context) {
        try {
            if (response.errorBody() != null) {
                return ExceptionHelper.getErrorMessage(response.errorBody().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return context.getString(R.string.util_erro_instituicoes);
    }
}
