/*
 * Fetches the institution list from the service at the base URL stored under "baseURL" in the
 * given preferences. On success it replaces the local institution table with that list. The
 * Retrofit call is asynchronous, so the result reaches the caller only through the
 * IAsyncTaskCompleted callback. That result is a List of Instituicao on success or the
 * util_erro_instituicoes string on failure, and callers must tell the two apart by type.
 */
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the institutions into the local table.
 */
public class InstituicaoHelper {

    /**
     * The callback always runs once: with the stored list, or with an error text.
     */
    public static void getInstituicoes(final Context context, SharedPreferences sharedPreferences,
                                       final IAsyncTaskCompleted callback) {
        // When no "baseURL" is stored, the empty default is passed on to HeaderRetrofit.
        new HeaderRetrofit().headerRetrofit(sharedPreferences.getString("baseURL", "")).create(VistoriaApi.class)
                .ObterInstituicoes().enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS retorno = response.body();
                        // A missing body and any codRetorno other than 200 are both reported with
                        // the same generic error text, for example when the HTTP status is an
                        // error.
                        if (retorno == null || retorno.getCodRetorno() != 200) {
                            callback.onTaskCompleted(context.getString(R.string.util_erro_instituicoes));
                            return;
                        }

                        // The data field's string form is parsed as a JSON array; the TypeToken
                        // carries the List<Instituicao> element type, which a plain Class cannot
                        // hold.
                        List<Instituicao> instituicoes = new Gson().fromJson(retorno.getData().toString(), new TypeToken<List<Instituicao>>() {
                        }.getType());
                        DAOInstituicao daoInstituicao = DAOInstituicao.getInstace(context);
                        // The stored list is replaced only once the new one has arrived.
                        daoInstituicao.deleteAll();
                        for (Instituicao instituicao : instituicoes) {
                            daoInstituicao.insert(instituicao);
                        }
                        // The callback receives the same list that was just written to the table.
                        callback.onTaskCompleted(instituicoes);
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        // Transport failures give the same error text as a bad response, so the
                        // caller cannot tell the two apart.
                        callback.onTaskCompleted(context.getString(R.string.util_erro_instituicoes));
                    }
                });
    }
}
