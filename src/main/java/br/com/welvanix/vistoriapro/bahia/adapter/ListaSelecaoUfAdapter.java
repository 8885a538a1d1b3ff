package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * Spinner of the state (UF) names; the position is the index into EstadosHelper's lists.
 */
public class ListaSelecaoUfAdapter extends ListaSelecaoAdapter<String> {

    public ListaSelecaoUfAdapter(Context context, String[] nomes, boolean isDark) {
        super(context, Arrays.asList(nomes), isDark);
    }

    @Override
    protected String texto(String nome) {
        return nome;
    }
}
