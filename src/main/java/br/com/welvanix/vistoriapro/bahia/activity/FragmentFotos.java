/*
 * Lists the photos stored for the host's inspection, each as a two-line row with its description
 * and its send situation. onCreateView injects the preferences and caches the dark setting.
 * onResume reloads the photos from DAOFoto by inspection id and installs a fresh adapter, whose
 * rows take their colours from that cached flag. The empty-list label is shown only when the query
 * returns no photos.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFoto;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.Vistoria;

import java.util.List;

import javax.inject.Inject;

/**
 * Photos tab: the inspection's stored photos with their send situation. Host: ActivityTabsVistoria.
 */
public class FragmentFotos extends Fragment {

    @Inject
    SharedPreferences sharedPreferences;

    private ListView listViewFotos;
    private TextView txtSemFotos;
    /**
     * Read once each time the view is created, and used by every row the adapter draws.
     */
    private boolean isDarkAtivo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplicationContext.getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_fotos, container, false);
        listViewFotos = view.findViewById(R.id.listViewFotosVistoria);
        txtSemFotos = view.findViewById(R.id.txtSemFotos);
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);
        if (isDarkAtivo) {
            view.setBackgroundColor(getResources().getColor(R.color.greyDark));
            txtSemFotos.setTextColor(getResources().getColor(R.color.greyLight));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return to the tab, so new photos and send marks show up.
        carregarFotos();
    }

    private void carregarFotos() {
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        List<Foto> fotos = DAOFoto.getInstace(getActivity().getApplicationContext()).buscarFotosPorIdVistoria(vistoria.getId());

        // The rows use simple_list_item_2 with text1 as the field id. The base getView fills text1
        // from the item's toString, and the override then replaces it with the description and
        // puts the situation in text2.
        listViewFotos.setAdapter(new ArrayAdapter<Foto>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, fotos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View linha = super.getView(position, convertView, parent);
                Foto foto = getItem(position);
                TextView txtDescricao = linha.findViewById(android.R.id.text1);
                TextView txtSituacao = linha.findViewById(android.R.id.text2);
                txtDescricao.setText(foto.getDescricao());
                txtSituacao.setText(getSituacao(foto));
                if (isDarkAtivo) {
                    txtDescricao.setTextColor(getResources().getColor(R.color.greyLight));
                    txtSituacao.setTextColor(getResources().getColor(R.color.greyHint));
                }
                return linha;
            }
        });
        txtSemFotos.setVisibility(fotos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only an explicit aplicavel of false gives the not-applicable text; a null aplicavel counts
     * as applicable. Otherwise the sent flag picks between the sent and not-sent texts. For
     * example, aplicavel null with enviada true shows the sent text.
     */
    private String getSituacao(Foto foto) {
        if (foto.getAplicavel() != null && !foto.getAplicavel())
            return getString(R.string.screens_foto_nao_aplicavel);
        return getString(foto.getEnviada() ? R.string.screens_foto_enviada : R.string.screens_foto_nao_enviada);
    }
}
