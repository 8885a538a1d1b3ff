/*
 * Retrofit interface for checklist downloads. One call fetches the checklist by version number,
 * the other fetches a company's customised checklist; each number is placed in the URL path.
 */
package br.com.welvanix.vistoriapro.bahia.api;

import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Checklist downloads; Data holds the checklist JSON as text.
 */
public interface ChecklistApi {

    @GET("api/CheckList/{versao}")
    Call<RetornoWS> Get(@Path("versao") int checklistVersionNumber);

    @GET("api/CheckList/Empresa/{codigoEmpresa}")
    Call<RetornoWS> GetCheckListCustomizada(@Path("codigoEmpresa") int codigoEmpresa);
}
