/*
 * Retrofit interface for the inspection web service. It covers login, company-specific reference
 * data (settings, modalities, video settings, authorised places, camera kit, last frame),
 * institutions, special yard authorisation by plate, the BIN query, the inspection post, the
 * per-file multipart upload and the mark that all images were sent. Most path numbers are the
 * company code. Every call returns RetornoWS except ConsultaBin, which has its own reply type.
 */
package br.com.welvanix.vistoriapro.bahia.api;

import br.com.welvanix.vistoriapro.bahia.model.ConsultaBinPost;
import br.com.welvanix.vistoriapro.bahia.model.ResponseConsultaBin;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.VistoriaModel;
import br.com.welvanix.vistoriapro.bahia.model.Usuario;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Calls of the inspection web service. Replies are RetornoWS with Data as JSON text.
 */
public interface VistoriaApi {

    @POST("api/Login")
    Call<RetornoWS> Login(@Body Usuario usuario);

    @GET("api/Configuracoes/{codigoEmpresa}")
    Call<RetornoWS> ObterConfiguracoes(@Path("codigoEmpresa") int codigoEmpresa);

    @GET("api/Modalidades/{codigoEmpresa}")
    Call<RetornoWS> ObterModalidades(@Path("codigoEmpresa") int codigoEmpresa);

    @GET("api/ModalidadesVideoConfig/{codigoEmpresa}")
    Call<RetornoWS> ObterModalidadesVideoConfig(@Path("codigoEmpresa") int codigoEmpresa);

    @GET("api/LocaisAutorizados/{codigoEmpresa}")
    Call<RetornoWS> ObterLocaisAutorizados(@Path("codigoEmpresa") int codigoEmpresa);

    @GET("api/Instituicoes")
    Call<RetornoWS> ObterInstituicoes();

    @GET("api/KitCamera/{codigoEmpresa}")
    Call<RetornoWS> ObterKitCamera(@Path("codigoEmpresa") int codigoEmpresa);

    /**
     * The plate goes into a path segment, and Retrofit URL-encodes it by default.
     */
    @GET("api/PatioAutorizacaoEspecial/{placa}")
    Call<RetornoWS> ObterPatioAutorizacaoEspecial(@Path("placa") String placa);

    @POST("api/ConsultaBin")
    Call<ResponseConsultaBin> ConsultaBin(@Body ConsultaBinPost consultaBinPost);

    @POST("api/Vistoria")
    Call<RetornoWS> Post(@Body VistoriaModel vistoriaModel);

    /**
     * Sends one image file with its metadata as separate text parts. The file and the cropped file
     * arrive as ready-built parts named by the caller, while each metadata part gets its name
     * here.
     */
    @Multipart
    @POST("api/Vistoria/Arquivo")
    Call<RetornoWS> PostFilesMultiPart(@Part MultipartBody.Part file,
                                       @Part("idVistoria") RequestBody idVistoria,
                                       @Part("descricao") RequestBody descricao,
                                       @Part("hash") RequestBody hash,
                                       @Part("posicao") RequestBody posicao,
                                       @Part("idCategoriaFoto") RequestBody idCategoriaFoto,
                                       @Part("informacaoAdicional") RequestBody informacaoAdicional,
                                       @Part("idFonteCapturaImagem") RequestBody idFonteCapturaImagem,
                                       @Part("aplicavel") RequestBody aplicavel,
                                       @Part("enviada") RequestBody enviada,
                                       @Part("numeroAmostra") RequestBody numeroAmostra,
                                       @Part("nomeArquivo") RequestBody nomeArquivo,
                                       @Part("reutilizada") RequestBody reutilizada,
                                       @Part MultipartBody.Part fileCropped);

    /**
     * The parameter is an Integer, so a null value makes Retrofit fail when it builds the request
     * rather than send a call.
     */
    @POST("api/Vistoria/{id}/Completo")
    Call<RetornoWS> AtualizarEnvioImagensCompleto(@Path("id") Integer codInspecaoMovelUGC);

    @GET("api/Filmagem/{codigoEmpresa}")
    Call<RetornoWS> ObterUltimoFrame(@Path("codigoEmpresa") int codigoEmpresa);
}
