package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;

import br.com.vistoriapro.db.LocalAutorizado;

import java.util.List;

/**
 * Spinner of the authorised yards near the inspector, shown by name.
 */
public class ListaSelecaoPatiosAdapter extends ListaSelecaoAdapter<LocalAutorizado> {

    public ListaSelecaoPatiosAdapter(Context context, List<LocalAutorizado> patios, boolean isDark) {
        super(context, patios, isDark);
    }

    /**
     * Position of the yard with this code; 0 when it is not in the list.
     */
    public int getSelectedPosition(Integer codigo) {
        for (int i = 0; i < itens.size(); i++) {
            if (itens.get(i).getCodigo() != null && itens.get(i).getCodigo().equals(codigo))
                return i;
        }
        return 0;
    }

    @Override
    protected String texto(LocalAutorizado patio) {
        return patio.getNome();
    }
}
