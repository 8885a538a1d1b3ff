package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.RetornoWS;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Error texts of the web service and their display. The show methods may be called from worker
 * threads: the toast is posted to the main thread.
 */
public class ExceptionHelper {

    /**
     * MensagemRetorno of a RetornoWS error body; the body itself when it is not such JSON.
     */
    public static String getErrorMessage(String corpoErro) {
        try {
            RetornoWS retorno = new Gson().fromJson(corpoErro, RetornoWS.class);
            if (retorno != null && retorno.getMensagemRetorno() != null && !retorno.getMensagemRetorno().isEmpty()) {
                return retorno.getMensagemRetorno();
            }
        } catch (JsonParseException e) {
            // not JSON: the raw text is the message
        }
        return corpoErro;
    }

    public static void showErrorMessage(ResponseBody corpoErro, Context context, boolean duracaoLonga) {
        String mensagem;
        try {
            mensagem = getErrorMessage(corpoErro.string());
        } catch (IOException e) {
            mensagem = e.getMessage();
        }
        showErrorMessage(mensagem, context, duracaoLonga);
    }

    public static void showErrorMessage(final String mensagem, final Context context, final boolean duracaoLonga) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, mensagem, duracaoLonga ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
