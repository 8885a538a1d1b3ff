/*
 * Uploads one inspection (Vistoria) to a web service off the main thread, then gives the final
 * RetornoWS to an IAsyncTaskCompleted listener, which also receives progress. doInBackground turns
 * the entity into a VistoriaModel and moves its videos and photos into one list. It then posts
 * only the data through SendData, unless the inspection already has a server id and is not a full
 * resend. With a usable server id and files to send, SendFiles uploads each file as a multipart
 * request with up to three attempts, then tells the server the upload is complete. Before each
 * network step the stored record is reloaded, and a user cancellation ends the work with code 407;
 * photos of 550000 bytes or more are first recompressed by resize, which shares the newFoto, hash
 * and processou fields with its completion callback.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.api.HeaderRetrofit;
import br.com.welvanix.vistoriapro.bahia.api.VistoriaApi;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.FotoModel;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.VistoriaModel;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFoto;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVideo;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.CompreensaoUtil;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesCamera;
import br.com.welvanix.vistoriapro.bahia.util.EmpresaHelper;
import br.com.welvanix.vistoriapro.bahia.util.ExceptionHelper;
import br.com.welvanix.vistoriapro.bahia.util.FileHelper;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;
import br.com.welvanix.vistoriapro.bahia.util.MD5Helper;
import br.com.welvanix.vistoriapro.bahia.util.VistoriaUtil;
import br.com.vistoriapro.db.Vistoria;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pyxis.uzuki.live.mediaresizer.MediaResizer;
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.ImageMode;

import retrofit2.Response;

/**
 * The String parameters are never read, and progress reaches the caller through
 * listener.onProgress (5, 15, 25, a per-file value, then 100) rather than through publishProgress.
 */
public class SendVistoriaTask extends AsyncTask<String, Integer, RetornoWS> {
    private IAsyncTaskCompleted listener;
    /**
     * Becomes true only after the server accepts the completion call at the end of SendFiles.
     */
    private boolean todasImagensEnviadas;
    private static String TAG = "SendVistoriaTask";
    private Vistoria vistoria;
    private ApplicationContext applicationContext;
    private VistoriaModel vistoriaModel;
    /**
     * Filled in doInBackground with the model's videos first, then its photos, and walked in that
     * order by SendFiles.
     */
    private ArrayList<FotoModel> arquivosTemp = new ArrayList<>();
    /**
     * SendFiles needs every one of these entries counted as skipped or sent before it makes the
     * completion call, and uses this count as the denominator of its progress formula.
     */
    private int totalArquivos = 0;
    /**
     * Output of resize: the recompressed bytes set by the resizer callback, or null when resizing
     * did not finish.
     */
    byte[] newFoto = null;
    /**
     * Target resolution, parsed from the camera preferences at the start of doInBackground and
     * used by resize.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Set by the resizer callback; resize polls it to wait for the asynchronous result.
     */
    private boolean processou = false;
    /**
     * MD5 of the resized bytes, written by the resizer callback and copied into the photo by
     * SendFiles.
     */
    private String hash;

    /**
     * Set by the Dagger members injector.
     */
    @Inject
    public SharedPreferences sharedPreferences;

    public SendVistoriaTask(Vistoria vistoria, IAsyncTaskCompleted listener, ApplicationContext applicationContext) {
        // Injection must run first, because sharedPreferences is read on the next line to supply
        // the login when the inspection has none.
        ApplicationContext.getComponent().inject(this);
        if (vistoria.getLoginUsuario() == null)
            vistoria.setLoginUsuario(sharedPreferences.getString("login", null));
        this.applicationContext = applicationContext;
        this.listener = listener;
        this.vistoria = vistoria;
        todasImagensEnviadas = Boolean.FALSE;
    }

    @Override
    protected RetornoWS doInBackground(String... params) {

        RetornoWS retorno = new RetornoWS();
        // These company checks decide below whether the Condicoes block is sent.
        boolean isSP = EmpresaHelper.validaEmpresaSP(sharedPreferences);
        boolean isBA = EmpresaHelper.validaEmpresaBA(sharedPreferences);
        String[] resolution = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // The resolution preference holds two numeric strings, width then height.
        width = Integer.parseInt(resolution[0]);
        height = Integer.parseInt(resolution[1]);


        try {
            vistoriaModel = new VistoriaModel(vistoria);

            if (isSP || isBA) {
                // For the SP and BA companies the conditions are left out of the posted data.
                vistoriaModel.Condicoes = null;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A model that cannot be built because a value fails to parse ends the run with 500
            // and the parse message.
            return new RetornoWS(500, e.getMessage());
        }

        try {

            if (vistoriaModel.Videos != null)
                arquivosTemp.addAll(vistoriaModel.Videos);

            if (vistoriaModel.Fotos != null)
                arquivosTemp.addAll(vistoriaModel.Fotos);

            totalArquivos = arquivosTemp.size();

            // Fotos and Videos are cleared so the data POST in SendData carries no file list; the
            // files go one by one in SendFiles.
            vistoriaModel.Fotos = null;
            vistoriaModel.Videos = null;

            String idInspecaoSendData = null;
            // An inspection that already has a server id and is not a full resend skips SendData
            // and goes straight to the files, where the ones already sent are skipped.
            if (vistoria.getCodInspecaoMovelUGC() != null && !vistoria.getReenvioCompleto()) {
                idInspecaoSendData = String.valueOf(vistoria.getCodInspecaoMovelUGC());
            } else {
                if( isVistoriaCancelada()){
                    return new RetornoWS(407, "Vistoria Cancelada");
                }

                retorno = SendData();
                if (retorno.getData() != null)
                    idInspecaoSendData = retorno.getData().toString();

                // The id is stored and saved to the database only when it is present, is not the
                // text "null" and is not empty; other non-numeric text makes Integer.parseInt
                // throw, and the outer catch turns that into 500.
                if (idInspecaoSendData != null && !idInspecaoSendData.equals("null") && !idInspecaoSendData.equals("")) {
                    vistoria.setCodInspecaoMovelUGC(Integer.parseInt(idInspecaoSendData));
                    DAOVistoria.getInstace(applicationContext).edit(vistoria);
                }
            }

            // With no files, the task returns the result of SendData, or the blank RetornoWS when
            // SendData was skipped.
            if (idInspecaoSendData != null && !idInspecaoSendData.equals("null") && !idInspecaoSendData.equals("") && totalArquivos > 0) {
                vistoria.setCodInspecaoMovelUGC(Integer.parseInt(idInspecaoSendData));
                retorno = SendFiles(idInspecaoSendData);

            }

        } catch (Exception e) {
            // Exceptions from SendData, SendFiles or id parsing land here; the current retorno is
            // reused, keeping any Data it already held, with code 500 and the message.
            retorno.setCodRetorno(500);
            retorno.setMensagemRetorno(e.getMessage());
        }
        return retorno;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Posts the inspection data without files and returns the server's answer, whose Data carries
     * the new server id; progress goes to 5 before the call and 15 after it.
     */
    private RetornoWS SendData() throws Exception {

        RetornoWS retorno = null;

        try {

            listener.onProgress(5);
            HeaderRetrofit headerRetrofit = new HeaderRetrofit();
            String baseUrl = sharedPreferences.getString("baseURL", "");
            retorno = null;
            // A synchronous call, which is allowed because this runs on the task's background
            // thread.
            Response<RetornoWS> response = headerRetrofit.headerRetrofitMedia(baseUrl, true).create(VistoriaApi.class).Post(vistoriaModel).execute();

            retorno = response.body();


            listener.onProgress(15);


            // A cancellation found after the POST returns 407 even though the server may already
            // have stored the data.
            if( isVistoriaCancelada()){
                return new RetornoWS(407, "Vistoria Cancelada");
            }

            // Any error answer becomes code 400 with the app's generic send-error text, which
            // replaces the parsed server message held in msgErro.
            if (response.errorBody() != null || !response.isSuccessful()) {

                String msgErro = "";

                msgErro = response.errorBody().string().trim();
                msgErro = ExceptionHelper.getErrorMessage(msgErro);
                retorno = new RetornoWS();
                retorno.setData(null);
                retorno.setCodRetorno(400);
                msgErro = applicationContext.getString(R.string.msg_erro_envio_vistoria);
                retorno.setMensagemRetorno(msgErro);

            } else if (retorno.getCodRetorno() == 200 && response.isSuccessful() == true) {
                // Data may be null, empty or the text "null"; doInBackground handles those.
                String idInspecao = String.valueOf(retorno.getData());
                if (!idInspecao.equals("null") && !idInspecao.equals(""))
                    vistoria.setCodInspecaoMovelUGC(Integer.parseInt(idInspecao));
            }

            return retorno;

        } catch (Exception e) {
            // Any failure is rethrown as a plain Exception carrying only the message, which
            // doInBackground reports as 500.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Reloads the record by id and counts it as cancelled only when its send-error text equals the
     * exact message written on user cancellation; any other text means not cancelled.
     */
    private boolean isVistoriaCancelada() {

            Vistoria vtr = DAOVistoria.getInstace(applicationContext).buscarVistoriaPorID(vistoria.getId());
            if (vtr.getErroEnvioVistoriaMovel().equals("Vistoria cancelada pelo usuário")) {
                return true;
            } else {
                return false;
            }


    }

    /**
     * Uploads every file in arquivosTemp for the given server id, then tells the server the image
     * upload is complete. contador counts files that were already sent, have no hash, or were
     * accepted now, and the completion call happens only when it reaches totalArquivos.
     */
    private RetornoWS SendFiles(String id) throws Exception {

        try {

            listener.onProgress(25);
            HeaderRetrofit headerRetrofitMedia = new HeaderRetrofit();
            String baseUrlMedia = sharedPreferences.getString("baseURL", "");
            VistoriaApi vistoriaApi = headerRetrofitMedia.headerRetrofitMedia(baseUrlMedia, false).create(VistoriaApi.class);
            // The stored send progress is used as an offset, added to the file share of the 75
            // points.
            int progressoEnvio = vistoria.getProgressoEnvio();

            int contador = 0;

            for (FotoModel foto : arquivosTemp) {

                //Checa se a vistoria foi cancelada
                if( isVistoriaCancelada()){
                    return new RetornoWS(407, "Vistoria Cancelada");
                }

                // Files already sent or with an empty hash are skipped but still counted, so they
                // do not fail the final count check.
                if (foto.getEnviada() || foto.getHashImagem().equals("")) {
                    contador++;
                    continue;

                }
                processou = false;
                MultipartBody.Part body;
                MultipartBody.Part bodyEditada;

                boolean isVideo = foto.getVideo();

                // Videos get a leading underscore and lose their spaces, and "í" becomes "i" for
                // every file; a video described "Vídeo frente" is sent as "_Videofrente".
                String descricaoFoto = (isVideo ? "_" : "") + foto.getDescricao().replace("í", "i");
                if (descricaoFoto.contains(" ") && isVideo) {
                    descricaoFoto = descricaoFoto.replace(" ", "");
                }

                // Each metadata field goes as its own text part of the multipart form.
                RequestBody idVistoria = RequestBody.create(MediaType.parse("multipart/form-data"), id);
                RequestBody descricao = RequestBody.create(MediaType.parse("multipart/form-data"), descricaoFoto);
                RequestBody hash = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getHashImagem());
                RequestBody posicao = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getPosicao());
                RequestBody idCategoriaFoto = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getIdCategoriaFoto()));
                RequestBody informacaoAdicional = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getInformacaoAdicional() == null ? "" : String.valueOf(foto.getInformacaoAdicional()));
                RequestBody idFonteCapturaImagem = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getIdFonteCapturaImagem()));
                RequestBody aplicavel = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getAplicavel()));
                // The part named enviada carries the resend flag, not the sent status.
                RequestBody enviada = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.isReenvio()));
                RequestBody reutilizada = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(foto.getReutilizada() == null ? false : foto.getReutilizada()));
                RequestBody numeroAmostra = RequestBody.create(MediaType.parse("multipart/form-data"), Integer.toString(foto.getNumeroAmostra()));
                // Falls back to the file path when no file name is stored.
                RequestBody nomeArquivo = RequestBody.create(MediaType.parse("multipart/form-data"), foto.getNomeArquivo() == null || foto.getNomeArquivo().isEmpty() ? foto.getFilePath() : foto.getNomeArquivo());

                bodyEditada = null;

                if (foto.getFilePath().contains(".mp4")) {
                    File file = new File(foto.getFilePath());
                    byte[] fileToByte = FileHelper.getByte(file);
                    if (!file.exists())
                        return new RetornoWS(400, getErroArquivo(foto.getDescricao(),false));

                    // The stored MD5 must match the file contents, or the whole upload stops with
                    // 400.
                    if (!MD5Helper.getHashMD5(fileToByte).equals(foto.getHashImagem()))
                        return new RetornoWS(400, getErroHash(foto.getDescricao(),false));

                    body = MultipartBody.Part.createFormData("file", file.getName()
                            , RequestBody.create(MediaType.parse("video/*"), file));
                } else {
                    // A photo marked not applicable is sent with its metadata and no file part.
                    if (!foto.getAplicavel()) {
                        body = null;
                    } else {

                        byte[] fileToByte = FileHelper.getByte(applicationContext, foto.getFilePath());
                        if (fileToByte == null)
                            return new RetornoWS(400, getErroArquivo(foto.getDescricao(),false));

                        // Photos of 550000 bytes or more are recompressed first, and the new MD5
                        // replaces the stored one in the model, the database and the hash part, so
                        // the check below compares against the resized bytes.
                        if (fileToByte.length >= 550000) {
                            fileToByte = resize(fileToByte, foto.getFilePath());
                            if (fileToByte == null)
                                return new RetornoWS(400, getErroArquivo(foto.getDescricao(),false));
                            foto.setHashImagem(this.hash);
                            DAOFoto.getInstace(applicationContext).setHash(foto);
                            // The local hash RequestBody hides the String field of the same name,
                            // which is why the field is read through this.hash.
                            hash = RequestBody.create(MediaType.parse("multipart/form-data"), this.hash);
                        }

                        if (!MD5Helper.getHashMD5(fileToByte).equals(foto.getHashImagem())) {
                            return new RetornoWS(400, getErroHash(foto.getDescricao(),false));
                        }

                        body = MultipartBody.Part.createFormData("file",
                                foto.getFilePath(),
                                RequestBody.create(MediaType.parse("image/*"), fileToByte));

                        // An edited copy, when its path is not empty, goes as a second part named
                        // fileCropped; an edited file that cannot be read stops the upload with
                        // the edited-copy wording.
                        if (!foto.getFilePathImagemEditada().equals("")) {

                            byte[] bytesEditada = FileHelper.getByte(applicationContext, foto.getFilePathImagemEditada());
                            if (bytesEditada == null)
                                return new RetornoWS(400, getErroArquivo(foto.getDescricao(),true));
                            bodyEditada = MultipartBody.Part.createFormData("fileCropped",
                                    foto.getFilePathImagemEditada(),
                                    RequestBody.create(MediaType.parse("image/*"), bytesEditada));
                        }
                    }
                }

                // For example, with 8 files, 2 already counted and progressoEnvio 10, 2 / 8 * 75.0
                // gives 18.75, which is truncated to 18, and adding 10 reports 28.
                listener.onProgress((int) ((double) contador / totalArquivos * 75.0) + progressoEnvio);


                /*Controle de reenvio */
                boolean enviou = false;
                // Each file is posted at most three times. An error response with a body marks it
                // unsent in the video or photo table and tries again, while a success marks it
                // sent and stops; an unsuccessful response without an error body only retries.
                for(int i=0;i<3; i++) {
                    Response<RetornoWS> response = vistoriaApi.PostFilesMultiPart(body, idVistoria, descricao, hash, posicao, idCategoriaFoto
                            , informacaoAdicional, idFonteCapturaImagem, aplicavel, enviada,
                            numeroAmostra, nomeArquivo, reutilizada, bodyEditada).execute();

                    if (response.errorBody() != null && !response.isSuccessful()) {
                        ExceptionHelper.showErrorMessage(response.errorBody(), applicationContext, true);
                        if (isVideo)
                            DAOVideo.getInstace(applicationContext).setStatusEnvio(foto.getCodFoto(), false);
                        else
                            DAOFoto.getInstace(applicationContext).setStatusEnvio(foto.getCodFoto(), false);
                    } else if (response.isSuccessful() == true) {
                        if (isVideo) {
                            DAOVideo.getInstace(applicationContext).setStatusEnvio(foto.getCodFoto(), true);
                        } else {
                            DAOFoto.getInstace(applicationContext).setStatusEnvio(foto.getCodFoto(), true);
                        }
                        enviou = true;
                        break;
                    }
                }
                // A file that failed every attempt is not counted as sent
                if (!enviou)
                    continue;
                contador++;
            }

            // Any file that failed every attempt makes this throw. The catch below logs it and
            // rethrows it, so doInBackground answers 500 with its message.
            if (totalArquivos != contador)
                throw new Exception(applicationContext.getString(R.string.msg_erro_envio_imagens_vistoria));


            if( isVistoriaCancelada()){
                return new RetornoWS(407, "Vistoria Cancelada");
            }
            // Runs only after every file has been counted, and is keyed by the stored server id.
            Response<RetornoWS> response = vistoriaApi.AtualizarEnvioImagensCompleto(vistoria.getCodInspecaoMovelUGC()).execute();
            RetornoWS retorno = new RetornoWS();
            // An error body makes the result 400 and shows the message, while any other answer
            // counts as success and sets todasImagensEnviadas.
            if (response.errorBody() != null && !response.isSuccessful()) {
                retorno.setCodRetorno(400);
                retorno.setMensagemRetorno("Erro ao atualizar o envio de vistoria.");
                ExceptionHelper.showErrorMessage(retorno.getMensagemRetorno(), applicationContext, true);
            } else {
                todasImagensEnviadas = true;
                retorno.setCodRetorno(200);
            }

            // A cancellation seen after the completion call still turns the result into 407.
            if( isVistoriaCancelada()){
                return new RetornoWS(407, "Vistoria Cancelada");
            }

            return retorno;
        } catch (Exception ex) {
            // The message is logged and the same exception is rethrown for doInBackground to turn
            // into 500.
            Log.e("exceptionsendvistoria", String.valueOf(ex.getMessage()));
            throw ex;
        }
    }

    /**
     * Writes the bytes to the app's public folder under filePath and recompresses that copy to
     * width by height as JPEG, only compressing it when it already has that size. The callback
     * stores the result privately under filePath and deletes the public copy. Returns the new
     * bytes, or null if resizing failed.
     */
    private byte[] resize(final byte[] byteArray, String filePath) {
        FileHelper.savePublic(GetPath.getVistoriaProPath(applicationContext) + filePath, byteArray);

        File file = new File(GetPath.getVistoriaProPath(applicationContext) + filePath);

        Bitmap imageResized = BitmapFactory.decodeFile(file.getAbsolutePath());

        boolean mesmaResolucao = imageResized.getHeight() == height && imageResized.getWidth() == width;

        newFoto = null;
        this.hash = null;
        // These shared fields are cleared so that a result left over from an earlier photo is
        // never returned.
        processou = false;
        if (file.exists()) {
            try {
                ImageResizeOption imageResizeOption =
                        new ImageResizeOption.Builder()
                                .setImageProcessMode(mesmaResolucao ? ImageMode.CompressOnly : ImageMode.ResizeAndCompress)

                                .setBitmapFilter(false)
                                .setImageResolution(width, height)
                                .setCompressQuality(CompreensaoUtil.get(width, height) - 5)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build();

                ResizeOption resizeOption =
                        new ResizeOption.Builder()
                                .setMediaType(pyxis.uzuki.live.mediaresizer.model.MediaType.IMAGE)
                                .setImageResizeOption(imageResizeOption)
                                .setTargetPath(file.getPath())
                                .setOutputPath(file.getAbsolutePath())
                                .setCallback((progress, name) -> {
                                    // The callback fills newFoto and hash before it sets
                                    // processou, so the waiting loop only sees complete values.
                                    newFoto = FileHelper.getByte(file);
                                    hash = MD5Helper.getHashMD5(newFoto);
                                    FileHelper.savePrivate(applicationContext, filePath, newFoto);
                                    FileHelper.deleteFile(applicationContext, file.getAbsolutePath());
                                    processou = true;
                                })
                                .build();

                MediaResizer.process(resizeOption);

                // Blocks this background thread, checking every 250 ms, until the callback reports
                // the result.
                while (!processou)
                    Thread.sleep(250);

            } catch (Exception e) {
                // After an exception the method returns newFoto, which stays null unless the
                // callback already ran.
                e.printStackTrace();
            }
        }

        return newFoto;
    }

    /**
     * Builds the hash-mismatch message for a file, adding " editado" for an edited copy, shows it
     * through ExceptionHelper and returns it as the RetornoWS message.
     */
    private String getErroHash(String file, boolean editada) {
        StringBuilder erro = new StringBuilder();
        erro.append("Hash do arquivo ")
                .append(file)
                .append(!editada ? "" : " editado")
                .append(" não confere com o armazenado.");
        ExceptionHelper.showErrorMessage(erro.toString(), applicationContext, true);
        return erro.toString();
    }

    /**
     * Builds the missing-file message the same way, with editada choosing the edited-copy wording,
     * shows it and returns it.
     */
    private String getErroArquivo(String file, boolean editada) {
        StringBuilder erro = new StringBuilder();
        erro.append("Arquivo de ")
                .append(file)
                .append(!editada ? " não existe." : " editada não existe.");
        ExceptionHelper.showErrorMessage(erro.toString(), applicationContext, true);
        return erro.toString();
    }

    @Override
    public void onPostExecute(RetornoWS result) {
        // Runs on the main thread; it clears the sending flag in preferences, reports 100 and
        // hands the result to the listener.
        VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
        listener.onProgress(100);
        listener.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
