package br.com.welvanix.vistoriapro.bahia.util;

import android.view.View;
import android.widget.TextView;

/**
 * Text view helpers.
 */
public class TextUtil {

    /**
     * An empty value hides both the value and its label with the given visibility; otherwise
     * both are shown.
     */
    public static void esconderVazio(String valor, TextView txtValor, View lblValor, int visibilidadeVazio) {
        int visibilidade = valor == null || valor.trim().isEmpty() ? visibilidadeVazio : View.VISIBLE;
        txtValor.setVisibility(visibilidade);
        lblValor.setVisibility(visibilidade);
    }
}
