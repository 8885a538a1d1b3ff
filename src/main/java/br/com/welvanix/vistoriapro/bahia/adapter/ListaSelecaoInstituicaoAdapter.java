/*
 * Binds the stored institutions to the shared spinner adapter and supplies each institution's name
 * as its text. The list is shown in the order the caller passes it.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;

import br.com.vistoriapro.db.Instituicao;

import java.util.List;

/**
 * Spinner of the stored institutions, shown by name.
 */
public class ListaSelecaoInstituicaoAdapter extends ListaSelecaoAdapter<Instituicao> {

    public ListaSelecaoInstituicaoAdapter(Context context, List<Instituicao> instituicoes, boolean isDark) {
        super(context, instituicoes, isDark);
    }

    @Override
    protected String texto(Instituicao instituicao) {
        return instituicao.getNome();
    }
}
