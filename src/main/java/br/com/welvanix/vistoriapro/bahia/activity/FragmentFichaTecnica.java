/*
 * Fills the technical-data tab. It reads the inspection from the host ActivityTabsVistoria and
 * writes the vehicle fields into one text view, one labelled line per filled field. onCreateView
 * inflates the layout and applies the host's dark colours. onViewCreated then builds the text
 * through linha, which drops null or empty values. When no field is filled, a fixed empty-data
 * message is shown instead.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.vistoriapro.db.Vistoria;

/**
 * Technical-data tab: the vehicle data stored on the inspection (typed and from the state-base
 * query). Host: ActivityTabsVistoria.
 */
public class FragmentFichaTecnica extends Fragment {

    private TextView txtFichaTecnica;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ficha_tecnica, container, false);
        txtFichaTecnica = view.findViewById(R.id.txtFichaTecnica);
        // The dark setting comes from the host activity, not from the preferences, so this
        // fragment only works inside ActivityTabsVistoria; any other host makes this cast fail.
        if (((ActivityTabsVistoria) getActivity()).isDarkAtivo()) {
            view.setBackgroundColor(getResources().getColor(R.color.greyDark));
            ((TextView) view.findViewById(R.id.txtTituloFichaTecnica)).setTextColor(getResources().getColor(R.color.greyLight));
            txtFichaTecnica.setTextColor(getResources().getColor(R.color.greyLight));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();

        // Only the data the inspection holds is listed, one "label: value" line each.
        StringBuilder ficha = new StringBuilder();
        linha(ficha, R.string.screens_ficha_placa, vistoria.getPlaca());
        linha(ficha, R.string.screens_ficha_chassi, vistoria.getChassi());
        linha(ficha, R.string.screens_ficha_renavam, vistoria.getRenavam());
        linha(ficha, R.string.screens_ficha_os, vistoria.getOS());
        linha(ficha, R.string.screens_ficha_marca_modelo, vistoria.getMarcaModelo());
        linha(ficha, R.string.screens_ficha_especie, vistoria.getEspecie());
        linha(ficha, R.string.screens_ficha_categoria, vistoria.getCategoriaVeiculo());
        linha(ficha, R.string.screens_ficha_carroceria, vistoria.getCarrocaria());
        linha(ficha, R.string.screens_ficha_combustivel, vistoria.getCombustivel());
        linha(ficha, R.string.screens_ficha_cor, vistoria.getCor());
        linha(ficha, R.string.screens_ficha_chassi_bin, vistoria.getChassiBin());
        linha(ficha, R.string.screens_ficha_ano_fabricacao, vistoria.getAnoFabricacao());
        linha(ficha, R.string.screens_ficha_ano_modelo, vistoria.getAnoModelo());
        linha(ficha, R.string.screens_ficha_cilindradas, vistoria.getCilindradas());
        linha(ficha, R.string.screens_ficha_potencia, vistoria.getPotencia());
        linha(ficha, R.string.screens_ficha_passageiros, vistoria.getPassageiros());
        linha(ficha, R.string.screens_ficha_capacidade_carga, vistoria.getCapacidadeCarga());
        linha(ficha, R.string.screens_ficha_pbt, vistoria.getPBT());
        linha(ficha, R.string.screens_ficha_cmt, vistoria.getCMT());

        // trim removes the newline left after the last line. For example, with only plate and
        // chassis filled, the builder holds two lines each ending in '\n', and the text shows both
        // with no trailing blank line. An empty builder means every value was skipped.
        txtFichaTecnica.setText(ficha.length() > 0 ? ficha.toString().trim() : getString(R.string.screens_ficha_vazia));
    }

    /**
     * Appends "label: value" and a newline for one field. The value goes through toString, so
     * numeric fields such as years or capacity print as their usual text. A value whose text is
     * empty is skipped just like null.
     */
    private void linha(StringBuilder ficha, int rotulo, Object valor) {
        if (valor == null || valor.toString().isEmpty())
            return;
        ficha.append(getString(rotulo)).append(": ").append(valor).append('\n');
    }
}
